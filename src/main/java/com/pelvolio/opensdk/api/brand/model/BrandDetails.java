/*
 * Read-only Gson model of brand details: the name, logo and agreement URL under matching JSON
 * keys. A key missing from the JSON leaves its field null.
 */
package com.pelvolio.opensdk.api.brand.model;

import com.google.gson.annotations.SerializedName;

/**
 * 品牌(激活页)信息
 */
public class BrandDetails {

    @SerializedName("brand")
    private String brand;
    @SerializedName("logo")
    private String logo;
    @SerializedName("agreementUrl")
    private String agreementUrl;

    public String getBrand() {
        return brand;
    }

    public String getLogo() {
        return logo;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
