/*
 * Presets type 3 at construction; the id is left for the caller to set.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 电台(PGC)的播放内容，类型 3
 */
public class RadioPlayerBuilder extends CustomPlayerBuilder {

    public RadioPlayerBuilder() {
        setType(3);
    }
}
