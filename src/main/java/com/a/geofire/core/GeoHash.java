package com.a.geofire.core;

import com.a.geofire.GeoLocation;

/**
 * The geohash of a location: bits alternate between longitude and latitude, longitude first,
 * and every 5 bits become one base32 character.
 */
public final class GeoHash {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final int PRECISION = 10;

    public final String geoHash;

    public GeoHash(GeoLocation location) {
        double[] latitudeRange = {-90.0, 90.0};
        double[] longitudeRange = {-180.0, 180.0};
        char[] hash = new char[PRECISION];
        boolean even = true;
        for (int i = 0; i < PRECISION; i++) {
            int value = 0;
            for (int j = 0; j < 5; j++) {
                double coordinate = even ? location.longitude : location.latitude;
                double[] range = even ? longitudeRange : latitudeRange;
                double mid = (range[0] + range[1]) / 2;
                if (coordinate >= mid) {
                    value = (value << 1) + 1;
                    range[0] = mid;
                } else {
                    value = value << 1;
                    range[1] = mid;
                }
                even = !even;
            }
            hash[i] = BASE32.charAt(value);
        }
        this.geoHash = new String(hash);
    }
}
