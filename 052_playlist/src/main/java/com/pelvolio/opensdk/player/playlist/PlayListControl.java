/*
 * Routes every playlist operation to a single type-specific controller that initPlayList picks
 * from the builder's type. It also stores the state listener and attaches it to each new
 * controller. Until initPlayList has run, queries return false, null or -1 and actions do nothing.
 * Calling initPlayList again releases and drops the previous controller before its replacement is
 * created.
 */
package com.pelvolio.opensdk.player.playlist;

import android.util.Log;

import com.pelvolio.opensdk.player.core.IPlayListControl;
import com.pelvolio.opensdk.player.core.PlayItem;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;

import java.util.ArrayList;

/**
 * 根据 类型 单独创建 播放列表
 * <p>
 * 1.需要维护 播单列表
 * 2.根据播单列表 提供 获取 下一首实体 接口
 * 3.根据播单列表 提供 获取 上一首实体 接口
 * 4.根据播单列表 判断 是否有 下一首 数据
 * 5.根据播单列表 判断 是否有 上一首 数据
 * 6.设置 当前 播放 内容的 角标
 * 7.获取 播单列表
 * 8.广播 负责 返回 正在 直播的 实体
 */
public class PlayListControl implements IPlayListControl {

    /**
     * The current delegate, which is null until the first initPlayList call.
     */
    private IPlayListControl mIPlayListControl;

    /**
     * The type code the current delegate was created for.
     */
    private int mType;

    /**
     * Kept here so that a callback set before initPlayList still reaches delegates created later.
     */
    private IPlayListStateListener mIPlayListControlListener;

    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener listener) {
        // The old delegate is released and dropped before a new one is created, so only one is
        // held at a time.
        if (!PlayerPreconditions.checkNull(mIPlayListControl)) {
            mIPlayListControl.release();
            mIPlayListControl = null;
        }

        initPlayListControl(playerBuilder.getType());
        // The stored listener is attached only after the delegate's initPlayList has started its
        // load.
        mIPlayListControl.initPlayList(playerBuilder, listener);
        mIPlayListControl.setCallback(mIPlayListControlListener);
    }

    /**
     * 是否 有下一 页播单
     *
     */
    @Override
    public boolean hasNextPage() {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return false;
        return mIPlayListControl.hasNextPage();
    }

    @Override
    public boolean hasPrePage() {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return false;
        return mIPlayListControl.hasPrePage();
    }

    /**
     * 清除播放列表
     *
     */
    @Override
    public void clearPlayList() {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.clearPlayList();
    }

    /**
     * 获取下一首播放实体
     */
    @Override
    public void getNextPlayItem(IPlayListGetListener listener) {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.getNextPlayItem(listener);
    }

    /**
     * 获取上一首播放实体
     */
    @Override
    public void getPrePlayItem(IPlayListGetListener listener) {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.getPrePlayItem(listener);
    }

    @Override
    public PlayItem getCurPlayItem() {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return null;
        return mIPlayListControl.getCurPlayItem();
    }

    @Override
    public PlayItem getPlayItem(PlayerBuilder playerBuilder) {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return null;
        return mIPlayListControl.getPlayItem(playerBuilder);
    }

    /**
     * 获取当前播放实体的 下标
     */
    @Override
    public int getCurPosition() {
        // Returns -1 when no delegate exists yet.
        if(PlayerPreconditions.checkNull(mIPlayListControl))return -1;
        return mIPlayListControl.getCurPosition();
    }

    /**
     * 设置当前播放实体的 下标
     */
    @Override
    public void setCurPosition(int index) {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.setCurPosition(index);
    }

    @Override
    public void setCurPosition(PlayItem playItem) {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.setCurPosition(playItem);
    }

    /**
     * 是否 有上一首
     *
     */
    @Override
    public boolean hasPre() {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return false;
        return mIPlayListControl.hasPre();
    }

    /**
     * 是否 有下一首
     *
     */
    @Override
    public boolean hasNext() {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return false;
        return mIPlayListControl.hasNext();
    }

    /**
     * 获取 播放列表
     */
    @Override
    public ArrayList getPlayList() {
        // Returns null rather than an empty list when no delegate exists yet.
        if(PlayerPreconditions.checkNull(mIPlayListControl))return null;
        return mIPlayListControl.getPlayList();
    }

    /**
     * 获取 下一页 播单
     *
     * @param listener 回调
     */
    @Override
    public void loadNextPage(IPlayListGetListener listener) {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.loadNextPage(listener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener listener) {
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.loadPrePage(listener);
    }

    @Override
    public void setCallback(IPlayListStateListener listener) {
        Log.d("player_log_tag","PlaylistControl 设置callback");
        // The listener is stored before the null check, so it still applies to a delegate created
        // later by initPlayList.
        mIPlayListControlListener = listener;
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.setCallback(listener);
    }


    @Override
    public void release() {
        // The delegate reference is kept after release; only initPlayList replaces it.
        if(PlayerPreconditions.checkNull(mIPlayListControl))return;
        mIPlayListControl.release();
    }

    /**
     * 初始化 播放列表 控制器
     *
     * @param type 类型
     */
    private void initPlayListControl(int type) {
        // Types 0 and 1 give an album controller, 3 gives PGC, 11 gives broadcast and 12 gives
        // live; any other value, such as 7, falls back to an album controller.
        switch (type) {
        case 0:
        case 1:
            mIPlayListControl = new AlbumPlayListControl();
            Log.d("player_log_tag", "创建 专辑播单");
            break;
        case 3:
            mIPlayListControl = new PGCPlayListControl();
            Log.d("player_log_tag", "创建 pgc播单");
            break;
        case 12:
            mIPlayListControl = new LivePlayListControl();
            Log.d("player_log_tag", "创建 直播播单");

            break;
        case 11:
            mIPlayListControl = new BroadcastPlayListControl();
            Log.d("player_log_tag", "创建 广播播单");
            break;
        default:
            mIPlayListControl = new AlbumPlayListControl();
            Log.d("player_log_tag", "创建 默认 专辑播单");
            break;
        }
        // The type is recorded once the delegate for it exists.
        mType = type;
    }

}
