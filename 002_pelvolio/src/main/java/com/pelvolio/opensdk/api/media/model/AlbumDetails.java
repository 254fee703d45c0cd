/*
 * Holds one album's detail record, decoded from JSON by Gson, and carries it between Android
 * components as a Parcelable. Gson fills the private fields using the keys in each
 * @SerializedName, so a Java field can be renamed without changing decoding. writeToParcel and the
 * protected Parcel constructor must walk the fields in exactly the same order and with matching
 * primitive widths, because a Parcel is a flat stream with no field names. CREATOR exposes that
 * constructor to the framework. The getters and setters only read and replace fields, with no
 * checks and no copying of the two lists.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>电台详情实体类 <br>
 */

public class AlbumDetails implements Parcelable{

    /**
     * id : 0 电台ID 不区分专辑电台
     * name : string 电台名称 区分专辑电台
     * img : string 电台封面图
     * followedNum : 0    关注数
     * countNum : 0    音频数
     * isOnline : 0 是否在线 1：是 2：否
     * desc : string 电台简介
     * listenNum : 0 收听数
     * sortType : 0    排序类型
     * hasCopyright : 0 是否有版权 0无版权，1有版权
     * produce : string 制作方
     * status : string  更新时间，仅限于用户订阅的专辑出现
     * updateDay : string  更新日期，仅限于订制专辑使用
     * copyrightLabel : string 版权标签
     * commentNum : 0 评论数
     * lastCheckDate : 0   最近播放时间，仅限于用户订阅的专辑
     * type : 0    专辑类型 1:电台 2:三方 3:声书 4:体育
     * isSubscribe : 0 判断是否用户已经订阅该专辑。1是已经订阅。0是未订阅该专辑
     * host : [{"id":0,"name":"string","img":"string"}] 主播
     * keyWords : ["string"] 专辑关键词
     */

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
    /**
     * isOnline, hasCopyright and isSubscribe stay raw int codes and nothing here maps them to
     * booleans, so a key missing from the JSON leaves 0, which cannot be told apart from a real 0.
     */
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
     * lastCheckDate is a long and must stay paired with writeLong and readLong; changing the width
     * on one side only would shift every field read after it.
     */
    @SerializedName("lastCheckDate")
    private long lastCheckDate;
    @SerializedName("type")
    private int type;
    @SerializedName("isSubscribe")
    private int isSubscribe;
    /**
     * host is parceled with writeList and readList, which tag each element with its type, unlike
     * AudioDetails, which uses the typed-list calls for the same kind of list.
     */
    @SerializedName("host")
    private List<Host> host;
    @SerializedName("keyWords")
    private List<String> keyWords;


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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(int followedNum) {
        this.followedNum = followedNum;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getListenNum() {
        return listenNum;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(int hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public String getProduce() {
        return produce;
    }

    public void setProduce(String produce) {
        this.produce = produce;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDay() {
        return updateDay;
    }

    public void setUpdateDay(String updateDay) {
        this.updateDay = updateDay;
    }

    public String getCopyrightLabel() {
        return copyrightLabel;
    }

    public void setCopyrightLabel(String copyrightLabel) {
        this.copyrightLabel = copyrightLabel;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getLastCheckDate() {
        return lastCheckDate;
    }

    public void setLastCheckDate(long lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's state.
     */
    public List<Host> getHost() {
        return host;
    }

    public void setHost(List<Host> host) {
        this.host = host;
    }

    public List<String> getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * Builds a one-line dump of every field in declaration order, with String values in single
     * quotes; a null prints as null, and lists print through their own toString, so each Host
     * appears in whatever form Host.toString gives.
     */
    @Override
    public String toString() {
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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here has a matching read at the same position in the Parcel constructor; for
     * example, adding a writeInt after countNum without a matching read would make the constructor
     * read that int as isOnline and misread every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeList writes the size and then each element with a type tag, so the reader must use
        // readList, as the constructor does.
        dest.writeList(this.host);
        dest.writeStringList(this.keyWords);
    }

    /**
     * Leaves numbers at 0 and references at null until Gson or the setters fill them; Gson can
     * build instances through this no-argument constructor.
     */
    public AlbumDetails() {
    }

    /**
     * Reads the values in the same order and with the same types that writeToParcel wrote them; it
     * is reached through CREATOR or a subclass.
     */
    protected AlbumDetails(Parcel in) {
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
        // readList appends into a list that must already exist, so a fresh ArrayList is created
        // first; Host's class loader lets the tagged elements be rebuilt as that class.
        this.host = new ArrayList<Host>();
        in.readList(this.host, Host.class.getClassLoader());
        // createStringArrayList allocates its own list, which matches writeStringList in
        // writeToParcel.
        this.keyWords = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by name to rebuild an AlbumDetails from a Parcel.
     */
    public static final Parcelable.Creator<AlbumDetails> CREATOR = new Parcelable.Creator<AlbumDetails>() {
        @Override
        public AlbumDetails createFromParcel(Parcel source) {
            return new AlbumDetails(source);
        }

        @Override
        public AlbumDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new AlbumDetails[size];
        }
    };
}
