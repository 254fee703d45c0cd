package com.pelvolio.opensdk.api.operation.model.category;

import java.util.List;

/**
 * 叶子分类，请求时要求返回资源内容的会带有分类成员
 */
public class LeafCategory extends Category {

    /**
     * 分类成员列表
     */
    private List<? extends CategoryMember> categoryMembers;

    public List<? extends CategoryMember> getCategoryMembers() {
        return categoryMembers;
    }

    public void setCategoryMembers(List<? extends CategoryMember> categoryMembers) {
        this.categoryMembers = categoryMembers;
    }

    @Override
    public String toString() {
        return "LeafCategory{" +
                "categoryMembers=" + categoryMembers +
                "} " + super.toString();
    }
}
