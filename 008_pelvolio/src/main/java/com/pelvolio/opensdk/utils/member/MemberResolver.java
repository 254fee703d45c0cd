/*
 * Declares the per-kind contract that MemberUtils walks. Each implementation tests a member with
 * supports and, when it matches, supplies the member's id, type and play count; the id, type and
 * play count methods cast without checking.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

/**
 * 解析栏目或分类里面的内容域
 */
interface MemberResolver {

    boolean supports(CategoryMember member);

    boolean supports(ColumnMember member);

    long getId(CategoryMember member);

    long getId(ColumnMember member);

    long getPlayTimes2(CategoryMember member);

    int getType(CategoryMember member);

    int getType(ColumnMember member);

    void onSelected(CategoryMember member);

    void onSelected(ColumnMember member);
}
