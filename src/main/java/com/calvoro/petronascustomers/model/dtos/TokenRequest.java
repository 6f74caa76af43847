package com.calvoro.petronascustomers.model.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registers a push token for a user; platform names the client, e.g. "Android".
 */
public class TokenRequest {

    @SerializedName("userId")
    @Expose
    private long userId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("platform")
    @Expose
    private String platform;

    public TokenRequest(long userId, String token, String platform) {
        this.userId = userId;
        this.token = token;
        this.platform = platform;
    }
}
