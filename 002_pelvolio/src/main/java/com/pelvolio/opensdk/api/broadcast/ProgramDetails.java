/*
 * Holds one broadcast program's details as Gson parses them from the JSON keys named in each
 * @SerializedName, and passes them between Android components as a Parcelable. Parcel data carries
 * no field names, so writeToParcel and the Parcel constructor must handle the same fields, with
 * the same types, in the same order. CREATOR is how the framework rebuilds single instances and
 * arrays from a Parcel.
 */
package com.pelvolio.opensdk.api.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 节目详情信息
 */
public class ProgramDetails implements Parcelable {
    /**
     * An int, while broadcastId below is a long; the parcel write and read for each field must use
     * the matching width.
     */
    @SerializedName("programId")
    private int programId;
    @SerializedName("broadcastId")
    private long broadcastId;
    /**
     * A key missing from the JSON leaves this and the other numeric fields at 0, and string fields
     * at null.
     */
    @SerializedName("nextProgramId")
    private int nextProgramId;
    @SerializedName("preProgramId")
    private int preProgramId;
    @SerializedName("title")
    private String title;
    @SerializedName("backLiveUrl")
    private String backLiveUrl;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("comperes")
    private String comperes;
    /**
     * beginTime and endTime are kept as strings, while startTime and finishTime are longs; each is
     * stored exactly as delivered, with no conversion between them.
     */
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("finishTime")
    private long finishTime;
    /**
     * Stored as a raw int; this class attaches no meaning to its values.
     */
    @SerializedName("status")
    private int status;
    /**
     * An int rather than a boolean, so callers compare it against values themselves.
     */
    @SerializedName("isSubscribe")
    private int isSubscribe;
    @SerializedName("desc")
    private String desc;
    @SerializedName("broadcastDesc")
    private String broadcastDesc;
    @SerializedName("broadcastName")
    private String broadcastName;
    @SerializedName("broadcastImg")
    private String broadcastImg;
    @SerializedName("icon")
    private String icon;

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public int getNextProgramId() {
        return nextProgramId;
    }

    public void setNextProgramId(int nextProgramId) {
        this.nextProgramId = nextProgramId;
    }

    public int getPreProgramId() {
        return preProgramId;
    }

    public void setPreProgramId(int preProgramId) {
        this.preProgramId = preProgramId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackLiveUrl() {
        return backLiveUrl;
    }

    public void setBackLiveUrl(String backLiveUrl) {
        this.backLiveUrl = backLiveUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the raw int flag unchanged.
     */
    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBroadcastDesc() {
        return broadcastDesc;
    }

    public void setBroadcastDesc(String broadcastDesc) {
        this.broadcastDesc = broadcastDesc;
    }

    public String getBroadcastName() {
        return broadcastName;
    }

    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }

    public String getBroadcastImg() {
        return broadcastImg;
    }

    public void setBroadcastImg(String broadcastImg) {
        this.broadcastImg = broadcastImg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed order: two ints and a long first, then strings, two longs, two ints and the
        // remaining strings; the constructor below reads in exactly this order.
        dest.writeInt(this.programId);
        dest.writeLong(this.broadcastId);
        dest.writeInt(this.nextProgramId);
        dest.writeInt(this.preProgramId);
        // writeString accepts null and readString gives null back, so missing strings survive the
        // round trip.
        dest.writeString(this.title);
        dest.writeString(this.backLiveUrl);
        dest.writeString(this.playUrl);
        dest.writeString(this.comperes);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.finishTime);
        dest.writeInt(this.status);
        dest.writeInt(this.isSubscribe);
        dest.writeString(this.desc);
        dest.writeString(this.broadcastDesc);
        dest.writeString(this.broadcastName);
        dest.writeString(this.broadcastImg);
        dest.writeString(this.icon);
    }

    /**
     * Used by Gson and by callers; all fields start as 0 or null.
     */
    public ProgramDetails() {
    }

    /**
     * Reads must mirror writeToParcel. Swapping the two long reads, startTime and finishTime,
     * would silently exchange their values; swapping an int read with a long read would misalign
     * every field that follows it.
     */
    protected ProgramDetails(Parcel in) {
        this.programId = in.readInt();
        this.broadcastId = in.readLong();
        this.nextProgramId = in.readInt();
        this.preProgramId = in.readInt();
        this.title = in.readString();
        this.backLiveUrl = in.readString();
        this.playUrl = in.readString();
        this.comperes = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.startTime = in.readLong();
        this.finishTime = in.readLong();
        this.status = in.readInt();
        this.isSubscribe = in.readInt();
        this.desc = in.readString();
        this.broadcastDesc = in.readString();
        this.broadcastName = in.readString();
        this.broadcastImg = in.readString();
        this.icon = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and final.
     */
    public static final Parcelable.Creator<ProgramDetails> CREATOR = new Parcelable.Creator<ProgramDetails>() {
        @Override
        public ProgramDetails createFromParcel(Parcel source) {
            return new ProgramDetails(source);
        }

        @Override
        public ProgramDetails[] newArray(int size) {
            // Returns size null slots, for example four nulls for size 4, which the framework then
            // fills.
            return new ProgramDetails[size];
        }
    };
}
