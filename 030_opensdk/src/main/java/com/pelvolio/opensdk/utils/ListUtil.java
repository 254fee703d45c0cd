/*
 * Null-safe emptiness check: a null list counts as empty.
 */
package com.pelvolio.opensdk.utils;

import java.util.List;

/**
 * 列表工具类
 *
 */


public final class ListUtil {

    @SuppressWarnings("all")
    public static boolean isEmpty(List array) {
        return array == null || array.isEmpty();
    }

}
