/*
 * Wraps the QQ Music open API in callback methods plus a few blocking variants. Each method builds
 * a call from QQMusicService, sometimes with a parameter map, and hands it to the repository
 * manager. Usually a mapper unwraps the response into the type the caller's callback expects. The
 * constructor registers the host and a common-parameter provider with the URL manager under the
 * "QQMusic" key. The WeChat and QQ login methods also store a new access token in the token
 * manager. Some methods chain others: collecting a menu refetches the favorites list, and the
 * liked-menu lookup reads the user's own menu list.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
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

public class QQMusicRequest extends BaseApi {

    /**
     * Service instance obtained once in the constructor; every request method builds its call from
     * it.
     */
    private final QQMusicService mQQMusicService;
    /** 网络公共参数 */
    @QQMusicCommonParams
    @Inject
    Provider<Map<String, String>> mQQMusicCommonParams;

    /** 微信刷新token参数 */
    @WxRefreshParams
    @Inject
    Provider<Map<String, String>> mWxRefreshParamsLazy;

    /**
     * Kept as a Provider rather than a map, so each get() asks the injected provider again and a
     * refresh request uses whatever the provider returns at send time.
     */
    @QQRefreshParams
    @Inject
    Provider<Map<String, String>> mQQRefreshParamsLazy;

    /**
     * Parameters for the user-info query, which getQQUserInfo sends through the same
     * qqLoginFunctions endpoint that QQ login and refresh use.
     */
    @QQUserInfoParams
    @Inject
    Provider<Map<String, String>> mQQUserInfoParamsLazy;

    @Inject
    public QQMusicRequest() {
        // Runs first because the lines below read mRepositoryManager and mRetrofitUrlManager, and
        // the parameter lambda reads mQQMusicCommonParams.
        this.mRequestComponent.qqMusicComponent().inject(this);
        this.mQQMusicService = mRepositoryManager.obtainRetrofitService(QQMusicService.class);
        this.mRetrofitUrlManager.addDomain("QQMusic", "https://open.music.qq.com");
        // The lambda calls the provider each time the URL manager asks for parameters, instead of
        // capturing a single map now.
        this.mRetrofitUrlManager.addParamProvider("QQMusic",
                () -> mQQMusicCommonParams.get());
    }

    /**
     * 获取歌词
     *
     * @param callback
     */
    public void getLyrics(long id, final HttpCallback<String> callback) {
        // The mapper unwraps BaseMusicResult, so the callback receives only the result payload,
        // here the lyric text.
        mRepositoryManager.requestWithMapper(mQQMusicService.getLyrics(id), BaseMusicResult::getResult, callback);
    }

    /**
     * 通过微信获取二维码
     *
     * @param callback 回调
     */
    public void getWeChatQRCodeForLogin(HttpCallback<String> callback) {
        // Only the QR code is passed on; no token is stored by this call.
        mRepositoryManager.requestWithMapper(mQQMusicService.getWeChatQRCodeForLogin(),
                TencentLoginResult::getQrCode, callback);
    }

    /**
     * 通过微信登录
     *
     * @param wxCode   微信授权码
     * @param callback 回调
     */
    public void loginQQMusicWithWechatAuthorizationCode(final String wxCode,
            HttpCallback<TencentUserInfo> callback) {
        Map<String, String> paramsMap = new HashMap<>();
        // String.valueOf turns a null code into the text "null" instead of leaving the key out.
        paramsMap.put("wx_code", String.valueOf(wxCode));
        // The request's login_type value "5" is not the same number as the login type 3 recorded
        // on the result below.
        paramsMap.put("login_type", "5");

        mRepositoryManager.requestWithMapper(mQQMusicService.getQQMusicDocumentsByWeChat(paramsMap),
                response -> {
                    // On a non-null response the mapper tags the result with login type 3, builds
                    // a QQMusicAccessToken from it and makes that the current token, then returns
                    // only the user info. A null response returns null and leaves the current
                    // token unchanged.
                    TencentLoginResult tencentLoginResult = (TencentLoginResult) response;
                    if (tencentLoginResult != null) {
                        tencentLoginResult.setLoginType(3);
                        AccessTokenManager tokenManager = mAccessTokenManagerLazy.get();
                        QQMusicAccessToken qqMusicAccessToken = new QQMusicAccessToken();
                        tokenManager
                                .setCurrentAccessToken(
                                        qqMusicAccessToken.setCurrentAccessToken(tencentLoginResult));
                        return tencentLoginResult.getUserInfo();
                    }
                    return null;
                }, callback);
    }

    /**
     * 刷新微信登录token
     *
     * @param callback 回调
     */

    public void refreshWeChatTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // Sends the injected WeChat refresh parameters to the endpoint that WeChat login uses. The
        // callback gets the whole TencentLoginResult, and unlike login, no token is stored here.
        mRepositoryManager.request(mQQMusicService.getQQMusicDocumentsByWeChat(mWxRefreshParamsLazy.get()), callback);
    }

    /**
     * Blocking variant using the ...Synch service method; it returns the result directly instead
     * of through a callback.
     */
    public TencentLoginResult refreshWeChatTokenForLogin() {
        return mRepositoryManager.requestSync(mQQMusicService.getQQMusicDocumentsByWeChatSynch(mWxRefreshParamsLazy.get()));
    }

    /**
     * qq登录
     *
     * @param qqCode   QQ授权码
     * @param callback 回调
     */
    public void loginQQMusicWithQQAuthorizationCode(final String qqCode,
            HttpCallback<TencentUserInfo> callback) {
        Map<String, String> paramsMap = new HashMap<>();

        // Login sends cmd "1" together with the code. Refresh and user-info calls reach the same
        // endpoint with their own injected parameter maps.
        paramsMap.put("cmd", "1");
        paramsMap.put("qq_code", qqCode);

        mRepositoryManager.requestWithMapper(mQQMusicService.qqLoginFunctions(paramsMap),
                 response -> {
                    // Same token handling as WeChat login, but the result is tagged with login
                    // type 2.
                    TencentLoginResult tencentLoginResult = (TencentLoginResult) response;
                    if (tencentLoginResult != null) {
                        tencentLoginResult.setLoginType(2);
                        AccessTokenManager tokenManager = mAccessTokenManagerLazy.get();
                        QQMusicAccessToken qqMusicAccessToken = new QQMusicAccessToken();
                        tokenManager
                                .setCurrentAccessToken(
                                        qqMusicAccessToken.setCurrentAccessToken(tencentLoginResult));
                        return tencentLoginResult.getUserInfo();
                    }
                    return null;
                }, callback);
    }

    /**
     * 刷新QQ登录token
     *
     * @param callback 回调
     */

    public void refreshQQTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // The callback receives the full login result; no token is stored here.
        mRepositoryManager.request(mQQMusicService.qqLoginFunctions(mQQRefreshParamsLazy.get()), callback);
    }

    /**
     * Blocking variant of the QQ refresh, using the ...Synch service method and returning the
     * result directly.
     */
    public TencentLoginResult refreshQQTokenForLogin() {
        return mRepositoryManager.requestSync(mQQMusicService.qqLoginFunctionsSynch(mQQRefreshParamsLazy.get()));
    }

    public void getQQUserInfo(HttpCallback<TencentUserInfo> callback) {
        // Reuses qqLoginFunctions with the user-info parameters and keeps only the user info from
        // the response.
        mRepositoryManager.requestWithMapper(mQQMusicService.qqLoginFunctions(mQQUserInfoParamsLazy.get()),
                TencentLoginResult::getUserInfo, callback);
    }

    /**
     * 批量获取歌曲详情接口
     *
     * @param songIds  歌曲id
     * @param callback 回调
     */
    public void getSongListBatch(String songIds, HttpCallback<List<Song>> callback) {
        // The mapper strips the BaseMusicResult wrapper. The blocking overload below returns the
        // wrapper itself, so its caller sees the code as well as the list.
        mRepositoryManager.requestWithMapper(mQQMusicService.getSongListBatch(songIds), BaseMusicResult::getResult, callback);
    }

    public BaseMusicResult<List<Song>> getSongListBatch(String songIds) {
        return mRepositoryManager.requestSync(mQQMusicService.getSongListBatchSynch(songIds));
    }

    /**
     * 获取歌单列表
     *
     * @param callback
     */
    public void getSongMenuListOfSquare(int index, int size, int orderType,
            HttpCallback<List<SongMenu>> callback) {
        // index, size and orderType are passed to the service unchanged; nothing here checks their
        // range.
        mRepositoryManager.requestWithMapper(
                mQQMusicService.getSongMenuListOfSquare(index, size, orderType),
                BaseMusicResult::getResult, callback);
    }

    /**
     * @param operateType 操作类型  1=添加收藏，2=取消收藏，3=获取我的收藏列表
     * @param id          歌单ID
     * @param callback
     */
    public void operateSongMenuOfSquare(int operateType, String id,
            HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        // No mapper here: the callback gets the whole BaseMusicResult, so collectSongMenu can
        // inspect its code.
        mRepositoryManager.request(
                mQQMusicService.opareteSongMenuOfSquare(operateType, id), callback);
    }


    /**
     * 收藏/取消收藏歌单，需要用户登录
     *
     * @param collect
     * @param id
     * @param callback
     */
    public void collectSongMenu(boolean collect, String id, HttpCallback<List<SongMenu>> callback) {
        // true maps to operation 1 and false to operation 2. On code 0 the caller is not answered
        // directly; a second request fetches the favorites list, so the caller receives that
        // updated list or that request's error. Any other code becomes an ApiException.
        operateSongMenuOfSquare(collect ? 1 : 2, id,
                new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
                    @Override
                    public void onSuccess(BaseMusicResult<List<SongMenu>> result) {
                        if (result.getCode() == 0) {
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
     * 获取歌单收藏列表
     *
     * @param callback
     */
    public void getFavoriteSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // Operation 3 needs no menu id, so null is passed. The wrapper's result is forwarded
        // without looking at its code.
        operateSongMenuOfSquare(3, null,
                new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
                    @Override
                    public void onSuccess(BaseMusicResult<List<SongMenu>> result) {
                        callback.onSuccess(result.getResult());
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * 根据歌单id获取该歌单下所有歌曲列表
     *
     * @param id       歌单id
     * @param callback
     */
    public void getSongListOfSongMenu(long id, HttpCallback<List<Song>> callback) {
        mRepositoryManager.requestWithMapper(mQQMusicService.getSongListOfSongMenu(id),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取当前用户所创建或收藏的歌单列表
     */
    public void getSelfSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // Its result feeds getMyLikeId, which relies on the order of this list.
        mRepositoryManager.requestWithMapper(mQQMusicService.getSelfSongMenuList(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取用户“我喜欢”歌单ID
     *
     * @param callback 回调
     */
    public void getMyLikeId(HttpCallback<Long> callback) {
        // Only the first menu is examined. If its name equals "我喜欢", its id is returned; otherwise
        // the callback gets an error, even when such a menu appears later in the list. A null
        // callback is tolerated: every use of it is guarded.
        getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> list) {
                if (list != null && list.size() > 0) {
                    SongMenu songMenu = list.get(0);
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                        if (callback != null) {
                            callback.onSuccess(songMenu.getDissId());
                        }
                        return;
                    }
                }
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
     * 歌单添加、删除歌曲
     *
     * @param operationType 操作类型 1=添加歌曲；2=删除歌曲
     * @param id            歌单ID
     * @param songIds       要添加或删除的歌曲
     * @param callback      回调
     */

    public void operateSongOfSongMenu(int operationType, long id, String songIds,
            HttpCallback<Boolean> callback) {
        // Success is reduced to a Boolean that is true only when the response code is 0. A
        // non-zero code therefore arrives through onSuccess as false, not through onError.
        mRepositoryManager.requestWithMapper(mQQMusicService.opareteSongOfSongMenu(operationType, id, songIds),
                 result -> ((BaseMusicResult) result).getCode() == 0, callback);
    }

    /**
     * 用户喜欢这首歌曲
     *
     * @param id            “我喜欢”歌单ID
     * @param songId      歌曲ID
     * @param callback      回调
     */
    public void likeThis(long id, String songId, HttpCallback<Boolean> callback) {
        // With an id of 0 nothing is sent and the callback is never called.
        if (id != 0) {
            operateSongOfSongMenu(1, id, songId, callback);
        }
    }

    /**
     * 用户不喜欢这首歌曲
     *
     * @param id            “我喜欢”歌单ID
     * @param songId   歌曲ID
     * @param callback      回调
     */
    public void dislikeThis(long id, String songId, HttpCallback<Boolean> callback) {
        // Same zero-id rule as likeThis; operation 2 removes the song instead of adding it.
        if (id != 0) {
            operateSongOfSongMenu(2, id, songId, callback);
        }
    }

    /**
     * 获取官方默认电台列表
     *
     * @param callback
     */
    public void getPublicRadioList(HttpCallback<List<MusicRadioCategory>> callback) {
        mRepositoryManager.requestWithMapper(mQQMusicService.getPublicRadioList(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取指定类型电台下的歌曲
     *
     * @param radioId  电台ID
     * @param callback
     */
    public void getSongListOfRadio(long radioId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.requestWithMapper(mQQMusicService.getSongListOfRadio(radioId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取每日歌曲推荐列表
     *
     * @param callback
     */
    public void getDayRecommendSongs(HttpCallback<List<Song>> callback) {
        mRepositoryManager.requestWithMapper(mQQMusicService.getDayRecommendSongs(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取个人电台歌曲
     */
    public void getIndividualSongsOfRadio(HttpCallback<List<Song>> callback) {
        mRepositoryManager.requestWithMapper(
                mQQMusicService.getIndividualSongsOfRadio("get_recommand_song"),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 上报电台操作
     *
     * @param operationType 电台操作类型，如report_collect_song（上报收藏歌曲到电台），report_play_next_song（上报下一首），report_delete_song（上报删除），report_listen_to_end（上报完整听完）
     * @param listenTime    歌曲播放时间，单位ms
     * @param songId        歌曲ID
     * @param pingpong      用于算法标记请求信息的唯一key
     * @param callback
     */
    public void reportOperateForRecommand(String operationType, long listenTime,
            long songId, String pingpong,
            HttpCallback<BaseMusicResult> callback) {
        // The map holds Objects, so the two long values go in as boxed numbers rather than
        // strings.
        Map<String, Object> map = new HashMap<>();
        map.put("oper_type", operationType);
        map.put("repo_listen_time", listenTime);
        map.put("repo_song_id", songId);
        // repo_pingpong is left out entirely when pingpong is null or empty.
        if (!TextUtils.isEmpty(pingpong)) {
            map.put("repo_pingpong", pingpong);
        }
        mRepositoryManager.request(mQQMusicService.reportOperateForRecommand(map), callback);
    }


    /**
     * 上报收藏歌曲到电台
     *
     * @param listenTime 歌曲播放时间，单位ms
     * @param songId     歌曲ID
     * @param pingpong   用于算法标记请求信息的唯一key
     */
    public void reportCollectSong(long listenTime, long songId, String pingpong) {
        // Passes a null callback, so the caller learns nothing of the outcome. The three report
        // methods below do the same with their own operation names.
        reportOperateForRecommand("report_collect_song", listenTime, songId, pingpong, null);
    }

    /**
     * 上报删除歌曲
     *
     * @param listenTime 歌曲播放时间，单位ms
     * @param songId     歌曲ID
     * @param pingpong   用于算法标记请求信息的唯一key
     */
    public void reportDeleteSong(long listenTime, long songId, String pingpong) {
        reportOperateForRecommand("report_delete_song", listenTime, songId, pingpong, null);
    }

    /**
     * 上报下一首
     *
     * @param listenTime 歌曲播放时间，单位ms
     * @param songId     歌曲ID
     * @param pingpong   用于算法标记请求信息的唯一key
     */
    public void reportPlayNextSong(long listenTime, long songId, String pingpong) {
        reportOperateForRecommand("report_play_next_song", listenTime, songId, pingpong, null);
    }

    /**
     * 上报完整听完
     *
     * @param listenTime 歌曲播放时间，单位ms
     * @param songId     歌曲ID
     * @param pingpong   用于算法标记请求信息的唯一key
     */
    public void reportListenToEnd(long listenTime, long songId, String pingpong) {
        reportOperateForRecommand("report_listen_to_end", listenTime, songId, pingpong, null);
    }

    /**
     * 获取排行榜列表
     *
     * @param callback
     */
    public void getSongChartsList(HttpCallback<List<SongCharts>> callback) {
        mRepositoryManager.requestWithMapper(mQQMusicService.getSongChartsList(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取排行榜的歌曲
     *
     * @param chartId  排行榜ID
     * @param callback
     */
    public void getSongListOfSongCharts(long chartId, HttpCallback<SongChartsResult> callback) {
        // No mapper: the callback gets the whole SongChartsResult.
        mRepositoryManager.request(mQQMusicService.getSongListOfSongCharts(chartId), callback);
    }

    public void getCategoryLibrary(Map<String, Object> map, HttpCallback<BaseMusicResult> callback) {
        // The caller's map goes straight to the service and the callback receives the raw wrapper,
        // so the caller chooses every key.
        mRepositoryManager.request(mQQMusicService.getCategoryLibrary(map), callback);
    }

    /**
     * 获取一级分类列表
     *
     * @param callback
     */
    public void getMainCategoryLabels(HttpCallback<List<CategoryLabel>> callback) {
        // The operation name is fixed here. getCategoryDetail and getSongListOfCategoryLabel
        // follow the same pattern with their own names plus a category id.
        mRepositoryManager.requestWithMapper(mQQMusicService.getMainCategoryLabels("get_category_group"),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取分类详情
     *
     * @param categoryId 分类ID
     * @param callback
     */
    public void getCategoryDetail(long categoryId, HttpCallback<SubcategoryLabel> callback) {
        mRepositoryManager
                .requestWithMapper(mQQMusicService.getCategoryDetail("get_category_detail", categoryId),
                        BaseMusicResult::getResult, callback);
    }

    /**
     * 根据分类ID获取歌曲列表
     *
     * @param categoryId 分类ID
     * @param callback
     */
    public void getSongListOfCategoryLabel(long categoryId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.requestWithMapper(mQQMusicService.getSongListOfCategoryLabel("get_category_song", categoryId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 根据分类ID获取专辑列表
     *
     * @param categoryId 分类ID
     * @param pageNum    页码
     * @param pageSize   每页数量
     * @param callback
     */
    public void getAlbumListOfCategoryLabel(long categoryId, int pageNum, int pageSize,
            HttpCallback<List<AlbumResult>> callback) {

        // Unlike the sibling category calls, this one puts the operation name in the map alongside
        // the category id and paging values, which are sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("oper_type", "get_category_album");
        map.put("category_id", categoryId);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);

        mRepositoryManager.
                requestWithMapper(mQQMusicService.getAlbumListOfCategoryLabel(map),
                        BaseMusicResult::getResult, callback);

    }

    /**
     * 获取用户会员信息
     *
     * @param callback 结果回调
     */
    public void getUserVipInfo(HttpCallback<VipInfo> callback) {
        mRepositoryManager.requestWithMapper(mQQMusicService.getUserVipInfo(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 暴露通用参数
     */
    public Map<String, String> getCommonParams() {
        // Returns whatever the provider yields on this call, the same source the URL manager draws
        // request parameters from.
        return mQQMusicCommonParams.get();
    }
}
