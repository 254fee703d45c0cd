/*
 * Reply bean whose result is a list of T, with the server time kept as the raw string it arrives
 * as; errcode and errmsg come from BaseResponse.
 */
package com.pelvolio.sdk.core.response;

import java.util.ArrayList;

/**
 * 列表的返回：{"errcode":0,"errmsg":"","serverTime":"...","result":[...]}
 *
 * @param <T> 列表元素的类型
 */
public class CommonListResponse<T> extends BaseResponse<T> {

    private String serverTime;
    /**
     * Stays null until set, so an absent result and an empty list are different values.
     */
    private ArrayList<T> result;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public ArrayList<T> getResult() {
        return result;
    }

    public void setResult(ArrayList<T> result) {
        this.result = result;
    }
}
