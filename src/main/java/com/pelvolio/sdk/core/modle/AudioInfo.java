/*
 * Bean for one on-demand audio item: its id, name, picture and description, the album it belongs
 * to, its order in that album, AAC and MP3 play URLs, duration in milliseconds, a clock id and a
 * share URL. All fields are plain values with getters and setters.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 单条音频(点播)信息
 */
public class AudioInfo {

    /**
     * Audio id held as a long, the same width as albumId.
     */
    private long audioId;
    private String audioName;
    private String audioPic;
    private String audioDes;
    /**
     * Owning album's id; albumName and albumPic carry that album's display data on each item.
     */
    private long albumId;
    private String albumName;
    private String albumPic;
    private int orderNum;  // 在专辑中的序号
    private String aacPlayUrl;  // 播放地址
    /**
     * MP3 play URL, stored beside the AAC one; both may be null when never set.
     */
    private String mp3PlayUrl;
    private int duration;  // 时长，毫秒
    private String clockId;  // PGC电台编排的时钟id
    /**
     * Share link for the item, separate from both play URLs.
     */
    private String shareUrl;

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPic() {
        return audioPic;
    }

    public void setAudioPic(String audioPic) {
        this.audioPic = audioPic;
    }

    public String getAudioDes() {
        return audioDes;
    }

    public void setAudioDes(String audioDes) {
        this.audioDes = audioDes;
    }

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

    public String getAlbumPic() {
        return albumPic;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getAacPlayUrl() {
        return aacPlayUrl;
    }

    public void setAacPlayUrl(String aacPlayUrl) {
        this.aacPlayUrl = aacPlayUrl;
    }

    public String getMp3PlayUrl() {
        return mp3PlayUrl;
    }

    public void setMp3PlayUrl(String mp3PlayUrl) {
        this.mp3PlayUrl = mp3PlayUrl;
    }

    /**
     * Returned as an int number of milliseconds, with no conversion.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
