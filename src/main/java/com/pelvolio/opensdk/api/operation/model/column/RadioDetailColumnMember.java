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

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    @Override
    public String toString() {
        return "RadioDetailColumnMember{" +
                "radioId=" + radioId +
                "} " + super.toString();
    }
}
