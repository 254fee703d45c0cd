/*
 * One recommendation result read by Gson. Each field maps to its annotated JSON key, so absent
 * keys leave the strings null and contentId and contentType at 0.
 */
package com.pelvolio.opensdk.api.scene;

import com.google.gson.annotations.SerializedName;

/**
 * 场景推荐的结果
 */
public class SceneInfo {

    @SerializedName("code")
    private String code;
    @SerializedName("contentId")
    private long contentId;
    /**
     * Raw int type code; it is not mapped to names here.
     */
    @SerializedName("contentType")
    private int contentType;
    @SerializedName("contentName")
    private String contentName;
    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public long getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentName() {
        return contentName;
    }

    public String getMessage() {
        return message;
    }
}
