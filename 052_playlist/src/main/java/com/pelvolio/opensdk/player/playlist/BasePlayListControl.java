/*
 * Holds the shared state of a playlist: the loaded items, the current position in them and the
 * paging info, and answers navigation queries against them. Item steps stay within the loaded
 * list. When a step would cross its end or start, the matching page-load hook is called if the
 * paging info allows; here those hooks do nothing, leaving the requests to subclasses. Results go
 * to the listener passed with each call, while list-wide changes go to the state listener
 * registered with setCallback. initPlayList records the builder and rebuilds the paging info,
 * starting at page "1".
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.player.core.IPlayListControl;
import com.pelvolio.opensdk.player.core.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.core.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlaylistInfo;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;

/**
 * 播单列表管理基类
 * 基本结构
 */
public class BasePlayListControl implements IPlayListControl {

    /**
     * Items loaded so far, in order, indexed by mPosition; release may set it to null, and
     * initPlayListInfo recreates it.
     */
    protected ArrayList<PlayItem> mPlayItemArrayList = new ArrayList<>();

    /**
     * Paging state of the current playlist: type, id, child id, page index and the next/previous
     * page flags.
     */
    protected PlaylistInfo mPlaylistInfo = new PlaylistInfo();

    /**
     * Index of the current item in mPlayItemArrayList; only the setCurPosition methods and release
     * change it, so the navigation getters never move it.
     */
    protected int mPosition = 0;

