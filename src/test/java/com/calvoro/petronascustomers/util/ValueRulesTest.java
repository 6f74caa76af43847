/*
 * Checks two value rules: the geohash of a stored location, and how LocaleFormatter shows plain
 * numbers and currency amounts.
 */
package com.calvoro.petronascustomers.util;

import static org.junit.Assert.assertEquals;

import com.a.geofire.GeoLocation;
import com.a.geofire.core.GeoHash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The value rules the jobs rest on: stored locations' geohashes and shown numbers. */
@RunWith(RobolectricTestRunner.class)
public class ValueRulesTest {

    @Test
    public void aPointOnADividingLineTakesTheUpperHalf() {
        // At (0, 0) each first split falls exactly on a midpoint, and the hash expected puts the
        // point in the upper half; it has ten characters.
        assertEquals("s000000000", new GeoHash(new GeoLocation(0, 0)).geoHash);
    }

    @Test
    public void numbersShowWithoutNeedlessDecimals() {
        // The whole number 5.0 drops its ".0", 5.256 rounds to two decimals as 5.26, and 12.5
        // keeps one decimal with " EGP" after it.
        assertEquals("5", LocaleFormatter.formatNumber(5.0));
        assertEquals("5.26", LocaleFormatter.formatNumber(5.256));
        assertEquals("12.5 EGP", LocaleFormatter.formatCurrency(RuntimeEnvironment.getApplication(), 12.5));
    }
}
