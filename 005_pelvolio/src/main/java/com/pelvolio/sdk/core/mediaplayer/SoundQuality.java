package com.pelvolio.sdk.core.mediaplayer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description :音质.
 */

public class SoundQuality {

    /**
     * 播放音质.
     */
    public static final int LOW_QUALITY = 100;
    /**
     * Values run consecutively from 100 to 103. The Quality annotation below documents these four
     * values and is not kept for runtime reflection.
     */
    public static final int STANDARD_QUALITY = 101;
    public static final int HIGH_QUALITY = 102;
    public static final int HIGHER_QUALITY = 103;

    /**
     * Defines the quality type of the audio.
     * <p>
     * Constant Value:
     * LOW_QUALITY = 100;
     * low quality
     * STANDARD_QUALITY = 101;
     * standard quality;
     * HIGH_QUALITY = 102;
     * high quality;
     * HIGHER_QUALITY = 103;
     * higher quality
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @Retention(RetentionPolicy.CLASS)
    @interface Quality {

    }
}
