/*
 * Declares per-kind handling of category and column members. matches tells whether this processor
 * handles a member, and the getters and release apply to that member. Each method is overloaded
 * for both member types, except the listen count, which exists only for categories.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

/**
 * 分类成员或栏目成员的处理器: 判断是否能处理, 取 id、收听次数、类型, 释放
 */
public interface MemberProcessor {

    boolean matches(CategoryMember categoryMember);

    boolean matches(ColumnMember columnMember);

    long getId(CategoryMember categoryMember);

    long getId(ColumnMember columnMember);

    long getListenNum(CategoryMember categoryMember);

    int getType(CategoryMember categoryMember);

    int getType(ColumnMember columnMember);

    void release(CategoryMember categoryMember);

    void release(ColumnMember columnMember);
}
