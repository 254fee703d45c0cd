/*
 * Data holder for a category member that points to a live program or live station by its long ID,
 * on top of the inherited CategoryMember fields.
 */
package com.pelvolio.opensdk.api.operation.model.category;

/**
 * 分类成员数据:直播
 *
 */
public class LiveProgramCategoryMember extends CategoryMember {

    /**
     * 直播节目或直播电台的ID
     */
    private long liveProgramId;

    @Override
    public String toString() {
        // Prints this class's field first, then appends the parent's toString output after a
        // space.
        return "LiveProgramCategoryMember{" +
                "liveProgramId=" + liveProgramId +
                "} " + super.toString();
    }

    public long getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(long liveProgramId) {
        this.liveProgramId = liveProgramId;
    }
}
