package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：网页
 */
public class WebViewColumnMember extends ColumnMember {
}
