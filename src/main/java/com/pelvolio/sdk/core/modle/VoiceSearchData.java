package com.pelvolio.sdk.core.modle;

/**
 * 语音搜索结果的一条：资源id和类型(1为音频)
 */
public class VoiceSearchData {

    private long id;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
