/*
 * Gson model of a top-level category tag. Both group_* and category_* keys map to the same fields,
 * so one model reads either response shape.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分类库的大类标签；{@link #getCategoryId()} 用于获取其子分类标签。
 */
public class CategoryLabel {

    /**
     * 大类ID
     */
    @SerializedName(value = "group_id", alternate = {"category_id"})
    private long categoryId;

    /**
     * 大类名称
     */
    @SerializedName(value = "group_name", alternate = {"category_name"})
    private String categoryName;

    /**
     * If both group_id and category_id appear in one object, Gson keeps the value it reads last.
     */
    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
