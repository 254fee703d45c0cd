/*
 * Base for category members, holding a title and images keyed by type. Gson decodes it into a
 * registered subclass by label, and both fields stay null when absent.
 */
package com.pelvolio.opensdk.api.operation.model.category;

import com.pelvolio.opensdk.api.operation.model.ImageFile;

import java.util.Map;

/**
 * 分类成员基类，具体类型由子类表示
 */
public class CategoryMember {

    /**
     * 标题
     */
    private String title;

    /**
     * 图片，key为图片类型("icon"、"cover")
     */
    private Map<String, ImageFile> imageFiles;

    public String getTitle() {
        return title;
    }

    public Map<String, ImageFile> getImageFiles() {
        return imageFiles;
    }
}
