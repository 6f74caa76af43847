/*
 * Checks a Customer or an ApiResponse by running each of its properties through the base
 * Validator, then throws one ValidationException that holds every violation collected. The
 * constructor registers both supported classes and then passes itself and supportedClasses to the
 * ValidatorRegistry singleton. Because SampleFactory builds a new instance on each getValidator
 * call, each call also registers again. validateAgainst picks a branch by parentClass. Each branch
 * moves one shared context's path to the property being checked, merges that property's result and
 * throws only after all properties are done.
 */
package com.calvoro.petronascustomers.model;

import com.calvoro.petronascustomers.model.beans.Customer;
import com.lordetia.ConstraintViolation;
import com.lordetia.ValidationException;
import com.lordetia.Validator;
import com.lordetia.ValidatorRegistry;

import java.util.List;

public final class CustomerValidator extends Validator {
    /**
     * Both classes are registered before this instance is handed to the registry together with
     * supportedClasses.
     */
    CustomerValidator() {
        registerClass(Customer.class);
        registerClass(ApiResponse.class);
        ValidatorRegistry.getInstance().registerValidator(this, supportedClasses);
    }

    @Override
    public void validateAgainst(Object item, Class<?> parentClass)
            throws ValidationException {
        // A wrong type is reported as IllegalArgumentException, not as a ValidationException, so
        // callers catching only ValidationException will not see it.
        if (!parentClass.isInstance(item)) {
            throw new IllegalArgumentException(item.getClass().getCanonicalName()
                    +"is not of type" + parentClass.getCanonicalName());
        }

        if (parentClass.equals(Customer.class)) {
            Customer concreteType = (Customer) item;
            Validator.ValidationContext innerContext;
            // allViolations starts as null and takes whatever mergeViolations returns, so the
            // check before throwing tests both null and empty.
            List<ConstraintViolation> allViolations = null;
            List<ConstraintViolation> propertyViolations;

            // One context is shared by all properties; only its path changes
            innerContext = createContext(Customer.class);
            // The object's toString() result is validated like a property, under the path
            // "toString()".
            innerContext.path = "toString()";
            propertyViolations = validateItem(concreteType.toString(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getCustomerId()";
            // getCustomerId is the only Customer property passed false as the second argument;
            // every other one passes true.
            propertyViolations = validateItem(concreteType.getCustomerId(), false, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getNameEn()";
            propertyViolations = validateItem(concreteType.getNameEn(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getNameAr()";
            propertyViolations = validateItem(concreteType.getNameAr(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getContact()";
            propertyViolations = validateItem(concreteType.getContact(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getPhone()";
            propertyViolations = validateItem(concreteType.getPhone(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getMobile()";
            propertyViolations = validateItem(concreteType.getMobile(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getDescription()";
            propertyViolations = validateItem(concreteType.getDescription(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getLocation()";
            propertyViolations = validateItem(concreteType.getLocation(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getArea()";
            propertyViolations = validateItem(concreteType.getArea(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getType()";
            propertyViolations = validateItem(concreteType.getType(), true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            // Throwing once after all checks lets the caller see every failing property, not only
            // the first one.
            if (allViolations != null && !allViolations.isEmpty()) {
                throw new ValidationException(allViolations);
            }
        }  else  if (parentClass.equals(ApiResponse.class)) {
            ApiResponse concreteType = (ApiResponse) item;
            Validator.ValidationContext innerContext;
            List<ConstraintViolation> allViolations = null;
            List<ConstraintViolation> propertyViolations;

            innerContext = createContext(ApiResponse.class);
            innerContext.path = "getErrors()";
            // The paths name getters, but the public fields errors and data are read directly.
            propertyViolations = validateCollection(concreteType.errors, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            innerContext.path = "getData()";
            propertyViolations = validateItem(concreteType.data, true, innerContext);
            allViolations = mergeViolations(allViolations, propertyViolations);

            if (allViolations != null && !allViolations.isEmpty()) {
                throw new ValidationException(allViolations);
            }
        } else {
            // A class that passed the isInstance check but is neither Customer nor ApiResponse
            // ends here.
            throw new IllegalArgumentException(item.getClass().getCanonicalName()
                    +" is not supported by validator "+getClass().getCanonicalName());
        }
    }
}
