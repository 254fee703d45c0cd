/*
 * Interest tag read from the JSON keys id, name and selected. selected stays the raw int sent, 0
 * when absent, with no boolean mapping.
 */
package com.pelvolio.opensdk.api.personalise.model;

import com.google.gson.annotations.SerializedName;

/**
 * 兴趣标签
 */
public class InterestTag {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("selected")
    private int selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSelected() {
        return selected;
    }
}
