package com.calvoro.petronascustomers.model;

import com.calvoro.petronascustomers.model.beans.Customer;

import java.util.List;

/**
 * Checks every property and collects all violations, then throws once. Callers see every failure
 * together, not just the first.
 */
public final class CustomerValidator extends com.d.a.a_2 {
    /**
     * Only Customer and ApiResponse are registered here. Any other class reaching the check is
     * rejected with IllegalArgumentException.
     */
    CustomerValidator() {
        a(Customer.class);
        a(ApiResponse.class);
        com.d.a.c_2.a().a(this, a);
    }

    @Override
    protected void a(Object item, Class<?> parentClass)
            throws com.d.a.b_2 {
        if (!parentClass.isInstance(item)) {
            throw new IllegalArgumentException(item.getClass().getCanonicalName()
                    +"is not of type" + parentClass.getCanonicalName());
        }

        if (parentClass.equals(Customer.class)) {
            Customer concreteType = (Customer) item;
            com.d.a.a_2.a_3 innerContext;
            // Starts null. The final check treats null and empty alike as having no violations.
            List<com.d.a.d_2> allViolations = null;
            List<com.d.a.d_2> propertyViolations;

            // One context is shared by all properties; only its path changes
            innerContext = b(Customer.class);
            innerContext.b = "toString()";
            // toString() is checked as a whole, alongside the individual getters.
            propertyViolations = a(concreteType.toString(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getCustomerId()";
            // getCustomerId() is the only Customer property passed false as the second argument.
            // All the others pass true.
            propertyViolations = a(concreteType.getCustomerId(), false, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getNameEn()";
            propertyViolations = a(concreteType.getNameEn(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getNameAr()";
            propertyViolations = a(concreteType.getNameAr(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getContact()";
            propertyViolations = a(concreteType.getContact(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getPhone()";
            propertyViolations = a(concreteType.getPhone(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getMobile()";
            propertyViolations = a(concreteType.getMobile(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getDescription()";
            propertyViolations = a(concreteType.getDescription(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getLocation()";
            propertyViolations = a(concreteType.getLocation(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getArea()";
            propertyViolations = a(concreteType.getArea(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getType()";
            propertyViolations = a(concreteType.getType(), true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            // Throws a single exception that carries every collected violation, never one
            // exception per property.
            if (allViolations != null && !allViolations.isEmpty()) {
                throw new com.d.a.b_2(allViolations);
            }
        }  else  if (parentClass.equals(ApiResponse.class)) {
            ApiResponse concreteType = (ApiResponse) item;
            com.d.a.a_2.a_3 innerContext;
            List<com.d.a.d_2> allViolations = null;
            List<com.d.a.d_2> propertyViolations;

            innerContext = b(ApiResponse.class);
            innerContext.b = "getErrors()";
            // errors goes through the two-argument overload, unlike data and the Customer
            // properties.
            propertyViolations = a(concreteType.errors, innerContext);
            allViolations = a(allViolations, propertyViolations);

            innerContext.b = "getData()";
            propertyViolations = a(concreteType.data, true, innerContext);
            allViolations = a(allViolations, propertyViolations);

            if (allViolations != null && !allViolations.isEmpty()) {
                throw new com.d.a.b_2(allViolations);
            }
        } else {
            throw new IllegalArgumentException(item.getClass().getCanonicalName()
                    +" is not supported by validator "+getClass().getCanonicalName());
        }
    }
}
