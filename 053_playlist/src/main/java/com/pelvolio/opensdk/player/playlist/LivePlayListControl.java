/*
 * Builds a one-entry play list for a live stream by requesting live info for the builder's id and
 * turning the reply into a play item. The request is asynchronous, so the result arrives in the
 * callback. On success the item is added to the inherited list, the listener gets it as the item
 * to play, and list-change observers are told. Null data or a failed request is reported instead.
 */
package com.pelvolio.opensdk.player.playlist;

import com.pelvolio.opensdk.api.live.LiveRequest;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

public class LivePlayListControl extends BasePlayListControl {

    @Override
    public void initPlayList(final PlayerBuilder builderItem, final IPlayListGetListener iPlayListGetListener) {
        super.initPlayList(builderItem, iPlayListGetListener);
        LiveRequest liveRequest = new LiveRequest();
        liveRequest.getLiveInfo(builderItem.getId(),

                new HttpCallback<LiveInfoDetail>() {

                    @Override
                    public void onSuccess(LiveInfoDetail liveInfoDetail) {

                        // A null reply is reported with code -1. Conversion yielding no item uses
                        // the same code, so callers cannot tell the two cases apart.
                        if (PlayerPreconditions.checkNull(liveInfoDetail)) {
                            notifyPlayListGetError(iPlayListGetListener, -1);
                            return;
                        }

                        PlayItem playItem = PlayListUtils.liveInfoToPlayItem(liveInfoDetail);
                        if (PlayerPreconditions.checkNull(playItem)) {
                            notifyPlayListGetError(iPlayListGetListener, -1);
                            return;
                        }

                        // The item is appended rather than replacing earlier contents. Index 0 is
                        // passed as the item to play, which is this item only if the list was
                        // empty before.
                        mPlayItemArrayList.add(playItem);
                        notifyPlayListGet(iPlayListGetListener, mPlayItemArrayList.get(0), mPlayItemArrayList);
                        notifyPlayListChange(mPlayItemArrayList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The server's code goes to both the get listener and the change
                        // observers. The -1 paths above notify only the get listener.
                        notifyPlayListGetError(iPlayListGetListener, e.getCode());
                        notifyPlayListChangeError(e.getCode());
                    }
                });
    }

}
