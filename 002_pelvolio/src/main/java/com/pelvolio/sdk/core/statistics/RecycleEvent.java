/*
 * Recycle event of type 3 that carries one audio id on top of the base event fields, writing it
 * into JSON and reading it back from JSON.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 回收事件
 */
public class RecycleEvent extends EventBase {
	private String mAudioId = "";
	private static final String KEY_AUDIO_ID = "audioId";

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		// A null id is written as an empty string, so the key is always present.
		obj.put(KEY_AUDIO_ID, mAudioId == null ? "" : mAudioId);
		return obj;
	}

	@Override
	public void parse(String str) {
		super.parse(str);
		try {
			JSONObject listJson = JSON.parseObject(str);
			mAudioId = listJson.getString(KEY_AUDIO_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAudioId() {
		return mAudioId;
	}

	public void setAudioId(String audioId) {
		this.mAudioId = audioId;
	}
}
