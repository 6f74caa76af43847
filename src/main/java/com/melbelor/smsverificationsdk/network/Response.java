/*
 * Generic JSON envelope decoded by Gson, holding a status, a typed data payload and an error list.
 * Fields missing from the JSON keep their defaults, so status reads 0 and errors stays null.
 */
package com.melbelor.smsverificationsdk.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Response<T> {

    @SerializedName("status")
    public int status;
    @SerializedName("data")
    public T data;
    @SerializedName("errors")
    private List<Error> errors = null;

    @Override
    public String toString() {
        return "Response{" +
                "status=" + status +
                ", data=" + data +
                ", errors=" + errors +
                '}';
    }
}
