/*
 * Builds audio detail and playlist query URLs and hands them to the BaseDao GET path with
 * IMMEDIATE priority. Each method formats a URL, sets the TypeToken for the response wrapper on
 * the callback and calls the two-argument addRequest. The request is not cached, and the parsed
 * result or error code is reported to that callback. getAlbumPlaylist picks between a page-number
 * query and one anchored at a given audio id.
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.sdk.core.model.AlbumAudioListData;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

/**
 * 音频相关接口
 */
@Deprecated
public class AudioDao extends BaseDao {

    public AudioDao(String parent) {
        super(parent);
        // Raises the priority of every request this instance creates above the NORMAL default set
        // in BaseDao.
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取音频的详细信息
     */
    public void getAudioInfo(long audioId, JsonResultCallback<CommonResponse<AudioInfo>> callback) {
        String request = "http://open.pelvolio.com/v2/audio/detail?id=%d";
        request = StringUtil.format(request, audioId);

        callback.setTypeToken(new TypeToken<CommonResponse<AudioInfo>>() {
        });
        addRequest(request, callback);
    }

    /**
     * 获取多个音频的详细信息
     */
    public void getAudiosInfo(String audioId, final JsonResultCallback<CommonListResponse<AudioInfo>> callback) {
        // audioId is inserted as a single string, so a request for several audios needs the ids
        // already joined in the form the server expects.
        String request = "http://open.pelvolio.com/v2/audio/details?ids=%s";
        request = StringUtil.format(request, audioId);
        callback.setTypeToken(new TypeToken<CommonListResponse<AudioInfo>>() {
        });
        addRequest(request, callback);
    }

    /**
     * 获取pgc节目列表
     */
    public void getPGCPlaylist(long rid, String clockId, JsonResultCallback<CommonListResponse<AudioInfo>> callback) {
        /* pgc节目列表*/
        String request = "http://open.pelvolio.com/v2/radio/list?rid=%d&clockid=%s";
        // clockId is formatted with %s while rid uses %d, so rid must be a long and clockId a
        // string.
        request = StringUtil.format(request, rid, clockId);

        callback.setTypeToken(new TypeToken<CommonListResponse<AudioInfo>>() {
        });
        addRequest(request, callback);
    }

    /**
     * 获取专辑节目列表
     */
    public void getAlbumPlaylist(long albumId, int sort, final int pageSize, final int pageNum,
                                 long id, JsonResultCallback<CommonResponse<AlbumAudioListData>> callback) {
        String request;
        // A page number of 0 with a positive audio id asks the server for the page around that
        // audio instead of a numbered page. For example, albumId 7, id 42, pageNum 0 produces
        // aid=7&audioid=42 with no pagenum, while pageNum 1 uses normal paging even though id is
        // 42.
        if (pageNum == 0 && id > 0) {//pageNum 页码
            // 从指定音频所在位置开始获取
            request = StringUtil.format("http://open.pelvolio.com/v2/audio/list?aid=%d&audioid=%d&sorttype=%d&pagesize=%d",
                    albumId, id, sort, pageSize);

        } else {
            // The placeholders here run aid, sorttype, pagesize, pagenum, so the arguments are
            // passed in that order rather than in the order of the method's parameters.
            request = StringUtil.format("http://open.pelvolio.com/v2/audio/list?aid=%d&sorttype=%d&pagesize=%d&pagenum=%d",
                    albumId, sort, pageSize, pageNum);
        }

        callback.setTypeToken(new TypeToken<CommonResponse<AlbumAudioListData>>() {
        });
        addRequest(request, callback);
    }

}
