/*
 * Describes one thing the player can play, holding ids, titles, pictures, several play addresses,
 * timing and program status in mutable fields. Items are built either by hand through setters or
 * by the two translateToPlayItem factories, one for on-demand audio and one for broadcast
 * programs. Each factory fills only the fields its source supplies and leaves the rest unchanged.
 * For Parcel transport, writeToParcel writes the item field by field and the Parcel constructor
 * rebuilds it through CREATOR. Those two methods must read and write the same fields in the same
 * order.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.modle.AudioInfo;

/**
 * 播放器播放的一项：点播音频、广播节目或QQ音乐歌曲。
 * 可放进Bundle交给播放线程，所以实现了Parcelable
 */
public class PlayItem implements Parcelable {

    private long audioId;  // 音频id；广播为节目id
    private String mid;  // QQ音乐歌曲mid
    /**
     * Display name: the audio name for on-demand items and the program title for broadcast ones.
     */
    private String title;
    private String playUrl;  // 在线播放地址
    private String offlinePlayUrl;  // 离线(本地)播放地址
    private String shareUrl;
    private String dnsAddress;  // 播放时解析地址用的DNS服务器，多个用逗号分隔
    private int position;  // 播放进度，毫秒
    private int duration;  // 时长，毫秒
    private long albumId;  // 专辑/电台id；广播为电台id
    private String albumName;
    private String albumPic;
    private int orderNum;  // 在专辑中的序号
    private int dataSrc;  // 数据来源，1为本地闹钟/离线数据
    private boolean isOffline;  // 是否播放离线地址
    private boolean isLivingUrl;  // 是否直播流
    private int status;  // 广播节目状态：1直播中，2回听
    private long startTime;  // 节目开始时间戳
    private long finishTime;  // 节目结束时间戳
    private String beginTime;  // 节目开始时间(展示用)
    private String endTime;  // 节目结束时间(展示用)
    private int totalDuration;  // 歌曲总时长
    private int isThirdParty;  // 是否三方内容，1为是
    private int fileSize;  // 文件大小
    private String hosts;  // 主播/歌手
    private long liveId;  // 直播节目id
    private String aacPlayUrl32;  // AAC 32kbps地址
    private String aacPlayUrl64;  // AAC 64kbps地址
    private String aacPlayUrl128;  // AAC 128kbps地址
    private String mp3PlayUrl;  // MP3地址
    private String audioDes;  // 音频简介
    private String audioPic;  // 音频图片
    private long categoryId;  // 电台(PGC)/分类id
    private String updateTime;  // 更新时间
    private String clockId;  // 电台条目的时间标记，取下一页用
    private String icon;  // 角标
    /**
     * Optional; a null value survives a Parcel round trip as null.
     */
    private PlayItemType type;  // 条目类型
    private long curSystemTime;  // 取到条目时的服务器时间

