/*
 * Maps the JSON values "1" and "2" to workshop and oil-shop customer kinds through Gson, each
 * carrying a string resource id for its display title.
 */
package com.calvoro.petronascustomers.model.beans;

import com.google.gson.annotations.SerializedName;
import com.calvoro.petronascustomers.R;

public enum CustomerType {
    @SerializedName("1") WORKSHOP(R.string.workshop),
    @SerializedName("2") OIL_SHOP(R.string.oil_shop);

    private int titleResourceId;

    CustomerType(int titleResourceId) {
        this.titleResourceId = titleResourceId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }
}
