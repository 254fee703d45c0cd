/*
 * Integer codes for a broadcast state: live, played back, or not on air.
 */
package com.pelvolio.sdk.vehicle;

public interface BroadcastStatus {
    /**
     * 正在直播
     */
    int BROADCAST_STATUS_LIVING = 1;

    /**
     * 直播完成
     */
    int BROADCAST_STATUS_PLAYBACK = 2;

    /**
     * 没有播出
     */
    int BROADCAST_STATUS_NOT_ON_AIR = 3;
}
