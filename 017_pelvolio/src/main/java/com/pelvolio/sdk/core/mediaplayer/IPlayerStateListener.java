package com.pelvolio.sdk.core.mediaplayer;

/**
 * Full player state callbacks, adding buffering and seek start to what IMediaPlayerStateListener
 * offers. Failures pass the player's error code and extra value with the item, and progress says
 * whether playback is in the jump zone.
 */
public interface IPlayerStateListener {

    /**
     * 无网络状态下的刷新操作
     *
     * @param playItem 播放项
     */
    void onIdle(PlayItem playItem);

    /**
     * 准备
     *
     * @param playItem 播放项
     */
    void onPlayerPreparing(PlayItem playItem);

    /**
     * 播放
     *
     * @param playItem 播放项
     */
    void onPlayerPlaying(PlayItem playItem);

    /**
     * 缓冲开始
     */
    void onBufferingStart(PlayItem playItem);
    /**
     * 缓冲结束
     */
    void onBufferingEnd(PlayItem playItem);

    /**
     * 暂停
     *
     * @param playItem 播放项
     */
    void onPlayerPaused(PlayItem playItem);

    /**
     * 播放进度
     *
     * @param reqId       唯一标识
     * @param currentPos  当前位置
     * @param totalLength 总长度
     * @param nextZone     跳转区域
     */
    void onProgress(String reqId, int currentPos, int totalLength, boolean nextZone);

    /**
     * 播放失败
     * @param item 节目信息
     * @param what            错误码
     * @param extra 扩展信息
     */
    void onPlayerFailed(PlayItem item, int what, int extra);

    /**
     * 播放结束
     *
     * @param playItem 播放项
     */
    void onPlayerEnd(PlayItem playItem);

    /**
     * 即将拖动
     *
     * @param reqId 唯一标识
     */
    void onSeekStart(String reqId);

    /**
     * 拖动完成
     *
     * @param reqId 唯一标识
     */
    void onSeekComplete(String reqId);
}
