package com.pelvolio.opensdk;

/**
 * SDK版本号
 */

public class OpenSdkVersion {

    /** SDK的子版本*/
    public static final String BUILD = "1.0.0";
}
