/*
 * Bean for one broadcast station: its id, name and image, its classification as a name and an id,
 * a subscription flag, an online listener count and the live-stream and share URLs. It has plain
 * getters and setters and no checks.
 */
package com.pelvolio.sdk.core.model;

/**
 * 广播电台详情
 */
public class BroadcastRadioDetailData {

    /**
     * Station id held as a long.
     */
    private long broadcastId;
    private String name;
    private String img;
    private String classifyName;
    /**
     * Numeric id paired with classifyName; the two are set independently.
     */
    private int classifyId;
    private boolean isSubscribe;  // 是否已订阅
    /**
     * Held as an int; reads 0 when never set.
     */
    private int onLineNum;  // 在线人数
    private String playUrl;  // 直播流地址
    private String shareUrl;

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Named getIsSubscribe rather than isSubscribe, matching the setter.
     */
    public boolean getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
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
}
