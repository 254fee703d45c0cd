/*
 * Plain holder for a content type code and an id. The type is 0, the album code, until a subclass
 * or caller changes it.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 要播放的内容：类型和id。类型 0专辑，1专辑中的碎片，3电台(PGC)，4一键收听，11广播，12直播
 */
public class PlayerBuilder {

    private int mType;
    private String mId;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }
}
