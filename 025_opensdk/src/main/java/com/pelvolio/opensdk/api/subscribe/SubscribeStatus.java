/*
 * Carries the single status code returned by subscribe, unsubscribe and is-subscribed calls,
 * parsed by Gson and parcelable for passing between components. SubscribeRequest's callback
 * variants treat any code other than STATE_FAILURE as true, so both success and already-subscribed
 * count as true.
 */
package com.pelvolio.opensdk.api.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 收听返回的状态信息
 */
public class SubscribeStatus implements Parcelable {
    /**
     * 操作失败
     */
    public static final int STATE_FAILURE = 0;
    /**
     * 操作成功
     */
    public static final int STATE_SUCCESS = 1;
    /**
     * 已经收藏,不能重复收藏
     */
    public static final int STATE_HAD_SUBSCRIBE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SubscribeStateDef {
    }

    /**
     * Stays 0, which equals STATE_FAILURE, when the JSON has no "status" key.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the int that the protected constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    public SubscribeStatus() {
    }

    protected SubscribeStatus(Parcel in) {
        status = in.readInt();
    }

    public static final Creator<SubscribeStatus> CREATOR = new Creator<SubscribeStatus>() {
        @Override
        public SubscribeStatus createFromParcel(Parcel in) {
            return new SubscribeStatus(in);
        }

        @Override
        public SubscribeStatus[] newArray(int size) {
            return new SubscribeStatus[size];
        }
    };
}
