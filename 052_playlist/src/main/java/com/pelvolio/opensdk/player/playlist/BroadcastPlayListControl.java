/*
 * Loads a broadcast station's program list over the network, appends each page to the shared item
 * list, and points the current position at the item that PlayListUtils reports as living. The init
 * and both page-load methods all run the same loadData request, whose page index comes from
 * mPlaylistInfo. When asked for the next item, a status 2 item is handed back as held, and any
 * other item first has its URL and times refreshed from the server's program details before the
 * listener is told. getPlayItem sets an item to status 2 once its finish time is behind server
 * time, and stamps every returned item with the current server time.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.broadcast.BroadcastRequest;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;
import com.pelvolio.opensdk.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台播单控制类
 *
 */
public class BroadcastPlayListControl extends BasePlayListControl {

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener listener) {
        // The base setup runs before loadData, which reads mPlaylistInfo for the id and page
        // index.
        super.initPlayList(playerBuilder, listener);
        loadData(listener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener listener) {
        Log.d("player_log_tag", "广播 获取上一页数据...");
        loadData(listener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener listener) {
        Log.d("player_log_tag", "广播 获取下一页数据...");
        loadData(listener);
    }

    private void loadData(final IPlayListGetListener listener) {
        // If the id string is empty or fails to parse, id stays 0 and the request is still sent
        // with id 0.
        long id = 0;
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                id = Long.parseLong(mPlaylistInfo.getId());
            } catch (Exception e) {

            }
        }

        String pageIndex = mPlaylistInfo.getPageIndex();
        // A page index of null or "1" is sent as null, so a first-page request carries no index;
        // an index such as "3" is passed through unchanged.
        if (mPlaylistInfo.getPageIndex() == null ||mPlaylistInfo.getPageIndex().equals("1")) {
            pageIndex = null;
        }
        BroadcastRequest broadcastRequest = new BroadcastRequest();
        broadcastRequest.getBroadcastProgramList(id, pageIndex, new HttpCallback<List<ProgramDetails>>(){

            @Override
            public void onSuccess(List<ProgramDetails> programDetails) {

                // A null response reports -1 to the listener and leaves the held list and position
                // untouched.
                if(PlayerPreconditions.checkNull(programDetails)){
                    notifyPlayListGetError(listener,-1);
                    return;
                }
                ArrayList<PlayItem> playItemArrayList = PlayListUtils.programDetails2PlayItem(programDetails);

                if(ListUtils.isEmpty(playItemArrayList)){
                    notifyPlayListGetError(listener,-1);
                    return ;
                }


                // The new page is appended, so items from earlier pages keep their indexes.
                mPlayItemArrayList.addAll(playItemArrayList);

                int tempPosition = PlayListUtils.getLivingBroadcastPlayItem(playItemArrayList);
                // A living index past the end of the page falls back to the page's first item.
                if(tempPosition >= playItemArrayList.size()){
                    tempPosition = 0;
                }

                // Turns the page-relative index into an index over the whole list: with 20 items
                // already held and a page of 10 appended (30 in total), tempPosition 4 gives 30 -
                // 10 + 4 = 24.
                mPosition = mPlayItemArrayList.size() - playItemArrayList.size() + tempPosition;
                Log.d("player_log_tag","设置当前 播放的 position = " + mPosition);
                // The listener gets the living item together with only the newly loaded page, not
                // the whole held list.
                notifyPlayListGet(listener, playItemArrayList.get(tempPosition), playItemArrayList);
                notifyPlayListChange(playItemArrayList);

            }

            @Override
            public void onError(ApiException e) {
                // Both the request listener and the state callback receive the server's error
                // code.
                notifyPlayListGetError(listener,e.getCode());
                notifyPlayListChangeError(e.getCode());
            }
        });
    }

    /**
     * 获取下一首播放实体
     *
     */
    @Override
    public void getNextPlayItem(final IPlayListGetListener listener) {
        if(PlayerPreconditions.checkNull(mPlayItemArrayList)){
            notifyPlayListGetError(listener,-1);
            return;
        }

        // Rejects any position below -1, so an index of 0 or more is used for the next item.
        if(mPosition + 1 < 0){
            notifyPlayListGetError(listener,-1);
            return;
        }
        // At the last held item, the next page is loaded when hasNextPage allows it, and its
        // result reaches the listener through loadData; otherwise the listener gets -1.
        if(mPosition + 1 >= mPlayItemArrayList.size()){
            Log.d("player_log_tag","本页播单已经到底.");
            if(hasNextPage()){
                Log.d("player_log_tag","本页播单已经到底, 有下一页数据...");
                loadNextPage(listener);
            }else{
                notifyPlayListGetError(listener, -1);
            }
            return;
        }

        Log.d("player_log_tag","当前 播放的 position = " + mPosition);
        // The item is taken from the shared list by reference, so initLiving updates the list
        // entry itself.
        final PlayItem playItem = mPlayItemArrayList.get(mPosition + 1);
        if(PlayerPreconditions.checkNull(playItem)){
            notifyPlayListGetError(listener, -1);
            return;
        }

        if (playItem.getStatus() == 2) {//回放
            Log.d("player_log_tag", "下一首 广播为 回放节目");
            notifyPlayListGet(listener, mPlayItemArrayList.get(mPosition + 1), null);
        } else {
            // Any status other than 2 needs fresh details before it can be handed to the listener.
            initLiving(playItem, listener);
        }
    }

    /**
     * Fetches program details for the item's audio id and overwrites the item's status, times and
     * play URL in place, then reports that same item to the listener with no page list.
     */
    private void initLiving(final PlayItem playItem, final IPlayListGetListener listener){
        Log.d("player_log_tag","开始获取广播详情: " + playItem.getAudioId());
        BroadcastRequest broadcastRequest = new BroadcastRequest();
        broadcastRequest.getBroadcastProgramDetails(playItem.getAudioId(), new HttpCallback<ProgramDetails>(){

            @Override
            public void onSuccess(ProgramDetails programDetails) {
                Log.d("player_log_tag","获取广播详情成功");
                if(PlayerPreconditions.checkNull(programDetails))return;
                Log.d("player_log_tag","获取广播详情成功 状态: " + programDetails.getStatus());
                // 更新播放的数据
                playItem.setStatus(programDetails.getStatus());
                playItem.setStartTime(programDetails.getStartTime());
                playItem.setFinishTime(programDetails.getFinishTime());
                playItem.setBeginTime(programDetails.getBeginTime());
                playItem.setEndTime(programDetails.getEndTime());
                Log.d("player_log_tag","获取广播详情成功.  原有 url = " + playItem.getPlayUrl() + "新url= " + programDetails.getPlayUrl());
                playItem.setPlayUrl(programDetails.getPlayUrl());
                // Marks the refreshed URL as a living one.
                playItem.setIsLivingUrl(true);
                Log.d("player_log_tag","获取广播详情成功 状态: 开始时间: " + programDetails.getStartTime() +
                        " 服务器时间: " + DateUtil.getServerTime() + "结束时间: " + programDetails.getFinishTime());
                // Stores the current server time on the item, next to the start and finish times
                // that were just refreshed.
                playItem.setCurSystemTime(DateUtil.getServerTime());
                notifyPlayListGet(listener, playItem, null);
            }

            @Override
            public void onError(ApiException e) {
                Log.d("player_log_tag","获取广播详情失败");
                // The listener always gets -1 here, whatever code the ApiException carries, and
                // the state callback is not notified.
                notifyPlayListGetError(listener,-1);
            }
        });
    }

    @Override
    public PlayItem getPlayItem(PlayerBuilder playerBuilder) {
        PlayItem playItem = super.getPlayItem(playerBuilder);
        if(PlayerPreconditions.checkNull(playItem))return null;
        // For example, an item that finished before the current server time becomes status 2
        // before it is returned.
        if (playItem.getFinishTime() < DateUtil.getServerTime()) {
            playItem.setStatus(2);
        }
        playItem.setCurSystemTime(DateUtil.getServerTime());
        return playItem;
    }
}
