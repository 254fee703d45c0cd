/*
 * Sends the voice (semantic) search request. The constructor obtains the search service and
 * registers the "voice_search" domain with the URL manager. searchBySemantics then flattens its
 * arguments into one parameter map and passes the service call and the callback to the repository
 * manager. The search terms are packed into a Word object, turned into JSON with the shared Gson
 * and URL-encoded into a single "word" value. The longer overload forwards to the shorter one
 * without its three extra strings, so both overloads build identical requests.
 */
package com.pelvolio.opensdk.api.search;

import android.net.Uri;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音搜索，语义搜索接口
 */

public class VoiceSearchRequest extends BaseRequest{

    private final VoiceSearchService mVoiceSearchService;

    public VoiceSearchRequest(){
        // The lambda reads mKaolaParams only when the URL manager calls it, so the values are not
        // fixed at construction time.
        mVoiceSearchService = mRepositoryManager.obtainRetrofitService(VoiceSearchService.class);
        mRetrofitUrlManager.putDomain("voice_search", "http://voice-search.example");
        mRetrofitUrlManager.putDomainParams("voice_search", () -> mKaolaParams.get());
    }

    /**
     * 语义搜索
     */
    public void searchBySemantics(String voicesource,
                                  int qualitytype,
                                  String origJson,
                                  int wordField,
                                  int wordTag,
                                  String wordArtist,
                                  String wordAudioName,
                                  String wordAlbumName,
                                  String wordCategory,
                                  String wordKeyword,
                                  String wordText,
                                  HttpCallback<VoiceSearchResult> callback) {
        //公共参数
        Map<String, Object> params = new HashMap<>();
        putNotNullParams(params, "voicesource", voicesource);
        // qualitytype is boxed to an Integer, so it is never null and always goes in as the
        // number.
        putNotNullParams(params, "qualitytype", qualitytype);
        putNotNullParams(params, "orig_json", origJson);
        //具体搜索内容
        Word word = new Word();
        word.setField(wordField);
        word.setTag(wordTag);
        word.setArtist(wordArtist);
        word.setAudioName(wordAudioName);
        word.setAlbumName(wordAlbumName);
        word.setCategory(wordCategory);
        word.setKeyword(wordKeyword);
        word.setText(wordText);
        String keywordStr = mGsonLazy.get().toJson(word);
        // The JSON is percent-encoded before it goes into the map, so spaces, quotes and braces
        // become escapes; for example, a space becomes %20.
        putNotNullParams(params, "word", Uri.encode(keywordStr));

        // A new map is built on every call, and how the callback is invoked is left to doHttpDeal.
        mRepositoryManager.doHttpDeal(mVoiceSearchService.searchBySemantics(params), callback);
    }

    /**
     * 语义搜索，language、freq、area 参数不参与请求
     */
    public void searchBySemantics(String voicesource,
                                  int qualitytype,
                                  String origJson,
                                  int wordField,
                                  int wordTag,
                                  String wordArtist,
                                  String wordAudioName,
                                  String wordAlbumName,
                                  String wordCategory,
                                  String wordKeyword,
                                  String wordText,
                                  String language,
                                  String freq,
                                  String area,
                                  HttpCallback<VoiceSearchResult> callback) {
        // language, freq and area are dropped here, so values passed for them never reach the
        // request.
        searchBySemantics(voicesource, qualitytype, origJson, wordField, wordTag, wordArtist,
                wordAudioName, wordAlbumName, wordCategory, wordKeyword, wordText, callback);
    }

    /**
     * A null value becomes an empty string, so every key is always present; for example, origJson
     * null gives orig_json="".
     */
    private void putNotNullParams(Map<String, Object> params, String key, Object value) {
        if (value == null) {
            value = "";
        }
        params.put(key, value);
    }
}
