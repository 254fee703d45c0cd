/*
 * Exposes album lookups and album playlists as callback calls. Each method builds an RxJava Single
 * from the AlbumService proxy made in the constructor. It hands that Single, with a function that
 * pulls the wanted value out of the response, to the inherited doHttpDeal together with the
 * caller's HttpCallback.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

public class AlbumRequest extends BaseRequest {

    /**
     * Both values go unchanged into the sorttype query parameter of getPlaylist.
     */
    public static final int SORT_ACS = 1;//升序
    public static final int SORT_DESC = -1;//降序
    /**
     * Created once per instance in the constructor and reused by every call.
     */
    private AlbumService mService;

    public AlbumRequest() {
        mService = obtainRetrofitService(AlbumService.class);
    }

    /**
     * 获取单个专辑的详情
     *
     * @param albumId
     * @param callback
     */
    public void getAlbumDetails(long albumId, HttpCallback<AlbumDetails> callback) {
        // The single-id endpoint also answers with a list, so the raw response is cast to that
        // list type and reduced to its first element.
        doHttpDeal(mService.getAlbumDetails(albumId), response -> {
            BaseResult<List<AlbumDetails>> baseResult = (BaseResult<List<AlbumDetails>>) response;
            List<AlbumDetails> result = baseResult.getResult();
            // An empty list maps to null instead of failing on get(0).
            if (!ListUtils.isEmpty(result)) {
                return baseResult.getResult().get(0);
            } else {
                return null;
            }
        }, callback);
    }

    /**
     * 获取多个专辑的详情
     *
     * @param albumIds
     * @param callback
     */
    public void getAlbumDetails(Long[] albumIds, HttpCallback<List<AlbumDetails>> callback) {
        // The ids are flattened into one string for the ids query parameter, which the service
        // documents as comma-separated.
        String ids = StringUtil.array2String(albumIds);
        doHttpDeal(mService.getAlbumDetails(ids)
                , BaseResult::getResult, callback);
    }

    /**
     * 获取专辑下的播放列表
     *
     * @param albumId
     * @param index     音频id
     * @param sort      排序（1 升序，-1 降序）,
     * @param pageSize  页大小
     * @param pageIndex 页数
     * @param callback
     */
    public void getPlaylist(long albumId, long index, @SortType int sort, int pageSize, int pageIndex, HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // index moves to the last argument because the service takes audioid after pagenum.
        doHttpDeal(mService.getPlaylist(albumId, sort, pageSize, pageIndex, index),
                BaseResult::getResult, callback);
    }

    /**
     * 获取专辑下的播放列表
     *
     * @param albumId
     * @param sort      排序（1 升序，-1 降序）
     * @param pageSize  页大小
     * @param pageIndex 页数
     * @param callback:
     */
    public void getPlaylist(long albumId, @SortType int sort, int pageSize, int pageIndex, HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // Sends audioid 0 when no current audio is given.
        getPlaylist(albumId, 0, sort, pageSize, pageIndex, callback);
    }

    /**
     * Has no members or meta-annotations, so it documents sort rather than restricting it; callers
     * can pass any int.
     */
    public @interface SortType {
    }

}
