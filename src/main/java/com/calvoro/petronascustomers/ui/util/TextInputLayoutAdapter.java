/*
 * Lets Saripaar validation read a TextInputLayout's value by returning the text of the EditText it
 * wraps, so the layout must contain one.
 */
package com.calvoro.petronascustomers.ui.util;

import android.support.design.widget.TextInputLayout;

import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;
import com.mobsandgeeks.saripaar.exception.ConversionException;

public class TextInputLayoutAdapter implements ViewDataAdapter<TextInputLayout, String> {
    @Override
    public String getData(TextInputLayout textInputLayout) throws ConversionException {
        return textInputLayout.getEditText().getText().toString();
    }
}
