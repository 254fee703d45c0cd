/*
 * Statistics event of type 3 that carries one audio id, added to the base event's JSON by toJson
 * and read back by parse.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class RecycleEvent extends EventBase {

    private String mAudioId = "";

    private static final String KEY_AUDIO_ID = "audioId";

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        // A null id is written as an empty string, so the key is always present in the output.
        json.put(KEY_AUDIO_ID, mAudioId == null ? "" : mAudioId);

        return json;
    }

    @Override
    public void parse(String json) {
        super.parse(json);
        try {
            JSONObject object = JSON.parseObject(json);
            // Base fields are parsed first; if the text is not valid JSON, the stack trace is
            // printed and mAudioId keeps its old value.
            mAudioId = object.getString(KEY_AUDIO_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setAudioId(String mAudioId) {
        this.mAudioId = mAudioId;
    }
}
