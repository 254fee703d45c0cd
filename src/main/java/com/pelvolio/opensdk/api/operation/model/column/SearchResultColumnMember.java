package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：搜索结果
 */
public class SearchResultColumnMember extends ColumnMember {

    /**
     * 搜索关键词
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        return "SearchResultColumnMember{" +
                "keyword='" + keyword + '\'' +
                "} " + super.toString();
    }
}
