/*
 * One page of albums within a category: the album list, a next-page flag and the next page number,
 * in the same shape as AlbumListData.
 */
package com.pelvolio.sdk.core.modle;

import java.util.ArrayList;

/**
 * 分类下的一页专辑
 */
public class CtgAlbumListData {

    private ArrayList<CommonRadioAlbum> dataList;
    private int haveNext;
    private int nextPage;

    public ArrayList<CommonRadioAlbum> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<CommonRadioAlbum> dataList) {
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
