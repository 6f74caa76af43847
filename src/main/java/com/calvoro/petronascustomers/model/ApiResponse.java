/*
 * Gson maps the server's status, errors and data fields onto this envelope, and the annotation
 * names SampleFactory as the provider of its validator.
 */
package com.calvoro.petronascustomers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordetia.annotation.ValidatedBy;

import java.util.List;

@ValidatedBy(providerClass = SampleFactory.class)
public class ApiResponse<T> {

  @SerializedName("status")
  @Expose
  public int status;
  @SerializedName("errors")
  @Expose
  public List<ErrorInfo> errors;
  @SerializedName("data")
  @Expose
  public T data;

}
