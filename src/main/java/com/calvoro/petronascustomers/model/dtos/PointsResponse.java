package com.calvoro.petronascustomers.model.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsResponse {

    @SerializedName("balance")
    @Expose
    private long balance;

    public long getBalance() {
        return balance;
    }
}
