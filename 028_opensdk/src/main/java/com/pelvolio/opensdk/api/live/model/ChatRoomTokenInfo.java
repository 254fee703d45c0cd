/*
 * Response model for the chat room token request: a status code, message and server time wrap a
 * TokenInfo holding the account id, token and nickname. The fields have getters but no setters, so
 * their values come from whatever parses the response.
 */
package com.pelvolio.opensdk.api.live.model;

public class ChatRoomTokenInfo {

    /**
     * 返回状态
     */
    private int code;
    /**
     * 状态描述
     */
    private String message;
    /**
     * 服务器时间 时间戳
     */
    private long serverTime;
    /**
     * Stays null unless the parsed response sets it, so check it before calling getToken.
     */
    private TokenInfo result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getServerTime() {
        return serverTime;
    }

    public TokenInfo getResult() {
        return result;
    }

    public static class TokenInfo {
        /**
         * 生成token的账号id
         */
        long accid;
        String token;
        String nickName;

        public long getAccid() {
            return accid;
        }

        public String getToken() {
            return token;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
