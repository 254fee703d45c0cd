package com.pelvolio.sdk.vehicle;

import com.google.gson.reflect.TypeToken;
import com.pelvolio.sdk.core.response.BaseResponse;

/**
 * API请求回调抽象封装。提供请求type to TypeToken 映射，防止反序列化参数错误。
 *
 * @param <T> 请求返回类型，由于API中关于服务器返回结构基结构是可预知的。
 *            这部分在此处封装为 TypeToken。
 */
public abstract class JsonResultCallback<T extends BaseResponse> {
    /**
     * Holds the TypeToken used to parse the response as T. Java erases generics at runtime, so the
     * parser needs this token to know the type. It stays null until setTypeToken is called.
     */
    private TypeToken<T> mTypeToken;

    public void setTypeToken(TypeToken<T> typeToken) {
        this.mTypeToken = typeToken;
    }

    public TypeToken<T> getTypeToken() {
        return this.mTypeToken;
    }

    /**
     * 请求结果返回
     *
     * @param obj 需要转化为相应Bean对象类型
     */
    public abstract void onResult(Object obj);

    /**
     * 请求错误
     *
     * @param errorCode 错误码
     */
    public abstract void onError(int errorCode);
    /**
     * 域名不通
     */
    public void unknownHostException() {
    }
    /**
     * token失效
     */
    public void onTokenInvalid() {
    }
    /**
     * 用户未登陆
     */
    public void onUserUnLogin() {
    }

}
