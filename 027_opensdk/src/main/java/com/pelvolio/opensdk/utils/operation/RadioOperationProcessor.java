/*
 * Handles radio members. It recognises RadioCategoryMember and RadioDetailColumnMember, and reads
 * their radio id and play count. It reports type code 102 for both kinds. Each getter casts
 * unchecked, so the matching supports check has to pass first, as OperationAssister ensures by
 * scanning processors in order.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;

import javax.inject.Inject;

public class RadioOperationProcessor implements OperationProcessor {

    @Inject
    public RadioOperationProcessor() {
    }

    @Override
    public boolean supportsCategory(CategoryMember categoryMember) {
        return categoryMember instanceof RadioCategoryMember;
    }

    @Override
    public boolean supportsColumn(ColumnMember columnMember) {
        return columnMember instanceof RadioDetailColumnMember;
    }

    @Override
    public long getCategoryId(CategoryMember categoryMember) {
        // The cast is unchecked; another member type throws ClassCastException, so call
        // supportsCategory before this.
        return ((RadioCategoryMember)categoryMember).getRadioId();
    }

    @Override
    public long getColumnId(ColumnMember columnMember) {
        return ((RadioDetailColumnMember)columnMember).getRadioId();
    }

    @Override
    public long getListenNum(CategoryMember category) {
        // Play count comes from the radio member and becomes OperationAssister's listen number.
        return ((RadioCategoryMember)category).getPlayTimes();
    }

    @Override
    public int getCategoryType(CategoryMember categoryMember) {
        // Constant 102 for every radio member; getColumnType returns the same value.
        return 102;
    }

    @Override
    public int getColumnType(ColumnMember columnMember) {
        return 102;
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
