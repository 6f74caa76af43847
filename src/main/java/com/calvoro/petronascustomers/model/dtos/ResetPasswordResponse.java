package com.calvoro.petronascustomers.model.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * password is the temporary password the server set for the user.
 */
public class ResetPasswordResponse {

    @SerializedName("password")
    @Expose
    private String password;

    public String getPassword() {
        return password;
    }
}
