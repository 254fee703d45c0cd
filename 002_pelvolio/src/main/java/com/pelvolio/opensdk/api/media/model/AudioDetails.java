/*
 * Holds one audio track's detail record, decoded from JSON by Gson, and passes it between Android
 * components as a Parcelable. Each field takes its JSON key from its @SerializedName, so renaming
 * a Java field does not change decoding. writeToParcel streams every field in declaration order,
 * and the protected Parcel constructor reads them back in that same order with the same types,
 * because a Parcel carries no field names. CREATOR hands that constructor to the framework. The
 * accessors only read and replace fields; nothing validates or derives values.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike AlbumDetails, this class does not override toString, so logging an instance prints only
 * the default Object form.
 */
public class AudioDetails implements Parcelable {

    /**
     * audioId : 0 音频id
     * audioName : string 音频名称
     * audioPic : string 音频封面
     * audioDes : string 音频描述
     * albumId : 0  所属电台ID(仅限电台专辑)
     * albumName : string 所属电台名称(仅限电台专辑)
     * albumPic : string 所属电台图片(仅限电台专辑)
     * orderNum : 0  音频在电台中顺序号(仅限电台专辑)
     * mp3PlayUrl32 : string 32kmp3文件播放的url
     * mp3PlayUrl64 : string 64kmp3文件播放的url
     * aacPlayUrl : string aac文件(播放的url )(废弃字段 请勿使用)
     * aacPlayUrl32 : string 32kaac文件播放的url
     * aacPlayUrl64 : string 64kaac文件播放的url
     * aacPlayUrl128 : string 128kaac文件播放的url
     * aacFileSize : 0 aac文件大小 )(废弃字段 请勿使用)
     * mp3FileSize32 : 0 32kmp3文件大小
     * mp3FileSize64 : 0 64kmp3文件大小
     * updateTime : 0  专辑最后修改时间(仅限电台专辑)
     * clockId : string  所属动态(部分频道有定时功能)
     * duration : 0  播放时间
     * originalDuration : 0  原始时间
     * listenNum : 0   收听数
     * likedNum : 0    点赞数
     * hasCopyright : 0 是否有版权 0无版权，1有版权
     * commentNum : 0  评论数
     * trailerStart : 0  前贴开始时间
     * trailerEnd : 0  后贴结束时间
     * categoryId : 0  类型id
     * source : string 来源
     * isListened : 0 是否播放过
     * icon : string 频道下个人上传播放标识小图标
     * host : [{"id":"0","name":"string","img":"string"}] 主播列表
     */

    @SerializedName("audioId")
    private long audioId;
    @SerializedName("audioName")
    private String audioName;
    @SerializedName("audioPic")
    private String audioPic;
    @SerializedName("audioDes")
    private String audioDes;
    /**
     * albumId is a long, as are audioId and updateTime; all three use writeLong and readLong, and
     * reading any of them with readInt would misalign every later field.
     */
    @SerializedName("albumId")
    private long albumId;
    @SerializedName("albumName")
    private String albumName;
    @SerializedName("albumPic")
    private String albumPic;
    @SerializedName("orderNum")
    private int orderNum;
    /**
     * No method here chooses among the play URLs; each one is returned exactly as received and
     * stays null when its key is absent from the JSON.
     */
    @SerializedName("mp3PlayUrl32")
    private String mp3PlayUrl32;
    @SerializedName("mp3PlayUrl64")
    private String mp3PlayUrl64;
    @SerializedName("aacPlayUrl")
    private String aacPlayUrl;
    @SerializedName("aacPlayUrl32")
    private String aacPlayUrl32;
    @SerializedName("aacPlayUrl64")
    private String aacPlayUrl64;
    @SerializedName("aacPlayUrl128")
    private String aacPlayUrl128;
    /**
     * The file sizes are held as int, so a JSON number beyond the int range cannot be stored in
     * these fields.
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
    @SerializedName("hasCopyright")
    private int hasCopyright;
    @SerializedName("commentNum")
    private int commentNum;
    /**
     * trailerStart and trailerEnd are independent ints; nothing here checks that start is at most
     * end or that either falls within duration.
     */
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
     * host is parceled as a typed list, so Host must remain a Parcelable with a CREATOR; elements
     * are written without type tags, which is why the reader passes Host.CREATOR directly.
     */
    @SerializedName("host")
    private List<Host> host;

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
     * Returns the stored list itself, not a copy, so caller changes affect this object.
     */
    public List<Host> getHost() {
        return host;
    }

    public void setHost(List<Host> host) {
        this.host = host;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write has a matching read at the same position in the Parcel constructor; for example,
     * an extra writeInt after orderNum without a matching read would make the constructor read
     * that int as the start of mp3PlayUrl32, and every later field would be wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeTypedList writes the count and then each Host's own parcel data without a class
        // name, so the reader must use createTypedArrayList with Host.CREATOR and not readList.
        dest.writeTypedList(this.host);
    }

    /**
     * Leaves numbers at 0 and references at null until Gson or the setters fill them; Gson can
     * build instances through this no-argument constructor.
     */
    public AudioDetails() {
    }

    /**
     * Reads the values back in the same order and with the same widths that writeToParcel used; it
     * is reached through CREATOR or a subclass.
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
        // createTypedArrayList allocates a new list and builds each element through Host.CREATOR,
        // pairing with writeTypedList above.
        this.host = in.createTypedArrayList(Host.CREATOR);
    }

    /**
     * Android looks up this public static field by name to rebuild an AudioDetails from a Parcel.
     */
    public static final Parcelable.Creator<AudioDetails> CREATOR = new Parcelable.Creator<AudioDetails>() {
        @Override
        public AudioDetails createFromParcel(Parcel source) {
            return new AudioDetails(source);
        }

        @Override
        public AudioDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new AudioDetails[size];
        }
    };
}
