/*
 * Plain mutable row of the config table, with a boxed Long key, an int saying which of the three
 * records the row is, and that record's content as JSON text.
 */
package com.pelvolio.report.database;

/**
 * 上报的配置记录(表 CONFIG_DATA): 1 当前播放, 2 私有参数, 3 车机参数, 内容为 json
 */
public class ConfigData {

    /**
     * Boxed key matched by insertOrReplace and deleteByKey in ConfigDBHelper, so writing a row
     * whose id is already stored replaces that row.
     */
    private Long id;
    private int type;
    private String json;

    public ConfigData(Long id, int type, String json) {
        this.id = id;
        this.type = type;
        this.json = json;
    }

    public ConfigData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
