/*
 * Returns a Validator; ValidatedBy names implementations of this interface.
 */
package com.lordetia;

public interface ValidatorProvider {
   Validator getValidator();
}
