/*
 * Handles RadioQQMusic members for category and column lookups. The id comes from the member's
 * getOldId and the listen count is fixed at 0. The type code is mapped from the member's own
 * RadioQQMusic type rather than fixed. OperationAssister places this processor before
 * RadioOperationProcessor in its scan. The first processor that accepts a member wins the lookup.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;

import javax.inject.Inject;

public class RadioQQMusicOperationProcessor implements OperationProcessor {

    @Inject
    public RadioQQMusicOperationProcessor() {
    }

    @Override
    public boolean supportsCategory(CategoryMember categoryMember) {
        return categoryMember instanceof RadioQQMusicCategoryMember;
    }

    @Override
    public boolean supportsColumn(ColumnMember columnMember) {
        return columnMember instanceof RadioQQMusicDetailColumnMember;
    }

    @Override
    public long getCategoryId(CategoryMember categoryMember) {
        // Uses getOldId as the id; the cast is unchecked, so supportsCategory must have accepted
        // the member.
        return ((RadioQQMusicCategoryMember)categoryMember).getOldId();
    }

    @Override
    public long getColumnId(ColumnMember columnMember) {
        return ((RadioQQMusicDetailColumnMember)columnMember).getOldId();
    }

    @Override
    public long getListenNum(CategoryMember category) {
        // No play count is read for these members, so OperationAssister reports 0 listens.
        return 0;
    }

    @Override
    public int getCategoryType(CategoryMember categoryMember) {
        // Maps the member's type: 0 gives 1004, 1 gives 1003, and any other value, for example 2
        // or -1, gives 1000.
        int type = ((RadioQQMusicCategoryMember) categoryMember).getRadioQQMusicType();
        switch (type) {
            case 0:
                return 1004;
            case 1:
                return 1003;
            default:
                return 1000;
        }
    }

    @Override
    public int getColumnType(ColumnMember columnMember) {
        // Same mapping as getCategoryType, so a column and a category with equal RadioQQMusic type
        // report the same code; 1 yields 1003.
        int type = ((RadioQQMusicDetailColumnMember) columnMember).getRadioQQMusicType();
        switch (type) {
            case 0:
                return 1004;
            case 1:
                return 1003;
            default:
                return 1000;
        }
    }

    @Override
    public void playCategory(CategoryMember categoryMember) {
        //TODO 特殊处理？
    }

    @Override
    public void playColumn(ColumnMember columnMember) {
        //TODO 特殊处理？
    }
}
