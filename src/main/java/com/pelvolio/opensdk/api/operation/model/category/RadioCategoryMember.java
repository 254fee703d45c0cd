/*
 * Category member with a radio id and a listen count. It is decoded when the JSON label matches
 * its registered name.
 */
package com.pelvolio.opensdk.api.operation.model.category;

/**
 * 分类成员：电台
 */
public class RadioCategoryMember extends CategoryMember {

    /**
     * 电台id
     */
    private long radioId;

    /**
     * 收听数
     */
    private long playTimes;

    public long getRadioId() {
        return radioId;
    }

    public long getPlayTimes() {
        return playTimes;
    }
}
