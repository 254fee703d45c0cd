/*
 * Broadcast area held as an int id and a display name.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 广播地区
 */
public class AreaData {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
