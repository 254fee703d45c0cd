package com.pelvolio.opensdk.player.core.listener;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;

/**
 * 取播放条目的结果
 */
public interface IPlayListGetListener {

    /**
     * @param playItem  取到的条目
     * @param playItems 新取到的一页条目，只取一条时为null
     */
    void onDataGet(PlayItem playItem, ArrayList<PlayItem> playItems);

    /**
     * @param errorCode 错误码，-1为没有数据
     */
    void onDataGetError(int errorCode);
}
