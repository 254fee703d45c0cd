/*
 * Column extends ColumnGrp with three fields: a flag for showing a "view more" entry, the member
 * that entry leads to, and the list of members the column holds.
 */
package com.pelvolio.opensdk.api.operation.model.column;

import java.util.List;

public class Column extends ColumnGrp {

	// 是否需要“查看更多”
	private int forwardToMore;

	// “查看更多”对应的栏目成员
	private ColumnMember moreColumnMember;

	// 栏目下属成员
	private List<? extends ColumnMember> columnMembers;

	public int getForwardToMore() {
		return forwardToMore;
	}

	public void setForwardToMore(int forwardToMore) {
		this.forwardToMore = forwardToMore;
	}

	public ColumnMember getMoreColumnMember() {
		return moreColumnMember;
	}

	public void setMoreColumnMember(ColumnMember moreColumnMember) {
		this.moreColumnMember = moreColumnMember;
	}

	/**
	 * Returns the stored list reference itself; the wildcard type lets it be a list of any one
	 * ColumnMember subtype, so callers can read elements only as ColumnMember.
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
