/*
 * Gson model of a host that is also Parcelable, so it can cross component or process boundaries.
 * Only name has a getter. The Parcel constructor must read id, name and img in exactly the order
 * writeToParcel writes them.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 主播: 专辑和音频详情里的 host : [{"id":0,"name":"string","img":"string"}]
 */
public class Host implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("img")
    private String img;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Host(Parcel). Reordering only one side
        // would shift every value that follows.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
    }

    public Host() {
    }

    protected Host(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.img = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild Host objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Host> CREATOR =
            new Parcelable.Creator<Host>() {
                @Override
                public Host createFromParcel(Parcel source) {
                    return new Host(source);
                }

                @Override
                public Host[] newArray(int size) {
                    return new Host[size];
                }
            };
}
