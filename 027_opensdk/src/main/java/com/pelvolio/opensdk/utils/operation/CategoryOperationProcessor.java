/*
 * Handles category-column members only. supportsColumn accepts CategoryColumnMember and
 * supportsCategory never accepts anything. So OperationAssister's category-member lookups always
 * skip this processor. Column ids are parsed from the member's category code string, and columns
 * report type 109.
 */
package com.pelvolio.opensdk.utils.operation;

import android.text.TextUtils;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class CategoryOperationProcessor implements OperationProcessor {

    @Inject
    public CategoryOperationProcessor() {
    }

    /**
     * Always false, so OperationAssister never reaches getCategoryId, getListenNum or
     * getCategoryType here for category members.
     */
    @Override
    public boolean supportsCategory(CategoryMember categoryMember) {
        //category接口不含分类栏目
        return false;
    }

    @Override
    public boolean supportsColumn(ColumnMember columnMember) {
        return columnMember instanceof CategoryColumnMember;
    }

    @Override
    public long getCategoryId(CategoryMember categoryMember) {
        //category接口不含分类栏目，Impossible
        return 0L;
    }

    @Override
    public long getColumnId(ColumnMember columnMember) {
        // The cast is unchecked; supportsColumn must have accepted the member first.
        String categoryCode = ((CategoryColumnMember) columnMember).getCategoryCode();
        // A null or empty code yields 0; for example "12" becomes 12L. Text that is non-numeric or
        // outside int range makes Integer.valueOf throw NumberFormatException.
        return (!TextUtils.isEmpty(categoryCode)) ? Integer.valueOf(categoryCode) : 0L;
    }

    @Override
    public long getListenNum(CategoryMember category) {
        return 0;
    }

    @Override
    public int getCategoryType(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getColumnType(ColumnMember columnMember) {
        // Every category column reports 109, whatever its code.
        return 109;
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
