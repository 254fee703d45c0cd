/*
 * PGC category held as an int cid and a display name.
 */
package com.pelvolio.sdk.core.modle;

/**
 * PGC分类
 */
public class CtgData {

    private int cid;
    private String name;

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
}
