/*
 * Column member that links to a category by its code string and carries an int content type
 * alongside the inherited ColumnMember fields.
 */
package com.pelvolio.opensdk.api.operation.model.column;

public class CategoryColumnMember extends ColumnMember {
	private String categoryCode;
	private int contentType;

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	@Override
	public String toString() {
		// The category code is printed under the label ids, followed by the parent's toString
		// output.
		return "CategoryColumnMember{" +
				"ids='" + categoryCode + '\'' +
				", contentType=" + contentType +
				"} " + super.toString();
	}
}
