/*
 * Column member adding a broadcast id; the long stays 0 when the key is absent.
 */
package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：在线广播详情
 */
public class BroadcastDetailColumnMember extends ColumnMember {

    /**
     * 在线广播id
     */
    private long broadcastId;

    public long getBroadcastId() {
        return broadcastId;
    }
}
