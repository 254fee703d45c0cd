/*
 * Chart detail reply that adds the chart id and name beside the inherited song list in the result.
 * A missing top_id reads as 0.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 榜单详情的应答：榜单ID、榜单名称，歌曲列表在 {@link #getResult()} 中。
 */
public class SongChartsResult extends BaseMusicResult<List<Song>> {

    /**
     * 榜单ID
     */
    @SerializedName("top_id")
    private long topId;

    /**
     * 榜单名称
     */
    @SerializedName("top_name")
    private String topName;

    public long getTopId() {
        return topId;
    }

    public String getTopName() {
        return topName;
    }
}
