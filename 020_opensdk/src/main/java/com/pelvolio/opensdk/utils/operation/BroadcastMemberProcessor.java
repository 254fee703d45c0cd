/*
 * MemberProcessor for broadcasts: it matches category and column members by their broadcast
 * subclasses, returns the broadcast id and the play count, and reports type 11. The casts in getId
 * and getListenNum only hold after matches has accepted the member, which OperationAssister checks
 * first; both release methods do nothing.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class BroadcastMemberProcessor implements MemberProcessor {

    @Inject
    public BroadcastMemberProcessor() {
    }

    @Override
    public boolean matches(CategoryMember categoryMember) {
        return categoryMember instanceof BroadcastCategoryMember;
    }

    @Override
    public boolean matches(ColumnMember columnMember) {
        return columnMember instanceof BroadcastDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        return ((BroadcastCategoryMember) categoryMember).getBroadcastId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((BroadcastDetailColumnMember) columnMember).getBroadcastId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        // The category member's play times serve as the listen count.
        return ((BroadcastCategoryMember) categoryMember).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        // Constant type code 11, the same for the column form.
        return 11;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 11;
    }

    @Override
    public void release(CategoryMember categoryMember) {

    }

    @Override
    public void release(ColumnMember columnMember) {

    }
}
