/*
 * Loads a broadcast's program schedule through BroadcastRequest and sets the current index to the
 * program that getLivingBroadcastPlayItem picks. Both paging hooks run the same request and append
 * its programs to the inherited list, sending the page index as dateStr unless it is null or "1".
 * Stepping forward returns a replay item as it stands; any other item is first refreshed from its
 * program details, which give it a live url and the server time. getPlayItem also marks a program
 * whose finish time has passed as status 2.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.broadcast.BroadcastRequest;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;
import com.pelvolio.opensdk.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播对应的播单控制器
 *
 */
public class BroadcastPlayListControl extends BasePlayListControl {

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener iPlayListGetListener) {
        super.initPlayList(playerBuilder, iPlayListGetListener);
        loadData(iPlayListGetListener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag", "广播 获取上一页数据...");
        loadData(iPlayListGetListener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag", "广播 获取下一页数据...");
        loadData(iPlayListGetListener);
    }

    private void loadData(final IPlayListGetListener iPlayListGetListener) {
        // An empty or unparsable id leaves 0.
        long id = 0;
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try{
                id = Long.parseLong(mPlaylistInfo.getId());
            }catch (Exception e){

            }

        }

        String dateStr = mPlaylistInfo.getPageIndex();
        // The base starts the index at "1", which sends no dateStr; any other value is passed on
        // as dateStr.
        if (mPlaylistInfo.getPageIndex() == null || mPlaylistInfo.getPageIndex().equals("1")) {
            dateStr = null;
        }

        BroadcastRequest broadcastRequest = new BroadcastRequest();
        broadcastRequest.getBroadcastProgramList(id, dateStr, new HttpCallback<List<ProgramDetails>>() {
            @Override
            public void onSuccess(List<ProgramDetails> programDetailses) {
                if (PlayerPreconditions.checkNull(programDetailses)) {
                    notifyPlayListGetError(iPlayListGetListener, -1);
                    return;
                }
                ArrayList<PlayItem> playItems = PlayListUtils.programDetails2PlayItem(programDetailses);
                if (ListUtil.isEmpty(playItems)) {
                    notifyPlayListGetError(iPlayListGetListener, -1);
                    return;
                }
                // New programs always go to the end of the list, whether a previous or a next page
                // was asked for.
                mPlayItemArrayList.addAll(playItems);

                //更新当前正在播放的位置
                int livingPos = PlayListUtils.getLivingBroadcastPlayItem(playItems);
                // An index past the new programs falls back to the first of them.
                if (livingPos >= playItems.size()) {
                    livingPos = 0;
                }
                // The living index counts within the new programs, so it is offset by the items
                // held before them. Example: 20 items already held, 15 new and living index 4 give
                // 35 - 15 + 4 = 24.
                mPosition = mPlayItemArrayList.size() - playItems.size() + livingPos;
                mPlaylistInfo.setAlbumName(playItems.get(livingPos).getAlbumName());
                mPlaylistInfo.setAlbumPic(playItems.get(livingPos).getAlbumPic());
                Log.d("player_log_tag", "设置当前 播放的 position = " + mPosition);
                // Reports the picked program and the new programs to the request listener, then
                // the new programs to the state listener.
                notifyPlayListGet(iPlayListGetListener, playItems.get(livingPos), playItems);
                notifyPlayListChange(playItems);
            }

            @Override
            public void onError(ApiException e) {
                notifyPlayListGetError(iPlayListGetListener, e.getCode());
                notifyPlayListChangeError(e.getCode());
            }
        });
    }

    @Override
    public void getNextPlayItem(final IPlayListGetListener iPlayListGetListener) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(iPlayListGetListener, -1);
            return;
        }

        if (mPosition + 1 < 0) {
            notifyPlayListGetError(iPlayListGetListener, -1);
            return;
        }

        if (mPosition + 1 >= mPlayItemArrayList.size()) {
            Log.d("player_log_tag", "本页播单已经到底.");
            if (hasNextPage()) {
                Log.d("player_log_tag", "本页播单已经到底, 有下一页数据...");
                loadNextPage(iPlayListGetListener);
            } else {
                notifyPlayListGetError(iPlayListGetListener, -1);
            }
            return;
        }
        Log.d("player_log_tag", "当前 播放的 position = " + mPosition);
        // The next item is read without moving mPosition, as in the base.
        PlayItem playItem = mPlayItemArrayList.get(mPosition + 1);
        if (PlayerPreconditions.checkNull(playItem)) {
            notifyPlayListGetError(iPlayListGetListener, -1);
            return;
        }

        // 状态 2 为回放节目, 无需重新获取详情
        if (playItem.getStatus() == 2) {
            Log.d("player_log_tag", "下一首 广播为 回放节目");
            notifyPlayListGet(iPlayListGetListener, mPlayItemArrayList.get(mPosition + 1), null);
        } else {
            // Any status other than 2 fetches fresh details first, so the listener receives the
            // item only after that request finishes.
            initLiving(playItem, iPlayListGetListener);
        }
    }

    /**
     * Changes the given item in place, so the same object in mPlayItemArrayList carries the new
     * status, times and url.
     */
    private void initLiving(final PlayItem playItem, final IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag", "开始获取广播详情: " + playItem.getAudioId());
        final BroadcastRequest broadcastRequest = new BroadcastRequest();
        broadcastRequest.getBroadcastProgramDetails(playItem.getAudioId(), new HttpCallback<ProgramDetails>() {
            @Override
            public void onSuccess(ProgramDetails programDetails) {
                Log.d("player_log_tag", "获取广播详情成功");
                if (PlayerPreconditions.checkNull(programDetails)) {
                    return;
                }

                Log.d("player_log_tag", "获取广播详情成功 状态: " + programDetails.getStatus());
                playItem.setStatus(programDetails.getStatus());
                playItem.setStartTime(programDetails.getStartTime());
                playItem.setFinishTime(programDetails.getFinishTime());
                playItem.setBeginTime(programDetails.getBeginTime());
                playItem.setEndTime(programDetails.getEndTime());

                Log.d("player_log_tag", "获取广播详情成功.  原有 url = " + playItem.getPlayUrl() +"新url= "+ programDetails.getPlayUrl());
                playItem.setPlayUrl(programDetails.getPlayUrl());
                // The url from the details replaces the stored one and is flagged as a live url.
                playItem.setIsLivingUrl(true);

                Log.d("player_log_tag", "获取广播详情成功 状态: 开始时间: " + programDetails.getStartTime() +
                        " 服务器时间: " + DateUtil.getServerTime() + "结束时间: " + programDetails.getFinishTime());

                // Stamps the item with the server time read when the details arrive, beside its
                // start and finish times.
                playItem.setCurSystemTime(DateUtil.getServerTime());
                //返回新的url地址
                notifyPlayListGet(iPlayListGetListener, playItem, null);
            }

            @Override
            public void onError(ApiException exception) {
                Log.d("player_log_tag", "获取广播详情失败");
                // Reports -1 instead of the server's code, unlike the list request, which passes
                // the code on.
                notifyPlayListGetError(iPlayListGetListener, -1);
            }
        });
    }

    @Override
    public PlayItem getPlayItem(PlayerBuilder playerBuilder) {
        // Finds the item by id or child id, as the base does.
        PlayItem playItem = super.getPlayItem(playerBuilder);
        if (PlayerPreconditions.checkNull(playItem)) {
            return null;
        }

        // 节目已结束则标记为回放
        if (playItem.getFinishTime() < DateUtil.getServerTime()) {
            // The item in the list is changed in place, so getNextPlayItem later returns it
            // directly as a replay without fetching details.
            playItem.setStatus(2);
        }

        playItem.setCurSystemTime(DateUtil.getServerTime());

        return playItem;
    }
}
