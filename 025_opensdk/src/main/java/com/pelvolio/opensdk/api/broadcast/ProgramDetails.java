/*
 * Holds one program's details as parsed from JSON by Gson, using the @SerializedName keys, and
 * moves the same data between Android components through Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in one fixed order with matching types, because a Parcel
 * stores no field names. Getters and setters return and assign the raw values, with no checks or
 * conversions. The status and isSubscribe flags stay plain ints rather than booleans.
 */
package com.pelvolio.opensdk.api.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 节目
 */
public class ProgramDetails implements Parcelable {

    /**
     * 节目id
     */
    @SerializedName("programId")
    private int programId;
    /**
     *电台id
     */
    @SerializedName("broadcastId")
    private long broadcastId;
    /**
     *下一个节目id
     */
    @SerializedName("nextProgramId")
    private int nextProgramId;
    /**
     *上一个节目id
     */
    @SerializedName("preProgramId")
    private int preProgramId;
    /**
     *节目标题
     */
    @SerializedName("title")
    private String title;
    /**
     *回播地址
     */
    @SerializedName("backLiveUrl")
    private String backLiveUrl;
    /**
     *节目直播地址
     */
    @SerializedName("playUrl")
    private String playUrl;
    /**
     *主播名
     */
    @SerializedName("comperes")
    private String comperes;
    /**
     *节目开始时间（时分）
     */
    @SerializedName("beginTime")
    private String beginTime;
    /**
     *节目结束时间（时分）
     */
    @SerializedName("endTime")
    private String endTime;
    /**
     *开始时间，时间戳
     */
    @SerializedName("startTime")
    private long startTime;
    /**
     *结束时间，时间戳
     */
    @SerializedName("finishTime")
    private long finishTime;
    /**
     * 是否回播0=否，1=是。空则默认为否
     */
    @SerializedName("status")
    private int status;
    /**
     *是否可以预约
     */
    @SerializedName("isSubscribe")
    private int isSubscribe;
    /**
     *节目描述
     */
    @SerializedName("desc")
    private String desc;
    /**
     *广播电台描述
     */
    @SerializedName("broadcastDesc")
    private String broadcastDesc;
    /**
     *广播电台名
     */
    @SerializedName("broadcastName")
    private String broadcastName;
    /**
     *广播电台图片
     */
    @SerializedName("broadcastImg")
    private String broadcastImg;
    /**
     *主播图标（头像）
     */
    @SerializedName("icon")
    private String icon;

    /**
     * programId, nextProgramId and preProgramId are int while broadcastId is long, so the two
     * kinds of id cannot be mixed freely.
     */
    public int getProgramId() {
        return this.programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public long getBroadcastId() {
        return this.broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public int getNextProgramId() {
        return this.nextProgramId;
    }

    public void setNextProgramId(int nextProgramId) {
        this.nextProgramId = nextProgramId;
    }

    public int getPreProgramId() {
        return this.preProgramId;
    }

    public void setPreProgramId(int preProgramId) {
        this.preProgramId = preProgramId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackLiveUrl() {
        return this.backLiveUrl;
    }

    public void setBackLiveUrl(String backLiveUrl) {
        this.backLiveUrl = backLiveUrl;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getComperes() {
        return this.comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return this.finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Raw int flag; per the field comment, 1 means a replay exists and 0 or absent means it does
     * not.
     */
    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returned as the raw int from the server, not converted to a boolean.
     */
    public int getIsSubscribe() {
        return this.isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBroadcastDesc() {
        return this.broadcastDesc;
    }

    public void setBroadcastDesc(String broadcastDesc) {
        this.broadcastDesc = broadcastDesc;
    }

    public String getBroadcastName() {
        return this.broadcastName;
    }

    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }

    public String getBroadcastImg() {
        return this.broadcastImg;
    }

    public void setBroadcastImg(String broadcastImg) {
        this.broadcastImg = broadcastImg;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in ProgramDetails(Parcel). Adding, removing or
     * reordering a field in one place without the other makes every later value read from the
     * wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.programId);
        dest.writeLong(this.broadcastId);
        dest.writeInt(this.nextProgramId);
        dest.writeInt(this.preProgramId);
        dest.writeString(this.title);
        dest.writeString(this.backLiveUrl);
        dest.writeString(this.playUrl);
        dest.writeString(this.comperes);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        // Both timestamps are written as long; reading one as int would shift all later fields.
        dest.writeLong(this.startTime);
        dest.writeLong(this.finishTime);
        // status and isSubscribe go in as int, in this exact order, before the remaining strings.
        dest.writeInt(this.status);
        dest.writeInt(this.isSubscribe);
        dest.writeString(this.desc);
        dest.writeString(this.broadcastDesc);
        dest.writeString(this.broadcastName);
        dest.writeString(this.broadcastImg);
        dest.writeString(this.icon);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one, which Gson
     * and plain callers use to create instances.
     */
    public ProgramDetails() {
    }

    /**
     * Reads each field with the same type and in the same order as writeToParcel; a null string
     * written by writeString comes back as null.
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
     * Android finds this through the public static final field named CREATOR when it rebuilds
     * ProgramDetails from a Parcel.
     */
    public static final Parcelable.Creator<ProgramDetails> CREATOR = new Parcelable.Creator<ProgramDetails>() {
        @Override
        public ProgramDetails createFromParcel(Parcel source) {
            return new ProgramDetails(source);
        }

        // Returns an array of the requested size whose elements all start as null.
        @Override
        public ProgramDetails[] newArray(int size) {
            return new ProgramDetails[size];
        }

        private ProgramDetails fromParcel(Parcel parcel) {
            return new ProgramDetails(parcel);
        }

        private ProgramDetails[] newProgramArray(int i) {
            return new ProgramDetails[i];
        }
    };
}
