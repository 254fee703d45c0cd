package com.pelvolio.sdk.core.mediaplayer;

import java.util.List;

/**
 * Notify when the PlayItem info has been changed.
 */
public interface OnPlayItemInfoListener {

    /**
     * Called when the PlayItem info is changed. You can get the new PlayItem
     * info from parameter.
     *
     * @param playItem the new PlayItem info
     */
     void onPlayItemReady(PlayItem playItem);

    /**
     * @param playItems the new PlayItems info in radio
     */
    void onPlayItemReady(List<PlayItem> playItems);

    /**
     * Called when no PlayItem is available.
     */
    void onPlayItemUnavailable();
}
