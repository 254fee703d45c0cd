/*
 * Holds one track as parsed by Gson from the music API's JSON, with each field bound to its
 * snake_case key through @SerializedName. Gson writes the fields directly by reflection, so the
 * getters and setters take no part in parsing and their naming quirks do not affect it. Keys
 * missing from the JSON leave int and long fields at 0 and String and List fields at null.
 * transform2PlayItem is the only method with logic: it copies a fixed subset of fields into a new
 * PlayItem each time it is called.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.List;

public class Song {
    @SerializedName("album_id")
    private int albumId;//专辑id
    @SerializedName("album_mid")
    private String albumMid;//专辑mid
    @SerializedName("album_name")
    private String albumName;//专辑名称
    /**
     * The unsized album_pic value is the one transform2PlayItem copies. The three sized album
     * images below are never read by it.
     */
    @SerializedName("album_pic")
    private String albumPic;
    @SerializedName("album_pic_150x150")
    private String albumPic150x150;//专辑封面图(150x150)
    @SerializedName("album_pic_300x300")
    private String albumPic300x300;//专辑封面图(300x300)
    @SerializedName("album_pic_500x500")
    private String albumPic500x500;//专辑封面图(500x500)
    @SerializedName("album_title")
    private String albumTitle;//专辑名称
    @SerializedName("copyright")
    private int copyright;//版权信息
    @SerializedName("genre")
    private String genre;//风格
    @SerializedName("hot")
    private int hot;//热度
    /**
     * isOnly and isonly are separate fields bound to two keys that differ only in case. Gson
     * matches key names exactly, so each is filled only from its own key, and the two can hold
     * different values.
     */
    @SerializedName("isOnly")
    private int isOnly;
    @SerializedName("isonly")
    private int isonly;
    /**
     * This field is reachable through two getter pairs, getKSongId/setKSongId and
     * getkSongId/setkSongId, which all read or write the same value.
     */
    @SerializedName("k_song_id")
    private int kSongId;//唱过
    @SerializedName("k_song_mid")
    private String kSongMid;//唱过
    @SerializedName("language")
    private String language;//语言
    @SerializedName("mv_id")
    private int mvId;//MV id
    @SerializedName("opi_alertid")
    private int opiAlertid;
    @SerializedName("opi_msgid")
    private int opiMsgid;
    /**
     * The elements are parsed as Singer objects because Gson reads the field's declared generic
     * type, List<Singer>.
     */
    @SerializedName("other_singer_list")
    private List<Singer> otherSingerList;
    @SerializedName("pingpong")
    private String pingpong;
    @SerializedName("playable")
    private int playable;
    @SerializedName("public_time")
    private String publicTime;//发行时间
    @SerializedName("recommend_reason")
    private String recommendReason;
    @SerializedName("singer_id")
    private int singerId;//歌手id
    @SerializedName("singer_mid")
    private String singerMid;//歌手mid
    @SerializedName("singer_name")
    private String singerName;//歌手名
    @SerializedName("singer_pic")
    private String singerPic;//歌手头像
    @SerializedName("singer_pic_150x150")
    private String singerPic150x150;//歌手头像(150x150)
    @SerializedName("singer_pic_300x300")
    private String singerPic300x300;//歌手头像(300x300)
    @SerializedName("singer_pic_500x500")
    private String singerPic500x500;//歌手头像(500x500)
    @SerializedName("singer_title")
    private String singerTitle;
    @SerializedName("size_try")
    private int sizeTry;
    @SerializedName("song_h5_url")
    private String songH5Url;
    /**
     * songId is the only identifier stored as long. transform2PlayItem passes it on as the
     * PlayItem audio id.
     */
    @SerializedName("song_id")
    private long songId;//歌曲id
    @SerializedName("song_mid")
    private String songMid;//歌曲mid
    @SerializedName("song_name")
    private String songName;//歌名
    @SerializedName("song_play_time")
    private int songPlayTime;//歌曲长度
    @SerializedName("song_play_url")
    private String songPlayUrl;//在线播放
    @SerializedName("song_play_url_hq")
    private String songPlayUrlHq;//在线播放HQ
    @SerializedName("song_play_url_sq")
    private String songPlayUrlSq;//在线播放SQ
    /**
     * This standard-quality URL is the one transform2PlayItem plays. songPlayUrl and the HQ and SQ
     * URLs are kept here but not used there.
     */
    @SerializedName("song_play_url_standard")
    private String songPlayUrlStandard;//在线播放Standard
    /**
     * song_size is read into an int, so a value above Integer.MAX_VALUE makes Gson's int parsing
     * fail rather than wrap.
     */
    @SerializedName("song_size")
    private int songSize;//歌曲大小
    @SerializedName("song_size_hq")
    private int songSizeHq;//歌曲大小HQ
    @SerializedName("song_size_sq")
    private int songSizeSq;//歌曲大小SQ
    @SerializedName("song_size_standard")
    private int songSizeStandard;//歌曲大小Standard
    @SerializedName("song_title")
    private String songTitle;
    @SerializedName("try_begin")
    private int tryBegin;
    @SerializedName("try_end")
    private int tryEnd;
    @SerializedName("user_own_rule")
    private int userOwnRule;
    @SerializedName("unplayable_code")
    private int unplayableCode;
    @SerializedName("unplayable_msg")
    private String unplayableMsg;
    private long timestamps;//发布时间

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

    public String getAlbumPic150x150() {
        return albumPic150x150;
    }

    public String getAlbumPic300x300() {
        return albumPic300x300;
    }

    public String getAlbumPic500x500() {
        return albumPic500x500;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public int getCopyright() {
        return copyright;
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
     * Reads the lowercase-key field isonly, not isOnly. The two getters differ only in letter
     * case.
     */
    public int getIsonly() {
        return isonly;
    }

    /**
     * Same field as getkSongId further down. Either accessor can be used.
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

    public int getMvId() {
        return mvId;
    }

    public int getOpiAlertid() {
        return opiAlertid;
    }

    public int getOpiMsgid() {
        return opiMsgid;
    }

    /**
     * Returns the stored list itself, typed as List<?>. Callers must cast to use the elements as
     * Singer, and any change they make to the list shows in this Song.
     */
    public List<?> getOtherSingerList() {
        return otherSingerList;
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

    public String getSingerPic150x150() {
        return singerPic150x150;
    }

    public String getSingerPic300x300() {
        return singerPic300x300;
    }

    public String getSingerPic500x500() {
        return singerPic500x500;
    }

    public String getSingerTitle() {
        return singerTitle;
    }

    public int getSizeTry() {
        return sizeTry;
    }

    public String getSongH5Url() {
        return songH5Url;
    }

    public long getSongId() {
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

    public String getSongTitle() {
        return songTitle;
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

    /**
     * Writes albumPic150x150 although the setter name drops the "x150". The 300 and 500 setters,
     * and the singer image setters below, follow the same pattern.
     */
    public void setAlbumPic150(String albumPic150) {
        this.albumPic150x150 = albumPic150;
    }

    public void setAlbumPic300(String albumPic300) {
        this.albumPic300x300 = albumPic300;
    }

    public void setAlbumPic500(String albumPic500) {
        this.albumPic500x500 = albumPic500;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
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

    public void setIsonly(int isonly) {
        this.isonly = isonly;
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

    public void setMvId(int mvId) {
        this.mvId = mvId;
    }

    public void setOpiAlertid(int opiAlertid) {
        this.opiAlertid = opiAlertid;
    }

    public void setOpiMsgid(int opiMsgid) {
        this.opiMsgid = opiMsgid;
    }


    public void setOtherSingerList(List<Singer> otherSingerList) {
        this.otherSingerList = otherSingerList;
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

    public void setSingerPic150(String singerPic150) {
        this.singerPic150x150 = singerPic150;
    }

    public void setSingerPic300(String singerPic300) {
        this.singerPic300x300 = singerPic300;
    }

    public void setSingerPic500(String singerPic500) {
        this.singerPic500x500 = singerPic500;
    }

    public void setSingerTitle(String singerTitle) {
        this.singerTitle = singerTitle;
    }

    public void setSizeTry(int sizeTry) {
        this.sizeTry = sizeTry;
    }

    public void setSongH5Url(String songH5Url) {
        this.songH5Url = songH5Url;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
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

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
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
     * Duplicate of getKSongId with a lowercase k. Both return the same kSongId field, and the
     * setters below mirror it.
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

    /**
     * Holds 0 unless the JSON had a "timestamps" key or a caller set it.
     */
    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    //转换方法
    public PlayItem transform2PlayItem(){
        // Maps the track to the player model by copying ten fields. Quality variants, the other
        // singers and the try-range fields are left out, so a PlayItem built here cannot recover
        // them.
        PlayItem playItem = new PlayItem();
        playItem.setAudioId(this.getSongId());
        // Uses only the standard URL, so a track whose JSON lacks song_play_url_standard yields a
        // null play URL, even if songPlayUrl or the HQ or SQ URL is present.
        playItem.setPlayUrl(this.getSongPlayUrlStandard());
        playItem.setTitle(this.getSongName());
        playItem.setTotalDuration(this.getSongPlayTime());
        // File size comes from song_size, not song_size_standard, so the size paired with the
        // standard URL is whatever song_size holds.
        playItem.setFileSize(this.getSongSize());
        playItem.setAlbumId(this.getAlbumId());
        playItem.setAlbumName(this.getAlbumName());
        playItem.setAlbumPic(this.getAlbumPic());
        // Only the primary singer name becomes the hosts value; names in otherSingerList are not
        // appended.
        playItem.setHosts(this.getSingerName());
        // The string song mid is carried alongside the numeric audio id set above, so the PlayItem
        // holds both song identifiers.
        playItem.setMid(this.getSongMid());
        return playItem;
    }
}
