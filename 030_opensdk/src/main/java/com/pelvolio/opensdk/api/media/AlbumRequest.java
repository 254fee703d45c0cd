package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import io.reactivex.Single;

import java.util.List;

/**
 * 专辑相关请求方法
 */
public class AlbumRequest extends BaseRequest {

    /**
     * Assigned in a field initializer, so this depends on mRepositoryManager being set by
     * BaseRequest first.
     */
    private AlbumService mService = mRepositoryManager.obtainRetrofitService(AlbumService.class);

    /**
     * 专辑排序规则 正序
     */
    public static final int SORT_ACS = 1;

    /**
     * 专辑排序规则 倒序
     */
    public static final int SORT_DESC = -1;

    /**
     * 获取专辑详情
     *
     * @param id       专辑ID
     * @param callback 请求结果。成功返回专辑详情
     */
    public void getAlbumDetails(long id, HttpCallback<AlbumDetails> callback) {
        Single<BaseResult<List<AlbumDetails>>> single = mService.fetchAlbumDetail(id);
        // The single-ID lookup reuses the list endpoint and keeps only the first element. An empty
        // or null list makes this mapper throw.
        mRepositoryManager.doHttpDeal(single, baseResult -> baseResult.getResult().get(0), callback);
    }

    /**
     * 获取专辑详情
     *
     * @param ids      专辑ID数组
     * @param callback 请求结果。成功返回专辑详情列表
     */
    public void getAlbumDetails(Long[] ids, HttpCallback<List<AlbumDetails>> callback) {
        // The IDs are joined into one comma-separated string, because the ids query parameter
        // takes several IDs in a single value.
        String albumIds = StringUtil.array2String(ids);
        Single<BaseResult<List<AlbumDetails>>> single = mService.fetchAlbumDetails(albumIds);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 根据指定音频ID获取播单
     *
     * @param albumId  专辑ID
     * @param audioId  指定音频ID
     * @param sortType 排序类型
     * @param pageSize 分页大小
     * @param pageNum  第几页
     * @param callback 请求结果
     */
    public void getPlaylist(long albumId, long audioId, @SortOrder int sortType, int pageSize, int pageNum, HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // audioId is passed last, matching the order of fetchPlaylist's parameters rather than the
        // order of this method's.
        Single<BaseResult<BasePageResult<List<AudioDetails>>>> single = mService.fetchPlaylist(albumId, sortType, pageSize, pageNum, audioId);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 获取播单
     *
     * @param albumId  专辑ID
     * @param sortType 排序类型
     * @param pageSize 分页大小
     * @param pageNum  第几页
     * @param callback 请求结果。返回具体的分页数据
     */
    public void getPlaylist(long albumId, @SortOrder int sortType, int pageSize, int pageNum, HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // Passes 0 as audioId, so the audioid query parameter is still sent, with the value 0.
        getPlaylist(albumId, 0, sortType, pageSize, pageNum, callback);
    }

    /**
     * 排序类型，取值为{@link #SORT_ACS}或{@link #SORT_DESC}
     */
    public @interface SortOrder {
    }
}
