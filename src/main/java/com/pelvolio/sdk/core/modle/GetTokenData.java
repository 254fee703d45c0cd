/*
 * Token result with snake_case fields: access and refresh tokens, an open user id and a lifetime
 * in expires_in.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 换取或刷新得到的token
 */
public class GetTokenData {

    private String access_token;
    private String refresh_token;
    private String open_uid;
    /**
     * Held as a long; this class applies no unit conversion.
     */
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpen_uid() {
        return open_uid;
    }

    public void setOpen_uid(String open_uid) {
        this.open_uid = open_uid;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
