/*
 * Error type for API failures; code is set only by the two-argument constructor and stays 0
 * otherwise.
 */
package com.calvoro.petronascustomers.model;

public final class ApiException extends java.lang.Throwable {

  public ApiException() {
    super();
  }

  public ApiException(String message, int code) {
    super(message);
    this.code = code;
  }

  public ApiException(Throwable cause) {
    super(cause);
  }

  public int code;
}
