package com.pelvolio.sdk.core.mediaplayer;

/**
 * Common player controls; the index constants tell normal, live and broadcast players apart.
 */
public interface IPlayerOptions<T> {

    int NORMAL_PLAYER_INDEX = 1;//普通节目播放器
    int LIVE_PLAYER_INDEX = 2;//直播播放器
    int BROADCAST_PLAYER_INDEX = 3;//广播播放器

    //播放
    void play();
    //暂停
    void pause();
    //停止
    void stop();
    //重置
    void reset();

    void release();

    void switchPlayerStatus();
    //是否正在播放
    boolean isPlaying();
    //定位到某处
    void seek(int position);

    void playPre();
    //下一曲
    void playNext();

    void destroy();
    //启用播放器控制
    void enablePlayer();

    void disableOtherPlayer();
    //调整音量
    void setVolume(float left, float right);

    boolean hasNext();
    //是否有上一首(直播开放返回值)
    boolean hasPre();
}
