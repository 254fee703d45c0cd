/*
 * Read-only Gson model of one listening-history entry, with ids, times and the audio title under
 * matching JSON keys. Missing numbers read as 0.
 */
package com.pelvolio.opensdk.api.history.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一条收听历史
 */
public class ListeningHistory {

    /** 数据类型(1:电台 2:单曲) */
    @SerializedName("type")
    private String type;
    @SerializedName("radioId")
    private long radioId;
    @SerializedName("audioId")
    private long audioId;
    @SerializedName("playedTime")
    private long playedTime;
    @SerializedName("duration")
    private long duration;
    @SerializedName("timeStamp")
    private long timeStamp;
    @SerializedName("audioTitle")
    private String audioTitle;

    /**
     * type is a String, so compare it with "1" or "2" as text, not as numbers.
     */
    public String getType() {
        return type;
    }

    public long getRadioId() {
        return radioId;
    }

    public long getAudioId() {
        return audioId;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getAudioTitle() {
        return audioTitle;
    }
}
