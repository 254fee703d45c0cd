/*
 * A Scene with the fixed code CODE and one of three speed-level type strings, chosen when it is
 * built.
 */
package com.pelvolio.opensdk.api.scene;

public final class SpeedScene extends Scene {

    /**
     * 默认TYPE
     */
    public static final String TYPE_LOW_SPEED = "1";

    /**
     * 中速
     */
    public static final String TYPE_MEDIUM_SPEED = "2";

    /**
     * 高速
     */
    public static final String TYPE_HIGH_SPEED = "3";

    public @interface TYPE {
    }

    private static final String CODE = "100002";

    private String type = TYPE_LOW_SPEED;

    /**
     * TYPE is an empty marker annotation with no checks, so any string, including null, is stored
     * as given.
     */
    public SpeedScene(@TYPE String type) {
        this.type = type;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getType() {
        return type;
    }
}
