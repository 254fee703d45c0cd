/*
 * Holds one play-history entry as plain mutable properties: radio and track ids and titles, online
 * and offline URLs, played time, duration and timestamps. Equality and hashing use only the radio
 * id. The class therefore treats entries for the same radio as one item, and each item must have
 * that id set before it is compared or hashed.
 */
package com.pelvolio.sdk.core.model;

import com.pelvolio.sdk.core.modle.PlayerRadioListItem;

/**
 * 历史记录数据类
 */
public class HistoryItem {
    private String mType;
    /**
     * Radio and track ids are kept as strings here, unlike the long ids in PlayerRadioListItem, so
     * values moved between the two need converting.
     */
    private String mRadioId;
    /**
     * -1 means no type id has been set.
     */
    private int mTypeId = -1;

    private String mRadioTitle;
    private String mPicUrl;

    private String mAudioId;
    private String mAudioTitle;
    private String mPlayUrl;

    private long mPlayedTime;

    private long mDuration;
    /**
     * mIsOffline and offlinePlayUrl are independent fields; nothing here ties the flag to the URL
     * being present.
     */
    private boolean mIsOffline;
    private long mTimeStamp;
    private long mOrderNum;
    private String offlinePlayUrl;
    private String mShareUrl;

    private int categoryId;
    private String paramOne;
    private String paramTwo;
    /**
     * 这个地方替换成历史记录是专辑的时候是否按照顺序播放
     */
    private int orderMode = PlayerRadioListItem.ORDER_MODE_POSITIVE;

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public String getParamTwo() {
        return paramTwo;
    }

    public void setParamTwo(String paramTwo) {
        this.paramTwo = paramTwo;
    }

    public String getParamOne() {
        return paramOne;
    }

    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    public void setType(String value) {
        mType = value;
    }

    public String getType() {
        return mType;
    }

    public void setRadioId(String value) {
        mRadioId = value;
    }

    public String getRadioId() {
        return mRadioId;
    }

    public void setRadioTitle(String value) {
        mRadioTitle = value;
    }

    public String getRadioTitle() {
        return mRadioTitle;
    }

    public void setAudioTitle(String value) {
        mAudioTitle = value;
    }

    public String getAudioTitle() {
        return mAudioTitle;
    }

    public void setAudioId(String value) {
        mAudioId = value;
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setPlayUrl(String value) {
        mPlayUrl = value;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayedTime(long value) {
        mPlayedTime = value;
    }

    public long getPlayedTime() {
        return mPlayedTime;
    }

    public void setDuration(long value) {
        mDuration = value;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean isOffline() {
        return mIsOffline;
    }

    public void setOffline(boolean value) {
        mIsOffline = value;
    }

    public void setTimeStamp(long value) {
        mTimeStamp = value;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setPicUrl(String value) {
        mPicUrl = value;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setOrderNum(long value) {
        mOrderNum = value;
    }

    public long getOrderNum() {
        return mOrderNum;
    }

    public void setOfflinePlayUrl(String offlinePlayUrl) {
        this.offlinePlayUrl = offlinePlayUrl;
    }

    public String getOfflinePlayUrl() {
        return offlinePlayUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int _typeId) {
        this.mTypeId = _typeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Two items are equal when their radio ids match, whatever their tracks, positions or
     * timestamps. A null argument or another class gives false, but a null mRadioId on this item
     * throws NullPointerException.
     */
    @Override
    public boolean equals(Object s) {
        if (this == s) {
            return true;
        }

        if (!(s instanceof HistoryItem)) {
            return false;
        }

        HistoryItem that = (HistoryItem) s;
        return mRadioId.equals(that.mRadioId);
    }

    /**
     * Consistent with equals: hashed only on mRadioId, so hash-based collections keep at most one
     * item per radio id. A null id throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return mRadioId.hashCode();
    }
}
