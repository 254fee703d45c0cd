/*
 * Handles the RadioQQMusic member kind: it claims RadioQQMusicCategoryMember and
 * RadioQQMusicDetailColumnMember instances, takes the id from getOldId, reports a play count of 0
 * and derives the type code from the member's own sub-type. The getters cast without checking, so
 * the matching test must pass first.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;

import javax.inject.Inject;

public class RadioQQMusicMemberHandler implements MemberHandler {
    @Inject
    public RadioQQMusicMemberHandler() {
    }

    @Override
    public boolean matchesCategoryMember(CategoryMember member) {
        return member instanceof RadioQQMusicCategoryMember;
    }

    @Override
    public boolean matchesColumnMember(ColumnMember member) {
        return member instanceof RadioQQMusicDetailColumnMember;
    }

    @Override
    public long getItemId(CategoryMember member) {
        return ((RadioQQMusicCategoryMember) member).getOldId();
    }

    @Override
    public long getItemId(ColumnMember member) {
        return ((RadioQQMusicDetailColumnMember) member).getOldId();
    }

    @Override
    public long getPlayCount(CategoryMember member) {
        return 0;
    }

    @Override
    public int getCategoryType(CategoryMember member) {
        // Sub-type 0 maps to 1004, 1 to 1003, and any other value, e.g. 5 or -1, to 1000; a member
        // with sub-type 1 therefore reports 1003.
        int radioQQMusicType = ((RadioQQMusicCategoryMember) member).getRadioQQMusicType();
        if (radioQQMusicType == 0) {
            return 1004;
        } else if (radioQQMusicType == 1) {
            return 1003;
        } else {
            return 1000;
        }
    }

    @Override
    public int getColumnType(ColumnMember member) {

        // Same mapping as the category form, read from the column member, so both kinds with the
        // same sub-type get the same code.
        int radioQQMusicType = ((RadioQQMusicDetailColumnMember) member).getRadioQQMusicType();
        if (radioQQMusicType == 0) {
            return 1004;
        } else if (radioQQMusicType == 1) {
            return 1003;
        } else {
            return 1000;
        }
    }

    @Override
    public void playCategoryMember(CategoryMember member) {
    }

    @Override
    public void playColumnMember(ColumnMember member) {
    }
}
