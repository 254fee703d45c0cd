/*
 * Reply bean for a single object: result holds one T, and serverTime is kept as an unparsed
 * string; errcode and errmsg are inherited from BaseResponse.
 */
package com.pelvolio.sdk.core.response;

/**
 * 单个对象的返回：{"errcode":0,"errmsg":"","serverTime":"...","result":{...}}
 *
 * @param <T> result的类型
 */
public class CommonResponse<T> extends BaseResponse<T> {

    private String serverTime;
    private T result;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
