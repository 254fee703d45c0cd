/*
 * Handles live-program members. It recognises LiveProgramCategoryMember and
 * LiveProgramDetailColumnMember, and reads their live-program id. It reports type code 104 for
 * both kinds. Listen count is fixed at 0. Getters cast unchecked, so they need the matching
 * supports check to pass first.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;

import javax.inject.Inject;

public class LiveProgramOperationProcessor implements OperationProcessor {

    @Inject
    public LiveProgramOperationProcessor() {
    }

    @Override
    public boolean supportsCategory(CategoryMember categoryMember) {
        return categoryMember instanceof LiveProgramCategoryMember;
    }

    @Override
    public boolean supportsColumn(ColumnMember columnMember) {
        return columnMember instanceof LiveProgramDetailColumnMember;
    }

    @Override
    public long getCategoryId(CategoryMember categoryMember) {
        // The cast is unchecked; a member of another type throws ClassCastException, so
        // supportsCategory must return true beforehand.
        return ((LiveProgramCategoryMember)categoryMember).getLiveProgramId();
    }

    @Override
    public long getColumnId(ColumnMember columnMember) {
        return ((LiveProgramDetailColumnMember)columnMember).getLiveProgramId();
    }

    @Override
    public long getListenNum(CategoryMember category) {
        // Live-program members carry no play count here, so OperationAssister.getListenNum yields
        // 0 for them.
        return 0;
    }

    @Override
    public int getCategoryType(CategoryMember categoryMember) {
        // Constant 104 for every live-program member, identical to getColumnType.
        return 104;
    }

    @Override
    public int getColumnType(ColumnMember columnMember) {
        return 104;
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
