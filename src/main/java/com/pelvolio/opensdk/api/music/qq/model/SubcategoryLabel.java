/*
 * Gson model of a subcategory tag. Unlike CategoryLabel, it maps only the category_* keys, so
 * group_* keys are ignored here.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分类库的子分类标签；{@link #getCategoryId()} 用于获取标签下的歌曲或专辑。
 */
public class SubcategoryLabel {

    /**
     * 标签ID
     */
    @SerializedName("category_id")
    private long categoryId;

    /**
     * 标签名称
     */
    @SerializedName("category_name")
    private String categoryName;

    /**
     * This id is the one used to fetch the songs or albums under the tag. A missing id reads as 0.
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
