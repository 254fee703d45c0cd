/*
 * One page of subscriptions held as base-class entries so albums and PGC stations share one list,
 * with a total count, a next-page flag and the next page number.
 */
package com.pelvolio.sdk.core.modle;

import java.util.ArrayList;

/**
 * 订阅列表的一页
 */
public class SubscribeListData {

    private ArrayList<CommonRadioBase> dataList;
    /**
     * Stored as given, independent of dataList's size.
     */
    private int count;
    private int haveNext;
    private int nextPage;

    public ArrayList<CommonRadioBase> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<CommonRadioBase> dataList) {
        this.dataList = dataList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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
