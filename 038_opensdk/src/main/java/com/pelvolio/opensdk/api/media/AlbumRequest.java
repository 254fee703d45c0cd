/*
 * Builds album requests on the inherited repository manager: details for one album or a batch, and
 * a paged playlist of an album's audio. Each result is mapped from the service's BaseResult before
 * it reaches the callback.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

/**
 * 专辑相关请求
 */
public class AlbumRequest extends BaseRequest {

    private AlbumService mService;

    /**
     * 专辑、音频降序
     */
    public static final int SORT_DESC = -1;

    /**
     * 专辑、音频升序
     */
    public static final int SORT_ACS = 1;

    public @interface SortOrder {

    }

    public AlbumRequest() {
        mService = mRepositoryManager.create(AlbumService.class);
    }

    /**
     * 获取专辑的详情
     */
    public void getAlbumDetails(long albumId, HttpCallback<AlbumDetails> callback) {

        // The service answers with a list even for one id; only its first element is handed to the
        // callback.
        mRepositoryManager.request(mService.getAlbumDetails(albumId), result -> result.getResult().get(0), callback);
    }

    /**
     * 获取专辑列表详情
     */
    public void getAlbumDetails(Long[] albumIds, HttpCallback<List<AlbumDetails>> callback) {

        // The ids are joined into one string by StringUtil.array2String so the whole batch goes
        // out as a single call.
        String ids = StringUtil.array2String(albumIds);
        mRepositoryManager.request(mService.getAlbumDetails(ids), BaseResult::getResult, callback);
    }

    public void getPlaylist(long albumId,
            long startAudioId,
            @SortOrder int sort,
            int pageNo,
            int pageSize,
            HttpCallback<BasePageResult<List<AudioDetails>>> callback) {

        // The service takes startAudioId last, after the paging values, unlike this method's
        // parameter order; sort is SORT_DESC (-1) or SORT_ACS (1).
        mRepositoryManager.request(mService.getPlaylist(albumId, sort, pageNo, pageSize, startAudioId),
                BaseResult::getResult, callback);
    }

    public void getPlaylist(long albumId,
            @SortOrder int sort,
            int pageNo,
            int pageSize,
            HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // Convenience overload that passes 0 as startAudioId.
        getPlaylist(albumId, 0, sort, pageNo, pageSize, callback);
    }
}
