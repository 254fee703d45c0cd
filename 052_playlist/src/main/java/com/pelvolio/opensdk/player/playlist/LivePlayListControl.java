/*
 * Builds a live-stream play list from one asynchronous live-info request for the builder's id. A
 * successful response becomes a single PlayItem, which is appended to the inherited item list. The
 * get listener then receives the list's first item and the whole list, and change listeners are
 * told afterwards. Failures go to the listener as error codes.
 */
package com.pelvolio.opensdk.player.playlist;

import com.pelvolio.opensdk.api.live.LiveRequest;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

/**
 * 直播播单控制类
 *
 */
public class LivePlayListControl extends BasePlayListControl{

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, final IPlayListGetListener listener) {
        super.initPlayList(playerBuilder, listener);
        LiveRequest liveRequest = new LiveRequest();
        liveRequest.getLiveInfo(playerBuilder.getId(), new HttpCallback<LiveInfoDetail>(){

            @Override
            public void onSuccess(LiveInfoDetail liveInfoDetail) {
                // A null detail or a failed conversion reports -1 to the get listener only; change
                // listeners are not notified in either case.
                if(PlayerPreconditions.checkNull(liveInfoDetail)){
                    notifyPlayListGetError(listener,-1);
                    return;
                }
                PlayItem playItem = PlayListUtils.liveInfoToPlayItem(liveInfoDetail);
                if(PlayerPreconditions.checkNull(playItem)){
                    notifyPlayListGetError(listener,-1);
                    return;
                }
                // Only one item is added per live response.
                mPlayItemArrayList.add(playItem);
                notifyPlayListGet(listener,mPlayItemArrayList.get(0),mPlayItemArrayList);
                notifyPlayListChange(mPlayItemArrayList);
            }

            @Override
            public void onError(ApiException e) {
                // API failures forward the same exception code to both the get listener and change
                // listeners.
                notifyPlayListGetError(listener, e.getCode());
                notifyPlayListChangeError(e.getCode());
            }
        });
    }

}
