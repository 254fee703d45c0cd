/*
 * Wraps the list of search hits; each hit carries only an id and a type.
 */
package com.pelvolio.sdk.core.modle;

import java.util.ArrayList;

/**
 * 语义搜索的结果：命中的资源列表
 */
public class SearchSemanticsData {

    private ArrayList<VoiceSearchData> dataList;

    public ArrayList<VoiceSearchData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<VoiceSearchData> dataList) {
        this.dataList = dataList;
    }
}
