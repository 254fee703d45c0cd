/*
 * Mutable holder for one music list entry (id, name, cover, listen count, description, type, song
 * mids, latest song mid and lyric flag), filled through plain setters and read through getters.
 * clear() resets every field so one instance can be reused, and toString() prints all fields for
 * logging.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import java.util.Arrays;

/**
 * 音乐信息 音乐id，类型（专辑、榜单、龙排等 ）
 */
public class MusicInfo {
    /**
     * 音乐id
     */
    private long id;

    /**
     * 榜单的名称
     */
    private String name;

    /**
     * 缩略图
     */
    private String cover;

    /**
     * 听的数量
     */
    private long listenNum;
    /**
     * 描述
     */
    private String desc;
    /**
     * 类型
     */
    private int type;
    /**
     * 列表
     */
    private String[] songMids;

    /**
     * 最新的MID
     */
    private long latestSongMid;

    /**
     * 是否歌词可用
     */
    private boolean isLyricOpen;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getListenNum() {
        return listenNum;
    }

    public void setListenNum(long listenNum) {
        this.listenNum = listenNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getSongMids() {
        return songMids;
    }

    public void setSongMids(String[] songMids) {
        this.songMids = songMids;
    }

    public long getLatestSongMid() {
        return latestSongMid;
    }

    public void setLatestSongMid(long latestSongMid) {
        this.latestSongMid = latestSongMid;
    }

    public boolean isLyricOpen() {
        return isLyricOpen;
    }

    public void setLyricOpen(boolean lyricOpen) {
        isLyricOpen = lyricOpen;
    }

    /**
     * 清理数据
     */
    public void clear() {
        // The string fields are reset to the empty string rather than null, so reading name, cover
        // or desc after a clear gives an empty value; songMids is the one reference field set to
        // null.
        id = 0;
        name = "";
        cover = "";
        listenNum = 0;
        desc = "";
        type = 0;
        // Callers must null-check getSongMids() after clear(), since the array is dropped rather
        // than emptied.
        songMids = null;
        latestSongMid = 0;
        isLyricOpen = false;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the mids as a bracketed list, or null when songMids is null, so
        // this never throws on a cleared instance.
        return "MusicInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", listenNum=" + listenNum +
                ", desc='" + desc + '\'' +
                ", type=" + type +
                ", songMids=" + Arrays.toString(songMids) +
                ", latestSongMid=" + latestSongMid +
                ", isLyricOpen=" + isLyricOpen +
                '}';
    }
}
