/*
 * Builds ReportParameter objects from the init values and refreshes the car reporting parameters
 * from the server. initCarInfo first asks isNeedUpdateReportInfo whether the stored car parameters
 * in ReportParameterManager are missing, unstamped or at least seven days old. Only then does it
 * start a CarInfoRequest, and on success it copies the car info and config into a new
 * ReportCarParameter. It passes that result through ReportHelper.setCarParameter, which ignores it
 * unless ReportHelper has been initialised.
 */
package com.pelvolio.report.util;

import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.api.carinfo.CarInfoRequest;
import com.pelvolio.report.api.carinfo.model.CarInfoData;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;

/**
 * 初始化参数
 */

public class InitUtil {

    /**
     * 需要时请求并设置车机上报数据
     */
    public static void initCarInfo() {
        if (isNeedUpdateReportInfo(DateUtil.getServerTime())) {
            new CarInfoRequest().getReportInfo(new HttpCallback<CarInfoData>() {
                @Override
                public void onSuccess(CarInfoData carInfoData) {
                    if (carInfoData != null) {
                        CarInfoData.CarInfoBean carInfo = carInfoData.getCarInfo();
                        CarInfoData.CarConfigBean carConfig = carInfoData.getCarConfig();
                        // A response lacking either the car info or the car config leaves the
                        // stored parameters as they were.
                        if (carConfig == null || carInfo == null) {
                            return;
                        }
                        ReportCarParameter reportCarParameter = new ReportCarParameter();
                        reportCarParameter.setAppIdType(carInfo.getAppIdType());
                        reportCarParameter.setCarBrand(carInfo.getCarBrand());
                        reportCarParameter.setFirstAppId(carInfo.getFirstAppId());
                        reportCarParameter.setFirstAppIdName(carInfo.getFirstAppIdName());
                        reportCarParameter.setMarketType(carInfo.getMarketType());
                        reportCarParameter.setDeveloper(carInfo.getDeveloper());
                        reportCarParameter.setOem(carInfo.getOem());
                        reportCarParameter.setTimer(carConfig.getReportInterval());
                        // Stamping the fetch time restarts the seven-day window that
                        // isNeedUpdateReportInfo measures.
                        reportCarParameter.setSystemTime(DateUtil.getServerTime());
                        ReportHelper.getInstance().setCarParameter(reportCarParameter);
                    }
                }

                // Errors are ignored; since the stored parameters stay unchanged, the next
                // initCarInfo call repeats the request.
                @Override
                public void onError(ApiException e) {
                }
            });
        }
    }


    /**
     * Copies the six values into a new ReportParameter unchecked; ReportHelper.init passes the
     * result to ReportParameterManager.
     */
    public static ReportParameter init(String deviceId, String mAppId, String mOpenUdid, String userId, String libVersion, String channel) {
        ReportParameter reportParameter = new ReportParameter();
        reportParameter.setAppid(mAppId);
        reportParameter.setOpenid(mOpenUdid);
        reportParameter.setUid(userId);
        reportParameter.setLib_version(libVersion);
        reportParameter.setDeviceId(deviceId);
        reportParameter.setChannel(channel);
        return reportParameter;
    }

    /**
     * 判断是否需要更新Report
     *
     * @param serverTime 服务器时间
     * @return true 更新，false 不用更新
     */
    private static boolean isNeedUpdateReportInfo(long serverTime) {
        ReportParameterManager instance = ReportParameterManager.getInstance();
        // Car parameters that have never been set, or that have no time stamp, always trigger a
        // fetch.
        if (instance.getReportCarParameter() == null) {
            return true;
        }
        if (instance.getReportCarParameter().getSystemTime() == 0) {
            return true;
        }
        // Integer division turns the millisecond gap into whole days. For example, 604,800,000 ms
        // becomes 604,800 s and then 7 days, so a fetch is due; 6.9 days truncates to 6, and a
        // server time earlier than the stamp gives a result of 0 or less, so no fetch happens in
        // either case.
        return (((serverTime - instance.getReportCarParameter()
               .getSystemTime()) / 1000L) / 86400L) >= 7L;
    }


}
