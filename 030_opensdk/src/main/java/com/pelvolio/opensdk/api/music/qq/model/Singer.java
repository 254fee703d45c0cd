/*
 * Gson-mapped entry of the singer list, holding a country, two names and two identifiers, with
 * plain accessors and no logic.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

public class Singer {

    @SerializedName("country")
    private String country;

    /**
     * Numeric id kept apart from the string singer_mid below; Song carries singer_id and
     * singer_mid under the same key names, so the two records can be matched on either form.
     */
    @SerializedName("singer_id")
    private int singerId;

    @SerializedName("singer_mid")
    private String singerMid;

    @SerializedName("singer_name")
    private String singerName;

    @SerializedName("singer_translator_name")
    private String singerTranslatorName;


    public String getCountry() {
        return country;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerMid() {
        return singerMid;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSingerTranslatorName() {
        return singerTranslatorName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSingerMid(String singerMid) {
        this.singerMid = singerMid;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSingerTranslatorName(String singerTranslatorName) {
        this.singerTranslatorName = singerTranslatorName;
    }

}
