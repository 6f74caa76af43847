package com.calvoro.petronascustomers.model;

import com.lordetia.Validator;
import com.lordetia.ValidatorProvider;

/**
 * ApiResponse's annotation names this factory. Each getValidator() call builds a new CustomerValidator.
 */
public class SampleFactory implements ValidatorProvider {
    @Override
    public Validator getValidator() {
        return new CustomerValidator();
    }
}
