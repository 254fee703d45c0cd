/*
 * Retrofit POST endpoint for scene lookup that sends the JSON body as given, carries the header
 * Domain-Name:open_kaola, and emits the wrapped SceneInfo as a Single.
 */
package com.pelvolio.opensdk.api.scene;

import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface SceneService {



  /**
   * 根据场景标签查看场景信息.
   *
   * @param body body
   * @return Single
   */
  @POST("/v2/kradio/recommend/scene")
  @Headers("Domain-Name:open_kaola")
  Single<BaseResult<SceneInfo>> getSceneInfo(@Body RequestBody body);

}
