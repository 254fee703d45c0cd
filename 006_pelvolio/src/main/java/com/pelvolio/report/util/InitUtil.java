/*
 * Builds the common report parameters and refreshes car metadata from the server. init copies
 * identity, version and channel values into a new ReportParameter. initCarInfo uses
 * isNeedUpdateReportInfo to check whether the stored car data is stale against server time. If it
 * is, it requests car info asynchronously and, on a response that has both a car-info and a
 * car-config part, stores a new ReportCarParameter in ReportHelper. Errors and partial responses
 * only log or return, so the earlier car data is left untouched.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.opensdk.api.report.CarInfoRequest;
import com.pelvolio.report.api.carinfo.model.CarInfoData;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;

import static com.pelvolio.report.util.ReportConstants.REPORT_TAG;
import static com.pelvolio.report.util.ReportConstants.UPDATE_REPORT_INFO_MAX_DAY;

public class InitUtil {

    /**
     * 创建上报公共参数
     *
     * @param cuid     设备ID
     * @param appkey   appId
     * @param unionId  openId
     * @param uid      用户ID
     * @param versions sdk版本
     * @param channel  渠道号
     */
    public static ReportParameter init(String cuid, String appkey, String unionId, String uid, String versions, String channel) {
        // Argument names differ from the setters: appkey goes to appid, unionId to openid and cuid
        // to deviceId.
        ReportParameter reportParameter = new ReportParameter();
        reportParameter.setAppid(appkey);
        reportParameter.setOpenid(unionId);
        reportParameter.setUid(uid);
        reportParameter.setLib_version(versions);
        reportParameter.setDeviceId(cuid);
        reportParameter.setChannel(channel);
        return reportParameter;

    }

    /**
     * 初始化获取车机相关信息
     */
    public static void initCarInfo(){
        // Server time is used rather than device time, so it is compared against a systemTime that
        // was stored from the same clock.
        long time = DateUtil.getServerTime();
        if (isNeedUpdateReportInfo(time)) {
            // The request is asynchronous: initCarInfo returns before the callback runs, so car
            // data is not yet set when it returns.
            new CarInfoRequest().getReportInfo(new HttpCallback<CarInfoData>() {
                @Override
                public void onSuccess(CarInfoData reportInfoData) {
                    Log.e(REPORT_TAG, "请求公共参数接口成功");
                    if (reportInfoData != null) {
                        CarInfoData.CarInfoBean carInfoBean = reportInfoData.getCarInfo();
                        CarInfoData.CarConfigBean carConfigBean = reportInfoData.getCarConfig();
                        // Both parts are needed, because most fields come from car info and the
                        // interval comes from car config. If either is missing, nothing is stored.
                        if (carConfigBean == null || carInfoBean == null) {
                            return;
                        }
                        ReportCarParameter reportCarParameter = new ReportCarParameter();
                        reportCarParameter.setAppIdType(carInfoBean.getAppIdType());
                        reportCarParameter.setCarBrand(carInfoBean.getCarBrand());
                        reportCarParameter.setCarType(carInfoBean.getCarType());
                        reportCarParameter.setFirstAppId(carInfoBean.getFirstAppId());
                        reportCarParameter.setFirstAppIdName(carInfoBean.getFirstAppIdName());
                        reportCarParameter.setMarketType(carInfoBean.getMarketType());
                        reportCarParameter.setDeveloper(carInfoBean.getDeveloper());
                        reportCarParameter.setOem(carInfoBean.getOem());
                        reportCarParameter.setTimer(carConfigBean.getReportInterval());
                        // Server time is read again after the response arrives, instead of reusing
                        // the value from before the request.
                        reportCarParameter.setSystemTime(DateUtil.getServerTime());
                        ReportHelper.getInstance().setCarParameter(reportCarParameter);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // On failure nothing is stored, so the next initCarInfo call still sees stale
                    // data and requests again.
                    Log.e(REPORT_TAG, "请求公共参数接口失败");
                }
            });
        }
    }

    /**
     * 超过7天要重新获取车机相关
     */
    private static boolean isNeedUpdateReportInfo(long nowTime) {
        ReportParameterManager reportManager = ReportParameterManager.getInstance();
        // Missing parameters, or an unset time of 0, force a refresh.
        if (reportManager.getReportCarParameter() == null) return true;
        if (reportManager.getReportCarParameter().getSystemTime() == 0) return true;
        // Converts milliseconds to whole days by integer division. A gap of 596,160,000 ms (6.9
        // days) gives 6, so no refresh; a gap of 7 days or more returns true. A stored time later
        // than now gives zero or a negative count and never triggers a refresh.
        long daySub = (nowTime - reportManager.getReportCarParameter().getSystemTime()) / 1000 / 60 / 60 / 24;
        return daySub >= UPDATE_REPORT_INFO_MAX_DAY;
    }
}
