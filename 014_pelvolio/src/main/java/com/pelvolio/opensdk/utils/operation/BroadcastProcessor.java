/*
 * Handles broadcast entries for OperationAssister. It accepts BroadcastCategoryMember and
 * BroadcastDetailColumnMember, returns their broadcast id and, for category members, their play
 * times as the listen count, and reports type 103 for both kinds.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class BroadcastProcessor implements IOperationProcessor {

    @Inject
    public BroadcastProcessor() {

    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return categoryMember instanceof BroadcastCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof BroadcastDetailColumnMember;
    }

    /**
     * The cast is unchecked, so callers must first get true from accept for this member, or a
     * ClassCastException follows.
     */
    @Override
    public long getId(CategoryMember categoryMember) {
        return ((BroadcastCategoryMember) categoryMember).getBroadcastId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((BroadcastDetailColumnMember) columnMember).getBroadcastId();
    }

    /**
     * Under the same accept precondition, the listen count comes from the member's play times.
     */
    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return ((BroadcastCategoryMember) categoryMember).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return 103;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 103;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
