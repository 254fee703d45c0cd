/*
 * Search hit holding a long id and an int type, made Parcelable so it can be passed in Intents and
 * Bundles.
 */
package com.pelvolio.sdk.core.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果的一条：资源id和资源类型(0专辑，1音频，3电台，11广播；按类型搜索时的过滤码见SearchType)
 */
public class VoiceSearchData implements Parcelable {

    private long id;
    private int type;

    public VoiceSearchData() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, long then int; changing only one
     * side corrupts unparcelling.
     */
    private VoiceSearchData(Parcel in) {
        id = in.readLong();
        type = in.readInt();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are contained, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeInt(type);
    }

    /**
     * Required by the Parcelable contract to rebuild single instances and arrays.
     */
    public static final Creator<VoiceSearchData> CREATOR = new Creator<VoiceSearchData>() {
        @Override
        public VoiceSearchData createFromParcel(Parcel parcel) {
            return new VoiceSearchData(parcel);
        }

        @Override
        public VoiceSearchData[] newArray(int size) {
            return new VoiceSearchData[size];
        }
    };
}