    public PlayItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel has no field names,
     * so adding, removing or moving a read on only one side shifts every later value into the
     * wrong field.
     */
    protected PlayItem(Parcel in) {
        audioId = in.readLong();
        mid = in.readString();
        title = in.readString();
        playUrl = in.readString();
        offlinePlayUrl = in.readString();
        shareUrl = in.readString();
        dnsAddress = in.readString();
        position = in.readInt();
        duration = in.readInt();
        albumId = in.readLong();
        albumName = in.readString();
        albumPic = in.readString();
        orderNum = in.readInt();
        dataSrc = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte means true, matching the 1 or 0
        // written below.
        isOffline = in.readByte() != 0;
        isLivingUrl = in.readByte() != 0;
        status = in.readInt();
        startTime = in.readLong();
        finishTime = in.readLong();
        beginTime = in.readString();
        endTime = in.readString();
        totalDuration = in.readInt();
        fileSize = in.readInt();
        hosts = in.readString();
        liveId = in.readLong();
        aacPlayUrl32 = in.readString();
        aacPlayUrl64 = in.readString();
        aacPlayUrl128 = in.readString();
        mp3PlayUrl = in.readString();
        audioDes = in.readString();
        audioPic = in.readString();
        categoryId = in.readLong();
        updateTime = in.readString();
        clockId = in.readString();
        icon = in.readString();
        // A null type was written as a null string, so it comes back as null instead of reaching
        // valueOf, which throws on a null name.
        String typeName = in.readString();
        type = typeName == null ? null : PlayItemType.valueOf(typeName);
        curSystemTime = in.readLong();
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. The flags are not used,
     * so the output is the same whether or not the item is a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(audioId);
        dest.writeString(mid);
        dest.writeString(title);
        dest.writeString(playUrl);
        dest.writeString(offlinePlayUrl);
        dest.writeString(shareUrl);
        dest.writeString(dnsAddress);
        dest.writeInt(position);
        dest.writeInt(duration);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeString(albumPic);
        dest.writeInt(orderNum);
        dest.writeInt(dataSrc);
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeByte((byte) (isLivingUrl ? 1 : 0));
        dest.writeInt(status);
        dest.writeLong(startTime);
        dest.writeLong(finishTime);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeInt(totalDuration);
        dest.writeInt(fileSize);
        dest.writeString(hosts);
        dest.writeLong(liveId);
        dest.writeString(aacPlayUrl32);
        dest.writeString(aacPlayUrl64);
        dest.writeString(aacPlayUrl128);
        dest.writeString(mp3PlayUrl);
        dest.writeString(audioDes);
        dest.writeString(audioPic);
        dest.writeLong(categoryId);
        dest.writeString(updateTime);
        dest.writeString(clockId);
        dest.writeString(icon);
        // The enum is written by name, not by ordinal, so reordering the constants keeps parcels
        // readable, but renaming one makes valueOf throw when reading.
        dest.writeString(type == null ? null : type.name());
        dest.writeLong(curSystemTime);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static field that Parcel readers look up to rebuild items; newArray gives a typed array
     * of nulls for array reads.
     */
    public static final Creator<PlayItem> CREATOR = new Creator<PlayItem>() {
        @Override
        public PlayItem createFromParcel(Parcel in) {
            return new PlayItem(in);
        }

        @Override
        public PlayItem[] newArray(int size) {
            return new PlayItem[size];
        }
    };

    /**
     * 点播音频转为播放项
     *
     * @param audioInfo 音频信息
     * @return 播放项；audioInfo为null时返回null
     */
    public static PlayItem translateToPlayItem(AudioInfo audioInfo) {
        if (audioInfo == null) {
            return null;
        }
        PlayItem playItem = new PlayItem();
        // Fields not copied here, such as mid, dnsAddress, dataSrc and type, keep their defaults
        // of null or 0.
        playItem.setAudioId(audioInfo.getAudioId());
        playItem.setTitle(audioInfo.getAudioName());
        // Only the single AAC address is copied into playUrl; the per-bitrate and MP3 fields stay
        // null.
        playItem.setPlayUrl(audioInfo.getAacPlayUrl());
        playItem.setShareUrl(audioInfo.getShareUrl());
        playItem.setDuration(audioInfo.getDuration());
        playItem.setAlbumId(audioInfo.getAlbumId());
        playItem.setAlbumName(audioInfo.getAlbumName());
        playItem.setAlbumPic(audioInfo.getAlbumPic());
        playItem.setOrderNum(audioInfo.getOrderNum());
        playItem.setPosition(0);
        playItem.setIsOffline(false);
        playItem.setIsLivingUrl(false);
        return playItem;
    }

    /**
     * 广播节目转为播放项
     *
     * @param radioItem 广播节目
     * @param isLiving  true-直播中，播放直播流；false-回听，播放回听地址
     * @param playItem  要更新的播放项，为null时新建一个
     * @return 填好的播放项；radioItem为null时原样返回playItem
     */
    public static PlayItem translateToPlayItem(BroadcastRadioPlayItem radioItem, boolean isLiving,
                                               PlayItem playItem) {
        if (radioItem == null) {
            return playItem;
        }
        // When an existing item is passed in, it is updated in place, so fields this method does
        // not set, such as dnsAddress, position or type, keep their earlier content.
        if (playItem == null) {
            playItem = new PlayItem();
        }
        // For a broadcast, the program id goes into audioId and the station id into albumId, so
        // the same two fields hold different kinds of ids here.
        playItem.setAudioId(radioItem.getProgramId());
        playItem.setTitle(radioItem.getTitle());
        playItem.setAlbumId(radioItem.getBroadcastId());
        // Prefers the broadcast radio name and falls back to the broadcast name only when the
        // first is null; an empty string is kept as it is.
        String radioName = radioItem.getBroadcastRadioName();
        playItem.setAlbumName(radioName != null ? radioName : radioItem.getBroadcastName());
        // The picture uses the same null-only fallback: the program image first, then the
        // broadcast image.
        String radioPic = radioItem.getImg();
        playItem.setAlbumPic(radioPic != null ? radioPic : radioItem.getBroadcastImg());
        playItem.setShareUrl(radioItem.getShareUrl());
        String backLiveUrl = radioItem.getBackLiveUrl();
        // The live address is used when isLiving is true or when no replay address exists. For
        // example, isLiving false with backLiveUrl "" still plays getPlayUrl, while a non-empty
        // backLiveUrl plays that replay address.
        if (isLiving || backLiveUrl == null || backLiveUrl.length() == 0) {
            playItem.setPlayUrl(radioItem.getPlayUrl());
        } else {
            playItem.setPlayUrl(backLiveUrl);
        }
        // The flag records the requested mode, not the address that was chosen, so it stays false
        // even when a missing replay address forced the live address.
        playItem.setIsLivingUrl(isLiving);
        playItem.setStatus(radioItem.getStatus());
        playItem.setStartTime(radioItem.getStartTime());
        playItem.setFinishTime(radioItem.getFinishTime());
        playItem.setBeginTime(radioItem.getBeginTime());
        playItem.setEndTime(radioItem.getEndTime());
        // Finish minus start, clamped at 0 and cast to int. For example, start 1000 and finish
        // 61000 give 60000, and a finish before the start gives 0; a difference beyond the int
        // range wraps on the cast.
        long duration = radioItem.getFinishTime() - radioItem.getStartTime();
        playItem.setDuration(duration > 0 ? (int) duration : 0);
        // offlinePlayUrl is left untouched here, so an updated item keeps any earlier value.
        playItem.setIsOffline(false);
        return playItem;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * The broadcast factory overwrites this with either the live or the replay address.
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getOfflinePlayUrl() {
        return offlinePlayUrl;
    }

    /**
     * Neither factory sets this, so a translated item has it null unless it is set here or carried
     * over in an updated item.
     */
    public void setOfflinePlayUrl(String offlinePlayUrl) {
        this.offlinePlayUrl = offlinePlayUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDnsAddress() {
        return dnsAddress;
    }

    /**
     * Kept as one comma-separated string; nothing in this class splits it.
     */
    public void setDnsAddress(String dnsAddress) {
        this.dnsAddress = dnsAddress;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Takes any int without range checks; the audio factory sets 0 so playback starts from the
     * beginning.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The broadcast factory derives this from the program times instead of reading it from the
     * source.
     */
    public void setDuration(int duration) {
        this.duration = duration;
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

    public int getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(int dataSrc) {
        this.dataSrc = dataSrc;
    }

    public boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    /**
     * Set by the broadcast factory from its isLiving argument, not from the status field.
     */
    public boolean isLivingUrl() {
        return isLivingUrl;
    }

    public void setIsLivingUrl(boolean isLivingUrl) {
        this.isLivingUrl = isLivingUrl;
    }

    /**
     * Copied from the broadcast program; the on-demand factory leaves it at 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Kept apart from duration, and neither factory sets it.
     */
    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getIsThirdParty() {
        return isThirdParty;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setHosts(String hosts) {
        this.hosts = hosts;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getAacPlayUrl32() {
        return aacPlayUrl32;
    }

    public void setAacPlayUrl32(String aacPlayUrl32) {
        this.aacPlayUrl32 = aacPlayUrl32;
    }

    public String getAacPlayUrl64() {
        return aacPlayUrl64;
    }

    public void setAacPlayUrl64(String aacPlayUrl64) {
        this.aacPlayUrl64 = aacPlayUrl64;
    }

    public String getAacPlayUrl128() {
        return aacPlayUrl128;
    }

    public void setAacPlayUrl128(String aacPlayUrl128) {
        this.aacPlayUrl128 = aacPlayUrl128;
    }

    public String getMp3PlayUrl() {
        return mp3PlayUrl;
    }

    public void setMp3PlayUrl(String mp3PlayUrl) {
        this.mp3PlayUrl = mp3PlayUrl;
    }

    public String getAudioDes() {
        return audioDes;
    }

    public void setAudioDes(String audioDes) {
        this.audioDes = audioDes;
    }

    public String getAudioPic() {
        return audioPic;
    }

    public void setAudioPic(String audioPic) {
        this.audioPic = audioPic;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public PlayItemType getType() {
        return type;
    }

    public void setType(PlayItemType type) {
        this.type = type;
    }

    public long getCurSystemTime() {
        return curSystemTime;
    }

    public void setCurSystemTime(long curSystemTime) {
        this.curSystemTime = curSystemTime;
    }
}
