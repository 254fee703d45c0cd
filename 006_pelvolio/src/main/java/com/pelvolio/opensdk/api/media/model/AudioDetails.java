/*
 * Holds the details of one audio item as received from the server and moves them between Android
 * components. Gson fills the fields from JSON, with the @SerializedName keys naming the JSON
 * properties, and the public no-arg constructor gives it an instance to fill. To pass an instance
 * through a Parcel, writeToParcel writes every field in a fixed order and the protected Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild the object. Apart from that, the class is plain getters and setters with no checks.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioDetails implements Parcelable {

    /**
     * The ids and updateTime are longs, matching writeLong and readLong in the parcel code;
     * changing one to int means changing both parcel calls too.
     */
    @SerializedName("audioId")
    private long audioId;
    @SerializedName("audioName")
    private String audioName;
    @SerializedName("audioPic")
    private String audioPic;
    @SerializedName("audioDes")
    private String audioDes;
    @SerializedName("albumId")
    private long albumId;
    @SerializedName("albumName")
    private String albumName;
    @SerializedName("albumPic")
    private String albumPic;
    @SerializedName("orderNum")
    private int orderNum;
    /**
     * Each URL field is an independent nullable string. Gson leaves one null when its key is
     * absent from the JSON, and Parcel.writeString accepts null, so the null survives the round
     * trip.
     */
    @SerializedName("mp3PlayUrl32")
    private String mp3PlayUrl32;
    @SerializedName("mp3PlayUrl64")
    private String mp3PlayUrl64;// mp3
    @SerializedName("aacPlayUrl")
    private String aacPlayUrl;
    @SerializedName("aacPlayUrl32")
    private String aacPlayUrl32;
    @SerializedName("aacPlayUrl64")
    private String aacPlayUrl64;// aac
    @SerializedName("aacPlayUrl128")
    private String aacPlayUrl128;
    /**
     * Sizes are ints, so Gson fails on a JSON number here that does not fit in 32 bits.
     */
    @SerializedName("aacFileSize")
    private int aacFileSize;
    @SerializedName("mp3FileSize32")
    private int mp3FileSize32;
    @SerializedName("mp3FileSize64")
    private int mp3FileSize64;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("clockId")
    private String clockId;
    @SerializedName("duration")
    private int duration;
    @SerializedName("originalDuration")
    private int originalDuration;
    @SerializedName("listenNum")
    private int listenNum;
    @SerializedName("likedNum")
    private int likedNum;
    /**
     * hasCopyright, isListened and isThirdParty are kept as the raw ints the server sends, not as
     * booleans, so callers compare the numbers themselves.
     */
    @SerializedName("hasCopyright")
    private int hasCopyright;
    @SerializedName("commentNum")
    private int commentNum;
    @SerializedName("trailerStart")
    private int trailerStart;
    @SerializedName("trailerEnd")
    private int trailerEnd;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("source")
    private String source;
    @SerializedName("isListened")
    private int isListened;
    @SerializedName("icon")
    private String icon;
    /**
     * Parceled with writeTypedList and rebuilt with Host.CREATOR, so a null list comes back null
     * and an empty list comes back empty.
     */
    @SerializedName("host")
    private List<Host> host;
    @SerializedName("isThirdParty")
    private int isThirdParty;
    private int contentType;//内容付费类型
    private String contentTypeName;//内容付费名称
    private String mainTitleName;//付费大类名称
    private String subheadName;//付费小类名称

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
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<Host> getHost() {
        return host;
    }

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

    /**
     * Zero says the parcel content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes here and reads in the Parcel constructor must match one for one in order and
        // type, because a Parcel holds no field names. If orderNum were written after mp3PlayUrl32
        // but read before it, the reader would take the string's bytes as the int and every later
        // field would shift.
        dest.writeLong(this.audioId);
        dest.writeString(this.audioName);
        dest.writeString(this.audioPic);
        dest.writeString(this.audioDes);
        dest.writeLong(this.albumId);
        dest.writeString(this.albumName);
        dest.writeString(this.albumPic);
        dest.writeInt(this.orderNum);
        dest.writeString(this.mp3PlayUrl32);
        dest.writeString(this.mp3PlayUrl64);
        dest.writeString(this.aacPlayUrl);
        dest.writeString(this.aacPlayUrl32);
        dest.writeString(this.aacPlayUrl64);
        dest.writeString(this.aacPlayUrl128);
        dest.writeInt(this.aacFileSize);
        dest.writeInt(this.mp3FileSize32);
        dest.writeInt(this.mp3FileSize64);
        // The long written here pairs with readLong at the same position below; a width mismatch
        // shifts every later read.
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
        // Writes the list length, or -1 for null, then each entry through Host's own parcel code.
        dest.writeTypedList(this.host);
        // A new field can go anywhere as long as its read in the Parcel constructor sits at the
        // same position.
        dest.writeInt(this.isThirdParty);
        dest.writeInt(this.contentType);
        dest.writeString(this.contentTypeName);
        dest.writeString(this.mainTitleName);
        dest.writeString(this.subheadName);
    }

    /**
     * Gson uses this no-arg constructor to create the instance before setting fields, so every
     * field starts at zero or null.
     */
    public AudioDetails() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; only CREATOR, subclasses and
     * same-package code can call it directly.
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
        // Uses Host.CREATOR to rebuild each entry, and returns null when -1 was written for a null
        // list.
        this.host = in.createTypedArrayList(Host.CREATOR);
        this.isThirdParty = in.readInt();
        this.contentType = in.readInt();
        this.contentTypeName = in.readString();
        this.mainTitleName = in.readString();
        this.subheadName = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to unmarshal the class, for example
     * when an AudioDetails is read from a Bundle, so its name and modifiers must stay as they are.
     */
    public static final Creator<AudioDetails> CREATOR = new Creator<AudioDetails>() {
        @Override
        public AudioDetails createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields starting at the parcel's
            // current position.
            return new AudioDetails(source);
        }

        @Override
        public AudioDetails[] newArray(int size) {
            // Returns an array of the given size whose slots all start null.
            return new AudioDetails[size];
        }
    };
}
