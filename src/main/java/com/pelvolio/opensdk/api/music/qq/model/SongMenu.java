/*
 * Read-only Gson model of a playlist. Each field accepts either an underscored or a joined JSON
 * key, so different list endpoints fit one model.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * QQ音乐歌单（广场歌单、个人歌单、推荐歌单列表中的一项）。
 */
public class SongMenu {

    /**
     * 歌单ID
     */
    @SerializedName(value = "diss_id", alternate = {"dissid"})
    private long dissId;

    /**
     * 歌单名称
     */
    @SerializedName(value = "diss_name", alternate = {"dissname"})
    private String dissName;

    public long getDissId() {
        return dissId;
    }

    public String getDissName() {
        return dissName;
    }
}
