/*
 * Static-only helper; checkNull reports whether its argument is null and never throws.
 */
package com.pelvolio.opensdk.player.util;

/**
 * 播放器的空值检查
 */
public final class PlayerPreconditions {

    private PlayerPreconditions() {
    }

    /**
     * @return object为null时返回true
     */
    public static boolean checkNull(Object object) {
        return object == null;
    }
}
