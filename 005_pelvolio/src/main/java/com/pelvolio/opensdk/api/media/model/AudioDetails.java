/*
 * Holds one audio item as returned by the media endpoints: Gson fills the fields from the JSON
 * keys named in @SerializedName, and plain getters and setters expose them. The class also
 * implements Parcelable so instances can be placed in Intents or Bundles. writeToParcel writes
 * every field in a fixed sequence, the protected Parcel constructor reads them back in that same
 * sequence, and CREATOR is the entry point Android uses to rebuild objects and arrays. Adding,
 * removing or reordering a field means editing both methods identically.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioDetails implements Parcelable {

    // 音频ID
    @SerializedName("audioId")
    private long audioId;
    // 音频名称
    @SerializedName("audioName")
    private String audioName;
    // 音频图片
    @SerializedName("audioPic")
    private String audioPic;
    // 音频描述
    @SerializedName("audioDes")
    private String audioDes;
    // 专辑ID
    @SerializedName("albumId")
    private long albumId;
    // 专辑名称
    @SerializedName("albumName")
    private String albumName;
    // 专辑图片
    @SerializedName("albumPic")
    private String albumPic;
    // 本专辑内的排序值
    @SerializedName("orderNum")
    private int orderNum;
    // MP3播放地址,码率32
    @SerializedName("mp3PlayUrl32")
    private String mp3PlayUrl32;
    // MP3播放地址,码率64
    @SerializedName("mp3PlayUrl64")
    private String mp3PlayUrl64;

    // AAC流播放地址
    @SerializedName("aacPlayUrl")
    private String aacPlayUrl;

    // AAC播放地址，码率32
    @SerializedName("aacPlayUrl32")
    private String aacPlayUrl32;

    // AAC播放地址，码率64
    @SerializedName("aacPlayUrl64")
    private String aacPlayUrl64;

    // AAC播放地址，码率128
    @SerializedName("aacPlayUrl128")
    private String aacPlayUrl128;

    // AAC播放地址，码率320
    @SerializedName("aacPlayUrl320")
    private String aacPlayUrl320;

    // 播放地址对应的文件大小aacPlayUrl
    @SerializedName("aacFileSize")
    private int aacFileSize;

    // 32码率MP3文件大小
    @SerializedName("mp3FileSize32")
    private int mp3FileSize32;

    // 64码率MP3文件大小
    @SerializedName("mp3FileSize64")
    private int mp3FileSize64;

    // 上次更新时间
    @SerializedName("updateTime")
    private long updateTime;

    // 闹铃id，调用定时接口时返回
    @SerializedName("clockId")
    private String clockId;

    // 时长
    @SerializedName("duration")
    private int duration;

    // 原始时长
    @SerializedName("originalDuration")
    private int originalDuration;

    // 收听次数
    @SerializedName("listenNum")
    private int listenNum;

    // 赞次数
    @SerializedName("likedNum")
    private int likedNum;

    // 是否有版权
    @SerializedName("hasCopyright")
    private int hasCopyright;

    // 评论次数
    @SerializedName("commentNum")
    private int commentNum;

    // 试听开始时间
    @SerializedName("trailerStart")
    private int trailerStart;

    // 试听结束时间
    @SerializedName("trailerEnd")
    private int trailerEnd;

    // 所属分类ID
    @SerializedName("categoryId")
    private int categoryId;

    // 来源
    @SerializedName("source")
    private String source;

    // 是否收听过
    @SerializedName("isListened")
    private int isListened;

    /**
     * Read from the JSON key icon. Like the other String fields, it stays null when the key is
     * absent, and a null String survives the Parcel round trip.
     */
    @SerializedName("icon")
    private String icon;

    /**
     * Host must itself be Parcelable with a CREATOR, because writeToParcel uses writeTypedList and
     * the Parcel constructor rebuilds the list through Host.CREATOR. A null list is written as a
     * -1 size marker and read back as null, not as an empty list.
     */
    @SerializedName("host")
    private List<Host> host;

    // 是否是第三方资源
    @SerializedName("isThirdParty")
    private int isThirdParty;

    // 内容类型
    private int contentType;

    private String contentTypeName;

    // 主标题
    private String mainTitleName;

    // 副标题
    private String subheadName;

    // 是否有下一页
    private int hasNextPage;

    // 点播回调
    private String callBack;

    /**
     * The getters and setters below read and write the fields directly, with no validation, so any
     * value, including null or a negative number, is accepted.
     */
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

    public String getMp3PlayUrl32() {
        return mp3PlayUrl32;
    }

    public void setMp3PlayUrl32(String mp3PlayUrl32) {
        this.mp3PlayUrl32 = mp3PlayUrl32;
    }

    public String getMp3PlayUrl64() {
        return mp3PlayUrl64;
    }

    public void setMp3PlayUrl64(String mp3PlayUrl64) {
        this.mp3PlayUrl64 = mp3PlayUrl64;
    }

    public String getAacPlayUrl() {
        return aacPlayUrl;
    }

    public void setAacPlayUrl(String aacPlayUrl) {
        this.aacPlayUrl = aacPlayUrl;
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

    public String getAacPlayUrl320() {
        return aacPlayUrl320;
    }

    public void setAacPlayUrl320(String aacPlayUrl320) {
        this.aacPlayUrl320 = aacPlayUrl320;
    }

    public int getAacFileSize() {
        return aacFileSize;
    }

    public void setAacFileSize(int aacFileSize) {
        this.aacFileSize = aacFileSize;
    }

    public int getMp3FileSize32() {
        return mp3FileSize32;
    }

    public void setMp3FileSize32(int mp3FileSize32) {
        this.mp3FileSize32 = mp3FileSize32;
    }

    public int getMp3FileSize64() {
        return mp3FileSize64;
    }

    public void setMp3FileSize64(int mp3FileSize64) {
        this.mp3FileSize64 = mp3FileSize64;
    }

    /**
     * updateTime is kept as the raw long from JSON, with no conversion to a date type here.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOriginalDuration() {
        return originalDuration;
    }

    public void setOriginalDuration(int originalDuration) {
        this.originalDuration = originalDuration;
    }

    public int getListenNum() {
        return listenNum;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public int getLikedNum() {
        return likedNum;
    }

    public void setLikedNum(int likedNum) {
        this.likedNum = likedNum;
    }

    public int getHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(int hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Trailer start and end are returned unchecked; nothing here keeps trailerStart at or below
     * trailerEnd.
     */
    public int getTrailerStart() {
        return trailerStart;
    }

    public void setTrailerStart(int trailerStart) {
        this.trailerStart = trailerStart;
    }

    public int getTrailerEnd() {
        return trailerEnd;
    }

    public void setTrailerEnd(int trailerEnd) {
        this.trailerEnd = trailerEnd;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getIsListened() {
        return isListened;
    }

    public void setIsListened(int isListened) {
        this.isListened = isListened;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this object's
     * list.
     */
    public List<Host> getHost() {
        return host;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setHost(List<Host> host) {
        this.host = host;
    }

    public int getIsThirdParty() {
        return isThirdParty;
    }

    public void setIsThirdParty(int isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    public String getMainTitleName() {
        return mainTitleName;
    }

    public void setMainTitleName(String mainTitleName) {
        this.mainTitleName = mainTitleName;
    }

    public String getSubheadName() {
        return subheadName;
    }

    public void setSubheadName(String subheadName) {
        this.subheadName = subheadName;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: Parcel stores values by
        // position, not by name, so the two sequences must match one for one. For example, if
        // audioPic and audioDes were written in swapped order here only, the rebuilt object would
        // carry each value in the other's field. Swapping a writeInt with a writeLong would shift
        // every later read.
        dest.writeLong(this.audioId);
        dest.writeString(this.audioName);
        dest.writeString(this.audioPic);
        dest.writeString(this.audioDes);
        dest.writeLong(this.albumId);
        dest.writeString(this.albumName);
        dest.writeString(this.albumPic);
        // orderNum is the first int. From here on the value types alternate, and each write type
        // must match the read type at the same position (writeInt with readInt, writeLong with
        // readLong).
        dest.writeInt(this.orderNum);
        dest.writeString(this.mp3PlayUrl32);
        dest.writeString(this.mp3PlayUrl64);
        dest.writeString(this.aacPlayUrl);
        dest.writeString(this.aacPlayUrl32);
        dest.writeString(this.aacPlayUrl64);
        dest.writeString(this.aacPlayUrl128);
        dest.writeString(this.aacPlayUrl320);
        dest.writeInt(this.aacFileSize);
        dest.writeInt(this.mp3FileSize32);
        dest.writeInt(this.mp3FileSize64);
        // updateTime is a long, so it must be read with readLong; reading it as an int would
        // consume only four of its eight bytes and misalign every later field.
        dest.writeLong(this.updateTime);
        dest.writeString(this.clockId);
        dest.writeInt(this.duration);
        dest.writeInt(this.originalDuration);
        dest.writeInt(this.listenNum);
        dest.writeInt(this.likedNum);
        dest.writeInt(this.hasCopyright);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.trailerStart);
        dest.writeInt(this.trailerEnd);
        dest.writeInt(this.categoryId);
        dest.writeString(this.source);
        dest.writeInt(this.isListened);
        dest.writeString(this.icon);
        // writeTypedList writes a count followed by each Host in turn. The matching read is
        // createTypedArrayList with Host.CREATOR.
        dest.writeTypedList(this.host);
        dest.writeInt(this.isThirdParty);
        // The fields from contentType on have no JSON key annotation but are still parceled, so
        // values set through the setters survive the trip.
        dest.writeInt(this.contentType);
        dest.writeString(this.contentTypeName);
        dest.writeString(this.mainTitleName);
        dest.writeString(this.subheadName);
        dest.writeInt(this.hasNextPage);
        // callBack is the last value written and must stay the last one read.
        dest.writeString(this.callBack);
    }

    /**
     * The public no-argument constructor leaves every field at its Java default, 0 or null. Gson
     * can use it when building instances from JSON, and callers can then fill the fields through
     * the setters.
     */
    public AudioDetails() {

    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Being protected, it is reached
     * from outside the package and subclasses through CREATOR.
     */
    protected AudioDetails(Parcel in) {
        this.audioId = in.readLong();
        this.audioName = in.readString();
        this.audioPic = in.readString();
        this.audioDes = in.readString();
        this.albumId = in.readLong();
        this.albumName = in.readString();
        this.albumPic = in.readString();
        this.orderNum = in.readInt();
        this.mp3PlayUrl32 = in.readString();
        this.mp3PlayUrl64 = in.readString();
        this.aacPlayUrl = in.readString();
        this.aacPlayUrl32 = in.readString();
        this.aacPlayUrl64 = in.readString();
        this.aacPlayUrl128 = in.readString();
        this.aacPlayUrl320 = in.readString();
        this.aacFileSize = in.readInt();
        this.mp3FileSize32 = in.readInt();
        this.mp3FileSize64 = in.readInt();
        this.updateTime = in.readLong();
        this.clockId = in.readString();
        this.duration = in.readInt();
        this.originalDuration = in.readInt();
        this.listenNum = in.readInt();
        this.likedNum = in.readInt();
        this.hasCopyright = in.readInt();
        this.commentNum = in.readInt();
        this.trailerStart = in.readInt();
        this.trailerEnd = in.readInt();
        this.categoryId = in.readInt();
        this.source = in.readString();
        this.isListened = in.readInt();
        this.icon = in.readString();
        // createTypedArrayList returns null when it reads the marker written for a null list.
        // Otherwise it returns an ArrayList filled by Host.CREATOR.
        this.host = in.createTypedArrayList(Host.CREATOR);
        this.isThirdParty = in.readInt();
        this.contentType = in.readInt();
        this.contentTypeName = in.readString();
        this.mainTitleName = in.readString();
        this.subheadName = in.readString();
        this.hasNextPage = in.readInt();
        this.callBack = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when unparceling, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AudioDetails> CREATOR = new Parcelable.Creator<AudioDetails>() {
        @Override
        public AudioDetails createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the reading logic lives in one place.
            return new AudioDetails(source);
        }

        @Override
        public AudioDetails[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new AudioDetails[size];
        }
    };
}
