/*
 * Carries verification settings from the host activity to SendActivity. A Builder collects the
 * values and build() copies them into a config. startVerification then puts the config itself into
 * the launch Intent as a Parcelable. For it to arrive intact, writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.melbelor.smsverificationsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.melbelor.smsverificationsdk.views.SendActivity;

public final class VerificationConfig implements Parcelable {

    public String defaultNumber;
    public String baseUrl;
    public boolean allowUserEditNumber;
    public int resendDelay;
    public int retryCount;
    public String tag;
    public int sendLayoutId;
    public int receiveLayoutId;
    private boolean debugMode;
    private String appName;


    /**
     * Values are copied, so later changes to the Builder do not reach a built config. sendLayoutId
     * is not set here and stays 0, while the builder's layoutId becomes receiveLayoutId.
     */
    private VerificationConfig(Builder builder) {
        this.appName = builder.appName;
        this.allowUserEditNumber = builder.allowUserEditNumber;
        this.baseUrl = builder.baseUrl;
        this.defaultNumber = builder.defaultNumber;
        this.resendDelay = builder.resendDelay;
        this.retryCount = builder.retryCount;
        this.debugMode = builder.debugMode;
        this.tag = builder.tag;
        this.receiveLayoutId = builder.layoutId;
    }

    /**
     * The receiving activity must read the config under the same "AGMVerification" key. Request
     * code 101 is what the caller's onActivityResult receives as requestCode.
     */
    public void startVerification(Activity activity, boolean isWithDefaultNumber) {
        Log.d("login", "AGMVerification: start: allowUserEditNumber: "+ isWithDefaultNumber + "no "+defaultNumber);
        Intent intent = new Intent(activity, SendActivity.class);
        intent.putExtra("AGMVerification", this);
        activity.startActivityForResult(intent, 101);
    }

    public static final class Builder {
        public String defaultNumber;
        public boolean allowUserEditNumber;
        public int resendDelay;
        public int retryCount;
        public String tag;
        public int layoutId;
        /**
         * baseUrl and debugMode are package-private. Outside the package, baseUrl can be set only
         * through the constructor, and debugMode stays false.
         */
        String baseUrl;
        public String appName;
        boolean debugMode;

        public Builder(String baseUrl) {

            this.baseUrl = baseUrl;
        }

        public VerificationConfig build() {
            return new VerificationConfig(this);
        }
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.defaultNumber);
        dest.writeString(this.baseUrl);
        dest.writeString(this.appName);
        dest.writeString(this.tag);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte(this.allowUserEditNumber ? (byte) 1 : (byte) 0);
        dest.writeInt(this.resendDelay);
        dest.writeInt(this.retryCount);
        dest.writeByte(this.debugMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sendLayoutId);
        dest.writeInt(this.receiveLayoutId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side alone corrupts every value read after it.
     */
    protected VerificationConfig(Parcel in) {
        this.defaultNumber = in.readString();
        this.baseUrl = in.readString();
        this.appName = in.readString();
        this.tag = in.readString();
        this.allowUserEditNumber = in.readByte() != 0;
        this.resendDelay = in.readInt();
        this.retryCount = in.readInt();
        this.debugMode = in.readByte() != 0;
        this.sendLayoutId = in.readInt();
        this.receiveLayoutId = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild the config from the Intent extras on the receiving
     * side.
     */
    public static final Parcelable.Creator<VerificationConfig> CREATOR = new Parcelable.Creator<VerificationConfig>() {
        @Override
        public VerificationConfig createFromParcel(Parcel source) {
            return new VerificationConfig(source);
        }

        @Override
        public VerificationConfig[] newArray(int size) {
            return new VerificationConfig[size];
        }
    };
}
