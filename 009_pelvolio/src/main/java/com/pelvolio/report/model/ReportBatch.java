/*
 * Collects serialized events for one upload, with a type code and, for stored events, their
 * database ids.
 */
package com.pelvolio.report.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 一组数据上报项
 */
public class ReportBatch {

    /**
     * 数据类型
     */
    private int type;

    /**
     * 数据库id主键列表
     */
    private List<Long> ids;

    /**
     * 数据项列表
     */
    JSONArray jsonEvents;


    public ReportBatch() {
        ids = new ArrayList<>();
        jsonEvents = new JSONArray();
    }


    /**
     * addEntry keeps ids and events index-aligned; addEvent adds no id and is used for the
     * immediate single-event batch.
     */
    public void addEntry(Long id, String jsonEvent) {
        this.ids.add(id);
        jsonEvents.put(jsonEvent);
    }

    public void addEvent(String jsonEvent){
        jsonEvents.put(jsonEvent);
    }


    public List getIds() {
        return ids;
    }

    /**
     * 数据项列表的json
     */
    public String toJson() {
        // Events are added as strings, so each becomes a quoted JSON string: {"a":1} yields
        // ["{\"a\":1}"].
        return jsonEvents.toString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
