package com.calvoro.petronascustomers.model.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * id is the id the server gave the new order.
 */
public class AddOrderResponse {

    @SerializedName("id")
    @Expose
    private long id;

    public long getId() {
        return id;
    }
}
