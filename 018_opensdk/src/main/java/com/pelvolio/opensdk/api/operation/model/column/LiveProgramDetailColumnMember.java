/*
 * A column member that adds a live program id to the fields it inherits from ColumnMember.
 */
package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 直播节目详情
 */
public class LiveProgramDetailColumnMember extends ColumnMember {

    /**
     * 直播节目id
     */
    private Long liveProgramId;

    public Long getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(Long liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    @Override
    public String toString() {
        return "LiveProgramDetailColumnMember{" +
                "liveProgramId=" + liveProgramId +
                "} " + super.toString();
    }
}
