// Stand-in for the CountryCodePicker view (no such library is served): a TextView showing the
// default country, Egypt (+20); no picking.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountryCodePicker extends TextView {
    private static final String DEFAULT_NAME_CODE = "EG";
    private static final String DEFAULT_PHONE_CODE = "20";

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ignores attrs for the country; the library takes its default from ccp_defaultNameCode.
        setText(DEFAULT_NAME_CODE + " " + getDefaultCountryCodeWithPlus());
    }

    public String getDefaultCountryCodeWithPlus() {
        return "+" + DEFAULT_PHONE_CODE;
    }

    // The selected country is always the default one, since nothing can be picked.
    public String getSelectedCountryCodeWithPlus() {
        return getDefaultCountryCodeWithPlus();
    }
}
