/*
 * Node of a column tree whose childColumns holds nested nodes. Gson gets a subtype factory for
 * ColumnGrp, so any node may decode as Column. Fields stay null when omitted.
 */
package com.pelvolio.opensdk.api.operation.model.column;

import java.util.List;

/**
 * 板块组，具体类型由子类({@link Column})表示
 */
public class ColumnGrp {

    /**
     * 板块编码，取下级板块时用
     */
    private String code;

    /**
     * 板块标题
     */
    private String title;

    /**
     * 下级板块，递归返回时才有
     */
    private List<ColumnGrp> childColumns;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public List<ColumnGrp> getChildColumns() {
        return childColumns;
    }
}
