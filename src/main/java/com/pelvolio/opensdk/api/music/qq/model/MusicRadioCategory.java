/*
 * Gson model of one QQ Music radio station: the id and name under snake_case keys, with setters
 * for filling by hand.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * QQ音乐电台列表中的一项；{@link #getRadioId()} 用于获取电台歌曲。
 */
public class MusicRadioCategory {

    /**
     * 电台ID
     */
    @SerializedName("radio_id")
    private long radioId;

    /**
     * 电台名称
     */
    @SerializedName("radio_name")
    private String radioName;

    /**
     * A missing radio_id reads as 0.
     */
    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }
}
