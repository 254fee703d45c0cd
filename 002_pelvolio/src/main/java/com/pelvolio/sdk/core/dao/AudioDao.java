/*
 * Requests single audio details, batches of audio details and playlists for a program source or an
 * album through the inherited BaseDao, each by formatting a URL, setting the callback's fastjson
 * TypeReference and calling addRequest. Only getAlbumPlaylist chooses between two URL forms.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.AlbumAudioListData;
import com.pelvolio.sdk.core.modle.AudioInfo;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

/**
 * 音频数据访问对象，该类的方法会请求电台服务端的接口
 */
@Deprecated
public class AudioDao extends BaseDao {

    public AudioDao(String orderTag) {
        super(orderTag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getAudioInfo(long id, JsonResultCallback<CommonResponse<AudioInfo>> callback) {
        String url = StringUtil.format("http://open.radio.example/v2/audio/detail?id=%d", id);
        callback.setTypeReference(new TypeReference<CommonResponse<AudioInfo>>() {
        });
        addRequest(url, callback);
    }

    public void getAudiosInfo(String ids, JsonResultCallback<CommonListResponse<AudioInfo>> callback) {
        String url = StringUtil.format("http://open.radio.example/v2/audio/details?ids=%s", ids);
        callback.setTypeReference(new TypeReference<CommonListResponse<AudioInfo>>() {
        });
        addRequest(url, callback);
    }


    public void getPGCPlaylist(long rid, String clockid, JsonResultCallback<CommonListResponse<AudioInfo>> callback) {
        String url = StringUtil.format("http://open.radio.example/v2/radio/list?rid=%d&clockid=%s", rid, clockid);
        callback.setTypeReference(new TypeReference<CommonListResponse<AudioInfo>>() {
        });
        addRequest(url, callback);
    }

    /**
     * pagesize comes before pagenum in the parameter list, the reverse of getCtgAlbumList in
     * AlbumDao, so callers must match this order.
     */
    public void getAlbumPlaylist(long albumid, int sorttype, int pagesize, int pagenum, long AudioID,
                                 JsonResultCallback<CommonResponse<AlbumAudioListData>> callback) {


        String url;
        //页码为0且指定了音频时，按该音频定位请求
        if (pagenum == 0 && AudioID > 0) {
            // For example pagenum 0 and AudioID 55 take this form: the query names audio 55 and
            // carries no pagenum at all.
            url = StringUtil.format("http://open.radio.example/v2/audio/list?aid=%d&audioid=%d&sorttype=%d&pagesize=%d", albumid, AudioID, sorttype, pagesize);
        } else {
            // Any other case lands here, such as pagenum 2 with AudioID 55, where the audio id is
            // dropped, or pagenum 0 with AudioID 0, which requests page 0 directly.
            url = StringUtil.format("http://open.radio.example/v2/audio/list?aid=%d&sorttype=%d&pagesize=%d&pagenum=%d", albumid, sorttype, pagesize, pagenum);
        }

        callback.setTypeReference(new TypeReference<CommonResponse<AlbumAudioListData>>() {
        });
        addRequest(url, callback);
    }

}
