/*
 * Handles live program entries for MemberUtils. It matches live program category and detail column
 * members, reads their live program id, and reports type 104 for both. Unlike the album, radio and
 * broadcast resolvers, it reads no play count from the member, and its selection callbacks are
 * empty.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;

class LiveProgramMemberResolver implements MemberResolver {
    @Override
    public boolean supports(CategoryMember member) {
        return member instanceof LiveProgramCategoryMember;
    }

    @Override
    public boolean supports(ColumnMember member) {
        return member instanceof LiveProgramDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember member) {
        return ((LiveProgramCategoryMember) member).getLiveProgramId();
    }

    @Override
    public long getId(ColumnMember member) {
        return ((LiveProgramDetailColumnMember) member).getLiveProgramId();
    }

    /**
     * This always returns 0, so MemberUtils.getPlayTimes gives the same 0 for live programs as for
     * members no resolver matches.
     */
    @Override
    public long getPlayTimes2(CategoryMember member) {
        return 0;
    }

    @Override
    public int getType(CategoryMember member) {
        return 104;
    }

    @Override
    public int getType(ColumnMember member) {
        return 104;
    }

    @Override
    public void onSelected(CategoryMember member) {

    }

    @Override
    public void onSelected(ColumnMember member) {

    }
}
