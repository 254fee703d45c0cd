/*
 * Builds report parameters. init packs the ids and version into a ReportParameter for
 * ReportHelper.init, and initCarInfo refreshes the car parameters from the server. The refresh
 * runs only when no car parameters are held, when they carry no timestamp, or when at least seven
 * days have passed since the last one. On success the response is copied into a
 * ReportCarParameter, stamped with the server time and stored through ReportHelper.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.opensdk.api.report.CarInfoRequest;
import com.pelvolio.opensdk.api.report.model.CarInfoData;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;

public class InitUtil {



    /**
     * 需要时请求公共参数
     */
    public static void initCarInfo() {
        // This check and the stamp below both use DateUtil.getServerTime(), so the age is measured
        // on one clock.
        if (isNeedUpdateReportInfo(DateUtil.getServerTime())) {
            CarInfoRequest carInfoRequest = new CarInfoRequest();
            carInfoRequest.getReportInfo(new HttpCallback<CarInfoData>() {
                @Override
                public void onSuccess(CarInfoData carInfoData) {
                    Log.e("report_tag", "请求公共参数接口成功");
                    // If the response, its car info or its car config is null, the stored
                    // parameters stay as they were. The next call therefore requests again if they
                    // are still missing or stale.
                    if (carInfoData == null) {
                        return;
                    }
                    CarInfoData.CarInfoBean carInfo = carInfoData.getCarInfo();

                    CarInfoData.CarConfigBean carConfig = carInfoData.getCarConfig();
                    if (carConfig == null) {
                        return;
                    }
                    if (carInfo == null) {
                        return;
                    }

                    ReportCarParameter reportCarParameter = new ReportCarParameter();
                    reportCarParameter.setAppIdType(carInfo.getAppIdType());
                    reportCarParameter.setCarBrand(carInfo.getCarBrand());
                    reportCarParameter.setCarType(carInfo.getCarType());
                    reportCarParameter.setFirstAppId(carInfo.getFirstAppId());
                    reportCarParameter.setFirstAppIdName(carInfo.getFirstAppIdName());
                    reportCarParameter.setMarketType(carInfo.getMarketType());
                    reportCarParameter.setOem(carInfo.getOem());
                    // The report interval from the car config becomes the timer value.
                    reportCarParameter.setTimer(carConfig.getReportInterval());

                    // This timestamp is what isNeedUpdateReportInfo later measures against.
                    reportCarParameter.setSystemTime(DateUtil.getServerTime());
                    ReportHelper.getInstance().setCarParameter(reportCarParameter);
                }

                @Override
                public void onError(ApiException e) {
                    // Failures are only logged and nothing is retried here; the next initCarInfo
                    // call decides again.
                    Log.e("report_tag", "请求公共参数接口失败");
                }
            });
        }
    }

    /**
     * 初始化上报参数
     *
     * @param appId   上传服务器校验id.用于区分APP上报数据
     * @param openId  kaolaradio开放平台分配给app的openId
     * @param uid     用户id
     * @param version sdk version
     * @return
     */
    public static ReportParameter init(String appId, String openId, String uid, String version) {
        ReportParameter param = new ReportParameter();
        param.setAppid(appId);
        param.setOpenid(openId);
        param.setUid(uid);
        param.setLib_version(version);
        return param;
    }


    /**
     * 判断是否需要请求公共参数接口
     */
    private static boolean isNeedUpdateReportInfo(long serverTime) {
        ReportParameterManager reportParameterManager = ReportParameterManager.getInstance();
        if (reportParameterManager.getReportCarParameter() == null) {
            return true;
        } else if (reportParameterManager.getReportCarParameter().getSystemTime() == 0L) {
            return true;
        } else {
            //由上次更新时间的毫秒时间戳算出天数（毫秒 / 1000 为秒，秒 / 86400 为天），不小于7天则更新
            return ((serverTime - reportParameterManager.getReportCarParameter().getSystemTime()) / 1000 / 86400) >= 7;
        }
    }
}
