/*
 * Notified with the items newly added to the playlist, or with an error code when a change fails.
 */
package com.pelvolio.opensdk.player.core.listener;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;

/**
 * 播单变化的通知
 */
public interface IPlayListStateListener {

    /**
     * @param playItems 新加入播单的条目
     */
    void onPlayListChange(ArrayList<PlayItem> playItems);

    void onPlayListChangeError(int errorCode);
}