    private PlayerBuilder mPlayerBuilder;
    /**
     * Receives list-wide change notifications; while it is null, those notifications are dropped.
     */
    protected IPlayListStateListener mIPlayListControlListener;

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener listener) {
        // A null builder leaves the previous info and list as they were.
        if (PlayerPreconditions.checkNull(playerBuilder)) {
            return;
        }
        mPlayerBuilder = playerBuilder;
        initPlayListInfo(playerBuilder);
    }

    @Override
    public boolean hasNextPage() {
        // The info is null after release, and then no further page is reported.
        if (PlayerPreconditions.checkNull(mPlaylistInfo)) {
            return false;
        }
        return mPlaylistInfo.isHasNextPage();
    }

    @Override
    public boolean hasPrePage() {
        if (PlayerPreconditions.checkNull(mPlaylistInfo)) {
            return false;
        }
        return mPlaylistInfo.isHasPrePage();
    }

    @Override
    public void clearPlayList() {
        release();
    }

    /**
     * Delivers the item after mPosition without moving mPosition; the caller must update the
     * position itself.
     */
    @Override
    public void getNextPlayItem(IPlayListGetListener listener) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(listener, -1);
            return;
        }
        // A position below -1 makes the next index negative, which is reported as error -1.
        if ((mPosition + 1) < 0) {
            notifyPlayListGetError(listener, -1);
            return;
        }
        // Example: with 10 items and mPosition 9, index 10 is past the end, so the next page is
        // requested if the paging info says one exists, and error -1 is reported otherwise.
        if ((mPosition + 1) >= mPlayItemArrayList.size()) {
            // 本页列表 已经到底
            Log.d("player_log_tag", "本页播单已经到底.");
            if (hasNextPage()) {
                // 有 下一页 加载下一页数据
                Log.d("player_log_tag", "本页播单已经到底, 有下一页数据...");
                loadNextPage(listener);
            } else {
                // 没有下一页数据
                notifyPlayListGetError(listener, -1);
            }
            return;
        }

        // 获取 当前position 下一个 PlayItem
        notifyPlayListGet(listener, mPlayItemArrayList.get(mPosition + 1), null);
    }

    @Override
    public void getPrePlayItem(IPlayListGetListener listener) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(listener, -1);
            return;
        }
        if (mPosition < 0) {
            notifyPlayListGetError(listener, -1);
            return;
        }

        // At the first loaded item, the previous page is requested instead if the paging info
        // allows; otherwise error -1 is reported.
        if (mPosition == 0) {
            // 本页列表 已经到顶
            if (hasPrePage()) {
                loadPrePage(listener);
            } else {
                notifyPlayListGetError(listener, -1);
            }
            return;
        }

        // Within the list only the item is delivered; the playlist argument is null because the
        // list did not change.
        notifyPlayListGet(listener, mPlayItemArrayList.get(mPosition - 1), null);
    }

    @Override
    public PlayItem getCurPlayItem() {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return null;
        }
        // Any position outside 0 to size-1 yields null rather than an exception.
        if (mPosition < 0) {
            return null;
        }
        if (mPosition >= mPlayItemArrayList.size()) {
            return null;
        }
        return mPlayItemArrayList.get(mPosition);
    }

    @Override
    public PlayItem getPlayItem(PlayerBuilder playerBuilder) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return null;
        }
        String realId = null;
        if (PlayerPreconditions.checkNull(playerBuilder)) {
            return null;
        }
        // The lookup key is the builder id, replaced by the child id when a CustomPlayerBuilder
        // carries a non-empty one: id "5" with child id "77" searches for audio id 77.
        realId = playerBuilder.getId();
        if (playerBuilder instanceof CustomPlayerBuilder) {
            if (!StringUtils.isEmpty(((CustomPlayerBuilder) playerBuilder).getChildId())) {
                realId = ((CustomPlayerBuilder) playerBuilder).getChildId();
            }
        }

        for (int i = 0; i < mPlayItemArrayList.size(); i++) {
            PlayItem playItem = mPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(playItem)) {
                continue;
            }
            // Ids are compared as strings; null entries are skipped and the first match is
            // returned.
            if (String.valueOf(playItem.getAudioId()).equals(realId)) {
                return playItem;
            }
        }
        return null;
    }

    @Override
    public int getCurPosition() {
        return mPosition;
    }

    @Override
    public void setCurPosition(int position) {
        mPosition = position;
    }

    @Override
    public void setCurPosition(PlayItem playItem) {
        if (PlayerPreconditions.checkNull(playItem)) {
            return;
        }
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return;
        }
        // Only the first item with the same audio id sets the position; without a match, mPosition
        // keeps its old value.
        for (int i = 0; i < mPlayItemArrayList.size(); i++) {
            PlayItem temp = mPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(temp)) {
                continue;
            }
            if (temp.getAudioId() == playItem.getAudioId()) {
                mPosition = i;
                Log.d("player_log_tag", "设置当前 position = " + mPosition);
                break;
            }
        }
    }

    @Override
    public boolean hasPre() {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return false;
        }
        // hasPre and hasNext look only inside the loaded list; page availability is answered by
        // hasPrePage and hasNextPage.
        if (mPosition - 1 >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasNext() {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return false;
        }
        if (mPosition + 1 < 0) {
            return false;
        }
        if ((mPosition + 1) < mPlayItemArrayList.size()) {
            return true;
        }
        return false;
    }

    @Override
    public ArrayList getPlayList() {
        // Returns the internal list itself, so changes made through it alter this control's state.
        return mPlayItemArrayList;
    }

    /**
     * Does nothing here, so getNextPlayItem at the end of the list gives its listener no answer
     * unless a subclass overrides this.
     */
    @Override
    public void loadNextPage(IPlayListGetListener listener) {
        // 加载下一页等 请求代码 实现
    }

    /**
     * Likewise empty, so getPrePlayItem at the first item gets no answer without an override.
     */
    @Override
    public void loadPrePage(IPlayListGetListener listener) {
        // 加载上一页等 请求代码 实现
    }

    @Override
    public void setCallback(IPlayListStateListener iPlayListControlListener) {
        Log.d("player_log_tag", "BasePlayListControl 设置callback");
        mIPlayListControlListener = iPlayListControlListener;
    }

    @Override
    public void release() {
        // The list is cleared and dropped only when it holds items, and an empty list is kept.
        // Dropping the paging info makes hasNextPage and hasPrePage return false until
        // initPlayList runs again.
        mPosition = 0;
        if (!ListUtils.isEmpty(mPlayItemArrayList)) {
            mPlayItemArrayList.clear();
            mPlayItemArrayList = null;
        }
        mPlaylistInfo = null;
    }

    /**
     * 初始化播单信息
     */
    private void initPlayListInfo(PlayerBuilder playerBuilder) {
        // A new info object replaces any previous one; the child id is copied only from a
        // CustomPlayerBuilder.
        mPlaylistInfo = new PlaylistInfo();
        mPlaylistInfo.setType(playerBuilder.getType());
        mPlaylistInfo.setId(playerBuilder.getId());
        if (playerBuilder instanceof CustomPlayerBuilder) {
            mPlaylistInfo.setChildId(((CustomPlayerBuilder) playerBuilder).getChildId());
        }

        mPlaylistInfo.setPageIndex("1");
        // Recreates the list if release dropped it, or else empties it, so a new playlist never
        // mixes with old items.
        if (mPlayItemArrayList == null) {
            mPlayItemArrayList = new ArrayList<>();
        } else if (!ListUtils.isEmpty(mPlayItemArrayList)) {
            mPlayItemArrayList.clear();
        }
    }

    /**
     * Each notify helper quietly skips a null listener, so callers may pass null.
     */
    protected void notifyPlayListGetError(IPlayListGetListener listener, int errorCode) {
        if (PlayerPreconditions.checkNull(listener)) {
            return;
        }
        listener.onDataGetError(errorCode);
    }

    protected void notifyPlayListGet(IPlayListGetListener listener, PlayItem playItem, ArrayList playList) {
        if (PlayerPreconditions.checkNull(listener)) {
            return;
        }
        listener.onDataGet(playItem, playList);
    }

    protected void notifyPlayListChangeError(int errorCode) {
        if (PlayerPreconditions.checkNull(mIPlayListControlListener)) {
            return;
        }
        mIPlayListControlListener.onPlayListChangeError(errorCode);
    }

    protected void notifyPlayListChange(ArrayList playList) {
        if (PlayerPreconditions.checkNull(mIPlayListControlListener)) {
            return;
        }
        mIPlayListControlListener.onPlayListChange(playList);
    }
}
