/*
 * Handles QQ music radio entries for MemberUtils. It matches the QQ music category and detail
 * column members, takes their id from getOldId and reports no play count, always 0. Its type is
 * not fixed but is derived from each member's QQ music radio type.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;

class RadioQQMusicMemberResolver implements MemberResolver {

    @Override
    public boolean supports(CategoryMember member) {
        return member instanceof RadioQQMusicCategoryMember;
    }

    @Override
    public boolean supports(ColumnMember member) {
        return member instanceof RadioQQMusicDetailColumnMember;
    }

    /**
     * The reported id is the member's old id, not a radio-specific id getter like the ones the
     * other resolvers use.
     */
    @Override
    public long getId(CategoryMember member) {
        return ((RadioQQMusicCategoryMember) member).getOldId();
    }

    @Override
    public long getId(ColumnMember member) {
        return ((RadioQQMusicDetailColumnMember) member).getOldId();
    }

    @Override
    public long getPlayTimes2(CategoryMember member) {
        return 0;
    }

    /**
     * Maps the sub-type as follows: 0 gives 1004 and 1 gives 1003. Any other value, for example 2,
     * keeps the default 1000. The column overload below applies the same mapping.
     */
    @Override
    public int getType(CategoryMember member) {
        int type = 1000;
        int radioQQType = ((RadioQQMusicCategoryMember) member).getRadioQQMusicType();
        if (radioQQType == 0) {
            type = 1004;
        } else if (radioQQType == 1) {
            type = 1003;
        }
        return type;
    }

    @Override
    public int getType(ColumnMember member) {
        int type = 1000;
        int radioQQType = ((RadioQQMusicDetailColumnMember) member).getRadioQQMusicType();
        if (radioQQType == 0) {
            type = 1004;
        } else if (radioQQType == 1) {
            type = 1003;
        }
        return type;
    }

    @Override
    public void onSelected(CategoryMember member) {

    }

    @Override
    public void onSelected(ColumnMember member) {

    }
}
