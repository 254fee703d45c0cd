/*
 * Checked exception carrying a numeric code and a message that can be replaced after creation.
 * getMessage returns this stored message rather than the one given to the superclass.
 */
package com.pelvolio.opensdk.http.error;

/**
 * 网络请求的异常, 带错误码和给用户看的信息
 */
public class ApiException extends Exception {

    private int code;

    private String message;

    /**
     * 是否已经给用户提示过
     */
    private boolean haveShow;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * The code stays at 0.
     */
    public ApiException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * The message is copied from the cause instead of Exception's default, which would be the
     * cause's toString. A null cause gives a null message.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
        this.message = throwable == null ? null : throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isHaveShow() {
        return haveShow;
    }
}
