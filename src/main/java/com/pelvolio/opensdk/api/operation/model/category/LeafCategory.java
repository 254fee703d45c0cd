/*
 * Lowest tree level; its member list may hold any CategoryMember subtype, or be null.
 */
package com.pelvolio.opensdk.api.operation.model.category;

import java.util.List;

/**
 * 叶子分类，分类树最下一级
 */
public class LeafCategory extends Category {

    /**
     * 分类成员，要求返回成员时才有
     */
    private List<CategoryMember> categoryMembers;

    public List<CategoryMember> getCategoryMembers() {
        return categoryMembers;
    }
}
