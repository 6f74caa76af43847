package com.calvoro.petronascustomers.model.locator;

import com.orhanobut.hawk.Hawk;
import com.calvoro.petronascustomers.model.beans.Customer;

/**
 * Gives access to the customer stored under the "Customer" key.
 */
public final class CustomerLocator {

    /**
     * The key must match the one used when the customer is stored.
     */
    public static Customer getCustomer(){
        return Hawk.get("Customer");
    }
}
