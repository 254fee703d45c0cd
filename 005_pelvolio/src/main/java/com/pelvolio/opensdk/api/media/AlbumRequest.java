/*
 * Wraps the album endpoints of a Retrofit-built AlbumService. Each public method hands doHttpDeal
 * three things: the service call, a function that turns the BaseResult wrapper into the value the
 * caller asked for, and the caller's callback. The service is obtained once in the constructor and
 * reused by every call. Playlist queries take a sort flag of SORT_ACS (1) or SORT_DESC (-1), plus
 * a page size and a page number.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.base.utils.ListUtil;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class AlbumRequest extends BaseApi {

    public static final int SORT_ACS = 1;
    public static final int SORT_DESC = -1;

    private AlbumService mService;

    public AlbumRequest() {
        mService = obtainRetrofitService(AlbumService.class);
    }

    /**
     * Sort order of a playlist: {@link #SORT_ACS} or {@link #SORT_DESC}.
     */
    public @interface SortOrder {

    }

    public void getAlbumDetails(long id, HttpCallback<AlbumDetails> callback) {
        doHttpDeal(mService.getAlbumDetails(id),
                (BaseResult<List<AlbumDetails>> result) -> {
                   // A single-id lookup still comes back as a list, and only its first element
                   // reaches the callback. When ListUtil reports the list empty, the callback gets
                   // null instead.
                   if (!ListUtil.isEmpty(result.getResult())) {
                       return result.getResult().get(0);
                   } else {
                       return null;
                   }
                },
                callback);
    }

    public void getAlbumDetails(Long[] ids, HttpCallback<List<AlbumDetails>> callback) {
        // The id array is flattened into one string by StringUtil.array2String, and that single
        // string is what the service call receives.
        String urlIds = StringUtil.array2String(ids);
        doHttpDeal(mService.getAlbumDetails(urlIds),
                BaseResult::getResult,
                callback);
    }

    public void getPlaylist(long id, long orderId, @SortOrder int sort, int size, int page,
            HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // The service takes orderId last, so the arguments are reordered here relative to this
        // method's own parameters.
        doHttpDeal(mService.getPlaylist(id, sort, size, page, orderId),
                BaseResult::getResult, callback);
    }

    public void getPlaylist(long id, @SortOrder int sort, int size, int page,
            HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // Delegates with an orderId of 0.
        getPlaylist(id, 0, sort, size, page, callback);
    }
}
