/*
 * Prepares the report parameters. initCarInfo starts an asynchronous car info request and, on a
 * complete response, builds a ReportCarParameter and passes it to the ReportHelper singleton. init
 * assembles a ReportParameter synchronously from its four arguments.
 */
package com.pelvolio.report.util;

import static com.pelvolio.report.util.ReportConstants.REPORT_TAG;
import static com.pelvolio.report.util.ReportConstants.UPDATE_REPORT_INFO_MAX_DAY;

import android.util.Log;

import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.api.carinfo.CarInfoRequest;
import com.pelvolio.report.api.carinfo.model.CarInfoData;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;

public class InitUtil {

    /**
     * 初始化车机数据上报参数
     */
    public static void initCarInfo() {
        // A new request object is created on each call.
        CarInfoRequest request = new CarInfoRequest();
        request.getReportInfo(new HttpCallback<CarInfoData>() {
            @Override
            public void onSuccess(CarInfoData reportInfoData) {
                Log.e(REPORT_TAG, "请求公共参数接口成功");
                // A null body, or a body missing either block, returns without calling
                // setCarParameter, so whatever car parameters ReportHelper already holds are left
                // untouched.
                if (reportInfoData == null) {
                    return;
                }
                CarInfoData.CarInfoBean carInfo = reportInfoData.getCarInfo();
                CarInfoData.CarConfigBean carConfig = reportInfoData.getCarConfig();
                if (carConfig == null || carInfo == null) {
                    return;
                }

                ReportCarParameter parameter = new ReportCarParameter();
                parameter.setAppIdType(carInfo.getAppIdType());
                parameter.setCarBrand(carInfo.getCarBrand());
                parameter.setCarType(carInfo.getCarType());
                parameter.setFirstAppId(carInfo.getFirstAppId());
                parameter.setFirstAppIdName(carInfo.getFirstAppIdName());
                parameter.setMarketType(carInfo.getMarketType());
                parameter.setOem(carInfo.getOem());
                // The server's interval is copied as is, replacing ReportCarParameter's default of
                // 60.
                parameter.setTimer(carConfig.getReportInterval());
                // systemTime records when these parameters were built, taken from
                // DateUtil.getServerTime().
                parameter.setSystemTime(DateUtil.getServerTime());

                // The object is handed over only after every field has been set.
                ReportHelper.getInstance().setCarParameter(parameter);
            }

            @Override
            public void onError(ApiException exception) {
                // Failure is only logged and nothing is retried here, so the car parameters stay
                // as they were until initCarInfo runs again.
                Log.e(REPORT_TAG, "请求公共参数接口失败");
            }
        });
    }

    /**
     * 初始化数据上报参数
     * @param appid 聚合appid
     * @param openid openid
     * @param uid 用户uid
     * @param libVersion SDK版本号
     * @return 数据上报必须参数包
     */
    public static ReportParameter init(String appid, String openid,
                                       String uid, String libVersion) {
        // No argument is checked; null values are stored as given.
        ReportParameter reportParameter = new ReportParameter();
        reportParameter.setAppid(appid);
        reportParameter.setOpenid(openid);
        reportParameter.setUid(uid);
        reportParameter.setLib_version(libVersion);

        return reportParameter;
    }

    /**
     * 数据上报参数是否需要更新
     * @param currentTime 现在的时间
     * @return true: 需要更新  false:不需要更新
     *
     * 判断的条件有：
     * 1.是否已经获取到了参数
     * 2.距上次获取参数是否已满7天
     */
    private static boolean isNeedUpdateReportInfo(long currentTime) {
        ReportParameterManager parameterManager = ReportParameterManager.getInstance();
        if (parameterManager.getReportCarParameter() == null) {
            return true;
        } else if (parameterManager.getReportCarParameter().getSystemTime() == 0) {
            return true;
        }
        //间隔7天更新一次车机数据
        int days = (int) ((currentTime - parameterManager.getReportCarParameter().getSystemTime())
                / 1000 / 60 / 60 / 24);
        return days >= UPDATE_REPORT_INFO_MAX_DAY;
    }
}
