/*
 * Builds the common report parameters. init copies four identity strings into a new
 * ReportParameter. initCarInfo fetches car data through CarInfoRequest and, on success, passes a
 * ReportCarParameter to ReportHelper, which stores it in ReportParameterManager.
 * isNeedUpdateReportInfo judges staleness by comparing that stored parameter's systemTime with the
 * current server time.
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
     * 获取设备公共参数
     */
    public static void initCarInfo() {
        long localTime = DateUtil.getServerTime();
        isNeedUpdateReportInfo(localTime);

        // The request is sent on each call. Its callback runs later and writes a result only when
        // both inner beans are present.
        CarInfoRequest carInfoRequest = new CarInfoRequest();
        carInfoRequest.getReportInfo(new HttpCallback<CarInfoData>() {
            @Override
            public void onSuccess(CarInfoData carInfoData) {

                Log.e("report_tag","请求公共参数接口成功");
                // A null body, or a missing carInfo or carConfig, leaves the stored car parameter
                // unchanged.
                if (carInfoData == null) {
                    return;
                }
                CarInfoData.CarInfoBean carInfoBean = carInfoData.getCarInfo();
                CarInfoData.CarConfigBean carConfigBean = carInfoData.getCarConfig();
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
                reportCarParameter.setOem(carInfoBean.getOem());
                reportCarParameter.setTimer(carConfigBean.getReportInterval());
                // isNeedUpdateReportInfo later measures the parameter's age from this timestamp.
                reportCarParameter.setSystemTime(DateUtil.getServerTime());
                ReportHelper.getInstance().setCarParameter(reportCarParameter);
            }

            @Override
            public void onError(ApiException throwable) {
                // Failures are only logged, and any earlier car parameter stays in place.
                Log.e("report_tag","请求公共参数接口失败");
            }
        });

    }

    public static ReportParameter init(String appId, String openId, String uid, String version) {

        ReportParameter reportParameter = new ReportParameter();

        reportParameter.setAppid(appId);
        reportParameter.setOpenid(openId);
        reportParameter.setUid(uid);
        reportParameter.setLib_version(version);
        return reportParameter;
    }



    /**
     * Returns true when no car parameter is stored, when its systemTime is 0, or when it is at
     * least seven whole days old.
     */
    private static boolean isNeedUpdateReportInfo(long localTime) {

        ReportParameterManager reportParameterManager = ReportParameterManager.getInstance();

        if (reportParameterManager.getReportCarParameter() == null) {
            return true;
        }
        long oldRequestTime = reportParameterManager.getReportCarParameter()
                .getSystemTime();
        if (oldRequestTime == 0) {
            return true;
        }

        long duration = localTime - oldRequestTime;
        // Treats the times as milliseconds and converts to whole days by integer division.
        // 604,799,999 ms gives 6 and returns false, while 604,800,000 ms gives 7 and returns true.
        // A negative gap gives a count of zero or less and false.
        duration = duration / 1000 / 86400;

        if (duration >= 7) {
            return true;
        }

        return false;
    }

}
