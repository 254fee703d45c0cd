/*
 * Event with code 100099 that adds no fields to the base bean.
 */
package com.pelvolio.report.event;

public class PelvoLioToKRadioEvent extends BaseReportEventBean {
    public PelvoLioToKRadioEvent() {
        super();
        setEventcode("100099");
    }
}
