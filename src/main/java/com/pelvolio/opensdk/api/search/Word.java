/*
 * Write-only request body for semantic search. Callers fill any subset through the setters, and
 * Gson serialises the fields under their annotated keys.
 */
package com.pelvolio.opensdk.api.search;

import com.google.gson.annotations.SerializedName;

/**
 * 语义搜索的内容(请求参数 word, JSON)
 */
public class Word {

    /**
     * Primitive ints are always written, as 0 if never set. Null String fields are dropped by a
     * Gson that does not serialise nulls, so calling only setKeyword("jazz") yields
     * {"field":0,"tag":0,"keyword":"jazz"}.
     */
    @SerializedName("field")
    private int field;
    @SerializedName("tag")
    private int tag;
    @SerializedName("artist")
    private String artist;
    @SerializedName("audioName")
    private String audioName;
    @SerializedName("albumName")
    private String albumName;
    @SerializedName("category")
    private String category;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("text")
    private String text;
    @SerializedName("language")
    private String language;
    @SerializedName("freq")
    private String freq;
    @SerializedName("area")
    private String area;

    /**
     * The setters only assign; no range or empty-value checks happen here.
     */
    public void setField(int field) {
        this.field = field;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
