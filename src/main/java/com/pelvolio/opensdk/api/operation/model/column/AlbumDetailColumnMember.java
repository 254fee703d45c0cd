package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：专辑详情
 */
public class AlbumDetailColumnMember extends ColumnMember {

    /**
     * 专辑id
     */
    private long albumId;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public String toString() {
        return "AlbumDetailColumnMember{" +
                "albumId=" + albumId +
                "} " + super.toString();
    }
}
