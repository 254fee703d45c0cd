/*
 * One page of an album's audio items with paging in both directions: haveNext and havePre as int
 * flags, and the page numbers to request after or before this one.
 */
package com.pelvolio.sdk.core.modle;

import java.util.ArrayList;

/**
 * 专辑的一页音频
 */
public class AlbumAudioListData {

    private ArrayList<AudioInfo> dataList;
    private int haveNext;  // 1表示还有下一页
    private int havePre;  // 1表示还有上一页
    /**
     * Page number to fetch next; meaningful only when haveNext signals another page.
     */
    private int nextPage;
    private int prePage;

    public ArrayList<AudioInfo> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<AudioInfo> dataList) {
        this.dataList = dataList;
    }

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public int getHavePre() {
        return havePre;
    }

    public void setHavePre(int havePre) {
        this.havePre = havePre;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }
}
