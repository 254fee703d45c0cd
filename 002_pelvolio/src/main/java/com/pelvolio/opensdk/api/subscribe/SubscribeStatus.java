/*
 * Wraps the single integer status from a subscription response, mapped by Gson from the status key
 * and parcelled as one int.
 */
package com.pelvolio.opensdk.api.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscribeStatus implements Parcelable{

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SubscribeStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
    }

    protected SubscribeStatus(Parcel in) {
        this.status = in.readInt();
    }

    /**
     * Android rebuilds instances from a parcel through this field, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<SubscribeStatus> CREATOR = new Creator<SubscribeStatus>() {
        @Override
        public SubscribeStatus createFromParcel(Parcel source) {
            return new SubscribeStatus(source);
        }

        @Override
        public SubscribeStatus[] newArray(int size) {
            return new SubscribeStatus[size];
        }
    };
}
