package com.calvoro.petronascustomers.model.dtos;

import com.calvoro.petronascustomers.model.beans.Coordinate;
import com.calvoro.petronascustomers.model.beans.CustomerType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * type is sent as its JSON value ("1" or "2"), location as the customer's coordinate.
 */
public class RegisterRequest {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("type")
    @Expose
    private CustomerType type;
    @SerializedName("noDelivery")
    @Expose
    private boolean noDelivery;
    @SerializedName("location")
    @Expose
    private Coordinate location;

    public RegisterRequest(String mobile, CustomerType type, boolean noDelivery, Coordinate location) {
        this.mobile = mobile;
        this.type = type;
        this.noDelivery = noDelivery;
        this.location = location;
    }
}
