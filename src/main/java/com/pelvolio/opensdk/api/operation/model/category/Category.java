package com.pelvolio.opensdk.api.operation.model.category;

import java.util.List;

/**
 * 分类，分类树的节点。递归获取时包含下一级分类，最下一级为{@link LeafCategory}
 */
public class Category {

    /**
     * 分类编码，可作为父节点编码获取下级分类、分类成员
     */
    private String code;

    /**
     * 分类名称
     */
    private String name;

    /**
     * 下一级分类
     */
    private List<? extends Category> childCategories;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<? extends Category> getChildCategories() {
        return childCategories;
    }

    public void setChildCategories(List<? extends Category> childCategories) {
        this.childCategories = childCategories;
    }

    @Override
    public String toString() {
        return "Category{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", childCategories=" + childCategories +
                '}';
    }
}
