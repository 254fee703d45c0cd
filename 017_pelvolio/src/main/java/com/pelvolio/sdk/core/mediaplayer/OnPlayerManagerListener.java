package com.pelvolio.sdk.core.mediaplayer;

import android.content.ComponentName;

/**
 * Callbacks for the player service connection and for handing control between players.
 */
public interface OnPlayerManagerListener {

    /**
     * service 连接后回调
     *
     * @param binder playerService
     */
    void onServiceConnected(PlayerService.PlayerBinder binder);

    /**
     * service 连接断开后回调
     *
     * @param name 组件名称
     */
    void onServiceDisconnected(ComponentName name);

    /**
     * 另一个播放器回到播放状态
     */
    void disableOtherPlayer();

    /**
     * 播放结束销毁
     */
    void destory();
}
