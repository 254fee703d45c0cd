/*
 * A Column is a ColumnGrp that also carries a forward-to-more type, a member for the more button
 * and its list of members. Because it is a ColumnGrp, it can sit in the List<ColumnGrp> that the
 * column endpoint returns.
 */
package com.pelvolio.opensdk.api.operation.model.column;

import java.util.List;

/**
 * 板块信息
 */

public class Column extends ColumnGrp {

    /**
     * 点击板块内容后转跳更多的类型
     */
    private Integer forwardToMore;

    /**
     * 更多按钮信息
     */
    private ColumnMember moreColumnMember;

    /**
     * 成员对象列表
     */
    private List<? extends ColumnMember> columnMembers;

    public Integer getForwardToMore() {
        return forwardToMore;
    }

    public void setForwardToMore(Integer forwardToMore) {
        this.forwardToMore = forwardToMore;
    }

    public ColumnMember getMoreColumnMember() {
        return moreColumnMember;
    }

    public void setMoreColumnMember(ColumnMember moreColumnMember) {
        this.moreColumnMember = moreColumnMember;
    }

    /**
     * The wildcard type lets setColumnMembers take a list of any ColumnMember subtype, such as
     * CategoryColumnMember. Readers get ColumnMember elements back and cannot add to the list
     * without a cast.
     */
    public List<? extends ColumnMember> getColumnMembers() {
        return columnMembers;
    }

    public void setColumnMembers(List<? extends ColumnMember> columnMembers) {
        this.columnMembers = columnMembers;
    }

    @Override
    public String toString() {
        return "Column{" +
                "forwardToMore=" + forwardToMore +
                ", moreColumnMember=" + moreColumnMember +
                ", columnMembers=" + columnMembers +
                "} " + super.toString();
    }
}
