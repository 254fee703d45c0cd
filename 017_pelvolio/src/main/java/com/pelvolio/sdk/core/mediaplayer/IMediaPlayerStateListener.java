package com.pelvolio.sdk.core.mediaplayer;

/**
 * Player state callbacks keyed by PlayItem, while progress and seek completion carry only the
 * request id. Unlike IPlayerStateListener, it has no buffering or seek-start callbacks.
 */
public interface IMediaPlayerStateListener {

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
     */
    void onProgress(String reqId, int currentPos, int totalLength);

    /**
     * 播放失败
     *
     * @param playItem 播放项
     */
    void onPlayerFailed(PlayItem playItem);

    /**
     * 播放结束
     *
     * @param playItem 播放项
     */
    void onPlayerEnd(PlayItem playItem);

    /**
     * 拖动完成
     *
     * @param reqId 播放项
     */
    void onSeekComplete(String reqId);
}
