/*
 * Builds GET requests for search: a search across all resource types, a paged search limited to
 * one type, and a semantic search that sends structured fields as a single JSON value. The
 * semantic path reads the app id, app key and device id from the SDK and signs the request. It
 * then checks the required fields and reports bad input through callback.onError(40000) without
 * sending anything. The shorter searchSemantics overload only supplies a fixed appsource and
 * delegates to the full one.
 */
package com.pelvolio.sdk.core.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.utils.DeviceUtil;
import com.pelvolio.base.utils.MD5;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.sdk.core.model.SearchSemanticsData;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.model.VoiceSearchListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * 语义搜索相关dao
 */
@Deprecated
public class VoiceSearchDao extends BaseDao {

  public VoiceSearchDao(String tag) {
    super(tag);
    setPriority(Request.Priority.IMMEDIATE);
  }

  /**
   * The query text goes through Uri.encode so that spaces and reserved characters cannot break the
   * query string; for example, "a b&c" becomes "a%20b%26c".
   */
  public void getVoiceSearchResult(String string,
      JsonResultCallback<CommonListResponse<VoiceSearchData>> callback) {

    String url = "https://open.pelvolio.com/v2/resource/searchall?q=%s";
    url = StringUtil.format(url, Uri.encode(string));

    callback
        .setTypeToken(new TypeToken<CommonListResponse<VoiceSearchData>>() {
        });
    addRequest(url, callback);
  }

  public void getVoiceSearchResultByType(String string, String rtype, int pagenum,
      int pagesize, JsonResultCallback<CommonResponse<VoiceSearchListData>> callback) {

    String url = "https://open.pelvolio.com/v2/resource/searchtype?q=%s&rtype=%s&pagenum=%d&pagesize=%d";
    url = StringUtil.format(url, Uri.encode(string), rtype, pagenum, pagesize);

    callback
        .setTypeToken(new TypeToken<CommonResponse<VoiceSearchListData>>() {
        });
    addRequest(url, callback);
  }

  public void searchSemantics(String voicesource, String appsource, int qualitytype, int field,
      int tag, String artist, String audioname, String albumname, String category,
      String keyword, String text, JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {

    // 从SDK中取值
    final String appid = KlSdkVehicle.getInstance().getAppId();
    String deviceid = DeviceUtil.getDeviceId(KlSdkVehicle.getInstance().getContext());
    String appkey = KlSdkVehicle.getInstance().getAppKey();

    // 生成签名
    String temp = appkey + deviceid;
    // The sign is the MD5 string of appkey followed directly by deviceid, with no separator.
    String sign = MD5.getMD5Str(temp);

    // 歌名和歌手为空错误
    if (field == 1 && TextUtils.isEmpty(artist) && TextUtils.isEmpty(audioname)) {
      if (callback != null) {
        callback.onError(40000);
      }
      return;
    }

    // Optional fields become empty strings, so gson.toJson writes "" for them instead of null.
    if (artist == null) {
      artist = "";
    }
    if (audioname == null) {
      audioname = "";
    }
    if (albumname == null) {
      albumname = "";
    }
    if (category == null) {
      category = "";
    }

    // 关键字为空错误
    if (TextUtils.isEmpty(keyword)) {
      if (callback != null) {
        callback.onError(40000);
      }
      return;
    }

    // text may be empty but not null, unlike keyword, which must be non-empty.
    if (text == null) {
      if (callback != null) {
        callback.onError(40000);
      }
      return;
    }

    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    String params = "{\"category\":%s,\"albumName\":%s,\"artist\":%s,\"audioName\":%s,\"field\":%d,\"tag\":%d,\"text\":%s,\"keyword\":%s}";
    params = String.format(params, gson.toJson(category), gson.toJson(albumname),
        gson.toJson(artist), gson.toJson(audioname), field, tag, gson.toJson(text),
        gson.toJson(keyword));

    // The whole JSON text is Uri.encode'd into q, while the other parameters are inserted as
    // given.
    String url = "https://open.pelvolio.com/v2/resource/voice/searchall?deviceid=%s&sign=%s&appid=%s&voicesource=%s&appsource=%s&qualitytype=%s&q=%s";
    url = StringUtil
        .format(url, deviceid, sign, appid, voicesource, appsource, qualitytype, Uri.encode(params));
    callback.setTypeToken(new TypeToken<CommonResponse<SearchSemanticsData>>() {
    });
    addRequest(url, callback);
  }

  public void searchSemantics(String voicesource, int qualitytype, int field,
      int tag, String artist, String audioname, String albumname, String category,
      String keyword, String text, JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {

    // Sends "1" as appsource and passes every other argument through unchanged.
    searchSemantics(voicesource, "1", qualitytype, field, tag, artist, audioname,
        albumname, category, keyword, text, callback);
  }
}
