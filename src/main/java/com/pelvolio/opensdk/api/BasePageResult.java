/*
 * Gson model of one page of a paged response. The page's data sits in dataList with type T, along
 * with the total count, the numbers of the neighbouring pages and 1/0 flags. There are no setters,
 * so only deserialisation fills the fields, and an absent int stays 0, which reads as no next or
 * previous page.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.annotations.SerializedName;

/**
 * 分页数据: 一页的数据列表
 *
 * @param <T> 数据列表的类型
 */
public class BasePageResult<T> {

    /**
     * To build T correctly, the full parameterized type must be passed when deserialising, for
     * example through a TypeToken.
     */
    @SerializedName("dataList")
    private T dataList;

    @SerializedName("count")
    private int count;

    @SerializedName("nextPage")
    private int nextPage;

    /**
     * An int flag, not a boolean, so callers test it against 1.
     */
    @SerializedName("haveNext")
    private int haveNext;

    @SerializedName("havePre")
    private int havePre;

    @SerializedName("prePage")
    private int prePage;

    public T getDataList() {
        return dataList;
    }

    /** 总条数 */
    public int getCount() {
        return count;
    }

    /** 下一页的页码 */
    public int getNextPage() {
        return nextPage;
    }

    /** 是否有下一页: 1有, 0没有 */
    public int getHaveNext() {
        return haveNext;
    }

    /** 是否有上一页: 1有, 0没有 */
    public int getHavePre() {
        return havePre;
    }

    /** 上一页的页码 */
    public int getPrePage() {
        return prePage;
    }
}
