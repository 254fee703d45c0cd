/*
 * Obtains two device ids at startup and returns them through callbacks or RxJava Singles. One
 * chain asks the user service for an autoId and the other asks the open service for an openId.
 * Each chain tries activation first and falls back to the matching init call when activation gives
 * an empty id or error code 50500. activateAll runs both chains through Single.zip and merges the
 * two ids into one new KaolaAccessToken. As a side effect, the Kaola init and activate responses
 * push car details into the ReportHelper instance.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.ReportCarParameter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 初始化请求
 */
public class InitRequest extends BaseRequest {

    /**
     * Held as a Provider rather than a map: activeKaola calls get() on each request, so each
     * activation asks for the parameters when it is sent.
     */
    @Inject
    @KaolaInitParam
    Provider<Map<String, String>> mKaolaInitParams;
    /**
     * 设备已经激活，需改为初始化
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;

    /**
     * Retrofit proxy for the endpoints, set once in the constructor and used by every request
     * method below.
     */
    private InitService mInitService;


    @Inject
    public InitRequest() {
        // Injection has to run first because the next line reads mRepositoryManager to build the
        // service.
        mRequestComponent.inject(this);
        mInitService = mRepositoryManager.obtainRetrofitService(InitService.class);
    }

    /**
     * 初始化，返回autoId
     *
     * @param callback 回调方法
     */
    public void init(HttpCallback<String> callback) {
        // Maps the response to its autoId. A null token or an empty id becomes an empty-string
        // success rather than an error, so callers must treat an empty success as no id.
        mRepositoryManager.doHttpDeal(mInitService.init(),
                result -> {
            KaolaAccessToken accessToken = result.getResult();
            Logging.d("accessToken is null: " + (accessToken == null));
            if (accessToken == null) {
                return "";
            }
            String autoId = accessToken.getAutoId();
            if (TextUtils.isEmpty(autoId)) {
                return "";
            }
            return autoId;
        }, callback);
    }

    /**
     * 激活，返回autoId
     *
     * @param callback 回调方法
     */
    public void activate(HttpCallback<String> callback) {
        // Same mapping as init: a missing token or an empty autoId becomes an empty-string
        // success.
        mRepositoryManager.doHttpDeal(mInitService.activate(),
                result -> {
            KaolaAccessToken accessToken = result.getResult();
            if (accessToken == null) {
                return "";
            }
            String autoId = accessToken.getAutoId();
            if (TextUtils.isEmpty(autoId)) {
                return "";
            }
            return autoId;
        }, callback);
    }

    /**
     * 激活或初始化 激活失败 尝试初始化
     *
     * @param callback 回调方法
     */
    public void activateOrInit(HttpCallback<String> callback) {
        activate(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty autoId counts as a failed activation and retries through init. A null
                // callback also takes this branch, so callback.onSuccess is reached only with a
                // non-null callback.
                if (TextUtils.isEmpty(data) || callback == null) {
                    init(callback);
                } else {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Code 50500 is the only error that falls back to init. A null exception or any
                // other code goes straight to the caller.
                if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    init(callback);
                } else {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 激活或初始化autoId
     */
    private Single<String> activateOrInit() {
        // Adapts the callback chain to a Single. An empty id, which can still come back from the
        // init fallback, is turned into an ApiException, so the zip in activateAll fails instead
        // of pairing an empty autoId.
        return Single.create(emitter ->
                activateOrInit(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A disposed emitter means the subscriber is gone, so a late result is
                        // dropped.
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data)) {
                            emitter.onSuccess(data);
                        } else {
                            emitter.onError(new ApiException("激活失败"));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        InitRequest.this.onError(emitter, e);
                    }
                }));
    }

    /**
     * 考拉API初始化，返回openId
     *
     * @param callback 回调方法
     */
    private void initKaola(HttpCallback<String> callback) {
        // The openId is read only when both the wrapper and its data are present; otherwise an
        // empty string is returned. Car info is reported before the id is taken.
        mRepositoryManager.doHttpDeal(mInitService.initKaola(), result -> {
                    String result2 = "";
                    if (result != null) {
                        KaolaActivateData data = result.getResult();
                        if (data != null) {
                            setCarInfoToReport(data);

                            Logging.d("OpenId=" + data.getOpenid());
                            result2 = data.getOpenid();
                        }
                    }
                    return result2;
                }, callback);
    }

