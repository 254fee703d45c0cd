/*
 * A category member that adds a live program id to the fields it inherits from CategoryMember.
 */
package com.pelvolio.opensdk.api.operation.model.category;

/**
 * 直播节目详情
 */
public class LiveProgramCategoryMember extends CategoryMember {

    /**
     * 直播节目id
     */
    private Long liveProgramId;

    @Override
    public String toString() {
        return "LiveProgramCategoryMember{" +
                "liveProgramId=" + liveProgramId +
                "} " + super.toString();
    }

    public Long getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(Long liveProgramId) {
        this.liveProgramId = liveProgramId;
    }
}
