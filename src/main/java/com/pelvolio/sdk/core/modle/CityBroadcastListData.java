/*
 * One page of a city's broadcast stations, in the same shape as BroadcastRadioDetailListData: a
 * station list, a next-page flag and the next page number.
 */
package com.pelvolio.sdk.core.modle;

import java.util.ArrayList;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;

/**
 * 城市的一页广播电台
 */
public class CityBroadcastListData {

    /**
     * Null until set; no default list is created.
     */
    private ArrayList<BroadcastRadioDetailData> dataList;
    private int haveNext;
    private int nextPage;

    public ArrayList<BroadcastRadioDetailData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<BroadcastRadioDetailData> dataList) {
        this.dataList = dataList;
    }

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
}
