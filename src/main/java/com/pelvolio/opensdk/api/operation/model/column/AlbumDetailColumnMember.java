/*
 * Column member adding an album id, which stays 0 when the JSON omits it.
 */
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
}
