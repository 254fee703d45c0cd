/*
 * Column member that points to a live program or live station by its long ID; toString lists that
 * ID and then the inherited ColumnMember output.
 */
package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 栏目成员数据:直播
 *
 */
public class LiveProgramDetailColumnMember extends ColumnMember {
    /**
     * 直播节目或直播电台的ID
     */
    private long liveProgramId;

    public long getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(long liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    @Override
    public String toString() {
        return "LiveProgramDetailColumnMember{" +
                "liveProgramId=" + liveProgramId +
                "} " + super.toString();
    }
}
