/*
 * Read-only category member with an album id and a listen count; absent JSON keys leave both at 0.
 */
package com.pelvolio.opensdk.api.operation.model.category;

/**
 * 分类成员：专辑
 */
public class AlbumCategoryMember extends CategoryMember {

    /**
     * 专辑id
     */
    private long albumId;

    /**
     * 收听数
     */
    private long playTimes;

    public long getAlbumId() {
        return albumId;
    }

    public long getPlayTimes() {
        return playTimes;
    }
}
