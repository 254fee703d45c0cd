/*
 * Builds and sends a semantic voice search. The constructor obtains the Retrofit service and
 * registers the voice_search domain together with a supplier of extra query parameters.
 * searchBySemantics collects the caller's values into a query map and hands the call to the
 * repository manager, which delivers the VoiceSearchResult to the callback. The extra parameters
 * come from a lambda, so they reflect the profile at the time the lambda runs rather than at
 * construction.
 */
package com.pelvolio.opensdk.api.search;

import android.net.Uri;
import android.text.TextUtils;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class VoiceSearchRequest extends BaseRequest {

    private final VoiceSearchService mVoiceSearchService;

    public VoiceSearchRequest() {
        mVoiceSearchService = mRepositoryManager.obtainRetrofitService(VoiceSearchService.class);
        mRetrofitUrlManager.putDomain("voice_search","http://api.search.example");
        // Starts from the common parameter map and adds sdkversion only when it is non-empty. lat
        // and lng are always added, with a null value turned into an empty string.
        mRetrofitUrlManager.putDomainParams("voice_search", () -> {
            Map<String, String> map = mKaolaParams.get();
            String version = mProfileLazy.get().getSdkVersion();
            if (!TextUtils.isEmpty(version)) {
                map.put("sdkversion", version);
            }
            String lat = mProfileLazy.get().getLat();
            map.put("lat", lat == null ? "" : lat);
            String lng = mProfileLazy.get().getLng();
            map.put("lng", lng == null ? "" : lng);
            return map;
        });
    }





    /**
     * 语义搜索
     *
     * @param voiceSource 语音信号源（音源）
     * @param qualityType 音质
     * @param callback    请求结果回调
     */
    public void searchBySemantics(String voiceSource, int qualityType, String orig_json,
            int field, int tag,
            String artist, String audioName, String albumName,
            String category, String keyword, String text,
            String language, String freq, String area,

            HttpCallback<VoiceSearchResult> callback) {
        // Null string arguments become empty strings through putNotNullParams, so the voicesource
        // and orig_json keys are always present. qualityType is a boxed int and is never null.
        Map<String, Object> map = new HashMap<>();
        putNotNullParams(map, "voicesource", voiceSource);
        putNotNullParams(map, "qualitytype", qualityType);
        putNotNullParams(map, "orig_json", orig_json);

        // The search terms are packed into a single Word object rather than sent as separate query
        // keys.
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

        // The Word is serialized to JSON and then percent-encoded with Uri.encode before it is
        // stored as the word parameter; for example, a space becomes %20.
        String wordStr = mGsonLazy.get().toJson(word);
        String wordUnicode = Uri.encode(wordStr);
        putNotNullParams(map, "word", wordUnicode);
        mRepositoryManager.doHttpDeal(mVoiceSearchService.searchAll(map), callback);
    }

    /**
     * Stores an empty string in place of null so that every key is still sent; non-null values are
     * stored unchanged.
     */
    private void putNotNullParams(Map<String, Object> map, String key, Object value) {
        map.put(key, value == null ? "" : value);
    }
}
