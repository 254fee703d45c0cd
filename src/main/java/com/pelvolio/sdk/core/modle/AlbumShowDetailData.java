/*
 * Minimal display record for a related album: its long id, name and image.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 相关专辑的展示信息
 */
public class AlbumShowDetailData {

    private long id;
    private String name;
    private String img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
