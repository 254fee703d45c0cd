/*
 * Read-only Gson model of a radio station: the id, name and cover image. A missing id reads as 0.
 */
package com.pelvolio.opensdk.api.media.model;

import com.google.gson.annotations.SerializedName;

/**
 * 电台详情 (/v2/radio/detail)
 */
public class RadioDetails {

    /** 电台id */
    @SerializedName("id")
    private long id;

    /** 电台名称 */
    @SerializedName("name")
    private String name;

    /** 电台封面图 */
    @SerializedName("img")
    private String img;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
