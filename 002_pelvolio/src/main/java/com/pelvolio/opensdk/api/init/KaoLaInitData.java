/*
 * Carries a single openid string between Android components as a Parcelable: writeToParcel writes
 * only that string and the Parcel constructor reads it back, null included.
 */
package com.pelvolio.opensdk.api.init;

import android.os.Parcel;
import android.os.Parcelable;

public class KaoLaInitData implements Parcelable {

    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
    }

    public KaoLaInitData() {
    }

    protected KaoLaInitData(Parcel in) {
        this.openid = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<KaoLaInitData> CREATOR = new Parcelable.Creator<KaoLaInitData>() {
        @Override
        public KaoLaInitData createFromParcel(Parcel source) {
            return new KaoLaInitData(source);
        }

        @Override
        public KaoLaInitData[] newArray(int size) {
            return new KaoLaInitData[size];
        }
    };
}
