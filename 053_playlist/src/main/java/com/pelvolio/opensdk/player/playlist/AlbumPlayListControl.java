/*
 * Builds an album play list one page of 10 items at a time from AlbumRequest, appending later
 * pages and prepending earlier ones to the inherited item list. initPlayList first lets the base
 * reset the list and PlaylistInfo. For type 1 it then turns the id into an album id and child id
 * through AudioRequest before loading; otherwise it loads the page named by PlaylistInfo's page
 * index. Each successful page updates the next page index, the page flags, the total count and the
 * album name and picture, and mPrePage holds the page number to request when the base asks for an
 * earlier page.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑的 播放列表控制器.
 *
 */
public class AlbumPlayListControl extends BasePlayListControl {

    /** 上一页的页码, 取自分页结果的 prePage */
    private int mPrePage;

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener iPlayListGetListener) {
        super.initPlayList(playerBuilder, iPlayListGetListener);
        // 类型 1 为碎片, 需先获取碎片详情
        if (mPlaylistInfo.getType() == 1) {
            Log.d("player_log_tag", "专辑播单类型为 碎片. 获取碎片详情");
            getAudioInfo(iPlayListGetListener);
            return;
        }

        // The base call clears the list whenever it accepts the builder, so the else branch runs
        // only when the list still holds items, and it reports the first of them as the item to
        // play.
        if (ListUtil.isEmpty(mPlayItemArrayList)) {
            loadData(iPlayListGetListener);
        } else {
            notifyPlayListGet(iPlayListGetListener, mPlayItemArrayList.get(0), mPlayItemArrayList);
            notifyPlayListChange(mPlayItemArrayList);
        }
    }

    @Override
    public void loadNextPage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag", "专辑 获取下一页数据...");
        loadData(iPlayListGetListener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener iPlayListGetListener) {
        Log.d("player_log_tag", "专辑 获取上一页数据...");
        // Requests the stored previous page number with isPrePage set, so the results go to the
        // front of the list and the next page index is left alone.
        loadData(iPlayListGetListener, mPrePage, true);
    }

    private void loadData(final IPlayListGetListener iPlayListGetListener) {
        // The page index is a numeric string; the base starts it at "1" and updateListInfo then
        // replaces it with the next page number, so each call without a page number fetches the
        // following page.
        loadData(iPlayListGetListener, Integer.parseInt(mPlaylistInfo.getPageIndex()), false);
    }

    private void loadData(final IPlayListGetListener iPlayListGetListener, int pageNum, final boolean isPrePage) {
        Log.d("player_log_tag", "专辑播单加载数据....");
        long albumId = 0;
        long childId = 0;
        // Both ids stay 0 when the id string is empty; if only the child id fails to parse, the
        // album id already parsed is kept and the child id stays 0.
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                albumId = Long.parseLong(mPlaylistInfo.getId());
                childId = Long.parseLong(mPlaylistInfo.getChildId());
            } catch (Exception e) {
            }
        }
        final AlbumRequest albumRequest = new AlbumRequest();
        albumRequest.getPlaylist(albumId, childId,
                mPlaylistInfo.getSort(),
                10,
                pageNum,
                new HttpCallback<BasePageResult<List<AudioDetails>>>() {
                    @Override
                    public void onSuccess(BasePageResult<List<AudioDetails>> audioDetailsBasePageResult) {
                        Log.d("player_log_tag", "专辑获取 playlist 成功....");
                        if (PlayerPreconditions.checkNull(audioDetailsBasePageResult)) {
                            notifyPlayListGetError(iPlayListGetListener, -1);
                            return;
                        }
                        ArrayList<PlayItem> playItems = PlayListUtils.audioDetail2PlayItem(audioDetailsBasePageResult.getDataList(), null, 0);
                        if (ListUtil.isEmpty(playItems)) {
                            notifyPlayListGetError(iPlayListGetListener, -1);
                            return;
                        }
                        // Example: with 10 items loaded and mPosition 3, prepending a page of 10
                        // moves the current item to index 13, so mPosition becomes 13 and still
                        // names the same item.
                        if (isPrePage) {
                            // 上一页插在前面, 当前条目的位置随之后移
                            mPlayItemArrayList.addAll(0, playItems);
                            mPosition += playItems.size();
                        } else {
                            mPlayItemArrayList.addAll(playItems);
                        }

                        updateListInfo(audioDetailsBasePageResult, playItems.get(0), isPrePage);
                        // The listener gets the item next to the old list edge: for a previous
                        // page the last new item, which sits just before the old head; for a next
                        // page the first new item, just after the old tail.
                        notifyPlayListGet(iPlayListGetListener, playItems.get(isPrePage ? playItems.size() - 1 : 0), playItems);
                        notifyPlayListChange(playItems);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d("player_log_tag", "专辑获取 playlist 失败....");
                        notifyPlayListGetError(iPlayListGetListener, e.getCode());
                        // A null or empty page reports only to the request listener, but a failed
                        // request also reports to the state listener set through setCallback.
                        notifyPlayListChangeError(e.getCode());
                    }
                });
    }

    private void getAudioInfo(final IPlayListGetListener iPlayListGetListener) {
        final AudioRequest audioReq = new AudioRequest();
        // The id is sent to the audio details request, and the returned album id and audio id
        // replace the id and child id, so the following loadData requests that album with that
        // child.
        audioReq.getAudioDetails(Long.parseLong(mPlaylistInfo.getId()),
                new HttpCallback<AudioDetails>() {
                    @Override
                    public void onSuccess(AudioDetails audioDetails) {
                        mPlaylistInfo.setId(String.valueOf(audioDetails.getAlbumId()));
                        mPlaylistInfo.setChildId(String.valueOf(audioDetails.getAudioId()));
                        Log.d("player_log_tag", "获取 碎片详情完成: " +
                                "专辑id = " + audioDetails.getAlbumId() +
                                " 碎片id= " + audioDetails.getAudioId());
                        loadData(iPlayListGetListener);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        notifyPlayListGetError(iPlayListGetListener, exception.getCode());
                    }
                });
    }

    /**
     * curPlayItem is the first item of the new page. The identity check against the list head is
     * true for a previous page, and for a next page only when the list was empty before it, as on
     * the first page.
     */
    private void updateListInfo(BasePageResult basePageResult, PlayItem curPlayItem, boolean isPrePage) {
        // 取上一页不动下一页的页码; 本页在列表最前 (第一页或上一页) 才记上一页的页码
        if (!isPrePage) {
            mPlaylistInfo.setPageIndex(String.valueOf(basePageResult.getNextPage()));
            mPlaylistInfo.setHasNextPage(basePageResult.getHaveNext() == 1);
        }
        if (mPlayItemArrayList.get(0) == curPlayItem) {
            mPrePage = basePageResult.getPrePage();
            mPlaylistInfo.setHasPrePage(basePageResult.getHavePre() == 1);
        }
        // Count, name and picture are refreshed on every page; the name and picture come from the
        // page's first item.
        mPlaylistInfo.setAllSize(basePageResult.getCount());
        mPlaylistInfo.setAlbumName(curPlayItem.getAlbumName());
        mPlaylistInfo.setAlbumPic(curPlayItem.getAlbumPic());
    }
}
