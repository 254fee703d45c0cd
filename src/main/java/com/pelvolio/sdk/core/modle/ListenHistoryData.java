/*
 * One page of listening history that reuses the upload record type for each entry, plus a count.
 */
package com.pelvolio.sdk.core.modle;

import java.util.ArrayList;

/**
 * 收听历史的一页
 */
public class ListenHistoryData {

    private ArrayList<UploadListenHistoryData> dataList;
    /**
     * Stored separately from dataList and not derived from its size.
     */
    private int count;

    public ArrayList<UploadListenHistoryData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<UploadListenHistoryData> dataList) {
        this.dataList = dataList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
