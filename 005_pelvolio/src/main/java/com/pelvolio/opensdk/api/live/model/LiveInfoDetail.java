/*
 * Holds the details of one live broadcast: Gson fills it from JSON, and it is passed between
 * Android components as a Parcelable. Gson matches fields by name, except where @SerializedName
 * gives a different JSON key. The STATUS_ constants name status codes 0 through 8. The Parcel
 * constructor reads the fields back in exactly the order that writeToParcel writes them, and
 * CREATOR builds instances through that constructor.
 */
package com.pelvolio.opensdk.api.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveInfoDetail implements Parcelable {

    /**
     * 已经结束
     */
    public static final int STATUS_FINISHED = 0;

    /**
     * 直播中
     */
    public static final int STATUS_LIVING = 1;

    /**
     * 即将播出
     */
    public static final int STATUS_COMING = 2;

    /**
     * 今日开播
     */
    public static final int STATUS_START_TODAY = 3;

    /**
     * 明日开播
     */
    public static final int STATUS_START_TOMORROW = 4;

    /**
     * 后日开播
     */
    public static final int STATUS_START_AFTER_TOMORROW = 5;

    /**
     * 暂未开播
     */
    public static final int STATUS_NOT_START = 6;

    /**
     * 正在延播
     */
    public static final int STATUS_DELAYED = 7;

    /**
     * 直播转录播
     */
    public static final int STATUS_LIVE_TO_RECORDING = 8;

    /**
     * Unannotated field names double as the JSON keys Gson reads.
     */
    private String liveName;
    private long liveId;
    private String liveDesc;
    private long programId;
    private String programName;
    private String programDesc;
    /**
     * Filled from the all-lowercase JSON key "begintime", so a key spelled "beginTime" would leave
     * it null.
     */
    @SerializedName("begintime")
    private String beginTime;
    /**
     * The annotation repeats the field name, so this field maps just as an unannotated one would.
     */
    @SerializedName("endTime")
    private String endTime;
    /**
     * Meant to hold a STATUS_ code; if the key is absent it keeps Java's default 0, which equals
     * STATUS_FINISHED.
     */
    private int status;
    private int period;
    private String comperes;
    private String liveUrl;
    private String programPic;
    private String livePic;
    private String timeLength;
    /**
     * startTime, finishTime and serverTime are numbers while beginTime and endTime are strings;
     * this class converts nothing between them.
     */
    private long startTime;
    /**
     * Filled from the JSON key "finshTime", spelled exactly as in the annotation.
     */
    @SerializedName("finshTime")
    private long finishTime;
    @SerializedName("serveTime")
    private long serverTime;
    private int duration;
    private String roomId;
    private String showStartTime;
    /**
     * The JSON key "uid" fills comperesId.
     */
    @SerializedName("uid")
    private long comperesId;

    /**
     * Gson can build instances through this no-arg constructor, so fields missing from the JSON
     * keep their defaults (0 or null).
     */
    public LiveInfoDetail() {
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getProgramPic() {
        return programPic;
    }

    public void setProgramPic(String programPic) {
        this.programPic = programPic;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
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

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public long getComperesId() {
        return comperesId;
    }

    public void setComperesId(long comperesId) {
        this.comperesId = comperesId;
    }

    /**
     * Reads all 22 fields in the same order as writeToParcel. Changing one method without the
     * other shifts every later read; for example, a string slot would then be read as a long.
     */
    protected LiveInfoDetail(Parcel in) {
        liveName = in.readString();
        liveId = in.readLong();
        liveDesc = in.readString();
        programId = in.readLong();
        programName = in.readString();
        programDesc = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        status = in.readInt();
        period = in.readInt();
        comperes = in.readString();
        liveUrl = in.readString();
        programPic = in.readString();
        livePic = in.readString();
        timeLength = in.readString();
        startTime = in.readLong();
        finishTime = in.readLong();
        serverTime = in.readLong();
        duration = in.readInt();
        roomId = in.readString();
        showStartTime = in.readString();
        comperesId = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor's reads; null strings survive, since
        // writeString and readString both handle null.
        dest.writeString(liveName);
        dest.writeLong(liveId);
        dest.writeString(liveDesc);
        dest.writeLong(programId);
        dest.writeString(programName);
        dest.writeString(programDesc);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeInt(status);
        dest.writeInt(period);
        dest.writeString(comperes);
        dest.writeString(liveUrl);
        dest.writeString(programPic);
        dest.writeString(livePic);
        dest.writeString(timeLength);
        dest.writeLong(startTime);
        dest.writeLong(finishTime);
        dest.writeLong(serverTime);
        dest.writeInt(duration);
        dest.writeString(roomId);
        dest.writeString(showStartTime);
        dest.writeLong(comperesId);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<LiveInfoDetail> CREATOR = new Parcelable.Creator<LiveInfoDetail>() {
        @Override
        public LiveInfoDetail createFromParcel(Parcel in) {
            return new LiveInfoDetail(in);
        }

        @Override
        public LiveInfoDetail[] newArray(int size) {
            return new LiveInfoDetail[size];
        }
    };
}
