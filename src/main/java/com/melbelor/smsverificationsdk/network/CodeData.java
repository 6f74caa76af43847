/*
 * Payload of the send response. Gson fills code from the JSON "code" field, and Parcelable lets
 * the value pass between components.
 */
package com.melbelor.smsverificationsdk.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CodeData implements Parcelable {

    /**
     * A missing "code" key leaves the default 0.
     */
    @SerializedName("code")
    public int code;

    protected CodeData(Parcel in) {
        // Reads back the single int that writeToParcel writes; both sides must stay in step.
        this.code = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
    }


    public static final Parcelable.Creator<CodeData> CREATOR = new Parcelable.Creator<CodeData>() {
        @Override
        public CodeData createFromParcel(Parcel source) {
            return new CodeData(source);
        }

        @Override
        public CodeData[] newArray(int size) {
            return new CodeData[size];
        }
    };

    @Override
    public String toString() {
        return "Data{" +
                "code=" + code +
                '}';
    }
}
