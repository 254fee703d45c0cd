/*
 * Node of a category tree whose childCategories holds nested nodes. Gson is given a subtype
 * factory for Category, so any node may arrive as a LeafCategory. Fields stay null when the JSON
 * omits them.
 */
package com.pelvolio.opensdk.api.operation.model.category;

import java.util.List;

/**
 * 运营分类，具体类型由子类({@link LeafCategory})表示
 */
public class Category {

    /**
     * 分类编码，取分类详情和分类成员时用
     */
    private String code;

    /**
     * 分类名称
     */
    private String name;

    /**
     * 下级分类，递归返回时才有
     */
    private List<Category> childCategories;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Category> getChildCategories() {
        return childCategories;
    }
}
