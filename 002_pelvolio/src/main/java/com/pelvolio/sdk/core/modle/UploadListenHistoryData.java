/*
 * Plain holder for one listening-history record to upload: a type string, radio and audio ids kept
 * as strings, played time and duration in milliseconds, and a timestamp. There are no checks or
 * conversions: each setter stores its argument unchanged and each getter returns it.
 */
package com.pelvolio.sdk.core.modle;

public class UploadListenHistoryData{

    private String mType;       //数据类型（1:电台  2:单曲）
    private String mRadioId;    //电台Id
    private String mAudioId;    //音频Id
    private long mPlayedTime;   //播放时间（毫秒）
    private long mDuration;     //播放时长（毫秒）
    private long mTimeStamp;    //时间戳

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getRadioId() {
        return mRadioId;
    }

    public void setRadioId(String radioId) {
        mRadioId = radioId;
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setAudioId(String audioId) {
        mAudioId = audioId;
    }

    public long getPlayedTime() {
        return mPlayedTime;
    }

    public void setPlayedTime(long playedTime) {
        mPlayedTime = playedTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }
}
