/*
 * Mutable holder for one playlist's display and playback state: id, name, cover, listen count,
 * description, type, the song mids it contains, the last-played song and a lyrics flag. It has no
 * serialization annotations and no logic beyond accessors, a reset and a debug string, so callers
 * fill it field by field and can return it to defaults with clear().
 */
package com.pelvolio.opensdk.api.music.qq.model;

import java.util.Arrays;

public class MusicInfo {
    // 唯一的 id
    private long id;
    // 歌单名称,精品歌单名称
    private String name;
    // 歌单图片链接, 精品歌单图标
    private String cover;
    // 播放总量
    private long listenNum;
    // 描述信息
    private String desc;
    // 类型
    private int type;
    // 歌曲 mid 列表
    private String[] songMids;
    // 最后一次播放歌曲的 mid
    private long latestSongMid;

    /**
     * Accessors are named isLyricOpen and setLyricOpen, the boolean bean pattern, so bean-style
     * tools see a property called lyricOpen, not isLyricOpen.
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

    /**
     * Stores the caller's array reference, and getSongMids hands back that same array, so later
     * edits by either side show through to the other.
     */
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
     * Strings reset to empty, not null, but songMids resets to null, so after clear() a caller
     * must still null-check getSongMids.
     */
    public void clear() {
        id = 0;
        name = "";
        cover = "";
        listenNum = 0;
        desc = "";
        type = 0;
        songMids = null;
        latestSongMid=0L;
        isLyricOpen=false;
    }

    @Override
    public String toString() {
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
