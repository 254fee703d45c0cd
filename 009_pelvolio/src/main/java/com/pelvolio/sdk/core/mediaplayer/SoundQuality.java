/*
 * Integer codes for four audio quality levels, 100 to 103 from lowest to highest, with a marker
 * annotation for places that take one of them.
 */
package com.pelvolio.sdk.core.mediaplayer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Quality is kept only in source and lists no allowed values, so nothing checks that a marked
 * value is one of these constants.
 */
public class SoundQuality {
    /**
     * 低品质声音
     */
    public static final int LOW_QUALITY = 100;
    /**
     * 标准品质声音
     */
    public static final int STANDARD_QUALITY = 101;
    /**
     * 高品质声音
     */
    public static final int HIGH_QUALITY = 102;
    /**
     * 最高品质声音
     */
    public static final int HIGHER_QUALITY = 103;

    /**
     * 标记音质取值的注解
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @interface Quality {
    }
}
