/*
 * Manages an album playlist on top of the base control. It fills the shared item list by
 * requesting album pages of ten and tracks paging in the shared playlist info. When the type is 1,
 * the stored id names a single audio, so its details are fetched first to learn the album id and
 * the audio id. Each successful page is appended to the item list and the paging flags are updated
 * from the result. Both the requesting listener and the state listener are then told about the new
 * page.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;

/**
 * 专辑播放列表管理
 */
public class AlbumPlayListControl extends BasePlayListControl {


    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener listener) {
        // Must run first: it rebuilds mPlaylistInfo from the builder with page index "1" and
        // clears the item list, which the branches below read.
        super.initPlayList(playerBuilder, listener);
        if (mPlaylistInfo.getType() == 1) {
            // 碎片情况下 查询专辑id
            Log.d("player_log_tag", "专辑播单类型为 碎片. 获取碎片详情");
            getAudioInfo(listener);
            return;
        }
        // The else branch hands back the items already held, starting from the first, without
        // making a request.
        if (ListUtils.isEmpty(mPlayItemArrayList)) {
            // 本地无数据 --> 请求数据
            loadData(listener);
        } else {
            // 本地有数据
            notifyPlayListGet(listener, mPlayItemArrayList.get(0), mPlayItemArrayList);
            notifyPlayListChange(mPlayItemArrayList);
        }
    }

    /**
     * Both paging directions call loadData, which asks for whatever page index mPlaylistInfo
     * holds; after a success, that is the result's next page, set by updateListInfo.
     */
    @Override
    public void loadNextPage(IPlayListGetListener listener) {
        Log.d("player_log_tag", "专辑 获取下一页数据...");
        loadData(listener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener listener) {
        Log.d("player_log_tag", "专辑 获取上一页数据...");
        loadData(listener);
    }

    /**
     * Requests one page of up to 10 album items and appends it to mPlayItemArrayList; listeners
     * receive only that page, not the whole list.
     */
    final void loadData(final IPlayListGetListener listener) {
        Log.d("player_log_tag", "专辑播单加载数据....");
        AlbumRequest albumRequest = new AlbumRequest();
        long longId = 0;
        long audioId = 0;
        String albumId = mPlaylistInfo.getId();
        if (!StringUtils.isEmpty(albumId)) {
            // Ids stay 0 when parsing fails, and a failure on the child id keeps the parsed album
            // id: id "123" with no child id requests album 123 with audio id 0.
            try {
                longId = Long.parseLong(albumId);
                String sudioId = mPlaylistInfo.getChildId();
                audioId = Long.parseLong(sudioId);
            } catch (Exception e) {
            }
        }
        // 获取 专辑详情 分页查询列表
        albumRequest.getPlaylist(longId, audioId,
                mPlaylistInfo.getSort(), 10, Integer.parseInt(mPlaylistInfo.getPageIndex()),
                new HttpCallback<BasePageResult<AudioDetails>>() {
                    @Override
                    public void onSuccess(BasePageResult<AudioDetails> result) {
                        Log.d("player_log_tag", "专辑获取 playlist 成功....");
                        // A null result and a page that converts to no items both report code -1
                        // and leave the list and paging untouched.
                        if (PlayerPreconditions.checkNull(result)) {
                            notifyPlayListGetError(listener, -1);
                            return;
                        }
                        ArrayList<PlayItem> list = PlayListUtils
                                .audioDetail2PlayItem(result.getDataList(), null);
                        if (ListUtils.isEmpty(list)) {
                            notifyPlayListGetError(listener, -1);
                            return;
                        }
                        // Appending keeps earlier pages in place, so indexes taken before this
                        // load still point at the same items.
                        mPlayItemArrayList.addAll(list);
                        // 更新 列表 界面信息
                        updateListInfo(result);
                        notifyPlayListGet(listener, list.get(0), list);
                        notifyPlayListChange(list);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        Log.d("player_log_tag", "专辑获取 playlist 失败....");
                        // Failures reach both the caller's listener and the state listener set
                        // through setCallback.
                        notifyPlayListGetError(listener, apiException.getCode());
                        notifyPlayListChangeError(apiException.getCode());
                    }
                });
    }

    /**
     * 获取碎片详情 得到 专辑id
     */
    private void getAudioInfo(final IPlayListGetListener listener) {
        // 专辑播单 1 为 碎片
        AudioRequest audioRequest = new AudioRequest();
        // The stored id is an audio id here; on success it is replaced by its album id and the
        // audio id becomes the child id, and loadData then sends both.
        audioRequest.getAudioDetails(Long.parseLong(mPlaylistInfo.getId()),
                new HttpCallback<AudioDetails>() {
                    @Override
                    public void onSuccess(AudioDetails audioDetails) {
                        // 获取 碎片详情 完成
                        String album_id = String.valueOf(audioDetails.getAlbumId());
                        mPlaylistInfo.setId(album_id);
                        mPlaylistInfo.setChildId(String.valueOf(audioDetails.getAudioId()));
                        Log.d("player_log_tag", "获取 碎片详情完成: 专辑id = " + audioDetails.getAlbumId() + " 碎片id= " +
                                audioDetails.getAudioId());
                        // 获取 专辑 列表 数据
                        loadData(listener);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // Unlike loadData's error path, a failed detail lookup only tells the
                        // requesting listener.
                        notifyPlayListGetError(listener, apiException.getCode());
                    }
                });
    }

    /**
     * 更新本地数据信息
     */
    final void updateListInfo(BasePageResult result) {
        // The result's next page becomes the index that the following loadData requests; each flag
        // is true only when the result reports exactly 1.
        mPlaylistInfo.setPageIndex(String.valueOf(result.getNextPage()));
        mPlaylistInfo.setHasNextPage(result.getHaveNext() == 1);
        mPlaylistInfo.setHasPrePage(result.getHavePre() == 1);
    }
}
