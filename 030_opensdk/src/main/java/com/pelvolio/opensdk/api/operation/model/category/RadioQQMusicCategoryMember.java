/*
 * Category member that refers to a radio item by a long ID. It also carries a separate int oldId
 * and an int type code, each set and read through plain accessors.
 */
package com.pelvolio.opensdk.api.operation.model.category;

public class RadioQQMusicCategoryMember extends CategoryMember {
	private long radioQQMusicId;
	private int oldId;
	private int radioQQMusicType;

	public long getRadioQQMusicId() {
		return radioQQMusicId;
	}

	public void setRadioQQMusicId(long radioQQMusicId) {
		this.radioQQMusicId = radioQQMusicId;
	}

	public int getOldId() {
		return oldId;
	}

	public void setOldId(int oldId) {
		this.oldId = oldId;
	}

	public int getRadioQQMusicType() {
		return radioQQMusicType;
	}

	public void setRadioQQMusicType(int radioQQMusicType) {
		this.radioQQMusicType = radioQQMusicType;
	}

	@Override
	public String toString() {
		// Only this class's three fields are printed; inherited CategoryMember state does not
		// appear because super.toString() is not appended.
		return "RadioQQMusicCategoryMember{" +
				"radioQQMusicId=" + radioQQMusicId +
				", oldId=" + oldId +
				", radioQQMusicType=" + radioQQMusicType +
				'}';
	}
}
