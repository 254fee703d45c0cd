/*
 * MemberProcessor for live programs: it matches category and column members by their live-program
 * subclasses, returns the live program id, reports type 5 and no listen count. Like the other
 * processors, its getId casts are only valid once matches has returned true for that member;
 * release is empty.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;

import javax.inject.Inject;

public class LiveProgramMemberProcessor implements MemberProcessor {

    @Inject
    public LiveProgramMemberProcessor() {
    }

    @Override
    public boolean matches(CategoryMember categoryMember) {
        return categoryMember instanceof LiveProgramCategoryMember;
    }

    @Override
    public boolean matches(ColumnMember columnMember) {
        return columnMember instanceof LiveProgramDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        return ((LiveProgramCategoryMember) categoryMember).getLiveProgramId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((LiveProgramDetailColumnMember) columnMember).getLiveProgramId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        // Live programs report no listen count, so this returns 0, the same value
        // OperationAssister gives when nothing matches.
        return 0;
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        // Constant type code 5 for both member kinds.
        return 5;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 5;
    }

    @Override
    public void release(CategoryMember categoryMember) {

    }

    @Override
    public void release(ColumnMember columnMember) {

    }
}
