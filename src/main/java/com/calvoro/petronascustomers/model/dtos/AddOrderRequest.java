package com.calvoro.petronascustomers.model.dtos;

import com.calvoro.petronascustomers.model.beans.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each product carries its chosen quantity.
 */
public class AddOrderRequest {

    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("products")
    @Expose
    private List<Product> products;

    public AddOrderRequest(String customerId, List<Product> products) {
        this.customerId = customerId;
        this.products = products;
    }
}
