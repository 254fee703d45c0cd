/*
 * Loads a PGC audio playlist one page at a time and appends each converted page to the shared
 * list. The clockId of the last audio in each page becomes the index for the next request. The
 * init and both page-load methods all issue the same request with the current mPlaylistInfo page
 * index. Because hasNextPage returns true, paging goes on until a request fails or brings back
 * nothing usable.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.media.RadioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * pgc 播放列表
 *
 */
public class PGCPlayListControl extends BasePlayListControl {

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener listener) {
        super.initPlayList(playerBuilder, listener);
        loadData(listener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener listener) {
        Log.d("player_log_tag", "PGC 获取上一页数据...");
        loadData(listener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener listener) {
        Log.d("player_log_tag", "PGC 获取下一页数据...");
        loadData(listener);
    }

    private void loadData(final IPlayListGetListener listener) {
        // If the id string is empty or cannot be parsed, id stays 0.
        long id = 0;
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                id = Long.parseLong(mPlaylistInfo.getId());
            } catch (Exception e) {

            }
        }

        final RadioRequest radioRequest = new RadioRequest();
        // The stored page index is passed as it is, including null.
        radioRequest.getPlaylist(id, mPlaylistInfo.getPageIndex(), new HttpCallback<List<AudioDetails>>() {
            @Override
            public void onSuccess(List<AudioDetails> audioDetails) {
                if (PlayerPreconditions.checkNull(audioDetails)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(listener, -1);
                    return;
                }

                // The page index moves forward before conversion, so the next request asks for the
                // page after this one even if this page converts to nothing.
                updateListInfo(audioDetails);

                ArrayList<PlayItem> playItemArrayList = PlayListUtils.audioDetail2PlayItem(audioDetails, mPlaylistInfo.getId());

                // An empty conversion reports -1 to the state callback first and then to the
                // listener.
                if (ListUtils.isEmpty(playItemArrayList)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(listener, -1);
                    return;
                }

                mPlayItemArrayList.addAll(playItemArrayList);
                notifyPlayListChange(playItemArrayList);
                // The first item of the new page is offered as the item to play; mPosition is not
                // changed here.
                notifyPlayListGet(listener, playItemArrayList.get(0), playItemArrayList);
            }

            @Override
            public void onError(ApiException e) {
                notifyPlayListChangeError(e.getCode());
                notifyPlayListGetError(listener, e.getCode());
            }
        });
    }

    /**
     * If the list is empty or its last entry is null, the page index is left as it was; for a page
     * of 10, the index becomes the 10th entry's clockId.
     */
    final void updateListInfo(List<AudioDetails> audioDetails) {
        if (ListUtils.isEmpty(audioDetails)) return;
        AudioDetails lastAudioDetail = audioDetails.get(audioDetails.size() - 1);
        if (PlayerPreconditions.checkNull(lastAudioDetail)) return;
        // 最后一条的 clockId 作为下一页的索引
        mPlaylistInfo.setPageIndex(lastAudioDetail.getClockId());
    }

    /**
     * The end of the data shows up only as an error from loadData, not through this check.
     */
    @Override
    public boolean hasNextPage() {
        // 总是 尝试 加载 下一页
        return true;
    }

}
