/*
 * Describes one broadcast station together with the program currently or previously playing on it.
 * The detail constructor fills only station-level fields from a BroadcastRadioDetailData. Program
 * fields such as ids, title, times and status are filled afterwards through setters. Subscription
 * is stored as an int but read back as a boolean, and live state is derived from status.
 */
package com.pelvolio.sdk.core.model;

public class BroadcastRadioPlayItem {
    /**
     * Stored values for isSubscribe; reads treat anything other than NO_SUBSCRIBE as subscribed.
     */
    public static final int IS_SUBSCRIBE = 1;
    public static final int NO_SUBSCRIBE = 0;

    private String broadcastRadioName;
    private String img;
    private String classifyName;
    private int classifyId;

    private int isSubscribe;
    private String playUrl;
    private int onLineNum;
    private String shareUrl;

    private long programId;
    private long broadcastId;
    /**
     * -1 means no adjacent program is known; both neighbours start that way and stay so until set.
     */
    private long nextProgramId = -1;
    private long preProgramId = -1;
    private String title;
    private String backLiveUrl;
    private String host;
    /**
     * Begin and end times are kept both as strings here and as longs in startTime and finishTime.
     * This class never converts between them, so each pair must be set separately.
     */
    private String beginTime;
    private String endTime;
    private String comperes;

    private long startTime;
    private long finishTime;

    /**
     * Defaults to 1, so a new item reports isLiving() as true until another status is set.
     */
    private int status = 1;
    private String desc;   //节目描述

    /**
     * Separate from broadcastRadioName and img, which the detail constructor fills; these three
     * are set only through their setters.
     */
    private String broadcastDesc;
    private String broadcastName;
    private String broadcastImg;


    /**
     * Copies only station fields: the detail's boolean subscription becomes 1 or 0 and its name
     * goes to broadcastRadioName, while program fields keep their defaults. A null argument throws
     * NullPointerException on the first getter call.
     */
    public BroadcastRadioPlayItem(BroadcastRadioDetailData radioDetailBean) {
        broadcastId = radioDetailBean.getBroadcastId();
        classifyName = radioDetailBean.getClassifyName();
        classifyId = radioDetailBean.getClassifyId();
        isSubscribe = radioDetailBean.getIsSubscribe() ? 1 : 0;
        onLineNum = radioDetailBean.getOnLineNum();
        img = radioDetailBean.getImg();
        playUrl = radioDetailBean.getPlayUrl();
        shareUrl = radioDetailBean.getShareUrl();
        broadcastRadioName = radioDetailBean.getName();
    }

    /**
     * Builds a placeholder whose only set field is a fixed error text as the name; ids stay 0 and
     * both program neighbours stay -1.
     */
    public BroadcastRadioPlayItem() {
        broadcastRadioName = "error happened";
    }

    public String getBroadcastRadioName() {
        return broadcastRadioName;
    }

    public void setBroadcastRadioName(String broadcastRadioName) {
        this.broadcastRadioName = broadcastRadioName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }


    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    /**
     * Returns true for any stored value except NO_SUBSCRIBE, so a stray value such as 2 reads as
     * subscribed.
     */
    public boolean getIsSubscribe() {
        return !(isSubscribe == NO_SUBSCRIBE);
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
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

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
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

    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * true-直播中。false-回听中
     */
    public boolean isLiving() {
        // Only status 1 counts as live; 0 or any other value reports false.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
