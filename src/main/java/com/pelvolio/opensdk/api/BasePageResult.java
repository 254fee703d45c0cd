package com.pelvolio.opensdk.api;

import com.google.gson.annotations.SerializedName;

/**
 * 分页数据: 一页的数据列表
 *
 * @param <T> 数据列表的类型
 */
public class BasePageResult<T> {

    @SerializedName("dataList")
    private T dataList;

    public T getDataList() {
        return dataList;
    }
}
