/*
 * Validation exception that wraps a given list of constraint violations.
 */
package com.lordetia;

import java.util.List;

public final class ViolationListException extends ValidationException {
   public ViolationListException(List<ConstraintViolation> data) {
      super(data);
   }
}
