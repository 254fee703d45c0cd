/*
 * Carries the account id, token and nickname of a chat-room login so that Android can pass them
 * between components as a Parcelable. There are no setters, so the fields are filled only by the
 * Parcel constructor or by whatever builds the response object.
 */
package com.pelvolio.opensdk.api.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间聊天bean
 */
public class ChatRoomTokenDetail implements Parcelable {

    private String accid;
    private String token;
    private String nickName;

    public ChatRoomTokenDetail() { //do nothing

    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Changing one order
     * without the other would shift values into the wrong fields.
     */
    protected ChatRoomTokenDetail(Parcel in) {
        accid = in.readString();
        token = in.readString();
        nickName = in.readString();
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public static final Creator<ChatRoomTokenDetail> CREATOR = new Creator<ChatRoomTokenDetail>() {
        @Override
        public ChatRoomTokenDetail createFromParcel(Parcel in) {
            return new ChatRoomTokenDetail(in);
        }

        @Override
        public ChatRoomTokenDetail[] newArray(int size) {
            return new ChatRoomTokenDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accid);
        dest.writeString(token);
        dest.writeString(nickName);
    }
}
