/*
 * Adds an audio id to the base event: toJson extends the parent's JSON with an "audioId" entry,
 * and parse restores the parent fields before reading that entry back.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * @hide 循环收听事件(隐藏)
 */
public class RecycleEvent extends EventBase {

    private String mAudioId = "";

    @Override
    public int getType() {
        return 3;
    }

    private static final String KEY_AUDIO_ID = "audioId";

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // A null id is written as an empty string, so the key is always present.
        json.put(KEY_AUDIO_ID, mAudioId == null ? "" : mAudioId);
        return json;
    }

    @Override
    public void parse(String json) {
        super.parse(json);
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // getString gives null when the key is absent, which toJson later writes as "".
            mAudioId = jsonObject.getString(KEY_AUDIO_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setAudioId(String audioId) {
        mAudioId = audioId;
    }
}
