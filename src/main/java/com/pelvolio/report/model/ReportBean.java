/*
 * Collects the JSON strings for one upload together with the row ids they came from, and joins the
 * strings into a single JSON array.
 */
package com.pelvolio.report.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次上报的内容: 1 立即上报的一条事件, 2 从数据库读出的一批事件(带行 id, 上报成功后删除)
 */
public class ReportBean {

    private int type;
    private final List<Long> idList = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void addData(String json) {
        values.add(json);
    }

    public void addData(Long id, String json) {
        idList.add(id);
        values.add(json);
    }

    public List<Long> getIdList() {
        return idList;
    }

    /**
     * @return 上报的 json 数组, 没有事件时为空串
     */
    public String getReportValue() {
        if (values.isEmpty()) {
            return "";
        }
        // Joins the raw strings without parsing them. For example, {"a":1} and {"b":2} give
        // [{"a":1},{"b":2}], and a single value x gives [x] with no comma.
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(values.get(i));
        }
        return builder.append(']').toString();
    }
}
