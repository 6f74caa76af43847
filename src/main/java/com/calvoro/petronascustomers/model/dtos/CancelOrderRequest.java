package com.calvoro.petronascustomers.model.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelOrderRequest {

    @SerializedName("userId")
    @Expose
    private long userId;
    @SerializedName("orderId")
    @Expose
    private long orderId;

    public CancelOrderRequest(long userId, long orderId) {
        this.userId = userId;
        this.orderId = orderId;
    }
}
