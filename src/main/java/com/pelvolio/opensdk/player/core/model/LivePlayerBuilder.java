/*
 * Presets type 12 at construction; the id is left for the caller to set.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 直播的播放内容，类型 12
 */
public class LivePlayerBuilder extends CustomPlayerBuilder {

    public LivePlayerBuilder() {
        setType(12);
    }
}
