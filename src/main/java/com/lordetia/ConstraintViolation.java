/*
 * Holds one validation failure as a root class, a property path and a message, and renders them as
 * one colon-separated string.
 */
package com.lordetia;

public final class ConstraintViolation {
   private final Class<?> rootType;
   private final String message;
   private final String path;

   public ConstraintViolation(Class<?> rootType, String path, String message) {
      this.rootType = rootType;
      this.message = message;
      this.path = path;
   }

   @Override
   public final String toString() {
      // An empty path is left out, so the text never shows two colons in a row.
      return this.path.isEmpty() ? this.rootType.getCanonicalName() + ":" + this.message : this.rootType.getCanonicalName() + ":" + this.path + ":" + this.message;
   }
}
