/*
 * One subscription list entry read by Gson from the keys id, name, img and type. img holds the
 * string as given, and absent numeric keys leave 0.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * 订阅列表中的一项
 */
public class SubscribeInfo {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("type")
    private int type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }
}
