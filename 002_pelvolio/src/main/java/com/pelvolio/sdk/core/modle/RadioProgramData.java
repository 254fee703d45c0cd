/*
 * Describes one broadcast program: its id, the owning broadcast id, the ids of neighbouring
 * programs, title, replay and live URLs, hosts, times held both as strings and as longs,
 * descriptions, a status code and a subscribe flag. It can be passed between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in the same order. The attached View and
 * the isPlaying flag are set from outside; the View is never written to the parcel.
 */
package com.pelvolio.sdk.core.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RadioProgramData implements Parcelable {

    /**
     * 节目ID
     **/
    private int id;

    /**
     * 电台ID
     **/
    private long broadcastId;

    /**
     * 下一个节目ID
     **/
    private long nextProgramId;

    /**
     * Previous program id, the counterpart of nextProgramId; 0 until set.
     */
    private long preProgramId;

    /**
     * 节目名称
     **/
    private String title;

    /**
     * 回播链接
     **/
    private String backLiveUrl;

    /**
     * 直播链接
     **/
    private String playUrl;

    /**
     * 主持
     **/
    private String comperes;

    /**
     * 开始时间
     **/
    private String beginTime;

    /**
     * 结束时间
     **/
    private String endTime;

    /**
     * 节目描述
     **/
    private String desc;

    /**
     * 电台描述
     **/
    private String broadcastDesc;

    /**
     * startTime and finishTime are long values kept beside the beginTime and endTime strings; the
     * class does not derive one pair from the other, so each must be set separately.
     */
    private long startTime;

    private long finishTime;

    /**
     * 状态 0--即将开始 1--正在播放 2--已经结束
     **/
    private int status;

    /**
     * 是否可预约  0--不可预约  1--可预约
     **/
    private int isSubscribe;

    /**
     * Holds IS_PLAYING_Y (1) or IS_PLAYING_N (0) and starts at 0. Unlike view, it is carried
     * through the parcel.
     */
    private int isPlaying = 0;//1--正在播放    0--未播放

    /**
     * Holds a reference to a View. It is left out of writeToParcel, so a copy rebuilt from a
     * parcel has view set to null.
     */
    private View view;//当前的View

    public static int IS_PLAYING_Y = 1;
    public static int IS_PLAYING_N = 0;

    public void setViewTag(View view){
        this.view = view;
    }

    public View getViewTag(){
        return view;
    }

    /**
     * Leaves every field at its Java default; isPlaying is already 0 through its initializer.
     */
    public RadioProgramData(){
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

    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order (an int, three longs, eight strings, two ints, two longs, an int) must
        // match the reads in the Parcel constructor exactly. startTime and finishTime come after
        // status and isSubscribe here, not in field order, so a new field has to go in the same
        // position in both places.
        parcel.writeInt(id);
        parcel.writeLong(broadcastId);
        parcel.writeLong(nextProgramId);
        parcel.writeLong(preProgramId);
        parcel.writeString(title);
        parcel.writeString(backLiveUrl);
        parcel.writeString(playUrl);
        parcel.writeString(comperes);
        parcel.writeString(beginTime);
        parcel.writeString(endTime);
        parcel.writeString(desc);
        parcel.writeString(broadcastDesc);
        parcel.writeInt(status);
        parcel.writeInt(isSubscribe);
        parcel.writeLong(startTime);
        parcel.writeLong(finishTime);
        parcel.writeInt(isPlaying);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a mismatch would shift later values into
     * the wrong fields, with no error when the types happen to line up.
     */
    private RadioProgramData(Parcel in) {
        id = in.readInt();
        broadcastId = in.readLong();
        nextProgramId = in.readLong();
        preProgramId = in.readLong();
        title = in.readString();
        backLiveUrl = in.readString();
        playUrl = in.readString();
        comperes = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        desc = in.readString();
        broadcastDesc = in.readString();
        status = in.readInt();
        isSubscribe = in.readInt();
        startTime = in.readLong();
        finishTime = in.readLong();
        isPlaying = in.readInt();
    }

    public static final Creator<RadioProgramData> CREATOR = new Creator<RadioProgramData>() {
        @Override
        public RadioProgramData createFromParcel(Parcel parcel) {
            return new RadioProgramData(parcel);
        }

        @Override
        public RadioProgramData[] newArray(int i) {
            // Returns an array of the requested length whose slots are all null.
            return new RadioProgramData[i];
        }
    };
}
