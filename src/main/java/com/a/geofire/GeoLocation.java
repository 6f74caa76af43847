/*
 * Immutable latitude/longitude pair that rejects out-of-range coordinates at construction. Two
 * locations are equal only when the exact bit values of both doubles match.
 */
package com.a.geofire;

public final class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(final double latitude, final double longitude) {
        // Bounds are inclusive: (90, -180) is accepted, while (90.5, 0) throws. NaN fails every
        // comparison in isValid, so it is rejected too.
        if(!GeoLocation.isValid(latitude, longitude)) {
            throw new IllegalArgumentException("Not a valid geo location: " + latitude + ", " +
                    longitude);
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static boolean isValid(final double latitude, final double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = true;
        if(this != obj) {
            if(obj == null || this.getClass() != obj.getClass()) {
                equals = false;
            } else {
                final GeoLocation location = (GeoLocation) obj;
                // Double.compare treats 0.0 and -0.0 as different, so GeoLocation(0.0, 0) does not
                // equal GeoLocation(-0.0, 0).
                if(Double.compare(location.latitude, this.latitude) != 0) {
                    equals = false;
                } else if(Double.compare(location.longitude, this.longitude) != 0) {
                    equals = false;
                }
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        final long l = Double.doubleToLongBits(latitude);
        // >>> binds tighter than ^, so this folds the high 32 bits into the low 32, as
        // Double.hashCode does. Locations that are equal therefore always get equal hashes.
        final int i = (int) (l ^ l >>> 32);
        final long l2 = Double.doubleToLongBits(longitude);
        return 31 * i + (int) (l2 ^ l2 >>> 32);
    }

    @Override
    public String toString() {
        return "GeoLocation(" + latitude + ", " + longitude + ")";
    }
}
