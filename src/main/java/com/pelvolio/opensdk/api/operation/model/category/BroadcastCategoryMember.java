/*
 * Category member with a broadcast id and a listen count. Gson selects it by its registered label,
 * and missing keys stay 0.
 */
package com.pelvolio.opensdk.api.operation.model.category;

/**
 * 分类成员：在线广播
 */
public class BroadcastCategoryMember extends CategoryMember {

    /**
     * 在线广播id
     */
    private long broadcastId;

    /**
     * 收听数
     */
    private long playTimes;

    public long getBroadcastId() {
        return broadcastId;
    }

    public long getPlayTimes() {
        return playTimes;
    }
}
