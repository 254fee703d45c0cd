/*
 * Response body of the voice search call, filled by Gson. The dataList JSON array maps to
 * programList, and delayTime, playIndex and playType map to int fields with the same names.
 */
package com.pelvolio.opensdk.api.search;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.http.core.BaseHttpResult;

import java.util.List;

public class VoiceSearchResult extends BaseHttpResult {


    /**
     * If dataList is missing from the response, this field stays null, and any missing int field
     * reads as 0.
     */
    @SerializedName("dataList")
    private List<SearchProgramBean> programList;

    @SerializedName("delayTime")
    private int delayTime;

    @SerializedName("playIndex")
    private int playIndex;

    @SerializedName("playType")
    private int playType;

    public List<SearchProgramBean> getProgramList() {
        return programList;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public int getPlayType() {
        return playType;
    }

    public void setProgramList(List<SearchProgramBean> programList) {
        this.programList = programList;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
