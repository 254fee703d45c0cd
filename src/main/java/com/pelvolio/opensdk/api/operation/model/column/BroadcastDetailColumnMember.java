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

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    @Override
    public String toString() {
        return "BroadcastDetailColumnMember{" +
                "broadcastId=" + broadcastId +
                "} " + super.toString();
    }
}
