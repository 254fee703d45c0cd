/*
 * MemberProcessor for the QQ-music radio subclasses of category and column members. It takes the
 * id from getOldId and reports no listen count. The type code is derived from the member's own
 * sub-type instead of being fixed, and the casts are valid only after matches has accepted the
 * member; release holds nothing.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;

import javax.inject.Inject;

public class RadioQQMusicMemberProcessor implements MemberProcessor {

    @Inject
    public RadioQQMusicMemberProcessor() {
    }

    @Override
    public boolean matches(CategoryMember categoryMember) {
        return categoryMember instanceof RadioQQMusicCategoryMember;
    }

    @Override
    public boolean matches(ColumnMember columnMember) {
        return columnMember instanceof RadioQQMusicDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        // Id comes from getOldId, not from a type-named id getter as in the other processors.
        return ((RadioQQMusicCategoryMember) categoryMember).getOldId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((RadioQQMusicDetailColumnMember) columnMember).getOldId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        // No listen count for this kind, so always 0.
        return 0;
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        // Maps the sub-type: 0 gives 1004, 1 gives 1003, and any other value gives 100; a member
        // with sub-type 2 is reported as 100.
        int radioQQMusicType = ((RadioQQMusicCategoryMember) categoryMember).getRadioQQMusicType();
        if (radioQQMusicType == 0) {
            return 1004;
        } else if (radioQQMusicType == 1) {
            return 1003;
        }
        return 100;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        // Same sub-type mapping as the category form, read from the column member.
        int radioQQMusicType = ((RadioQQMusicDetailColumnMember) columnMember).getRadioQQMusicType();
        if (radioQQMusicType == 0) {
            return 1004;
        } else if (radioQQMusicType == 1) {
            return 1003;
        }
        return 100;
    }

    @Override
    public void release(CategoryMember categoryMember) {

    }

    @Override
    public void release(ColumnMember columnMember) {

    }
}
