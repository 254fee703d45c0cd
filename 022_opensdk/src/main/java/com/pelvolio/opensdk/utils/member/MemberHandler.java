/*
 * Declares the per-kind strategy that MemberHelper loops over: a handler first says whether it
 * matches a category or column member, and the other methods assume that test passed for the
 * member they receive.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

public interface MemberHandler {

    boolean matchesCategoryMember(CategoryMember member);

    boolean matchesColumnMember(ColumnMember member);

    long getItemId(CategoryMember member);

    long getItemId(ColumnMember member);

    long getPlayCount(CategoryMember member);

    int getCategoryType(CategoryMember member);

    int getColumnType(ColumnMember member);

    void playCategoryMember(CategoryMember member);

    void playColumnMember(ColumnMember member);
}
