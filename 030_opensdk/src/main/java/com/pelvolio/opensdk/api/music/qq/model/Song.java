/*
 * Gson-mapped model of one track, used as the list element for batch song info, playlist detail,
 * radio, recommendation, album and category song responses. Each annotated field takes the JSON
 * key named in its @SerializedName, and identifiers come in numeric id and string mid pairs for
 * the song, album, singer and k-song. Play links and sizes come in several quality tiers, next to
 * a trial window and playability fields. transform2PlayItem is the only method with logic: it
 * copies a subset of these fields into a new player PlayItem.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

public class Song {
    /**
     * Read from the user_own_rule key; nothing in this class interprets the value, it is only
     * stored and returned.
     */
    @SerializedName("user_own_rule")
    private int userOwnRule;

    /**
     * 专辑 id
     */
    @SerializedName("album_id")
    private int albumId;

    /**
     * 专辑 mid
     */
    @SerializedName("album_mid")
    private String albumMid;

    /**
     * 专辑名称
     */
    @SerializedName("album_name")
    private String albumName;

    /**
     * 专辑图链接
     */
    @SerializedName("album_pic")
    private String albumPic;

    /**
     * 风格
     */
    @SerializedName("genre")
    private String genre;

    /**
     * 热门程度
     */
    @SerializedName("hot")
    private int hot;

    /**
     * The key is spelled isOnly in camel case, unlike the snake_case keys around it, so the
     * annotation must match that spelling exactly or the field stays 0.
     */
    @SerializedName("isOnly")
    private int isOnly;

    /**
     * k 歌 id
     */
    @SerializedName("k_song_id")
    private int kSongId;

    /**
     * k 歌 mid
     */
    @SerializedName("k_song_mid")
    private String kSongMid;

    /**
     * 歌曲语言
     */
    @SerializedName("language")
    private String language;

    /**
     * Kept as the raw string from the pingpong key; no code here parses or checks it.
     */
    @SerializedName("pingpong")
    private String pingpong;

    /**
     * 是否能播放
     */
    @SerializedName("playable")
    private int playable;

    /**
     * 发行时间
     */
    @SerializedName("public_time")
    private String publicTime;

    /**
     * 推荐理由
     */
    @SerializedName("recommend_reason")
    private String recommendReason;

    /**
     * 歌曲歌手 id
     */
    @SerializedName("singer_id")
    private int singerId;

    /**
     * 歌曲歌手 mid
     */
    @SerializedName("singer_mid")
    private String singerMid;

    /**
     * 歌手名称
     */
    @SerializedName("singer_name")
    private String singerName;

    /**
     * 歌手图片
     */
    @SerializedName("singer_pic")
    private String singerPic;

    /**
     * 试听文件大小
     */

    @SerializedName("size_try")
    private int sizeTry;

    /**
     * 	歌曲的网页 H5 地址
     */
    @SerializedName("song_h5_url")
    private String songH5Url;

    /**
     * 	歌曲 id
     */
    @SerializedName("song_id")
    private Long songId;

    /**
     * 	歌曲 mid
     */
    @SerializedName("song_mid")
    private String songMid;
    /**
     * 	歌曲名称
     */
    @SerializedName("song_name")
    private String songName;
    /**
     * 	歌曲播放时间
     */
    @SerializedName("song_play_time")
    private int songPlayTime;
    /**
     * 	歌曲播放链接
     */
    @SerializedName("song_play_url")
    private String songPlayUrl;
    /**
     * 	歌曲播放链接(hq音质)
     */
    @SerializedName("song_play_url_hq")
    private String songPlayUrlHq;

    /**
     * 	歌曲播放链接(sq音质)
     */
    @SerializedName("song_play_url_sq")
    private String songPlayUrlSq;

    /**
     * 	歌曲播放链接(标准格式)
     */
    @SerializedName("song_play_url_standard")
    private String songPlayUrlStandard;

    /**
     * 	歌曲大小容量
     */
    @SerializedName("song_size")
    private int songSize;
    /**
     * 	歌曲容量大小(hq音质)
     */
    @SerializedName("song_size_hq")
    private int songSizeHq;

    /**
     * 	歌曲容量大小(sq音质)
     */
    @SerializedName("song_size_sq")
    private int songSizeSq;
    /**
     * 	歌曲容量大小(标准)
     */
    @SerializedName("song_size_standard")
    private int songSizeStandard;

    /**
     * 	试听开始时间
     */
    @SerializedName("try_begin")
    private int tryBegin;

    /**
     * 	试听结束时间
     */
    @SerializedName("try_end")
    private int tryEnd;

    /**
     * Paired with unplayable_msg below; both are only stored, and transform2PlayItem copies
     * neither, so code that explains why a track cannot play must read them from the Song itself.
     */
    @SerializedName("unplayable_code")
    private int unplayableCode;

    @SerializedName("unplayable_msg")
    private String unplayableMsg;

    private long timestamps;

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumMid() {
        return albumMid;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public String getGenre() {
        return genre;
    }

    public int getHot() {
        return hot;
    }

    public int getIsOnly() {
        return isOnly;
    }

    /**
     * getKSongId/setKSongId and getkSongId/setkSongId further down read and write the same kSongId
     * field, so a change through either spelling is seen by the other; the two kSongMid pairs
     * share kSongMid the same way.
     */
    public int getKSongId() {
        return kSongId;
    }

    public String getKSongMid() {
        return kSongMid;
    }

    public String getLanguage() {
        return language;
    }

    public String getPingpong() {
        return pingpong;
    }

    public int getPlayable() {
        return playable;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerMid() {
        return singerMid;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerPic() {
        return singerPic;
    }

    public int getSizeTry() {
        return sizeTry;
    }

    public String getSongH5Url() {
        return songH5Url;
    }

    /**
     * Returns the boxed Long as stored, so it is null when the response had no song_id, while the
     * int ids in this class default to 0.
     */
    public Long getSongId() {
        return songId;
    }

    public String getSongMid() {
        return songMid;
    }

    public String getSongName() {
        return songName;
    }

    public int getSongPlayTime() {
        return songPlayTime;
    }

    public String getSongPlayUrl() {
        return songPlayUrl;
    }

    public String getSongPlayUrlHq() {
        return songPlayUrlHq;
    }

    public String getSongPlayUrlSq() {
        return songPlayUrlSq;
    }

    public String getSongPlayUrlStandard() {
        return songPlayUrlStandard;
    }

    public int getSongSize() {
        return songSize;
    }

    public int getSongSizeHq() {
        return songSizeHq;
    }

    public int getSongSizeSq() {
        return songSizeSq;
    }

    public int getSongSizeStandard() {
        return songSizeStandard;
    }

    public int getTryBegin() {
        return tryBegin;
    }

    public int getTryEnd() {
        return tryEnd;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumMid(String albumMid) {
        this.albumMid = albumMid;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIsOnly(int isOnly) {
        this.isOnly = isOnly;
    }

    public void setKSongId(int kSongId) {
        this.kSongId = kSongId;
    }

    public void setKSongMid(String kSongMid) {
        this.kSongMid = kSongMid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPingpong(String pingpong) {
        this.pingpong = pingpong;
    }

    public void setPlayable(int playable) {
        this.playable = playable;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSingerMid(String singerMid) {
        this.singerMid = singerMid;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSingerPic(String singerPic) {
        this.singerPic = singerPic;
    }

    public void setSizeTry(int sizeTry) {
        this.sizeTry = sizeTry;
    }

    public void setSongH5Url(String songH5Url) {
        this.songH5Url = songH5Url;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public void setSongMid(String songMid) {
        this.songMid = songMid;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongPlayTime(int songPlayTime) {
        this.songPlayTime = songPlayTime;
    }

    public void setSongPlayUrl(String songPlayUrl) {
        this.songPlayUrl = songPlayUrl;
    }

    public void setSongPlayUrlHq(String songPlayUrlHq) {
        this.songPlayUrlHq = songPlayUrlHq;
    }

    public void setSongPlayUrlSq(String songPlayUrlSq) {
        this.songPlayUrlSq = songPlayUrlSq;
    }

    public void setSongPlayUrlStandard(String songPlayUrlStandard) {
        this.songPlayUrlStandard = songPlayUrlStandard;
    }

    public void setSongSize(int songSize) {
        this.songSize = songSize;
    }

    public void setSongSizeHq(int songSizeHq) {
        this.songSizeHq = songSizeHq;
    }

    public void setSongSizeSq(int songSizeSq) {
        this.songSizeSq = songSizeSq;
    }

    public void setSongSizeStandard(int songSizeStandard) {
        this.songSizeStandard = songSizeStandard;
    }

    public void setTryBegin(int tryBegin) {
        this.tryBegin = tryBegin;
    }

    public void setTryEnd(int tryEnd) {
        this.tryEnd = tryEnd;
    }

    public int getUserOwnRule() {
        return userOwnRule;
    }

    public void setUserOwnRule(int userOwnRule) {
        this.userOwnRule = userOwnRule;
    }

    /**
     * Second getter for kSongId, identical to getKSongId; both must change together if the field's
     * type changes.
     */
    public int getkSongId() {
        return kSongId;
    }

    public void setkSongId(int kSongId) {
        this.kSongId = kSongId;
    }

    public String getkSongMid() {
        return kSongMid;
    }

    public void setkSongMid(String kSongMid) {
        this.kSongMid = kSongMid;
    }

    public int getUnplayableCode() {
        return unplayableCode;
    }

    public void setUnplayableCode(int unplayableCode) {
        this.unplayableCode = unplayableCode;
    }

    public String getUnplayableMsg() {
        return unplayableMsg;
    }

    public void setUnplayableMsg(String unplayableMsg) {
        this.unplayableMsg = unplayableMsg;
    }


    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * Builds a fresh PlayItem on each call and leaves this Song untouched, so later edits to the
     * Song do not reach an item already made. Only the id, the standard-tier link, the title,
     * duration, size, album and singer name move across; the trial range, playability, the other
     * quality links and timestamps do not.
     */
    public PlayItem transform2PlayItem() {
        PlayItem item = new PlayItem();
        // A missing song_id leaves this value null when it reaches setAudioId.
        item.setAudioId(getSongId());
        // The link always comes from the standard tier; songPlayUrl and the hq and sq links are
        // ignored, so a track with a null standard link gets no play URL even when another tier is
        // filled.
        item.setPlayUrl(getSongPlayUrlStandard());
        item.setTitle(getSongName());
        // song_play_time is passed across unconverted, so the PlayItem duration is in whatever
        // unit the service uses for that key.
        item.setTotalDuration(getSongPlayTime());
        // File size is read from song_size; none of the per-tier size fields is used here.
        item.setFileSize(getSongSize());
        item.setAlbumId(getAlbumId());
        item.setAlbumName(getAlbumName());
        item.setAlbumPic(getAlbumPic());
        // Only the singer's name becomes the host text; the singer id, mid and picture are
        // dropped.
        item.setHosts(getSingerName());
        // The string mid travels next to the numeric id, so the item can still be matched against
        // mid-based calls such as the batch song lookup, which takes song_mid.
        item.setMid(getSongMid());
        return item;
    }
}
