package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：单曲详情
 */
public class AudioDetailColumnMember extends ColumnMember {
}
