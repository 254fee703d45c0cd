/*
 * Holds one radio program's identifiers, titles, URLs, times and flags, plus a View reference, and
 * lets it cross Android process or component boundaries as a Parcelable. writeToParcel and the
 * private Parcel constructor must handle the same fields in the same order, and CREATOR is the
 * entry point Android uses to rebuild instances. The View is kept only in memory and is never
 * parceled.
 */
package com.pelvolio.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RadioProgramData implements Parcelable {
    private int id;
    private long broadcastId;
    private long nextProgramId;
    private long preProgramId;
    private String title;
    private String backLiveUrl;
    private String playUrl;
    private String comperes;
    private String beginTime;
    private String endTime;
    private long startTime;
    private long finishTime;
    private int status;
    private int isSubscribe;
    private String desc;
    private String broadcastDesc;
    /**
     * Starts at 0, which equals IS_PLAYING_N; the setter accepts any int, so the two constants
     * below are the only values the class itself names for this flag.
     */
    private int isPlaying = 0;
    public static int IS_PLAYING_Y = 1;
    public static int IS_PLAYING_N = 0;

    /**
     * Not written by writeToParcel, so a copy rebuilt from a Parcel has a null view even when the
     * original held one.
     */
    private View view ;

    /**
     * Stores the reference as given, so this object keeps that View reachable for as long as the
     * object itself is held.
     */
    public void setViewTag(View view){
        this.view = view;
    }
    public View getViewTag() {
        return view;
    }
    public int getIsPlaying() {
        return isPlaying;
    }
    public void setIsPlaying(int isPlaying) {
        this.isPlaying = isPlaying;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public long getNextProgramId() {
        return nextProgramId;
    }

    public void setNextProgramId(long nextProgramId) {
        this.nextProgramId = nextProgramId;
    }

    public long getPreProgramId() {
        return preProgramId;
    }

    public void setPreProgramId(long preProgramId) {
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

    /**
     * Returns 0 because no field is a file descriptor, so no special-content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three long ids, then eight strings, then status and isSubscribe, then the two
     * long times and isPlaying last; this order differs from the field declarations and is exactly
     * what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.broadcastId);
        dest.writeLong(this.nextProgramId);
        dest.writeLong(this.preProgramId);
        dest.writeString(this.title);
        dest.writeString(this.backLiveUrl);
        dest.writeString(this.playUrl);
        dest.writeString(this.comperes);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.desc);
        dest.writeString(this.broadcastDesc);
        dest.writeInt(this.status);
        dest.writeInt(this.isSubscribe);
        dest.writeLong(this.startTime);
        dest.writeLong(this.finishTime);
        dest.writeInt(this.isPlaying);
    }

    public RadioProgramData() {
    }

    /**
     * Reads values by position, so it must mirror writeToParcel exactly: swapping two ints such as
     * status and isSubscribe would silently exchange their values, while moving a long past an int
     * would misalign every later read.
     */
    private RadioProgramData(Parcel in) {
        this.id = in.readInt();
        this.broadcastId = in.readLong();
        this.nextProgramId = in.readLong();
        this.preProgramId = in.readLong();
        this.title = in.readString();
        this.backLiveUrl = in.readString();
        this.playUrl = in.readString();
        this.comperes = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.desc = in.readString();
        this.broadcastDesc = in.readString();
        this.status = in.readInt();
        this.isSubscribe = in.readInt();
        this.startTime = in.readLong();
        this.finishTime = in.readLong();
        // Reading isPlaying last replaces the field default of 0 with whatever the sender had.
        this.isPlaying = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unparcel the class; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<RadioProgramData> CREATOR = new Parcelable.Creator<RadioProgramData>() {
        @Override
        public RadioProgramData createFromParcel(Parcel source) {
            return new RadioProgramData(source);
        }

        @Override
        public RadioProgramData[] newArray(int size) {
            return new RadioProgramData[size];
        }
    };
}
