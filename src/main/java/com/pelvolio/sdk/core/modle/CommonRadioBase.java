/*
 * Shared base for albums and PGC stations, whose subclasses add no fields: long id, name, image, a
 * resource type and a type id.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 电台/专辑/PGC的公共信息
 */
public class CommonRadioBase {

    private long id;
    private String name;
    private String img;
    private int type;  // 资源类型
    /**
     * Stored as given alongside type; no relation between the two is enforced here.
     */
    private int typeId;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
