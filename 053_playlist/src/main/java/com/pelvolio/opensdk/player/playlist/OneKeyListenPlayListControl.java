/*
 * Builds an open-ended one-key listening play list by paging through getUserFollowRadio results.
 * Each fetch sends the id held in mPlaylistInfo and appends the converted items to the shared
 * list. After each page the id is moved forward, so the next call continues where this one
 * stopped. The initial load, the previous page and the next page all run the same fetch. Success
 * and failure are reported to both the state callback and the caller's get listener.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.subscribe.SubscribeRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

public class OneKeyListenPlayListControl extends BasePlayListControl {

    @Override
    public void initPlayList(PlayerBuilder builderItem, IPlayListGetListener iPlayListGetListener) {
        super.initPlayList(builderItem, iPlayListGetListener);
        loadData(iPlayListGetListener);
    }

    @Override
    public boolean hasNextPage() {
        // Always true, so callers can keep asking for more pages.
        return true;
    }

    @Override
    public void loadPrePage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag","一键播放获取上一页数据...");
        // This goes through the same cursor as loadNextPage, so a previous-page request also
        // fetches the entries after the last loaded one.
        loadData(iPlayListGetListener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag","一键播放获取下一页数据...");
        loadData(iPlayListGetListener);
    }

    private void loadData(final IPlayListGetListener iPlayListGetListener) {

        // An empty id in mPlaylistInfo is sent as the empty string.
        String idStr = "";

        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                idStr = mPlaylistInfo.getId();
            } catch (Exception e) {

            }
        }

        SubscribeRequest subscribeRequest = new SubscribeRequest();
        subscribeRequest.getUserFollowRadio(idStr, new HttpCallback<List<AudioDetails>>() {

            @Override
            public void onSuccess(List<AudioDetails> audioDetails) {

                if (PlayerPreconditions.checkNull(audioDetails)) {
                    // A null body is reported as code -1, the same code used below when no items
                    // convert.
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(iPlayListGetListener, -1);
                    return;
                }

                // The cursor moves before conversion, so the id passed to audioDetail2PlayItem is
                // already the new clock id; 4 tags the items with the one-key data source, the
                // same code that selects this class in PlayListControl.
                updateListInfo(audioDetails);
                ArrayList<PlayItem> playItems = PlayListUtils.audioDetail2PlayItem(audioDetails, mPlaylistInfo.getId(), 4);
                if (ListUtil.isEmpty(playItems)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(iPlayListGetListener, -1);
                    return;
                }
                mPlayItemArrayList.addAll(playItems);


                notifyPlayListChange(playItems);
                notifyPlayListGet(iPlayListGetListener, playItems.get(0), playItems);
            }

            @Override
            public void onError(ApiException e) {
                notifyPlayListChangeError(e.getCode());
                notifyPlayListGetError(iPlayListGetListener, e.getCode());
            }
        });

    }


    // The clock id of the last item becomes the id for the next request.
    private void updateListInfo(List<AudioDetails> audioDetailsList) {

        if (ListUtil.isEmpty(audioDetailsList)) {
            return;
        }

        AudioDetails audioDetails = audioDetailsList.get(audioDetailsList.size() - 1);

        if (PlayerPreconditions.checkNull(audioDetails)) {
            return;
        }

        mPlaylistInfo.setId(audioDetails.getClockId());
    }

}
