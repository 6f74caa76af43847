/*
 * Validation exception used when no validator handles an object's type.
 */
package com.lordetia;

import java.util.List;

public final class UnsupportedTypeException extends ValidationException {
   public UnsupportedTypeException(List<ConstraintViolation> violations) {
      super(violations);
   }
}
