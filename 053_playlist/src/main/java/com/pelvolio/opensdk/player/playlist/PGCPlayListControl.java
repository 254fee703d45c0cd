/*
 * Loads a PGC radio's play list in two steps. First it fetches the radio's details and stores
 * their name and picture in mPlaylistInfo. Then it fetches pages of audio entries for that radio.
 * Each page request sends the radio id and the page index held in mPlaylistInfo, and the index is
 * advanced after each successful page. Converted items are appended to the shared list and
 * reported to the state callback and the caller's get listener. Errors go to both as well, except
 * a server error in the details step.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.media.RadioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

public class PGCPlayListControl extends BasePlayListControl {

    @Override
    public void initPlayList(final PlayerBuilder builderItem, final IPlayListGetListener iPlayListGetListener) {
        super.initPlayList(builderItem, iPlayListGetListener);
        // Pages are fetched only after the details request succeeds; a failed details request
        // never reaches loadData.
        initRadioInfo(iPlayListGetListener);
    }

    @Override
    public boolean hasNextPage() {
        // Always true, so paging can be requested without limit.
        return true;
    }

    @Override
    public void loadPrePage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag","PGC 获取上一页数据...");
        // This uses the same page index as loadNextPage, so it also fetches the page after the
        // last loaded one.
        loadData(iPlayListGetListener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag","PGC 获取下一页数据...");
        loadData(iPlayListGetListener);
    }

    private void loadData(final IPlayListGetListener iPlayListGetListener) {

        long id = 0;
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                // An id that is not a number, such as "abc", is swallowed by the catch, and the
                // request goes out with id 0.
                id = Long.parseLong(mPlaylistInfo.getId());
            } catch (Exception e) {

            }
        }

        RadioRequest radioRequest = new RadioRequest();

        radioRequest.getPlaylist(id, mPlaylistInfo.getPageIndex(), new HttpCallback<List<AudioDetails>>() {

            @Override
            public void onSuccess(List<AudioDetails> audioDetails) {
                if (PlayerPreconditions.checkNull(audioDetails)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(iPlayListGetListener, -1);
                    return;
                }

                // The page index moves before conversion, so a page that then fails to convert
                // still advances the cursor.
                updateListInfo(audioDetails);
                // 3 marks the items with the PGC data source, the same code that selects this
                // class in PlayListControl.
                ArrayList<PlayItem> playItems = PlayListUtils.audioDetail2PlayItem(audioDetails, mPlaylistInfo.getId(), 3);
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


    private void initRadioInfo(final IPlayListGetListener iPlayListGetListener) {
        long id = 0;
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                id = Long.parseLong(mPlaylistInfo.getId());
            } catch (Exception e) {

            }
        }

        RadioRequest radioRequest = new RadioRequest();
        radioRequest.getRadioDetails(id, new HttpCallback<RadioDetails>() {

            @Override
            public void onSuccess(RadioDetails radioDetails) {

                if (PlayerPreconditions.checkNull(radioDetails)) {
                    notifyPlayListGetError(iPlayListGetListener,-1);
                    notifyPlayListChangeError(-1);
                    return;
                }

                mPlaylistInfo.setAlbumName(radioDetails.getName());
                mPlaylistInfo.setAlbumPic(radioDetails.getImg());
                loadData(iPlayListGetListener);
            }

            @Override
            public void onError(ApiException e) {
                // A server error here reaches only the get listener; the state callback is not
                // told.
                notifyPlayListGetError(iPlayListGetListener,e.getCode());
            }
        });
    }

    // The clock id of the last item becomes the page index for the next request.
    private void updateListInfo(List<AudioDetails> audioDetailsList) {

        if (ListUtil.isEmpty(audioDetailsList)) {
            return;
        }

        AudioDetails audioDetails = audioDetailsList.get(audioDetailsList.size() - 1);

        if (PlayerPreconditions.checkNull(audioDetails)) {
            return;
        }

        mPlaylistInfo.setPageIndex(audioDetails.getClockId());

    }


}
