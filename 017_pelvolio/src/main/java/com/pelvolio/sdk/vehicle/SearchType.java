/*
 * String codes naming search types: album, single audio item, or broadcast.
 */
package com.pelvolio.sdk.vehicle;

public interface SearchType {
    /**
     * 专辑
     */
    String SEARCH_TYPE_ALBUM = "20000";

    /**
     * 单集
     */
    String SEARCH_TYPE_AUDIO = "30000";

    /**
     * 直播
     */
    String SEARCH_TYPE_BROADCAST = "50000";
}
