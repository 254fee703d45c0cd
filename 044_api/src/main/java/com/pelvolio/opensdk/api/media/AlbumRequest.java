/*
 * Builds album requests. Each public method calls one AlbumService endpoint and passes three
 * things to mRepositoryManager: the resulting Single, a function that picks the value out of the
 * response, and the caller's callback. The array overload first joins its ids with
 * StringUtil.array2String. The short getPlaylist overload delegates to the full one.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

public class AlbumRequest extends com.pelvolio.opensdk.api.a {
    /**
     * 升序
     */
    public static final int SORT_ACS = 1;
    /**
     * 降序
     */
    public static final int SORT_DESC = -1;

    public @interface SortType {
    }


    /**
     * Created once per instance from mRepositoryManager with the AlbumService interface, and
     * shared by every request method below.
     */
    private AlbumService mService = mRepositoryManager.a(AlbumService.class);

    /**
     * 根据专辑ID获取专辑信息
     */
    public void getAlbumDetails(long id, HttpCallback<AlbumDetails> callback) {
        // Uses the same /v2/album/detail endpoint as the array overload, but the mapper keeps only
        // element 0 of the returned list.
        mRepositoryManager.a(mService.getAlbumDetails(id), result -> result.getResult().get(0), callback);
    }

    /**
     * 根据一组专辑ID获取一组专辑信息
     */
    public void getAlbumDetails(Long[] ids, HttpCallback<List<AlbumDetails>> callback) {
        // The joined string goes out as the single ids query parameter.
        String ids_ = StringUtil.array2String(ids);
        mRepositoryManager.a(mService.getAlbumDetails(ids_), d::getResult, callback);
    }


    /**
     * 获取专辑下的播放列表
     *
     * @param albumId  专辑ID
     * @param audioId  音频ID，如果该字段没有给，默认从第一个开始返回
     * @param sortType 排序类型，－1降序，1升序
     * @param pageSize 每页大小
     * @param pageNum  页码
     */
    public void getPlaylist(final long albumId, final long audioId, @SortType int sortType, int pageSize, int pageNum, final HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // The argument order differs from this method's signature: AlbumService takes audioId
        // last, as the audioid query parameter.
        mRepositoryManager.a(mService.getPlaylist(albumId, sortType, pageSize, pageNum, audioId),
                d::getResult, callback);
    }

    /**
     * 获取专辑下的播放列表
     *
     * @param albumId  专辑ID
     * @param sortType 排序类型，－1降序，1升序
     * @param pageSize 每页大小
     * @param pageNum  页码
     */
    public void getPlaylist(final long albumId, @SortType int sortType, int pageSize, int pageNum, final HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // audioId 0 is still sent, as audioid=0.
        getPlaylist(albumId, 0, sortType, pageSize, pageNum, callback);
    }

}
