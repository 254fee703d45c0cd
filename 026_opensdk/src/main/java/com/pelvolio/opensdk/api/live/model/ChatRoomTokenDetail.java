/*
 * Read-only holder for a chat-room account: a numeric accid, a token and a nickname, exposed
 * through getters with no setters.
 */
package com.pelvolio.opensdk.api.live.model;

public class ChatRoomTokenDetail {
    private long accid;// 聊天室 accid
    private String token; // 聊天室 token
    private String nickName; //考拉聊天昵称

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
