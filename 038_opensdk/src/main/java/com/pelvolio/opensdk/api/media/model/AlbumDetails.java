/*
 * Holds one album as parsed from JSON by Gson, each field bound to its JSON key through
 * @SerializedName, and can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order and with the same types,
 * because a Parcel carries no field names. CREATOR is the entry point Android uses to reach that
 * constructor. Accessors read and replace fields directly, and the two list fields are shared by
 * reference rather than copied.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetails implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("img")
    private String img;

    @SerializedName("followedNum")
    private int followedNum;

    @SerializedName("countNum")
    private int countNum;

    @SerializedName("isOnline")
    private int isOnline;

    @SerializedName("desc")
    private String desc;

    @SerializedName("listenNum")
    private int listenNum;

    @SerializedName("sortType")
    private int sortType;

    @SerializedName("hasCopyright")
    private int hasCopyright;

    @SerializedName("produce")
    private String produce;

    @SerializedName("status")
    private String status;

    @SerializedName("updateDay")
    private String updateDay;

    @SerializedName("copyrightLabel")
    private String copyrightLabel;

    @SerializedName("commentNum")
    private int commentNum;

    /**
     * A 64-bit value and, besides id, the only field parceled with writeLong and readLong.
     */
    @SerializedName("lastCheckDate")
    private long lastCheckDate;

    @SerializedName("type")
    private int type;

    @SerializedName("isSubscribe")
    private int isSubscribe;

    /**
     * Gson builds each element as a Host object; after unparceling this list is never null,
     * because the Parcel constructor always creates it before filling it.
     */
    @SerializedName("host")
    private List<Host> host;

    /**
     * Parceled with writeStringList and read back through createStringArrayList, which builds a
     * new list rather than filling one in place as host does.
     */
    @SerializedName("keyWords")
    private List<String> keyWords;

    /**
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return img
     */
    public String getImg() {
        return img;
    }

    /**
     * @param img img
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * @return followedNum
     */
    public int getFollowedNum() {
        return followedNum;
    }

    /**
     * @param followedNum followedNum
     */
    public void setFollowedNum(int followedNum) {
        this.followedNum = followedNum;
    }

    /**
     * @return countNum
     */
    public int getCountNum() {
        return countNum;
    }

    /**
     * @param countNum countNum
     */
    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    /**
     * @return isOnline
     */
    public int getIsOnline() {
        return isOnline;
    }

    /**
     * @param isOnline isOnline
     */
    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * @return desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return listenNum
     */
    public int getListenNum() {
        return listenNum;
    }

    /**
     * @param listenNum listenNum
     */
    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    /**
     * @return sortType
     */
    public int getSortType() {
        return sortType;
    }

    /**
     * @param sortType sortType
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * @return hasCopyright
     */
    public int getHasCopyright() {
        return hasCopyright;
    }

    /**
     * @param hasCopyright hasCopyright
     */
    public void setHasCopyright(int hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    /**
     * @return produce
     */
    public String getProduce() {
        return produce;
    }

    /**
     * @param produce produce
     */
    public void setProduce(String produce) {
        this.produce = produce;
    }

    /**
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return updateDay
     */
    public String getUpdateDay() {
        return updateDay;
    }

    /**
     * @param updateDay updateDay
     */
    public void setUpdateDay(String updateDay) {
        this.updateDay = updateDay;
    }

    /**
     * @return copyrightLabel
     */
    public String getCopyrightLabel() {
        return copyrightLabel;
    }

    /**
     * @param copyrightLabel copyrightLabel
     */
    public void setCopyrightLabel(String copyrightLabel) {
        this.copyrightLabel = copyrightLabel;
    }

    /**
     * @return commentNum
     */
    public int getCommentNum() {
        return commentNum;
    }

    /**
     * @param commentNum commentNum
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * @return lastCheckDate
     */
    public long getLastCheckDate() {
        return lastCheckDate;
    }

    /**
     * @param lastCheckDate lastCheckDate
     */
    public void setLastCheckDate(long lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    /**
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return isSubscribe
     */
    public int getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * @param isSubscribe isSubscribe
     */
    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * @return host
     */
    public List<Host> getHost() {
        return host;
    }

    /**
     * @param host host
     */
    public void setHost(List<Host> host) {
        this.host = host;
    }

    /**
     * @return keyWords
     */
    public List<String> getKeyWords() {
        return keyWords;
    }

    /**
     * @param keyWords keyWords
     */
    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public String toString() {
        // Lists every field for debugging; strings are wrapped in single quotes, null values print
        // as null and the lists use their own toString.
        return "AlbumDetailsResult{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", followedNum=" + followedNum +
                ", countNum=" + countNum +
                ", isOnline=" + isOnline +
                ", desc='" + desc + '\'' +
                ", listenNum=" + listenNum +
                ", sortType=" + sortType +
                ", hasCopyright=" + hasCopyright +
                ", produce='" + produce + '\'' +
                ", status='" + status + '\'' +
                ", updateDay='" + updateDay + '\'' +
                ", copyrightLabel='" + copyrightLabel + '\'' +
                ", commentNum=" + commentNum +
                ", lastCheckDate=" + lastCheckDate +
                ", type=" + type +
                ", isSubscribe=" + isSubscribe +
                ", host=" + host +
                ", keyWords=" + keyWords +
                '}';
    }

    /**
     * 0 means the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: id, name, img, then the counters and text fields as
        // declared, then host and keyWords last. Adding, removing or reordering a line here needs
        // the same change in the Parcel constructor, or every following field is read from the
        // wrong position.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeInt(this.followedNum);
        dest.writeInt(this.countNum);
        dest.writeInt(this.isOnline);
        dest.writeString(this.desc);
        dest.writeInt(this.listenNum);
        dest.writeInt(this.sortType);
        dest.writeInt(this.hasCopyright);
        dest.writeString(this.produce);
        dest.writeString(this.status);
        dest.writeString(this.updateDay);
        dest.writeString(this.copyrightLabel);
        dest.writeInt(this.commentNum);
        dest.writeLong(this.lastCheckDate);
        dest.writeInt(this.type);
        dest.writeInt(this.isSubscribe);
        // writeList encodes each element together with its type, so readList can rebuild it using
        // Host's class loader.
        dest.writeList(this.host);
        // Paired with createStringArrayList on the read side.
        dest.writeStringList(this.keyWords);
    }

    /**
     * Gson uses this no-arg constructor when creating instances; every field starts at 0 or null
     * until set.
     */
    public AlbumDetails() {
    }

    protected AlbumDetails(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them, with matching types, for
        // example readLong for id and lastCheckDate.
        this.id = in.readLong();
        this.name = in.readString();
        this.img = in.readString();
        this.followedNum = in.readInt();
        this.countNum = in.readInt();
        this.isOnline = in.readInt();
        this.desc = in.readString();
        this.listenNum = in.readInt();
        this.sortType = in.readInt();
        this.hasCopyright = in.readInt();
        this.produce = in.readString();
        this.status = in.readString();
        this.updateDay = in.readString();
        this.copyrightLabel = in.readString();
        this.commentNum = in.readInt();
        this.lastCheckDate = in.readLong();
        this.type = in.readInt();
        this.isSubscribe = in.readInt();
        // readList appends into an existing list, so one is created first; Host's class loader
        // lets the Parcel find the element class.
        this.host = new ArrayList<>();
        in.readList(this.host, Host.class.getClassLoader());
        // createStringArrayList returns its own new list, so nothing is prepared beforehand.
        this.keyWords = in.createStringArrayList();
    }

    /**
     * Android requires this public static CREATOR field to rebuild AlbumDetails from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AlbumDetails> CREATOR =
            new Parcelable.Creator<AlbumDetails>() {
                @Override
                public AlbumDetails createFromParcel(Parcel source) {
                    return new AlbumDetails(source);
                }

                @Override
                public AlbumDetails[] newArray(int size) {
                    // Allocates an array of the requested size with every entry null, for
                    // unparceling arrays of albums.
                    return new AlbumDetails[size];
                }
            };
}
