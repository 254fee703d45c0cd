/*
 * Presets type 11 at construction; the id is left for the caller to set.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 广播的播放内容，类型 11
 */
public class BroadcastPlayerBuilder extends CustomPlayerBuilder {

    public BroadcastPlayerBuilder() {
        setType(11);
    }
}
