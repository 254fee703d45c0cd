/*
 * A column member that points to a category by its code and records a content type, extending
 * ColumnMember.
 */
package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 分类信息
 */
public class CategoryColumnMember extends ColumnMember {

    /**
     * 分类标识<br>
     */
    private String categoryCode;

    /**
     * 板块内容类型
     */
    private Integer contentType;

    /**
     * Both fields are boxed, so either one may be null when it is not set.
     */
    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        return "CategoryColumnMember{" +
                "ids='" + categoryCode + '\'' +
                ", contentType=" + contentType +
                "} " + super.toString();
    }
}
