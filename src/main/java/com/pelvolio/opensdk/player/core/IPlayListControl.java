/*
 * Declares how a playlist is built from a PlayerBuilder and navigated. initPlayList, the getNext
 * and getPre item methods and the loadNext and loadPre page methods report results through an
 * IPlayListGetListener rather than returning them. The cursor can be read directly or set by index
 * or by item. setCallback registers a listener for changes to the list itself, and clearPlayList
 * and release complete the lifecycle.
 */
package com.pelvolio.opensdk.player.core;

import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlaylistInfo;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;

/**
 * 播单控制：按播放内容(专辑、电台、广播、直播…)取得播放条目，上一条/下一条，翻页
 */
public interface IPlayListControl {

    /**
     * 按播放内容建立播单，取到的第一条和本页条目交给listener
     */
    void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener iPlayListGetListener);

    boolean hasNextPage();

    boolean hasPrePage();

    void clearPlayList();

    void getNextPlayItem(IPlayListGetListener iPlayListGetListener);

    void getPrePlayItem(IPlayListGetListener iPlayListGetListener);

    PlayItem getCurPlayItem();

    PlayItem getPlayItem(PlayerBuilder playerBuilder);

    int getCurPosition();

    void setCurPosition(int position);

    void setCurPosition(PlayItem playItem);

    boolean hasPre();

    boolean hasNext();

    ArrayList<PlayItem> getPlayList();

    PlaylistInfo getPlayListInfo();

    void loadNextPage(IPlayListGetListener iPlayListGetListener);

    void loadPrePage(IPlayListGetListener iPlayListGetListener);

    void setCallback(IPlayListStateListener iPlayListStateListener);

    void release();
}
