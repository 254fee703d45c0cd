package com.pelvolio.sdk.core.modle;

/**
 * PGC电台
 */
public class CommonRadioPGC extends CommonRadioBase {

}
