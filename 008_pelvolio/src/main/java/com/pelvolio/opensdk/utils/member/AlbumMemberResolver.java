/*
 * Resolves album entries for MemberUtils. A member is claimed only when it is an album category
 * member or an album detail column member. For those it reads the album id and the category play
 * count, and both kinds report the fixed type 101. Its selection callbacks do nothing.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

class AlbumMemberResolver implements MemberResolver {

    @Override
    public boolean supports(CategoryMember member) {
        return member instanceof AlbumCategoryMember;
    }

    @Override
    public boolean supports(ColumnMember member) {
        return member instanceof AlbumDetailColumnMember;
    }

    /**
     * The cast is unchecked, so a caller must first get true from supports for the same member, as
     * MemberUtils does.
     */
    @Override
    public long getId(CategoryMember member) {
        return ((AlbumCategoryMember)member).getAlbumId();
    }

    @Override
    public long getId(ColumnMember member) {
        return ((AlbumDetailColumnMember) member).getAlbumId();
    }

    @Override
    public long getPlayTimes2(CategoryMember member) {
        return ((AlbumCategoryMember) member).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember member) {
        return 101;
    }

    @Override
    public int getType(ColumnMember member) {
        return 101;
    }

    @Override
    public void onSelected(CategoryMember member) {
    }

    @Override
    public void onSelected(ColumnMember member) {
    }
}
