/*
 * Sends a semantic voice search request. The constructor registers a domain and a query-parameter
 * supplier, both under the key "voice_search". searchBySemantics packs its arguments into a
 * parameter map and passes the service call and the callback to the repository manager. The
 * descriptive fields are collected in a Word object, serialised to JSON and URI-encoded, and then
 * sent as one "word" parameter instead of separate keys.
 */
package com.pelvolio.opensdk.api.search;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class VoiceSearchRequest extends BaseRequest {

	/**
	 * This initialiser runs after the BaseRequest constructor, so it relies on mRepositoryManager
	 * already being set there.
	 */
	private final VoiceSearchApi mVoiceSearchService =
			mRepositoryManager.createService(VoiceSearchApi.class);

	public VoiceSearchRequest() {

		// 初始化参数
		mRetrofitUrlManager.putDomain("voice_search", "http://search-api.example");
		// The supplier is a lambda, so the profile values inside it are read each time it is
		// invoked, not once at construction.
		mRetrofitUrlManager.putParams("voice_search", () -> {
			// The map returned by mKaolaParams is modified in place with the extra keys below.
			Map<String, String> params = mKaolaParams.get();

			String sdkVersion = mProfileLazy.get().getSdkVersion();
			// TextUtils.isEmpty is true for both null and "", so in either case the "sdkversion"
			// key is left out.
			if (!TextUtils.isEmpty(sdkVersion)) {
				params.put("sdkversion", sdkVersion);
			}

			String v = mProfileLazy.get().getLatitude();
			// A null latitude or longitude becomes "", so the "lat" and "lng" keys are always
			// present.
			params.put("lat", v == null ? "" : v);
			v = mProfileLazy.get().getLongitude();
			params.put("lng", v == null ? "" : v);
			return params;
		});
	}

	public void searchBySemantics(String voicesource, int qualitytype, String orig_json,
	                              int field, int tag, String artist, String audioName,
	                              String albumName, String category, String keyword, String text,
	                              String language, String freq, String area,
	                              HttpCallback<VoiceSearchResult> callback) {
		HashMap<String, Object> params = new HashMap<>();
		putNotNullParams(params, "voicesource", voicesource);
		// qualitytype is autoboxed to an Integer, so it is never null and is stored as a number.
		putNotNullParams(params, "qualitytype", qualitytype);
		putNotNullParams(params, "orig_json", orig_json);
		Word wordObj = new Word();
		wordObj.setField(field);
		wordObj.setTag(tag);
		wordObj.setArtist(artist);
		wordObj.setAudioName(audioName);
		wordObj.setAlbumName(albumName);
		wordObj.setCategory(category);
		wordObj.setKeyword(keyword);
		wordObj.setText(text);
		wordObj.setLanguage(language);
		wordObj.setFreq(freq);
		wordObj.setArea(area);
		// Uri.encode percent-escapes the JSON, so characters such as "{" and quotes become "%7B"
		// and "%22" before the value goes into the map.
		String word = Uri.encode(mGsonLazy.get().toJson(wordObj));
		putNotNullParams(params, "word", word);
		mRepositoryManager.execute(mVoiceSearchService.search(params), callback);
	}

	/**
	 * A null value is stored as "", so every key passed here always appears in the request map.
	 */
	private void putNotNullParams(Map<String, Object> params, String key, Object value) {
		if (value == null) {
			value = "";
		}
		params.put(key, value);
	}

}
