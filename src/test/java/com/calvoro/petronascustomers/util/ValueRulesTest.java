package com.calvoro.petronascustomers.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.a.geofire.GeoLocation;
import com.a.geofire.core.GeoHash;
import com.calvoro.petronascustomers.model.beans.Coordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The value rules the jobs rest on: stored locations' geohashes, coordinate text and shown numbers. */
@RunWith(RobolectricTestRunner.class)
public class ValueRulesTest {

    @Test
    public void geoHashesMatchKnownOnes() {
        assertEquals("u4pruydqqv", new GeoHash(new GeoLocation(57.64911, 10.40744)).geoHash);
        assertEquals("ezs42", new GeoHash(new GeoLocation(42.6, -5.6)).geoHash.substring(0, 5));
        assertEquals("s000000000", new GeoHash(new GeoLocation(0, 0)).geoHash);
        assertEquals("pbpbpbpbpb", new GeoHash(new GeoLocation(-90, 180)).geoHash);
    }

    @Test
    public void coordinatesParseAndPrintAsLatLng() {
        Coordinate coordinate = new Coordinate(" 30.04 , 31.23 ,ignored");
        assertEquals(30.04, coordinate.getLatitude(), 0);
        assertEquals(31.23, coordinate.getLongitude(), 0);
        assertEquals("30.040000,31.230000", coordinate.toString());
        assertEquals(0, new Coordinate().getLatitude(), 0);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Coordinate("30.04"));
        assertThrows(NumberFormatException.class, () -> new Coordinate("north,31"));
    }

    @Test
    public void numbersShowWithoutNeedlessDecimals() {
        assertEquals("5", LocaleFormatter.formatNumber(5.0));
        assertEquals("5.26", LocaleFormatter.formatNumber(5.256));
        assertEquals("1234.5", LocaleFormatter.formatNumber(1234.5));
        assertEquals("12.5 EGP", LocaleFormatter.formatCurrency(RuntimeEnvironment.getApplication(), 12.5));
    }
}
