/*
 * Live-room message event with code 300031, carrying the live room, plan, host and radio ids as
 * strings.
 */
package com.pelvolio.report.event;

public class LivingLeaveMessageReportEvent extends BaseReportEventBean {
    /**
     * 直播间留言:
     * live_id 直播间id
     * plan_id 直播间计划id
     * live_manager_uid 主播id
     * radioid 电台id
     */

    public LivingLeaveMessageReportEvent() {
        super();
        setEventcode("300031");
    }

    /**
     * None of these fields has a default. A field left unset stays null and is left out by Gson's
     * default serialization.
     */
    private String live_id;
    private String plan_id;
    private String live_manager_uid;
    private String radioid;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getLive_manager_uid() {
        return live_manager_uid;
    }

    public void setLive_manager_uid(String live_manager_uid) {
        this.live_manager_uid = live_manager_uid;
    }

    public String getRadioid() {
        return radioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }
}
