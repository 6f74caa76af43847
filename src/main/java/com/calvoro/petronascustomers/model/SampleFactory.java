package com.calvoro.petronascustomers.model;

import com.lordetia.g;

/**
 * ApiResponse's annotation names this factory. Each a() call builds a new CustomerValidator.
 */
public class SampleFactory implements g {
    @Override
    public com.d.a.a_2 a() {
        return new CustomerValidator();
    }
}
