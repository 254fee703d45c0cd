/*
 * Compile-time build constants for the SDK: a debug flag, application id, build type, an empty
 * flavor, and version code 10400 named 1.4.0.
 */
package com.pelvolio.opensdk;

public final class SdkBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.pelvolio.opensdk";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10400;
    public static final String VERSION_NAME = "1.4.0";
}
