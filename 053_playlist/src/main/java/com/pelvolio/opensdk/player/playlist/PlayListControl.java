/*
 * Fronts the play list layer: it picks a concrete play list control from the builder's type and
 * forwards every IPlayListControl call to it. initPlayList must come first, because it releases
 * any previous control, creates a new one, starts its load and attaches the stored state listener.
 * Before any control exists, queries answer false, null or -1, and commands return without effect.
 * The state listener is also kept here, so a listener set early or carried over from an earlier
 * play list is attached to each new control.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.opensdk.player.core.IPlayListControl;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlaylistInfo;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;

public class PlayListControl implements IPlayListControl {

    /**
     * This is the active control, replaced on each initPlayList; it is null until the first call.
     */
    private IPlayListControl mIPlayListControl;
    private int mType;

    /**
     * Kept here so that every newly created control gets the same state listener.
     */
    private IPlayListStateListener mIPlayListControlListener;


    @Override
    public void initPlayList(PlayerBuilder builderItem, IPlayListGetListener iPlayListGetListener) {

        // Any previous control is released and dropped first, so exactly one control is active
        // after this call.
        if(!PlayerPreconditions.checkNull(mIPlayListControl)){
            mIPlayListControl.release();
            mIPlayListControl = null;
        }

        initPlayListControl(builderItem.getType());
        // The builder is passed unchanged to the new control, which starts its own load from it.
        mIPlayListControl.initPlayList(builderItem, iPlayListGetListener);
        mIPlayListControl.setCallback(mIPlayListControlListener);
    }

    @Override
    public boolean hasNextPage() {

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        }

        return mIPlayListControl.hasNextPage();
    }

    @Override
    public boolean hasPrePage() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        }

        return mIPlayListControl.hasPrePage();
    }

    @Override
    public void clearPlayList() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }

        mIPlayListControl.clearPlayList();
    }

    @Override
    public void getNextPlayItem(IPlayListGetListener iPlayListGetListener) {

        // Without a control the listener is never called, so a caller waiting on it gets no
        // answer.
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
        mIPlayListControl.getNextPlayItem(iPlayListGetListener);
    }

    @Override
    public void getPrePlayItem(IPlayListGetListener iPlayListGetListener) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
        mIPlayListControl.getPrePlayItem(iPlayListGetListener);

    }

    @Override
    public PlayItem getCurPlayItem() {

        // This returns null when there is no control, as do getPlayItem, getPlayList and
        // getPlayListInfo, so callers must handle null before the first initPlayList.
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return null;
        }

        return mIPlayListControl.getCurPlayItem();
    }

    @Override
    public PlayItem getPlayItem(PlayerBuilder builderItem) {

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return null;
        }
        return mIPlayListControl.getPlayItem(builderItem);
    }

    @Override
    public int getCurPosition() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            // -1 stands for no position when no play list has been set up.
            return -1;
        }
        return mIPlayListControl.getCurPosition();
    }

    @Override
    public void setCurPosition(int curPosition) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
         mIPlayListControl.setCurPosition(curPosition);
    }

    @Override
    public void setCurPosition(PlayItem playItem) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
         mIPlayListControl.setCurPosition(playItem);
    }

    @Override
    public boolean hasPre() {

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        }
        return mIPlayListControl.hasPre();
    }

    @Override
    public boolean hasNext() {

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        }
        return mIPlayListControl.hasNext();
    }

    @Override
    public ArrayList<PlayItem> getPlayList() {

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return null;
        }
        return mIPlayListControl.getPlayList();
    }

    @Override
    public PlaylistInfo getPlayListInfo() {

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return null;
        }
        return mIPlayListControl.getPlayListInfo();
    }


    @Override
    public void loadNextPage(IPlayListGetListener iPlayListGetListener) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
         mIPlayListControl.loadNextPage(iPlayListGetListener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener iPlayListGetListener) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
         mIPlayListControl.loadPrePage(iPlayListGetListener);
    }

    @Override
    public void setCallback(IPlayListStateListener iPlayListControlListener) {
        Log.d("player_log_tag","PlaylistControl 设置callback");
        // The listener is stored even when there is no control, so initPlayList can attach it
        // later.
        mIPlayListControlListener = iPlayListControlListener;
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
         mIPlayListControl.setCallback(iPlayListControlListener);
    }

    @Override
    public void release() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
         // The delegate is released but still held, so later calls keep reaching it until the next
         // initPlayList replaces it.
         mIPlayListControl.release();
    }



    private void initPlayListControl(int type) {

        // Maps type codes to controls: 0 and 1 give album, 3 PGC, 4 one-key listening, 11
        // broadcast and 12 live; any other code, for example 7, falls back to the album control.
        switch (type) {
            case 0:
            case 1:
                mIPlayListControl = new AlbumPlayListControl();
                Log.d("player_log_tag","创建 专辑播单");
                break;
            case 4:
                mIPlayListControl = new OneKeyListenPlayListControl();
                Log.d("player_log_tag","创建 一键播放");
                break;
            case 3:
                mIPlayListControl = new PGCPlayListControl();
                Log.d("player_log_tag","创建 pgc播单");
                break;
            case 12:
                mIPlayListControl = new LivePlayListControl();
                Log.d("player_log_tag","创建 直播播单");
                break;
            case 11:
                mIPlayListControl = new BroadcastPlayListControl();
                Log.d("player_log_tag","创建 广播播单");
                break;
            default:
                mIPlayListControl = new AlbumPlayListControl();
                Log.d("player_log_tag","创建 默认 专辑播单");
                break;

        }

        mType = type;
    }
}
