/*
 * Holds the errcode and errmsg fields common to every reply; CommonResponse and CommonListResponse
 * extend it, and each adds its own serverTime and result.
 */
package com.pelvolio.sdk.core.response;

/**
 * 接口返回的公共部分：errcode为0表示成功，否则errmsg说明原因
 *
 * @param <T> 结果数据的类型
 */
public class BaseResponse<T> {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
