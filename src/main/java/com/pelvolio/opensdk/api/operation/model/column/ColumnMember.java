package com.pelvolio.opensdk.api.operation.model.column;

import com.pelvolio.opensdk.api.operation.model.ImageFile;

import java.util.Map;

/**
 * 板块成员基类，具体类型由子类表示
 */
public class ColumnMember {

    /**
     * 成员编码
     */
    private String code;

    /**
     * 成员名称
     */
    private String title;

    /**
     * 图片，key为图片类型("icon"、"cover")
     */
    private Map<String, ImageFile> imageFiles;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, ImageFile> getImageFiles() {
        return imageFiles;
    }

    public void setImageFiles(Map<String, ImageFile> imageFiles) {
        this.imageFiles = imageFiles;
    }

    @Override
    public String toString() {
        return "ColumnMember{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", imageFiles=" + imageFiles +
                '}';
    }
}
