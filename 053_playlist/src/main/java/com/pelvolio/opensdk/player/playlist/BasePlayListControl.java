/*
 * Holds the play-list state shared by the album and broadcast controllers: the loaded items, the
 * current index into them, the PlaylistInfo with id, page index and page flags, and a state
 * listener set by setCallback. initPlayList stores the builder and resets the info and the list,
 * which subclasses then fill. The navigation methods look one step away from mPosition without
 * moving it. At either end of the loaded items they call the loadNextPage or loadPrePage hook when
 * the page flags allow, and here those hooks are empty. Single results go to the per-call
 * IPlayListGetListener and list changes go to the state listener, and each notify method skips a
 * null listener.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.player.core.IPlayListControl;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.core.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlaylistInfo;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;

public class BasePlayListControl implements IPlayListControl {

    /**
     * Receives whole-list changes and list errors; unlike the per-call listeners it stays set
     * across calls.
     */
    protected IPlayListStateListener mIPlayListControlListener;
    /**
     * The loaded items in play order; release can set it to null, and initPlayListInfo recreates
     * it.
     */
    protected ArrayList<PlayItem> mPlayItemArrayList = new ArrayList<>();
    protected PlaylistInfo mPlaylistInfo = new PlaylistInfo();
    /**
     * Index of the current item in mPlayItemArrayList; subclasses shift it when they insert items
     * before it.
     */
    protected int mPosition = 0;
    private PlayerBuilder mPlayerBuilder;

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener iPlayListGetListener) {
        // A null builder returns before anything is reset, so the previous list and info stay as
        // they were.
        if (PlayerPreconditions.checkNull(playerBuilder)) {
            return;
        }
        mPlayerBuilder = playerBuilder;
        initPlayListInfo(playerBuilder);
    }

    /**
     * mPlaylistInfo is null after release, so the null check makes this return false instead of
     * failing.
     */
    @Override
    public boolean hasNextPage() {
        //是否还有下一页的数据，默认没有
        return !PlayerPreconditions.checkNull(mPlaylistInfo) && mPlaylistInfo.isHasNextPage();
    }

    @Override
    public boolean hasPrePage() {
        //是否还有上一页的数据，默认没有
        return !PlayerPreconditions.checkNull(mPlaylistInfo) && mPlaylistInfo.isHasPrePage();
    }

    @Override
    public void clearPlayList() {
        release();
    }

    @Override
    public void getNextPlayItem(IPlayListGetListener iPlayListGetListener) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(iPlayListGetListener, -1);
            return;
        }

        // mPosition + 1 is below zero only when mPosition is -2 or less; at -1 the first item is
        // returned.
        if (mPosition + 1 < 0) {
            notifyPlayListGetError(iPlayListGetListener, -1);
            return;
        }

        // Example: with 10 items loaded and mPosition 9 there is no next loaded item, so a next
        // page is requested if the flag allows and -1 is reported otherwise.
        if (mPosition + 1 >= mPlayItemArrayList.size()) {
            Log.d("player_log_tag", "本页播单已经到底.");
            if (hasNextPage()) {
                Log.d("player_log_tag", "本页播单已经到底, 有下一页数据...");
                loadNextPage(iPlayListGetListener);
            } else {
                notifyPlayListGetError(iPlayListGetListener, -1);
            }
        } else {
            // mPosition is not advanced here; setCurPosition is how it moves. No list is passed
            // because the list did not change.
            notifyPlayListGet(iPlayListGetListener, mPlayItemArrayList.get(mPosition + 1), null);
        }
    }

    @Override
    public void getPrePlayItem(IPlayListGetListener iPlayListGetListener) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(iPlayListGetListener, -1);
            return;
        }

        if (mPosition < 0) {
            notifyPlayListGetError(iPlayListGetListener, -1);
            return;
        }

        // At index 0 the only source of a previous item is an earlier page; a subclass that
        // prepends one shifts mPosition so the item before the old head becomes reachable.
        if (mPosition == 0) {
            if (hasPrePage()) {
                loadPrePage(iPlayListGetListener);
            } else {
                notifyPlayListGetError(iPlayListGetListener, -1);
            }
        } else {
            notifyPlayListGet(iPlayListGetListener, mPlayItemArrayList.get(mPosition - 1), null);
        }
    }

    @Override
    public PlayItem getCurPlayItem() {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return null;
        }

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

        if (PlayerPreconditions.checkNull(playerBuilder)) {
            return null;
        }

        // A non-empty child id from a CustomPlayerBuilder takes precedence over the builder id.
        // Example: child id "42" matches the item whose audio id is 42, compared as text.
        String playerBuilderId = playerBuilder.getId();
        if (playerBuilder instanceof CustomPlayerBuilder) {
            if (!StringUtils.isEmpty(((CustomPlayerBuilder) playerBuilder).getChildId())) {
                playerBuilderId = ((CustomPlayerBuilder) playerBuilder).getChildId();
            }
        }

        for (int i = 0; i < mPlayItemArrayList.size(); i++) {
            PlayItem playItem = mPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(playItem)) {
                continue;
            }
            if (String.valueOf(playItem.getAudioId()).equals(playerBuilderId)) {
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
        if (PlayerPreconditions.checkNull(playItem)) return;
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return;
        }

        // The first item with the same audio id sets the position; if none matches, mPosition is
        // left unchanged.
        for (int i = 0; i < mPlayItemArrayList.size(); i++) {
            PlayItem item = mPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(item)) {
                continue;
            }
            if (item.getAudioId() == playItem.getAudioId()) {
                mPosition = i;
                Log.d("player_log_tag", "设置当前 position = " + mPosition);
                return;
            }
        }
    }

    @Override
    public boolean hasPre() {

        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return false;
        }

        // True from index 1 upward; earlier pages are not considered here, hasPrePage covers them.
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

        if (mPosition + 1 < mPlayItemArrayList.size()) {
            return true;
        }

        return false;
    }

    @Override
    public ArrayList<PlayItem> getPlayList() {
        // Returns the field itself, so any change made through the result changes this
        // controller's list.
        return mPlayItemArrayList;
    }

    @Override
    public PlaylistInfo getPlayListInfo() {
        return mPlaylistInfo;
    }

    /**
     * Paging hooks that do nothing here; subclasses override them to fetch pages, and
     * getNextPlayItem and getPrePlayItem call them at the list ends.
     */
    @Override
    public void loadNextPage(IPlayListGetListener iPlayListGetListener) {

    }

    @Override
    public void loadPrePage(IPlayListGetListener iPlayListGetListener) {

    }

    @Override
    public void setCallback(IPlayListStateListener iPlayListControlListener) {
        Log.d("player_log_tag", "BasePlayListControl 设置callback");
        mIPlayListControlListener = iPlayListControlListener;
    }

    @Override
    public void release() {
        mPosition = 0;
        // The list is cleared and dropped only when it holds items, and an empty list object is
        // kept. initPlayListInfo always creates a new info and creates a list when none exists.
        if (!ListUtil.isEmpty(mPlayItemArrayList)) {
            mPlayItemArrayList.clear();
            mPlayItemArrayList = null;
        }

        mPlaylistInfo = null;
    }

    private void initPlayListInfo(PlayerBuilder playerBuilder) {
        mPlaylistInfo = new PlaylistInfo();
        mPlaylistInfo.setType(playerBuilder.getType());
        mPlaylistInfo.setId(playerBuilder.getId());
        if (playerBuilder instanceof CustomPlayerBuilder) {
            mPlaylistInfo.setChildId(((CustomPlayerBuilder) playerBuilder).getChildId());
        }
        // Paging always restarts from page "1"; subclasses read this index and advance it.
        mPlaylistInfo.setPageIndex("1");
        if (mPlayItemArrayList == null) {
            mPlayItemArrayList = new ArrayList<>();
        }
        if (!ListUtil.isEmpty(mPlayItemArrayList)) {
            mPlayItemArrayList.clear();
        }
    }

    /**
     * In this class -1 is the code passed for local failures such as running out of items.
     */
    protected void notifyPlayListGetError(IPlayListGetListener iPlayListGetListener, int error) {
        if (PlayerPreconditions.checkNull(iPlayListGetListener)) return;
        iPlayListGetListener.onDataGetError(error);
    }

    protected void notifyPlayListGet(IPlayListGetListener iPlayListGetListener, PlayItem playItem, ArrayList<PlayItem> playItems) {
        if (PlayerPreconditions.checkNull(iPlayListGetListener)) return;
        iPlayListGetListener.onDataGet(playItem, playItems);
    }

    protected void notifyPlayListChangeError(int error) {
        if (PlayerPreconditions.checkNull(mIPlayListControlListener)) return;
        mIPlayListControlListener.onPlayListChangeError(error);
    }

    protected void notifyPlayListChange(ArrayList<PlayItem> playItems) {
        if (PlayerPreconditions.checkNull(mIPlayListControlListener)) return;
        mIPlayListControlListener.onPlayListChange(playItems);
    }

}
