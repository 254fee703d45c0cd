/*
 * Requests scene recommendations. The given scenes and an optional extra-info map are packed into
 * a SceneParam, turned into JSON with the shared lazy Gson, and POSTed as the request body through
 * SceneService. The unwrapped SceneInfo reaches the callback through the repository manager. A
 * null or empty scene list fails at once through the callback, with no network call.
 */
package com.pelvolio.opensdk.api.scene;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 推荐场景的请求类
 * </pre>
 */
public class SceneRequest extends BaseRequest {

    private SceneService mService = mRepositoryManager.obtainRetrofitService(SceneService.class);

    /**
     * 获取场景信息
     *
     * @param callback 结果回调
     * @param scenes   场景
     */
    public void getSceneInfo(HttpCallback<SceneInfo> callback, Scene... scenes) {
        // Delegates with a null extInfo map.
        getSceneInfo(callback, null, scenes);
    }

    /**
     * 获取场景信息
     *
     * @param callback 结果回调
     * @param scenes   场景
     * @param extInfo  扩展字段 添加如站名，品牌等字段。
     */
    public void getSceneInfo(HttpCallback<SceneInfo> callback, Map<String, String> extInfo, Scene... scenes) {
        // With a null or zero-length scenes array nothing is sent. If the callback is also null,
        // the call ends silently.
        if (scenes != null && scenes.length > 0) {
            SceneParam param = new SceneParam();

            for (int i = 0; i < scenes.length; i++) {
                param.addScene(scenes[i]);
            }
            param.setExtInfo(extInfo);
            String body = mGsonLazy.get().toJson(param);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                    body);

            // BaseResult::getResult unwraps the payload before it reaches the callback.
            mRepositoryManager.doHttpDeal(mService.getSceneInfo(requestBody), BaseResult::getResult, callback);
        } else if (callback != null) {
            callback.onError(new ApiException("参数scenes为空."));
        }
    }
}
