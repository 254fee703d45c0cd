/*
 * Builds a scene-info query from one or more scenes plus optional extra parameters. It serializes
 * the query as JSON with the Gson instance from the base class and sends it through the repository
 * manager, which unwraps the result envelope and reports the payload to the callback.
 */
package com.pelvolio.opensdk.api.scene;

import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 场景信息相关
 */
public class SceneRequest extends BaseApi {

    private SceneService mService;

    public SceneRequest() {
        mService = mRepositoryManager.obtainService(SceneService.class);
    }

    public void getSceneInfo(HttpCallback<SceneInfo> httpCallback, Scene... scenes) {
        // The short overload passes null extension info, so the body carries only the scenes.
        getSceneInfo(httpCallback, null, scenes);
    }

    /**
     * 获取场景信息
     * @param httpCallback 回调
     * @param extInfo 扩展参数
     * @param scenes 场景
     */
    public void getSceneInfo(HttpCallback<SceneInfo> httpCallback, Map<String, String> extInfo, Scene... scenes) {
        // A null or empty scene list is rejected before any network call; the error reaches the
        // callback only when one is given, otherwise the call just returns.
        if(null == scenes || scenes.length <= 0 ){
            if(null != httpCallback)
                httpCallback.onError(new ApiException("参数scenes为空."));
            return;
        }
        SceneBody sceneBody = new SceneBody();
        // Scenes are added to the body in argument order.
        for(int index = 0;index < scenes.length; index ++)
            sceneBody.addScene(scenes[index]);
        sceneBody.setExtInfo(extInfo);
        String body = mGsonLazy.get().toJson(sceneBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);

        // ApiResult::getResult strips the envelope, so the callback receives only the SceneInfo
        // payload.
        mRepositoryManager.doRequest(mService.getSceneInfo(requestBody), ApiResult::getResult, httpCallback);

    }
}
