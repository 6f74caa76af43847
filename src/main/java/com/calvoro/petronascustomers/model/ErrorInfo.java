/*
 * One server error entry; Gson fills message from the JSON key "message".
 */
package com.calvoro.petronascustomers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorInfo {

  public ErrorInfo() {
  }

  @SerializedName("message")
  @Expose
  public String message;

}
