/*
 * Carries one page of VoiceSearchData results together with previous/next paging flags and page
 * numbers, and parcels them as four ints followed by a typed list. The private Parcel constructor
 * reads them back in that same order.
 */
package com.pelvolio.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.sdk.core.modle.VoiceSearchData;

import java.util.ArrayList;

public class VoiceSearchListData implements Parcelable{
    private int haveNext;
    private int nextPage;
    private int havePre;
    private int prePage;

    /**
     * Initialised non-null so the Parcel constructor can hand it to readTypedList, which fills a
     * list passed to it.
     */
    private ArrayList<VoiceSearchData> dataList = new ArrayList<>();

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getHavePre() {
        return havePre;
    }

    public void setHavePre(int havePre) {
        this.havePre = havePre;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public ArrayList<VoiceSearchData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<VoiceSearchData> dataList) {
        this.dataList = dataList;
    }

    /**
     * Only the value 1 counts as true; 0, 2 or any other value reports no next page.
     */
    public boolean hasNextPage() {
        return haveNext == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.haveNext);
        dest.writeInt(this.nextPage);
        dest.writeInt(this.havePre);
        dest.writeInt(this.prePage);
        // The list goes last, after the four ints, matching the read order in the Parcel
        // constructor.
        dest.writeTypedList(this.dataList);
    }

    public VoiceSearchListData() {
    }

    /**
     * Field initialisers run before this body, so dataList is already an empty list when
     * readTypedList fills it using VoiceSearchData.CREATOR.
     */
    private VoiceSearchListData(Parcel in) {
        this.haveNext = in.readInt();
        this.nextPage = in.readInt();
        this.havePre = in.readInt();
        this.prePage = in.readInt();
        in.readTypedList(dataList,VoiceSearchData.CREATOR);
    }

    public static final Creator<VoiceSearchListData> CREATOR = new Creator<VoiceSearchListData>() {
        @Override
        public VoiceSearchListData createFromParcel(Parcel source) {
            return new VoiceSearchListData(source);
        }

        @Override
        public VoiceSearchListData[] newArray(int size) {
            return new VoiceSearchListData[size];
        }
    };
}
