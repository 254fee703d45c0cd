/*
 * Subclass whose only method sets the inherited player-type field to the fixed value "player".
 */
package com.pelvolio.report.inner;

import com.pelvolio.report.model.PlayReportParameter;

public class InnerPlayReportParameter extends PlayReportParameter {

    public void setInnerPlayer(){
        this.innerPlayer = "player";
    }
}
