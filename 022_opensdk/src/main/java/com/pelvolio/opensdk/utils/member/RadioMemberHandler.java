/*
 * Handles radio members: it claims RadioCategoryMember and RadioDetailColumnMember instances,
 * returns their radio id and, for category members, their play times, and reports type code 102
 * for both kinds. Each getter casts its argument, so a member must pass the matching test first or
 * a ClassCastException follows.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;

import javax.inject.Inject;

public class RadioMemberHandler implements MemberHandler {
    @Inject
    public RadioMemberHandler() {
    }

    @Override
    public boolean matchesCategoryMember(CategoryMember member) {
        // False for null and for other member types, so MemberHelper moves on to the next handler.
        return member instanceof RadioCategoryMember;
    }

    @Override
    public boolean matchesColumnMember(ColumnMember member) {
        return member instanceof RadioDetailColumnMember;
    }

    @Override
    public long getItemId(CategoryMember member) {
        return ((RadioCategoryMember) member).getRadioId();
    }

    @Override
    public long getItemId(ColumnMember member) {
        return ((RadioDetailColumnMember) member).getRadioId();
    }

    @Override
    public long getPlayCount(CategoryMember member) {
        return ((RadioCategoryMember) member).getPlayTimes();
    }

    @Override
    public int getCategoryType(CategoryMember member) {
        return 102;
    }

    @Override
    public int getColumnType(ColumnMember member) {
        return 102;
    }

    @Override
    public void playCategoryMember(CategoryMember member) {
    }

    @Override
    public void playColumnMember(ColumnMember member) {
    }
}
