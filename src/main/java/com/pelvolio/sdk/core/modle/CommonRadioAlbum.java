package com.pelvolio.sdk.core.modle;

/**
 * 专辑
 */
public class CommonRadioAlbum extends CommonRadioBase {

}