    /**
     * 考拉API激活，返回openId
     *
     * @param callback 回调方法
     */
    private void activeKaola(HttpCallback<String> callback) {
        // The parameter map is fetched on each call and sent as query parameters on the activation
        // POST.
        Map<String, String> data = mKaolaInitParams.get();
        mRepositoryManager.doHttpDeal(mInitService.activeKaola(data), result -> {
                    String result2 = "";
                    if (result != null) {
                        KaolaActivateData data1 = result.getResult();
                        if (data1 != null) {
                            setCarInfoToReport(data1);
                            Logging.d("OpenId=" + data1.getOpenid());
                            result2 = data1.getOpenid();
                        }
                    }
                    return result2;
                }, callback);
    }

    private Single<String> activateOrInitKaola() {
        // Mirrors activateOrInit for the open service but writes straight into the emitter. An
        // empty openId or error 50500 falls back to initKaola(emitter); any other error ends the
        // Single.
        return Single.create(emitter -> activeKaola(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(data)) {
                            initKaola(emitter);
                        } else {
                            InitRequest.this.onSuccess(emitter, data);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                            initKaola(emitter);
                        } else {
                            InitRequest.this.onError(emitter, e);
                        }
                    }
                })
        );
    }

    /**
     * Last step of the fallback: an empty openId from init gets no further retry and becomes an
     * ApiException on the emitter.
     */
    private void initKaola(SingleEmitter<String> emitter) {
        initKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    InitRequest.this.onSuccess(emitter, data);
                } else {
                    InitRequest.this.onError(emitter, new ApiException("激活失败"));
                }
            }

            @Override
            public void onError(ApiException e) {
                InitRequest.this.onError(emitter, e);
            }
        });
    }

    /**
     * 激活
     *
     * @param callback 回调
     */
    public void activateAll(
            HttpCallback<KaolaAccessToken> callback) {
        // zip subscribes to both chains and runs the combiner only after each has emitted. If
        // either chain fails, the zipped Single fails and no token is built.
        Single<KaolaAccessToken> single = Single
                .zip(activateOrInitKaola(), activateOrInit(),
                        (openId, autoLinkId) -> {
                            Logging.d("openId=" + openId + ", autoId=" + autoLinkId);
                            KaolaAccessToken accessToken = new KaolaAccessToken();
                            accessToken.setOpenId(openId);
                            accessToken.setAutoId(autoLinkId);
                            return accessToken;
                        });
        mRepositoryManager.doHttpDeal(single, callback);
    }

    /**
     * 发射器未释放时调用{@link SingleEmitter#onSuccess(Object)}方法
     *
     * @param emitter 发射器
     * @param o      值
     * @param <T>     泛型参数
     */
    private <T> void onSuccess(SingleEmitter<T> emitter, T o) {
        // Skips delivery when the emitter is missing or already disposed.
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        emitter.onSuccess(o);
    }

    /**
     * 发射器未释放时调用{@link SingleEmitter#onError(Throwable)}方法
     *
     * @param emitter 发射器
     * @param e      异常
     * @param <T>     泛型参数
     */
    private <T> void onError(SingleEmitter<T> emitter, ApiException e) {
        // Skipping a disposed emitter keeps a late failure away from RxJava's global error
        // handler, where errors that cannot be delivered end up.
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        emitter.onError(e);
    }



    /**
     * Nothing is reported unless both carConfig and carInfo are present; with a partial response,
     * ReportHelper is not called at all.
     */
    private void setCarInfoToReport(KaolaActivateData activate) {
        if (activate == null) {
            return;
        }
        KaolaActivateData.CarConfigBean carConfig = activate.getCarConfig();
        KaolaActivateData.CarInfoBean carInfo = activate.getCarInfo();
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
        // The report interval comes from carConfig; every other field is copied from carInfo.
        parameter.setTimer(carConfig.getReportInterval());
        // 当前服务器时间
        parameter.setSystemTime(DateUtil.getServerTime());
        // Hands the parameters to the instance from ReportHelper.getInstance(). This runs on each
        // Kaola init or activate response that carries both parts.
        ReportHelper.getInstance().setCarParameter(parameter);
    }
}
