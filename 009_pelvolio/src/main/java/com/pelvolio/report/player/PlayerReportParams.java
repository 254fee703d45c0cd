/*
 * ReportParams whose module name becomes "player" once setPlayerModule runs.
 */
package com.pelvolio.report.player;

import com.pelvolio.report.model.ReportParams;

public class PlayerReportParams extends ReportParams {

    public void setPlayerModule() {
        moduleName = "player";
    }
}
