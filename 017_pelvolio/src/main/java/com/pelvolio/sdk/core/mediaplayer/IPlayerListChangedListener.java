/*
 * Callback that receives the whole play list after it changes.
 */
package com.pelvolio.sdk.core.mediaplayer;

import java.util.ArrayList;

public interface IPlayerListChangedListener {
    /** 播放列表发生变更通知 */
    void onPlayerListChanged(ArrayList<PlayItem> playItemArrayList);
}
