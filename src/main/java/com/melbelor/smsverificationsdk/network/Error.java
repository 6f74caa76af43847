package com.melbelor.smsverificationsdk.network;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a response's errors list.
 */
public final class Error {

    @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "Error{" +
                "message='" + message + '\'' +
                '}';
    }
}
