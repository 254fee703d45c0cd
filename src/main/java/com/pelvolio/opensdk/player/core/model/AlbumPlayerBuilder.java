/*
 * Presets type 0 at construction; the id is left for the caller to set.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 专辑的播放内容，类型 0
 */
public class AlbumPlayerBuilder extends CustomPlayerBuilder {

    public AlbumPlayerBuilder() {
        setType(0);
    }
}
