/*
 * Handles radio entries for MemberUtils. Radio category members and radio detail column members
 * are claimed by a type check. Their radio id and category play count are read through casts, and
 * both kinds report type 102. In MemberUtils this resolver is registered after the QQ music radio
 * resolver, which is checked first.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;

class RadioMemberResolver implements MemberResolver {
    @Override
    public boolean supports(CategoryMember member) {
        return member instanceof RadioCategoryMember;
    }

    @Override
    public boolean supports(ColumnMember member) {
        return member instanceof RadioDetailColumnMember;
    }

    /**
     * The cast is unchecked and is valid only after supports has accepted the same member.
     */
    @Override
    public long getId(CategoryMember member) {
        return ((RadioCategoryMember) member).getRadioId();
    }

    @Override
    public long getId(ColumnMember member) {
        return ((RadioDetailColumnMember) member).getRadioId();
    }

    @Override
    public long getPlayTimes2(CategoryMember member) {
        return ((RadioCategoryMember) member).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember member) {
        return 102;
    }

    @Override
    public int getType(ColumnMember member) {
        return 102;
    }

    @Override
    public void onSelected(CategoryMember member) {
    }

    @Override
    public void onSelected(ColumnMember member) {
    }
}
