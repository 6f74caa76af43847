package com.lordetia;

import java.util.List;

/**
 * Checked exception that carries the violations found by a validation.
 */
public class ValidationException extends Exception {
   public final List<ConstraintViolation> violations;

   public ValidationException(List<ConstraintViolation> violations) {
      super(String.valueOf(violations));
      this.violations = violations;
   }
}
