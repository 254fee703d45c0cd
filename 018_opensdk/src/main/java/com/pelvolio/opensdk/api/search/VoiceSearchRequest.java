/*
 * Sends a semantic voice search. The constructor gets the Retrofit service and registers the
 * voice_search domain with a base URL and a provider of extra parameters. searchBySemantics then
 * packs the caller's values into a query map, puts the semantic slots under one key as encoded
 * JSON, and hands the call to the repository manager.
 */
package com.pelvolio.opensdk.api.search;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音搜索
 */
public class VoiceSearchRequest extends BaseRequest {

    private final VoiceSearchService mVoiceSearchService;

    public VoiceSearchRequest() {
        mVoiceSearchService = mRepositoryManager.obtainRetrofitService(VoiceSearchService.class);
        mRetrofitUrlManager.putDomain("voice_search", "http://api.search.example");
        // Builds the domain's extra parameters, starting from mKaolaParams.get(). sdkversion is
        // added only when it is non-empty, while lat and lng are always present and set to an
        // empty string when the profile has none.
        mRetrofitUrlManager.addRealtimeParamListener("voice_search", () -> {
            Map<String, String> map = mKaolaParams.get();
            String sdkVersionName = mProfileLazy.get().getSdkVersionName();
            if (!TextUtils.isEmpty(sdkVersionName)) {
                map.put("sdkversion", sdkVersionName);
            }
            String lat = mProfileLazy.get().getLat();
            map.put("lat", lat == null ? "" : lat);
            String lng = mProfileLazy.get().getLng();
            map.put("lng", lng == null ? "" : lng);
            return map;
        });
    }

    public void searchBySemantics(String voiceSource, int qualityType, String origJson, int field, int tag,
                                  String artist, String audioName, String albumName, String category,
                                  String keyword,
                                  String text, String language, String freq, String area, HttpCallback<VoiceSearchResult> httpCallback) {

        Map<String, Object> param = new HashMap<>();
        putNotNullParams(param, "voicesource", voiceSource);
        putNotNullParams(param, "qualitytype", qualityType);
        putNotNullParams(param, "orig_json", origJson);

        Word word = new Word();
        word.setField(field);
        word.setTag(tag);
        word.setArtist(artist);
        word.setAudioName(audioName);
        word.setAlbumName(albumName);
        word.setCategory(category);
        word.setKeyword(keyword);
        word.setText(text);
        word.setLanguage(language);
        word.setFreq(freq);
        word.setArea(area);

        // Gson turns the Word fields into JSON, and Uri.encode percent-encodes it, so the whole
        // slot set travels as the single word value.
        String old = Uri.encode(mGsonLazy.get().toJson(word));
        putNotNullParams(param, "word", old);


        // The Single does nothing until it is subscribed. It is handed to doHttpDeal together with
        // the callback.
        mRepositoryManager.doHttpDeal(mVoiceSearchService.searchBySemantics(param), httpCallback);
    }

    /**
     * Replaces a null value with an empty string, so the map never holds null. qualityType is
     * boxed from an int and is therefore never null.
     */
    private void putNotNullParams(Map<String, Object> map, String key, Object value) {
        if (value == null) {
            value = "";
        }
        map.put(key, value);
    }
}
