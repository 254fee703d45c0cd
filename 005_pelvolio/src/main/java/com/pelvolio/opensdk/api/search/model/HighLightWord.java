/*
 * Holds one highlight entry from a search response. Gson fills its four fields from the JSON keys
 * named in the annotations, and the object can be passed between Android components as a
 * Parcelable. Parceling writes field, offset, start and token in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.pelvolio.opensdk.api.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 高亮数据
 */

public class HighLightWord implements Parcelable {

    @SerializedName("field")
    private String field;
    @SerializedName("offset")
    private int offset;
    @SerializedName("start")
    private int start;
    @SerializedName("token")
    private String token;

    public String getField() {
        return field;
    }

    public int getOffset() {
        return offset;
    }

    public int getStart() {
        return start;
    }

    public String getToken() {
        return token;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads must follow writeToParcel's exact order, because values are read by position;
     * reordering either side would put values into the wrong fields.
     */
    protected HighLightWord(Parcel in) {
        field = in.readString();
        offset = in.readInt();
        start = in.readInt();
        token = in.readString();
    }

    /**
     * Rebuilds single instances and typed arrays from a Parcel; SearchProgramBean uses it to
     * recreate its highlight list.
     */
    public static final Creator<HighLightWord> CREATOR = new Creator<HighLightWord>() {
        @Override
        public HighLightWord createFromParcel(Parcel in) {
            return new HighLightWord(in);
        }

        @Override
        public HighLightWord[] newArray(int size) {
            return new HighLightWord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(field);
        dest.writeInt(offset);
        dest.writeInt(start);
        dest.writeString(token);
    }

    @Override
    public String toString() {
        return "HighLightWord{" +
                "field='" + field + '\'' +
                ", offset=" + offset +
                ", start=" + start +
                ", token='" + token + '\'' +
                '}';
    }
}
