/*
 * MemberProcessor for albums: it matches category and column members by their album subclasses,
 * reads the album id and the play count, and reports type 0 for both kinds. The getId and
 * getListenNum casts rely on matches having accepted the same member first, as OperationAssister
 * ensures; release frees nothing.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class AlbumMemberProcessor implements MemberProcessor {

    @Inject
    public AlbumMemberProcessor() {
    }

    @Override
    public boolean matches(CategoryMember categoryMember) {
        return categoryMember instanceof AlbumCategoryMember;
    }

    @Override
    public boolean matches(ColumnMember columnMember) {
        return columnMember instanceof AlbumDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        return ((AlbumCategoryMember) categoryMember).getAlbumId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((AlbumDetailColumnMember) columnMember).getAlbumId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        // Play count of the album category member, returned as the listen number.
        return ((AlbumCategoryMember) categoryMember).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        // Fixed type code 0 for both member kinds.
        return 0;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 0;
    }

    @Override
    public void release(CategoryMember categoryMember) {

    }

    @Override
    public void release(ColumnMember columnMember) {

    }
}
