/*
 * Handles broadcast members. It recognises BroadcastCategoryMember and
 * BroadcastDetailColumnMember, and reads their broadcast id and play count. It reports type code
 * 103 for both kinds. The getters cast unchecked, so each depends on the matching supports check
 * having passed, as OperationAssister arranges.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class BroadcastOperationProcessor implements OperationProcessor {

    @Inject
    public BroadcastOperationProcessor() {
    }

    @Override
    public boolean supportsCategory(CategoryMember categoryMember) {
        return categoryMember instanceof BroadcastCategoryMember;
    }

    @Override
    public boolean supportsColumn(ColumnMember columnMember) {
        return columnMember instanceof BroadcastDetailColumnMember;
    }

    @Override
    public long getCategoryId(CategoryMember categoryMember) {
        // The cast is unchecked; any other CategoryMember subtype throws ClassCastException, so
        // call supportsCategory first.
        return ((BroadcastCategoryMember)categoryMember).getBroadcastId();
    }

    @Override
    public long getColumnId(ColumnMember columnMember) {
        return ((BroadcastDetailColumnMember)columnMember).getBroadcastId();
    }

    @Override
    public long getListenNum(CategoryMember category) {
        // Play count comes straight from the broadcast member; OperationAssister returns it as the
        // listen number.
        return ((BroadcastCategoryMember)category).getPlayTimes();
    }

    @Override
    public int getCategoryType(CategoryMember categoryMember) {
        // Returns the constant 103 for every broadcast member, the same value getColumnType
        // returns for broadcast columns.
        return 103;
    }

    @Override
    public int getColumnType(ColumnMember columnMember) {
        return 103;
    }

    @Override
    public void playCategory(CategoryMember categoryMember) {
        //TODO 特殊处理？
    }

    @Override
    public void playColumn(ColumnMember columnMember) {
        //TODO 特殊处理？
    }
}
