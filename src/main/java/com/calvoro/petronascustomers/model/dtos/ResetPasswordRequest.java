package com.calvoro.petronascustomers.model.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("userId")
    @Expose
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
