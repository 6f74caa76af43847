/*
 * Holds a map point as latitude and longitude strings, the form Gson reads from and writes to
 * JSON, while callers work in doubles through getters that parse on each call and setters that
 * format with String.valueOf. Instances can be built from doubles, a Maps LatLng, another
 * Coordinate or a "lat,lng" text, and can pass between Android components as a Parcelable.
 */
package com.calvoro.petronascustomers.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Coordinate implements Parcelable {

    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public Coordinate() {

    }

    public Coordinate(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public Coordinate(Coordinate coordinate) {
        this(coordinate.getLatitude(), coordinate.getLongitude());
    }

    public Coordinate(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    /**
     * Expects "lat,lng", e.g. "3.1, 101.7" splits into "3.1" and " 101.7", which trim and parse to
     * 3.1 and 101.7; text without a comma throws ArrayIndexOutOfBoundsException and a non-numeric
     * part throws NumberFormatException.
     */
    public Coordinate(String latLng) {
        String[] split = latLng.split(",");
        setLatitude(Double.parseDouble(split[0].trim()));
        setLongitude(Double.parseDouble(split[1].trim()));
    }

    @Override
    public String toString() {
        // Locale.US keeps a dot as the decimal mark so the String constructor can parse the result
        // back; %f gives six decimals, e.g. 3.1 becomes "3.100000".
        return String.format(Locale.US, "%f,%f", getLatitude(), getLongitude());
    }

    public double getLatitude() {
        // A null field, as after the no-argument constructor, reads as 0 instead of failing.
        return latitude != null ? Double.parseDouble(latitude) : 0;
    }

    public void setLatitude(double latitude) {
        this.latitude = String.valueOf(latitude);
    }

    public double getLongitude() {
        return longitude != null ? Double.parseDouble(longitude) : 0;
    }

    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; a null field stays null.
     */
    protected Coordinate(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public static final Parcelable.Creator<Coordinate> CREATOR = new Parcelable.Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel source) {
            return new Coordinate(source);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };
}
