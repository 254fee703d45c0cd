/*
 * Plain data holder for a list of program date entries plus a selected value; both fields start
 * null, and the list setter stores the given list reference.
 */
package com.pelvolio.sdk.core.model;

import com.pelvolio.sdk.core.modle.ProgramDateData;

import java.util.ArrayList;

public final class ProgramDateListData {

    private String selected;

    private ArrayList<ProgramDateData> dataList;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public ArrayList<ProgramDateData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ProgramDateData> dataList) {
        this.dataList = dataList;
    }

}
