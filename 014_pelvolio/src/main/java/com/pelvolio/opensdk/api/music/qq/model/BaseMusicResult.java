/*
 * Generic envelope for music API replies: it adds a sub-return code and a payload, typed by
 * RESULT, to the fields inherited from Response.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.http.core.Response;

public class BaseMusicResult<RESULT> extends Response {
    @SerializedName("sub_ret")
    private int subRet;//子返回代码。
    /**
     * Gson fills result from "songlist" or from any alternate key. If one JSON object holds
     * several of these keys, the last one parsed wins.
     */
    @SerializedName(value = "songlist", alternate = {"data", "order_list", "group_list",
            "album_list", "singer_list", "groups", "category_detail", "category_ablum",
            "song_list", "song_lyric","vip_info"})
    private RESULT result;//数据

    public int getSubRet() {
        return subRet;
    }

    public void setSubRet(int subRet) {
        this.subRet = subRet;
    }

    public RESULT getResult() {
        return result;
    }

    public void setResult(RESULT result) {
        this.result = result;
    }


}
