/*
 * Gives app code callback-style access, plus a few direct-return calls, to the QQ Music open API.
 * Each method builds its arguments, calls the matching QqMusicService method and passes the Single
 * to the inherited doHttpDeal or doHttpDealSync, usually with a mapper that unwraps the payload.
 * The constructor must inject the parameter providers first, because the service lookup and the
 * QQMusic domain registration follow, and the registered params provider reads one of them. Login
 * methods store the returned token in the access token manager before the user info is handed on.
 * Several methods chain two requests, such as collecting a menu and then reloading the favourites.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.music.qq.model.AlbumResult;
import com.pelvolio.opensdk.api.music.qq.model.BaseMusicResult;
import com.pelvolio.opensdk.api.music.qq.model.CategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.MusicRadioCategory;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongCharts;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.music.qq.model.SubcategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.api.music.qq.model.TencentUserInfo;
import com.pelvolio.opensdk.api.music.qq.model.VipInfo;
import com.pelvolio.opensdk.di.qualifier.QQMusicCommonParams;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParams;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParams;
import com.pelvolio.opensdk.di.qualifier.WxRefreshParams;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class QqMusicApi extends BaseApi {
    /**
     * Created once in the constructor, after injection, and shared by every request method.
     */
    private final QqMusicService mQQMusicService;

    /**
     * Source of the shared QQMusic query parameters, read through the URL manager's params
     * provider and by getCommonParams.
     */
    @Inject
    @QQMusicCommonParams
    Provider<Map<String, String>> mQQMusicCommonParams;

    /**
     * Parameters for the WeChat token refresh. get() is called on each refresh, so each call uses
     * the map the provider returns at that moment.
     */
    @Inject
    @WxRefreshParams
    Provider<Map<String, String>> mWxRefreshParamsLazy;

    /**
     * Parameters for the QQ token refresh, sent to the qqLoginFunctions endpoints, in both the
     * callback and the direct-return form.
     */
    @Inject
    @QQRefreshParams
    Provider<Map<String, String>> mQQRefreshParamsLazy;

    /**
     * Parameters that make qqLoginFunctions return the logged-in user's info; only getQQUserInfo
     * reads them.
     */
    @Inject
    @QQUserInfoParams
    Provider<Map<String, String>> mQQUserInfoParamsLazy;

    /**
     * Field injection runs first. Without it the providers read by the params lambda and the login
     * methods would be unset. The service is then created, and the QQMusic domain key is bound to
     * its base URL together with a provider of common parameters.
     */
    @Inject
    public QqMusicApi() {
        //直接注入，那么只能在完成注入才能调用
        mRequestComponent.getInjector().inject(this);
        mQQMusicService = obtainRetrofitService(QqMusicService.class);

        mRetrofitUrlManager.putBaseUrl("QQMusic", "https://open.music.qq.com");
        // The lambda defers get() until the URL manager calls it, so the parameters come from the
        // provider at that point rather than being fixed at construction.
        mRetrofitUrlManager.putParamsProvider("QQMusic", () -> mQQMusicCommonParams.get());
    }

    /**
     * 根据歌曲ID获取歌词
     *
     * @param lyricsId 歌曲Id
     * @param callback 回调接口
     */
    public void getLyrics(long lyricsId, HttpCallback<String> callback) {
        // BaseMusicResult::getResult unwraps the envelope, so the callback receives only the
        // lyrics string.
        doHttpDeal(mQQMusicService.getLyrics(lyricsId), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取微信登陆二维码
     */
    public void getWeChatQRCodeForLogin(HttpCallback<String> callback) {
        // Only the QR code value of the login result reaches the callback; the rest of
        // TencentLoginResult is dropped.
        doHttpDeal(mQQMusicService.getWeChatQRCodeForLogin(), TencentLoginResult::getQrCode,
                callback);
    }

    /**
     * 微信授权code换取QQ返回用户信息
     *
     * @param weChatCode 微信授权 code
     * @param callback   回调接口
     */
    public void loginQQMusicWithWechatAuthorizationCode(String weChatCode,
                                                        HttpCallback<TencentUserInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wx_code", String.valueOf(weChatCode));
        params.put("login_type", "5");
        // The mapper does more than unwrap: it marks the result as a WeChat login, stores it as
        // the current token and only then returns the user info for the callback.
        doHttpDeal(mQQMusicService.getQQMusicDocumentsByWeChat(params), result -> {
            if (result != null) {
                // 3 表示微信登录
                result.setLoginType(3);
                // The result is wrapped in a new QQMusicAccessToken before being stored, so the
                // token manager always receives the token type, never the raw login result.
                mAccessTokenManagerLazy.get().setCurrentAccessToken(
                        new QQMusicAccessToken().setCurrentAccessToken(result));
                return result.getUserInfo();
            }
            // A null body leaves the stored token untouched and gives the callback a null user
            // info.
            return null;
        }, callback);
    }

    /**
     * 微信登录续期
     */
    public void refreshWeChatTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // The two-argument doHttpDeal hands the whole TencentLoginResult to the callback. Unlike
        // the login methods, this method does not store a new token itself.
        doHttpDeal(mQQMusicService.getQQMusicDocumentsByWeChat(mWxRefreshParamsLazy.get()),
                callback);
    }

    /**
     * 微信登录续期 同步
     *
     * @return TencentLoginResult
     */
    public TencentLoginResult refreshWeChatTokenForLogin() {
        // Direct-return form of the WeChat refresh. It uses the Synch service method and gives
        // back whatever doHttpDealSync yields instead of using a callback.
        return doHttpDealSync(mQQMusicService.getQQMusicDocumentsByWeChatSynch(mWxRefreshParamsLazy.get()));
    }

    /**
     * QQ授权code换取QQ返回用户信息
     *
     * @param qqCode   qq授权 code
     * @param callback 回调接口
     */
    public void loginQQMusicWithQQAuthorizationCode(String qqCode,
                                                    HttpCallback<TencentUserInfo> callback) {
        // cmd 1 together with qq_code selects the code exchange on the shared qqLoginFunctions
        // endpoint, which the refresh and user info calls also use with other parameter maps.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "1");
        params.put("qq_code", qqCode);
        doHttpDeal(mQQMusicService.qqLoginFunctions(params), result -> {
            if (result != null) {
                // 2 表示QQ登录
                result.setLoginType(2);
                // Same token handling as the WeChat login, but stamped with login type 2.
                mAccessTokenManagerLazy.get().setCurrentAccessToken(
                        new QQMusicAccessToken().setCurrentAccessToken(result));
                return result.getUserInfo();
            }
            return null;
        }, callback);

    }

    /**
     * QQ登录续期
     */
    public void refreshQQTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // As with the WeChat refresh, the full result goes to the callback and no token is stored
        // here.
        doHttpDeal(mQQMusicService.qqLoginFunctions(mQQRefreshParamsLazy.get()), callback);
    }

    /**
     * QQ登录续期 同步
     *
     * @return TencentLoginResult
     */
    public TencentLoginResult refreshQQTokenForLogin() {
        return doHttpDealSync(mQQMusicService.qqLoginFunctionsSynch(mQQRefreshParamsLazy.get()));
    }

    /**
     * 获取QQ登录后的用户信息
     */
    public void getQQUserInfo(HttpCallback<TencentUserInfo> callback) {
        // Reuses the qqLoginFunctions endpoint. The user info parameters pick the operation, and
        // only the user info part of the result reaches the callback.
        doHttpDeal(mQQMusicService.qqLoginFunctions(mQQUserInfoParamsLazy.get()),
                TencentLoginResult::getUserInfo, callback);
    }

    /**
     * 获取歌曲的信息
     *
     * @param mids     一到多首歌曲的mid
     * @param callback 回调接口
     */
    public void getSongListBatch(String mids, HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getSongListBatch(mids),
                BaseMusicResult::getResult, callback);
    }

    /**
     * Unlike the callback overload, this returns the whole BaseMusicResult, so callers must check
     * the code and unwrap the list themselves.
     */
    public BaseMusicResult<List<Song>> getSongListBatch(String mids){
        return doHttpDealSync(mQQMusicService.getSongListBatchSynch(mids));
    }

    /**
     * 获取广场歌单列表
     *
     * @param pageNum  页码
     * @param pageSize 显示条数
     * @param order    分类排序方式
     */
    public void getSongMenuListOfSquare(int pageNum, int pageSize, int order,
                                        HttpCallback<List<SongMenu>> callback) {
        doHttpDeal(mQQMusicService.getSongMenuListOfSquare(pageNum, pageSize, order),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 操作歌单
     *
     * @param operType 操作类型：1-收藏歌单；2-取消收藏；3-获取最爱歌单列表
     * @param dissId   歌单ID
     */
    public void operateSongMenuOfSquare(int operType, String dissId,
                                        HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        // The whole envelope is passed on, so collectSongMenu and getFavoriteSongMenuList can
        // inspect the code or the list.
        doHttpDeal(mQQMusicService.opareteSongMenuOfSquare(operType, dissId), callback);
    }

    /**
     * 歌单收藏
     *
     * @param value    表示收藏，相反即取消
     * @param dissId   歌单ID
     */
    public void collectSongMenu(boolean value, String dissId,
                                HttpCallback<List<SongMenu>> callback) {
        // true maps to operation 1 (collect) and false to 2 (cancel). For example, value false
        // with dissId "123" sends operation 2, and on code 0 a second request with operation 3
        // follows. The caller's callback therefore receives the reloaded favourites list, not the
        // collect response.
        operateSongMenuOfSquare(value ? 1 : 2, dissId, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> baseMusicResult) {
                // Code 0 counts as success; any other code becomes an error carrying a fixed
                // message.
                if (baseMusicResult.getCode() == 0) {
                    getFavoriteSongMenuList(callback);
                } else {
                    callback.onError(new ApiException("失败"));
                }
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 获取最爱歌单列表
     */
    public void getFavoriteSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // Operation 3 needs no menu id, so null is passed, and the list is unwrapped from the
        // envelope before it reaches the callback.
        operateSongMenuOfSquare(3, null, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> baseMusicResult) {
                callback.onSuccess(baseMusicResult.getResult());
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 获取歌单中的歌曲列表
     *
     * @param dissId   歌单的ID
     */
    public void getSongListOfSongMenu(long dissId, HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getSongListOfSongMenu(dissId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取自己创建的歌单列表
     */
    public void getSelfSongMenuList(HttpCallback<List<SongMenu>> callback) {
        doHttpDeal(mQQMusicService.getSelfSongMenuList(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取我喜欢歌单的ID
     */
    public void getMyLikeId(HttpCallback<Long> callback) {
        // Looks only at the first self-created menu. Its id is reported only when its name is
        // exactly 我喜欢. A null or empty list, or a first entry with another name, ends in an error
        // instead.
        getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenuList) {
                if (songMenuList != null && songMenuList.size() > 0) {
                    SongMenu songMenu = songMenuList.get(0);
                    // TextUtils.equals also accepts a null name and then reports no match instead
                    // of throwing.
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                        if (callback != null) {
                            callback.onSuccess(songMenu.getDissId());
                        }
                        // Returning here keeps the error branch below from also firing after a
                        // success.
                        return;
                    }
                }
                // Every branch checks the callback for null, so callers may pass none.
                if (callback != null) {
                    callback.onError(new ApiException("id为空"));
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 操作歌单中的歌曲
     *
     * @param operType 操作类型：1-增加歌曲；2-移除歌曲
     * @param dissId   歌单ID
     * @param songIds  歌曲ID
     */
    public void operateSongOfSongMenu(int operType, long dissId, String songIds,
                                      HttpCallback<Boolean> callback) {
        // The mapper turns the envelope into a flag: the callback receives true only when the
        // response code is 0, and false for any other code.
        doHttpDeal(mQQMusicService.opareteSongOfSongMenu(operType, dissId, songIds),
                o -> o.getCode() == 0, callback);
    }

    /**
     * 喜欢该歌曲
     *
     * @param dissId 我喜欢歌单的ID
     * @param songId 当前播放的歌曲ID
     */
    public void likeThis(long dissId, String songId, HttpCallback<Boolean> callback) {
        // With dissId 0 no request is sent and the callback is never invoked, so callers that wait
        // on it should first make sure they have a menu id.
        if (dissId != 0) {
            operateSongOfSongMenu(1, dissId, songId, callback);
        }
    }

    /**
     * 反喜欢该歌曲
     *
     * @param dissId 我喜欢歌单的ID
     * @param songId 当前播放的歌曲ID
     */
    public void dislikeThis(long dissId, String songId, HttpCallback<Boolean> callback) {
        // Same guard as likeThis. Operation 2 removes the song from the menu.
        if (dissId != 0) {
            operateSongOfSongMenu(2, dissId, songId, callback);
        }
    }

    /**
     * 获取公共电台列表
     */
    public void getPublicRadioList(HttpCallback<List<MusicRadioCategory>> callback) {
        doHttpDeal(mQQMusicService.getPublicRadioList(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取公共电台列表中特定的某个电台的歌曲列表
     *
     * @param radioId  电台ID
     */
    public void getSongListOfRadio(long radioId, HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getSongListOfRadio(radioId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取每日推荐歌曲
     */
    public void getDayRecommendSongs(HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getDayRecommendSongs(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取个性电台歌曲
     */
    public void getIndividualSongsOfRadio(HttpCallback<List<Song>> callback) {
        // The fixed operation name is the only argument, so this call takes no user input.
        doHttpDeal(mQQMusicService.getIndividualSongsOfRadio("get_recommand_song"),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 上报接口
     */
    public void reportOperateForRecommand(String operType, long repoListenTime, long repoSongId,
                                          String repoPingpong,
                                          HttpCallback<BaseMusicResult> callback) {
        // Values are boxed into an Object map, so the long listen time and song id are sent
        // alongside the string operation type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("oper_type", operType);
        params.put("repo_listen_time", repoListenTime);
        params.put("repo_song_id", repoSongId);
        // A null or empty pingpong value is left out of the query entirely rather than sent as an
        // empty parameter.
        if (!TextUtils.isEmpty(repoPingpong)) {
            params.put("repo_pingpong", repoPingpong);
        }
        doHttpDeal(mQQMusicService.reportOperateForRecommand(params), callback);
    }

    /**
     * 喜欢歌曲
     */
    public void reportCollectSong(long repoListenTime, long repoSongId, String repoPingpong) {
        // The four report helpers differ only in the operation name. Each passes a null callback,
        // so nothing reaches the caller.
        reportOperateForRecommand("report_collect_song", repoListenTime, repoSongId, repoPingpong,
                null);
    }

    /**
     * 取消喜欢歌曲
     */
    public void reportDeleteSong(long repoListenTime, long repoSongId, String repoPingpong) {
        reportOperateForRecommand("report_delete_song", repoListenTime, repoSongId, repoPingpong,
                null);
    }

    /**
     * 跳过
     */
    public void reportPlayNextSong(long repoListenTime, long repoSongId, String repoPingpong) {
        reportOperateForRecommand("report_play_next_song", repoListenTime, repoSongId,
                repoPingpong, null);
    }

    /**
     * 播放完毕
     */
    public void reportListenToEnd(long repoListenTime, long repoSongId, String repoPingpong) {
        reportOperateForRecommand("report_listen_to_end", repoListenTime, repoSongId, repoPingpong,
                null);
    }

    /**
     * 获取排行榜列表
     */
    public void getSongChartsList(HttpCallback<List<SongCharts>> callback) {
        doHttpDeal(mQQMusicService.getSongChartsList(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取排行榜歌曲列表
     *
     * @param chartsId 排行榜列表中对应的唯一ID
     */
    public void getSongListOfSongCharts(long chartsId, HttpCallback<SongChartsResult> callback) {
        // The whole SongChartsResult reaches the callback without unwrapping.
        doHttpDeal(mQQMusicService.getSongListOfSongCharts(chartsId), callback);
    }

    /**
     * 获取对应的分类下的电台列表
     *
     * @param param    Map<String,Object> 请求参数
     */
    public void getCategoryLibrary(Map<String, Object> param, HttpCallback<BaseMusicResult> callback) {
        // The caller builds the whole parameter map, and the full envelope is passed back
        // unchanged.
        doHttpDeal(mQQMusicService.getCategoryLibrary(param), callback);
    }

    /**
     * 获取大分类标签
     */
    public void getMainCategoryLabels(HttpCallback<List<CategoryLabel>> callback) {
        // The category calls here and below send a fixed operation name as the first argument,
        // followed by the category id where one is needed.
        doHttpDeal(mQQMusicService.getMainCategoryLabels("get_category_group"), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取分类详情
     *
     * @param categoryId 分类id
     */
    public void getCategoryDetail(long categoryId, HttpCallback<SubcategoryLabel> callback) {
        doHttpDeal(mQQMusicService.getCategoryDetail("get_category_detail",
                categoryId), BaseMusicResult::getResult, callback);
    }

    /**
     * 通过分类id获取歌曲列表
     *
     * @param categoryId 分类id
     */
    public void getSongListOfCategoryLabel(long categoryId, HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getSongListOfCategoryLabel("get_category_song",
                categoryId), BaseMusicResult::getResult, callback);
    }

    /**
     * 通过分类id获取专辑列表
     *
     * @param categoryId 分类id
     * @param pagenum    页数
     * @param pagesize   页数大小
     */
    public void getAlbumListOfCategoryLabel(long categoryId, int pagenum, int pagesize,
                                            HttpCallback<List<AlbumResult>> callback) {
        // All four values go into one map: the fixed operation name, the category id and the
        // paging values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("oper_type", "get_category_album");
        params.put("category_id", categoryId);
        params.put("pagenum", pagenum);
        params.put("pagesize", pagesize);
        doHttpDeal(mQQMusicService.getAlbumListOfCategoryLabel(params)
                , BaseMusicResult::getResult, callback);
    }

    /**
     * 获取VIP用户信息
     */
    public void getUserVipInfo(HttpCallback<VipInfo> callback) {
        doHttpDeal(mQQMusicService.getUserVipInfo(), BaseMusicResult::getResult, callback);
    }

    public Map<String, String> getCommonParams() {
        // Reads the same provider that feeds the QQMusic parameters registered in the constructor,
        // so both see the same provider output.
        return mQQMusicCommonParams.get();
    }
}
