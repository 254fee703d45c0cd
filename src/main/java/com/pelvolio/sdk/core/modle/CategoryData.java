/*
 * Plain bean for one category entry; all four fields are set and read independently with no
 * checks.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 分类：分类id、名称、图片，hasSub为1时有二级分类
 */
public class CategoryData {

    private int cid;
    private String name;
    private String img;
    /**
     * Held as an int rather than a boolean; reads 0 when never set.
     */
    private int hasSub;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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

    public int getHasSub() {
        return hasSub;
    }

    public void setHasSub(int hasSub) {
        this.hasSub = hasSub;
    }
}
