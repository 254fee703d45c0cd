/*
 * Holds one program from a search result, filled from JSON by Gson through the @SerializedName
 * keys and passed between Android components as a Parcelable. Gson creates it through the public
 * no-arg constructor and sets the fields; a key missing from the JSON leaves its field at 0 or
 * null. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds them through the
 * protected Parcel constructor. The two must handle the fields in the same order. The nested
 * Compere class follows the same pattern for each host in the comperes list.
 */
package com.pelvolio.opensdk.api.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索结果中的节目实体类
 */
public class SearchProgramBean implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("img")
    private String img;

    @SerializedName("name")
    private String name;

    @SerializedName("oldId")
    private int oldId;

    @SerializedName("playUrl")
    private String playUrl;

    @SerializedName("source")
    private int source;

    @SerializedName("sourceName")
    private String sourceName;

    @SerializedName("type")
    private int type;
    @SerializedName("albumName")
    private String albumName;

    /**
     * Null when the JSON has no "comperes" key; it is parceled element by element through
     * Compere's own Parcelable code.
     */
    @SerializedName("comperes")
    private List<Compere> comperes;
    @SerializedName("duration")
    private long duration;

    @SerializedName("freq")
    private String freq;

    /**
     * A Parcel stores values without names, so the reads must follow the exact order and types of
     * writeToParcel. If oldId and source were swapped on one side only, each would silently
     * receive the other's int, and every field after a mismatched type would be misread.
     */
    protected SearchProgramBean(Parcel in) {
        id = in.readLong();
        img = in.readString();
        name = in.readString();
        oldId = in.readInt();
        playUrl = in.readString();
        source = in.readInt();
        sourceName = in.readString();
        type = in.readInt();
        albumName = in.readString();
        // Rebuilds each element with Compere.CREATOR; a null list, which writeTypedList records as
        // a length of -1, comes back as null rather than as an empty list.
        comperes = in.createTypedArrayList(Compere.CREATOR);
        duration = in.readLong();
        freq = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(img);
        dest.writeString(name);
        dest.writeInt(oldId);
        dest.writeString(playUrl);
        dest.writeInt(source);
        dest.writeString(sourceName);
        dest.writeInt(type);
        dest.writeString(albumName);
        // Calls writeToParcel on every Compere in turn, after writing the list length.
        dest.writeTypedList(comperes);
        dest.writeLong(duration);
        dest.writeString(freq);
    }

    public String getAlbumName() {
        return albumName;
    }

    public List<Compere> getComperes() {
        return comperes;
    }

    public long getDuration() {
        return duration;
    }

    public String getFreq() {
        return freq;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getOldId() {
        return oldId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getType() {
        return type;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setComperes(List<Compere> comperes) {
        this.comperes = comperes;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Used by Gson and by callers that fill the bean through its setters.
     */
    public SearchProgramBean() {
    }


    /**
     * Android finds this static CREATOR field by reflection when unparceling; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<SearchProgramBean> CREATOR = new Creator<SearchProgramBean>() {
        @Override
        public SearchProgramBean createFromParcel(Parcel in) {
            return new SearchProgramBean(in);
        }

        @Override
        public SearchProgramBean[] newArray(int size) {
            return new SearchProgramBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 主播信息
     */
    public static class Compere implements Parcelable {
        @SerializedName("name")
        private String name;
        @SerializedName("des")
        private String des;
        @SerializedName("img")
        private String img;

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public String getImg() {
            return img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setImg(String img) {
            this.img = img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, des and img in the order the Parcel constructor below reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(des);
            dest.writeString(img);
        }

        public Compere() {
        }

        protected Compere(Parcel in) {
            name = in.readString();
            des = in.readString();
            img = in.readString();
        }

        /**
         * Referenced by the outer class's constructor to rebuild the comperes list.
         */
        public static final Creator<Compere> CREATOR = new Creator<Compere>() {
            @Override
            public Compere createFromParcel(Parcel in) {
                return new Compere(in);
            }

            @Override
            public Compere[] newArray(int size) {
                return new Compere[size];
            }
        };
    }

}
