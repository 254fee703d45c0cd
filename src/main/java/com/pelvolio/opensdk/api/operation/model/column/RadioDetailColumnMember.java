/*
 * Column member adding a radio id, left at 0 when the JSON omits it.
 */
package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：电台详情
 */
public class RadioDetailColumnMember extends ColumnMember {

    /**
     * 电台id
     */
    private long radioId;

    public long getRadioId() {
        return radioId;
    }
}
