/*
 * Handles category column entries for OperationAssister. Its accept for CategoryMember always
 * returns false, so only CategoryColumnMember values reach it, and for those it parses the
 * category code into an id and reports type 109.
 */
package com.pelvolio.opensdk.utils.operation;

import android.text.TextUtils;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class CategoryProcessor implements IOperationProcessor {

    @Inject
    public CategoryProcessor() {

    }

    /**
     * Because this always returns false, OperationAssister never routes a CategoryMember here, and
     * the CategoryMember methods only return fixed values.
     */
    @Override
    public boolean accept(CategoryMember categoryMember) {
        return false;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof CategoryColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        return 0;
    }

    /**
     * The code is parsed as a decimal int and widened to long, so "12" gives 12 and null or ""
     * gives 0. A code that is not an int throws NumberFormatException.
     */
    @Override
    public long getId(ColumnMember columnMember) {
        String categoryCode = ((CategoryColumnMember)columnMember).getCategoryCode();
        return !TextUtils.isEmpty(categoryCode) ? Integer.valueOf(categoryCode) : 0;
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 109;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
