/*
 * A column member that carries a radio id, an older integer id and a radio type on top of what
 * ColumnMember holds. It is a plain bean with getters and setters.
 */
package com.pelvolio.opensdk.api.operation.model.column;

/**
 * QQMusic电台
 */

public class RadioQQMusicDetailColumnMember extends ColumnMember {

    /**
     * QQMusic电台id
     */
    private Long radioQQMusicId;

    /**
     * 电台老id
     */
    private Integer oldId;

    /**
     * 电台类型
     */
    private Integer radioQQMusicType;

    /**
     * The fields use boxed types, so each can stay null when the source data has no value for it,
     * where a primitive would fall back to 0.
     */
    public Long getRadioQQMusicId() {
        return radioQQMusicId;
    }

    public void setRadioQQMusicId(Long radioQQMusicId) {
        this.radioQQMusicId = radioQQMusicId;
    }

    public Integer getOldId() {
        return oldId;
    }

    public void setOldId(Integer oldId) {
        this.oldId = oldId;
    }

    public Integer getRadioQQMusicType() {
        return radioQQMusicType;
    }

    public void setRadioQQMusicType(Integer radioQQMusicType) {
        this.radioQQMusicType = radioQQMusicType;
    }

    @Override
    public String toString() {
        return "RadioQQMusicDetailColumnMember{" +
                "radioQQMusicId=" + radioQQMusicId +
                ", oldId=" + oldId +
                ", radioQQMusicType=" + radioQQMusicType +
                '}';
    }
}
