package com.pelvolio.opensdk.http.error;

/**
 * 错误处理器
 */
public interface ErrorHandler {

    /**
     * 错误处理
     * @param e 异常对象
     */
    void handleError(ApiException e);


    /**
     * 空实现接口
     */
    ErrorHandler EMPTY =  error -> {};

}
