/*
 * Handles broadcast members: it claims BroadcastCategoryMember and BroadcastDetailColumnMember
 * instances, returns their broadcast id and, for category members, their play times, and reports
 * type code 103 for both kinds. The getters cast without checking, so a member must pass the
 * matching test first.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class BroadcastMemberHandler implements MemberHandler {
    @Inject
    public BroadcastMemberHandler() {
    }

    @Override
    public boolean matchesCategoryMember(CategoryMember member) {
        // Null and every other member type give false, letting MemberHelper try the next handler.
        return member instanceof BroadcastCategoryMember;
    }

    @Override
    public boolean matchesColumnMember(ColumnMember member) {
        return member instanceof BroadcastDetailColumnMember;
    }

    @Override
    public long getItemId(CategoryMember member) {
        return ((BroadcastCategoryMember) member).getBroadcastId();
    }

    @Override
    public long getItemId(ColumnMember member) {
        return ((BroadcastDetailColumnMember) member).getBroadcastId();
    }

    @Override
    public long getPlayCount(CategoryMember member) {
        return ((BroadcastCategoryMember) member).getPlayTimes();
    }

    @Override
    public int getCategoryType(CategoryMember member) {
        // The code is fixed; the member argument is not read.
        return 103;
    }

    @Override
    public int getColumnType(ColumnMember member) {
        return 103;
    }

    @Override
    public void playCategoryMember(CategoryMember member) {
    }

    @Override
    public void playColumnMember(ColumnMember member) {
    }
}
