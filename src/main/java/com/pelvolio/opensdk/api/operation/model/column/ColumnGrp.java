package com.pelvolio.opensdk.api.operation.model.column;

import java.util.List;

/**
 * 板块组，板块树的节点。递归获取时包含下一级的板块组或板块({@link Column})
 */
public class ColumnGrp {

    /**
     * 板块编码，可作为父节点编码获取下级板块
     */
    private String code;

    /**
     * 板块名称
     */
    private String title;

    /**
     * 下一级板块组或板块
     */
    private List<? extends ColumnGrp> childColumns;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<? extends ColumnGrp> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<? extends ColumnGrp> childColumns) {
        this.childColumns = childColumns;
    }

    @Override
    public String toString() {
        return "ColumnGrp{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", childColumns=" + childColumns +
                '}';
    }
}
