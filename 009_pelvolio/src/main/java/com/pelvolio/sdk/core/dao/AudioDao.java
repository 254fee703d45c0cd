/*
 * Audio programme data for single items, batches, PGC playlists and album playlists is requested
 * through BaseDao. Each method builds a URL from its arguments and sets a Gson TypeToken on the
 * callback. It then queues the request, so the callback parses the response into the matching
 * response type. getAlbumPlaylist alone picks between two URL forms based on its arguments.
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.sdk.core.model.AlbumAudioListData;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

/**
 * 点播、电台节目相关信息获取。该类已废弃。
 */
@Deprecated
public class AudioDao extends BaseDao {

    /**
     * Every instance gets the IMMEDIATE priority before any request is added.
     */
    public AudioDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取单个点播节目信息
     *
     * @param audioid  音频id
     * @param callback 回调参数 getData返回AudioInfo类型
     */
    public void getAudioInfo(long audioid, JsonResultCallback<CommonResponse<AudioInfo>> callback) {
        // The long id is formatted with %d into the id parameter.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/audio/detail?id=%d", audioid);
        TypeToken type = new TypeToken<CommonResponse<AudioInfo>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 批量获取点播节目信息
     *
     * @param audioids 音频id
     * @param callback 回调参数 getData返回AudioInfo列表
     */
    public void getAudiosInfo(String audioids, JsonResultCallback<CommonListResponse<AudioInfo>> callback) {
        // audioids is passed through %s unchanged, so the caller supplies the full id list string.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/audio/details?ids=%s", audioids);
        TypeToken type = new TypeToken<CommonListResponse<AudioInfo>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取电台（PGC）播放列表
     *
     * @param rid      电台id
     * @param clockId  时段id
     * @param callback 回调 getData返回AudioInfo列表
     */
    public void getPGCPlaylist(long rid, String clockId, JsonResultCallback<CommonListResponse<AudioInfo>> callback) {
        // rid uses %d and clockId uses %s, filling the rid and clockid parameters.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/radio/list?rid=%d&clockid=%s", rid, clockId);
        TypeToken type = new TypeToken<CommonListResponse<AudioInfo>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取专辑（点播）播放列表
     *
     * @param radioId  电台专辑id
     * @param sortType 排序
     * @param pageSize 页面大小
     * @param pageNum  页码
     * @param audioId  播放指针，为0时表示不指定播放指针，按页码拉列表
     *                 当pagenum传0且提供播放指针，则拉与此播放节目临近的pagesize条数据
     * @param callback 回调参数 AlbumAudioListData
     */
    public void getAlbumPlaylist(long radioId, int sortType, int pageSize, int pageNum, long audioId, JsonResultCallback<CommonResponse<AlbumAudioListData>> callback) {
        String requestUrl;
        // A page number of 0 together with a positive audioId selects the form anchored on that
        // audio. For example, pageNum 0 and audioId 123 send audioid=123 with no pagenum, while
        // pageNum 0 and audioId 0 fall to the paged form with pagenum=0.
        if (pageNum == 0 && audioId > 0) {
            requestUrl = StringUtils.format("http://open.radio.example/v2/audio/list?aid=%d&audioid=%d&sorttype=%d&pagesize=%d", radioId, audioId, sortType, pageSize);
        } else {
            // The paged form leaves out audioid, so audioId is ignored whenever pageNum is
            // non-zero.
            requestUrl = StringUtils.format("http://open.radio.example/v2/audio/list?aid=%d&sorttype=%d&pagesize=%d&pagenum=%d", radioId, sortType, pageSize, pageNum);
        }
        TypeToken type = new TypeToken<CommonResponse<AlbumAudioListData>>() {
        };
        // The token is set before addRequest so it is already on the callback whenever the
        // response arrives.
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

}
