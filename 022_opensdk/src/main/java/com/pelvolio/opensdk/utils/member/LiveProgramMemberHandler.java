/*
 * Handles live program members: it claims LiveProgramCategoryMember and
 * LiveProgramDetailColumnMember instances, returns their live program id and reports type code 104
 * for both kinds. The id getters cast without checking, so a member must pass the matching test
 * first.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;

import javax.inject.Inject;

public class LiveProgramMemberHandler implements MemberHandler {
    @Inject
    public LiveProgramMemberHandler() {
    }

    @Override
    public boolean matchesCategoryMember(CategoryMember member) {
        // A null member fails instanceof and is not claimed.
        return member instanceof LiveProgramCategoryMember;
    }

    @Override
    public boolean matchesColumnMember(ColumnMember member) {
        return member instanceof LiveProgramDetailColumnMember;
    }

    @Override
    public long getItemId(CategoryMember member) {
        return ((LiveProgramCategoryMember) member).getLiveProgramId();
    }

    @Override
    public long getItemId(ColumnMember member) {
        return ((LiveProgramDetailColumnMember) member).getLiveProgramId();
    }

    @Override
    public long getPlayCount(CategoryMember member) {
        // Play count is always 0 for this kind, so MemberHelper.getPlayCount gives 0 both for live
        // programs and for members no handler claims.
        return 0L;
    }

    @Override
    public int getCategoryType(CategoryMember member) {
        return 104;
    }

    @Override
    public int getColumnType(ColumnMember member) {
        return 104;
    }

    @Override
    public void playCategoryMember(CategoryMember member) {
    }

    @Override
    public void playColumnMember(ColumnMember member) {
    }
}
