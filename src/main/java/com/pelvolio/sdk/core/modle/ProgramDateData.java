/*
 * Holds one date as an unparsed string.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 可查询节目单的日期
 */
public class ProgramDateData {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
