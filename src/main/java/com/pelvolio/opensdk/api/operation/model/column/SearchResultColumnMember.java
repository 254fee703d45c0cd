package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：搜索结果
 */
public class SearchResultColumnMember extends ColumnMember {
}
