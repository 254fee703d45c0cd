/*
 * Gson model of one album in a tag's album list. The id and name map from snake_case JSON keys,
 * and setters allow the fields to be filled by hand as well.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * QQ音乐专辑（标签下的专辑列表中的一项）；{@link #getAlbumId()} 用于获取专辑歌曲。
 */
public class AlbumResult {

    /**
     * 专辑ID
     */
    @SerializedName("album_id")
    private long albumId;

    /**
     * 专辑名称
     */
    @SerializedName("album_name")
    private String albumName;

    /**
     * A missing album_id reads as 0, which is not a usable album id.
     */
    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
