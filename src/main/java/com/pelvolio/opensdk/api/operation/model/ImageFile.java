/*
 * Read-only holder of one image address; with no setter, only reflection can fill url.
 */
package com.pelvolio.opensdk.api.operation.model;

/**
 * 运营图片信息，以图片类型("icon"、"cover")为key放在成员的imageFiles中
 */
public class ImageFile {

    /**
     * 图片地址
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
