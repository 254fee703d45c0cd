/*
 * Builds the JSON body for a scene request. addScene copies each Scene's code and type into a
 * private SceneItem at call time, and setExtInfo stores the given map by reference, so later
 * changes to that map show up when it is serialised.
 */
package com.pelvolio.opensdk.api.scene;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐场景请求的数据体(JSON)
 */
class SceneParam {

    /**
     * Starts empty, so addScene needs no null check; adding the same scene twice keeps both
     * entries.
     */
    @SerializedName("scenes")
    private List<SceneItem> scenes = new ArrayList<>();

    @SerializedName("extInfo")
    private Map<String, String> extInfo;

    void addScene(Scene scene) {
        scenes.add(new SceneItem(scene.getCode(), scene.getType()));
    }

    void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }

    private static class SceneItem {
        @SerializedName("code")
        private final String code;
        @SerializedName("type")
        private final String type;

        SceneItem(String code, String type) {
            this.code = code;
            this.type = type;
        }
    }
}
