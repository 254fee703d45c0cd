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
 * 专辑请求
 * @see BaseRequest
 */
public class AlbumRequest extends BaseRequest {
    /**
     * This initialiser runs after the BaseRequest constructor, so it sees the mRepositoryManager
     * that constructor left.
     */
    private AlbumService mService = mRepositoryManager.obtainRetrofitService(AlbumService.class);
    /**
     * 顺序
     *
     */
    public static final int SORT_ACS = 1;

    /**
     * 逆序
     *
     */
    public static final int SORT_DESC = -1;

    /**
     * 排序方式，取值为 {@link #SORT_ACS} 或 {@link #SORT_DESC}
     */
    public @interface Sort {

    }

    /**
     * 获取单专辑详情
     * @param albumId
     * @param httpCallback
     */
    public void getAlbumDetails(long albumId, HttpCallback<AlbumDetails> httpCallback) {
        // The long overload sends one id. Only the first album of the returned list reaches the
        // callback.
        mRepositoryManager.doHttpDeal(mService.getAlbumDetails(albumId),
                baseResult -> baseResult.getResult().get(0), httpCallback);
    }

    /**
     * 获取多个专辑详情
     * @param albumIds
     * @param httpCallback
     */
    public void getAlbumDetails(Long[] albumIds, HttpCallback<List<AlbumDetails>> httpCallback) {
        // AlbumService takes ids as one comma separated string. For ids 1 and 2 the server expects
        // "1,2".
        String albumId = StringUtil.array2String(albumIds);
        mRepositoryManager.doHttpDeal(mService.getAlbumDetails(albumId), BaseResult::getResult, httpCallback);
    }

    /**
     * 获取读播单
     *
     * @param albumId 专辑id
     * @param audioId 音频id
     * @param sort 排序方式
     * @param pageSize 每页显示条数
     * @param pageNum 页数
     * @param httpCallback
     */
    public void getPlaylist(long albumId, long audioId, @Sort int sort, int pageSize, int pageNum,
                            HttpCallback<BasePageResult<List<AudioDetails>>> httpCallback) {
        // The argument order differs from the service, where audioId comes last to match the
        // audioid query key.
        mRepositoryManager.doHttpDeal(mService.getPlaylist(albumId, sort, pageSize, pageNum, audioId)
                , BaseResult::getResult, httpCallback);
    }

    /**
     *获取读播单
     * 该方法相当于 {@link AlbumRequest#getPlaylist(long, long, int, int, int, HttpCallback)}
     * audioId参数传递0
     * @param albumId
     * @param sort
     * @param pageSize
     * @param pageNum
     * @param httpCallback
     * @see AlbumRequest#getPlaylist(long, long, int, int, int, HttpCallback)
     */
    public void getPlaylist(long albumId, @Sort int sort, int pageSize, int pageNum,
                            HttpCallback<BasePageResult<List<AudioDetails>>> httpCallback) {
        // An audioId of 0 is still sent, as audioid=0.
        getPlaylist(albumId, 0, sort, pageSize, pageNum, httpCallback);
    }

}
