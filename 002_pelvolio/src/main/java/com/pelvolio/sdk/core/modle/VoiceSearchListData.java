/*
 * Holds one page of voice search results as a list of VoiceSearchData, together with the paging
 * flags and page numbers that came with it. It can be sent between Android components as a
 * Parcelable: writeToParcel writes the four ints and then the typed list, and the private Parcel
 * constructor reads them back in that order.
 */
package com.pelvolio.sdk.core.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VoiceSearchListData implements Parcelable {

    /** 是否有下一页 **/
    private int haveNext;
    /** 下一页 **/
    private int nextPage;
    /** 是否有上一页 **/
    private int havePre;

    public VoiceSearchListData(){}


    /**
     * dataList is already an empty ArrayList when this runs, because field initializers execute
     * before the constructor body wherever the field is declared. This lets readTypedList fill it
     * in place using VoiceSearchData.CREATOR.
     */
    private VoiceSearchListData(Parcel in) {
        haveNext = in.readInt();
        nextPage = in.readInt();
        havePre = in.readInt();
        prePage = in.readInt();
        in.readTypedList(dataList, VoiceSearchData.CREATOR);
    }

    /** 上一页 **/
    private int prePage;

    private ArrayList<VoiceSearchData> dataList= new ArrayList<VoiceSearchData>();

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
     * True only when haveNext is exactly 1; 0 or any other value means there is no next page.
     */
    public boolean hasNextPage(){
        return (haveNext == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(haveNext);
        parcel.writeInt(nextPage);
        parcel.writeInt(havePre);
        parcel.writeInt(prePage);
        parcel.writeTypedList(dataList);
    }

    public static final Creator<VoiceSearchListData> CREATOR = new Creator<VoiceSearchListData>() {
        @Override
        public VoiceSearchListData createFromParcel(Parcel parcel) {
            return new VoiceSearchListData(parcel);
        }

        @Override
        public VoiceSearchListData[] newArray(int i) {
            return new VoiceSearchListData[i];
        }
    };
}
