/*
 * Read-only Gson model of one chart in the chart list: the id and name under snake_case keys.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * QQ音乐内置排行榜列表中的一项；{@link #getTopId()} 用于获取榜单歌曲。
 */
public class SongCharts {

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
