/*
 * Asks the server for scene information matching one or more Scene tags. The tags and the optional
 * extension map go into a SceneParam, which the lazily supplied Gson turns into a JSON POST body
 * sent through SceneService. doHttpDeal then receives BaseResult::getResult to take the payload
 * for the callback.
 */
package com.pelvolio.opensdk.api.scene;

import com.google.gson.Gson;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 场景服务接口.
 *
 */

public class SceneApi extends BaseApi {

  private SceneService mService;

  public SceneApi() {
    mService = obtainRetrofitService(SceneService.class);
  }

  /**
   * 根据场景标签查看场景信息.
   *
   * @param callback 回调
   * @param scenes   场景标签
   */
  public void getSceneInfo(HttpCallback<SceneInfo> callback, Scene... scenes) {
    getSceneInfo(callback, null, scenes);
  }

  /**
   * 根据场景标签查看场景信息.
   *
   * @param callback 回调
   * @param extInfo  扩展参数
   * @param scenes   场景标签
   */
  public void getSceneInfo(HttpCallback<SceneInfo> callback, Map<String, String> extInfo, Scene... scenes) {
    // A null or empty scenes array sends nothing and reports an ApiException instead; if the
    // callback is also null, the call does nothing at all.
    if (scenes != null && scenes.length > 0) {
      SceneParam request = new SceneParam();
      for (int i = 0; i < scenes.length; i++) {
        request.addScene(scenes[i]);
      }
      request.setExtInfo(extInfo);

      Gson gson = mGsonLazy.get();
      String json = gson.toJson(request);
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

      Single<BaseResult<SceneInfo>> sceneInfoSingle = mService.getSceneInfo(requestBody);
      doHttpDeal(sceneInfoSingle, BaseResult::getResult, callback);
    } else {
      if (callback != null) {
        callback.onError(new ApiException("参数scenes为空."));
      }
    }
  }


}
