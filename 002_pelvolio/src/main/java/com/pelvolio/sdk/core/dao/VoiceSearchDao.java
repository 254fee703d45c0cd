/*
 * Builds search requests whose parameters all travel in the URL query: a plain keyword search, a
 * typed and paged search, and a semantic voice search. The semantic search first validates its
 * inputs and rejects bad ones through callback.onError. It then fills a fixed JSON template with
 * escaped values, percent-encodes it into q, and signs the request with an MD5 of the app key plus
 * the device id. The shorter overload delegates with appSource "1".
 */
package com.pelvolio.sdk.core.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.SearchSemanticsData;
import com.pelvolio.sdk.core.modle.VoiceSearchData;
import com.pelvolio.sdk.core.modle.VoiceSearchListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

@Deprecated
public class VoiceSearchDao extends BaseDao {


    public VoiceSearchDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getVoiceSearchResult(String searchWord,
                                     JsonResultCallback<CommonListResponse<VoiceSearchData>> callback) {
        // Uri.encode percent-escapes the word, so spaces, & or = in spoken text cannot split the
        // query. For example, "a b&c" becomes "a%20b%26c".
        String url = StringUtil.format("https://open.radio-api.example/v2/resource/searchall?q=%s",
                Uri.encode(searchWord));
        callback.setTypeReference(new TypeReference<CommonListResponse<VoiceSearchData>>() {
        });
        addRequest(url, callback);
    }

    public void getVoiceSearchResultByType(String searchWord, String resourceType, int pageNum,
                                           int pageSize,
                                           JsonResultCallback<CommonResponse<VoiceSearchListData>> callback) {
        String url = StringUtil.format(
                "https://open.radio-api.example/v2/resource/searchtype?q=%s&rtype=%s&pagenum=%d&pagesize=%d",
                Uri.encode(searchWord), resourceType, pageNum, pageSize);

        callback.setTypeReference(new TypeReference<CommonResponse<VoiceSearchListData>>() {
        });
        addRequest(url, callback);
    }

    public void searchSemantics(String voiceSource, String appSource, int qualityType, int field, int tag,
                                String artist, String audiosetName, String albumName, String category, String keyword,
                                String text,
                                JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {

        String appId = KlSdkVehicle.getInstance().getAppId();
        String deviceId = DeviceUtil.getUdid(KlSdkVehicle.getInstance().getContext());
        String secretkey = KlSdkVehicle.getInstance().getAppKey();
        // The signature is MD5 over the plain concatenation of secret key and device id, with no
        // separator.
        String sign = MD5.getMD5Str(secretkey + deviceId);

        String q;
        // For field 1, at least one of artist or audiosetName must be non-empty. Otherwise the
        // callback gets error 40000 and no request is queued.
        if (field == 1 && (TextUtils.isEmpty(artist) && TextUtils.isEmpty(audiosetName))) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }
        // Null optional fields become "", so the template receives empty JSON strings instead of
        // the word null, and escapeJson never sees null.
        if (artist == null) {
            artist = "";
        }
        if (audiosetName == null) {
            audiosetName = "";
        }
        if (albumName == null) {
            albumName = "";
        }
        if (category == null) {
            category = "";
        }
        // keyword is mandatory and must be non-empty, while text below only has to be non-null, so
        // an empty text passes.
        if (keyword == null || TextUtils.isEmpty(keyword)) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }
        if (text == null) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }
        // field and tag fill unquoted %d slots and become JSON numbers; every other value goes
        // between the template's own quotes. For example, field 1 and tag 0 produce
        // "field":1,"tag":0.
        String jsonParams = "{\"category\":\"%s\",\"albumName\":\"%s\",\"artist\":\"%s\"," +
                "\"audioName\":\"%s\",\"field\":%d,\"tag\":%d,\"text\":\"%s\",\"keyword\":\"%s\"}";
        // Argument order must match the template; audiosetName fills the audioName key.
        q = String.format(jsonParams, escapeJson(category), escapeJson(albumName), escapeJson(artist),
                escapeJson(audiosetName), field, tag, escapeJson(text), escapeJson(keyword));

        // The whole JSON is percent-encoded into q, since braces, quotes and commas in the raw
        // text would break the query value.
        String url = StringUtil
                .format("https://open.radio-api.example/v2/resource/voice/searchall?" +
                                "deviceid=%s&sign=%s&appid=%s&voicesource=%s&appsource=%s&qualitytype=%s&q=%s",
                deviceId, sign, appId, voiceSource, appSource, qualityType, Uri.encode(q));

        callback.setTypeReference(new TypeReference<CommonResponse<SearchSemanticsData>>() {
        });
        addRequest(url, callback);
    }

    public void searchSemantics(String voiceSource, int qualityType, int field, int tag,
                                String artist, String audiosetName, String albumName, String category, String keyword,
                                String text,
                                JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {

        // Fixes appSource to "1" and forwards every other argument unchanged.
        searchSemantics(voiceSource, "1", qualityType, field, tag, artist, audiosetName, albumName, category, keyword, text, callback);
    }

    /**
     * JSON.toJSONString makes a quoted JSON literal with quotes, backslashes and control
     * characters escaped. Dropping its first and last character keeps only the escaped body for
     * the template's quotes. For example, say "hi" becomes "say \"hi\"" and then say \"hi\".
     */
    private static String escapeJson(String value) {
        String quoted = JSON.toJSONString(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
