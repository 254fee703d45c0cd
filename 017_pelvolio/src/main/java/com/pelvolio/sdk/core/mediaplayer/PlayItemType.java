/*
 * Kinds of play item: default, live playback, live audition and its edit form, living, broadcast
 * living and broadcast playback.
 */
package com.pelvolio.sdk.core.mediaplayer;

public enum PlayItemType {
    /**
     * 默认节目
     */
    DEFAULT,
    /**
     * 直播回放
     */
    LIVE_PLAYBACK,
    /**
     * 直播试听编辑
     */
    LIVE_AUDITION_EDIT,
    /**
     * 直播试听
     */
    LIVE_AUDITION,
    /**
     * 直播
     */
    LIVING,
    /**
     * 广播直播
     */
    BROADCAST_LIVING,
    /**
     * 广播回听直播
     */
    BROADCAST_PLAYBACK,

}
