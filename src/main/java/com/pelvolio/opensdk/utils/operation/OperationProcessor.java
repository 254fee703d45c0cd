/*
 * Declares the operations callers run on category and column members: support checks, id and type
 * lookups, a category's listen count, and starting playback of either kind. Distinct method names
 * are used instead of overloads.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

/**
 * 根据分类成员、栏目成员的类型取 id、收听人次、类型, 并播放
 */
public interface OperationProcessor {

    boolean supportsCategory(CategoryMember categoryMember);

    boolean supportsColumn(ColumnMember columnMember);

    long getCategoryId(CategoryMember categoryMember);

    long getColumnId(ColumnMember columnMember);

    long getListenNum(CategoryMember category);

    int getCategoryType(CategoryMember categoryMember);

    int getColumnType(ColumnMember columnMember);

    void playCategory(CategoryMember categoryMember);

    void playColumn(ColumnMember columnMember);
}
