/*
 * Handles broadcast entries for MemberUtils. Broadcast category members and broadcast detail
 * column members are claimed by a type check. Their broadcast id and category play count are read
 * through casts, and both kinds report the fixed type 103. Its selection callbacks are empty.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

class BroadcastMemberResolver implements MemberResolver {
    @Override
    public boolean supports(CategoryMember member) {
        return member instanceof BroadcastCategoryMember;
    }

    @Override
    public boolean supports(ColumnMember member) {
        return member instanceof BroadcastDetailColumnMember;
    }

    /**
     * Any other member type makes this cast throw ClassCastException, so it relies on supports
     * having returned true first.
     */
    @Override
    public long getId(CategoryMember member) {
        return ((BroadcastCategoryMember) member).getBroadcastId();
    }

    @Override
    public long getId(ColumnMember member) {
        return ((BroadcastDetailColumnMember) member).getBroadcastId();
    }

    @Override
    public long getPlayTimes2(CategoryMember member) {
        return ((BroadcastCategoryMember) member).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember member) {
        return 103;
    }

    @Override
    public int getType(ColumnMember member) {
        return 103;
    }

    @Override
    public void onSelected(CategoryMember member) {
    }

    @Override
    public void onSelected(ColumnMember member) {
    }
}
