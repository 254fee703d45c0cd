/*
 * Wraps the QQ Music open API. Each public method builds the arguments for one QQMusicService call
 * and hands it to the injected HttpRequestManager. Asynchronous methods pass a callback, sometimes
 * with a mapper that narrows the response first. Synchronous methods go through
 * executeSingleSilently and return the result directly. Construction creates the service and
 * registers the "QQMusic" domain together with a supplier of common query parameters. The WeChat
 * and QQ logins store their token with login type 3 or 2, and TokenInterceptor later reads that
 * type to pick the matching synchronous refresh method.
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
import com.pelvolio.opensdk.di.qualifier.QQMusicCommonParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.WxRefreshParamsQualifier;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class QQMusicRequest extends BaseApi {

    /**
     * Created once in the constructor by mRepositoryManager; each request method here starts from
     * one of its calls.
     */
    private final QQMusicService mQQMusicService;

    /**
     * These providers are queried with get at each use instead of being kept as one map, so a
     * request or refresh asks for its parameters at the moment it is made.
     */
    @Inject
    @QQMusicCommonParamsQualifier
    Provider<Map<String, String>> mQQMusicCommonParams;
    @Inject
    @WxRefreshParamsQualifier
    Provider<Map<String, String>> mWxRefreshParamsLazy;
    @Inject
    @QQRefreshParamsQualifier
    Provider<Map<String, String>> mQQRefreshParamsLazy;
    @Inject
    @QQUserInfoParamsQualifier
    Provider<Map<String, String>> mQQUserInfoParamsLazy;

    @Inject
    public QQMusicRequest() {
        // The base constructor injected only the BaseApi fields; this second inject through the
        // API component fills the qualified parameter providers declared in this class.
        mRequestComponent.getApiComponent().inject(this);
        mQQMusicService = mRepositoryManager.createService(QQMusicService.class);
        mRetrofitUrlManager.putDomain("QQMusic", "https://open.music.qq.com");
        // The supplier reads the provider only when the URL manager asks for the global
        // parameters, not once at construction.
        mRetrofitUrlManager.putGlobalParams("QQMusic", () -> mQQMusicCommonParams.get());
    }

    /**
     * 获取歌词
     */
    public void getLyrics(long songId, HttpCallback<String> callback) {
        // The mapper unwraps BaseMusicResult so the callback receives only the lyrics string.
        mRepositoryManager.executeSingleMapped(mQQMusicService.getLyrics(songId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 微信登录
     */

    /**
     * 获取微信登录二维码
     */
    public void getWeChatQRCodeForLogin(HttpCallback<String> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getWeChatQRCodeForLogin(),
                TencentLoginResult::getQrCode, callback);
    }

    /**
     * 用微信授权登录凭证登录QQ音乐
     */
    public void loginQQMusicWithWechatAuthorizationCode(String code,
        HttpCallback<TencentUserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("wx_code", String.valueOf(code));
        params.put("login_type", "5");
        // The mapper stores the token before returning the user info, so the session is saved by
        // the time the mapped value reaches the callback.
        mRepositoryManager.executeSingleMapped(mQQMusicService.getQQMusicDocumentsByWeChat(params),
                result -> {
                    if (result != null) {
                        // 3：微信登录
                        result.setLoginType(3);
                        // Login type 3 is the value TokenInterceptor.refreshToken checks to choose
                        // refreshWeChatTokenForLogin.
                        mAccessTokenManagerLazy.get()
                            .setCurrentAccessToken(
                                new QQMusicAccessToken().setCurrentAccessToken(result));
                        return result.getUserInfo();
                    }
                    // A null response stores no token and maps to null.
                    return null;
                }, callback);
    }

    /**
     * 刷新微信授权token
     */
    public void refreshWeChatTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // Unlike the login, this refresh stores nothing; the caller receives the raw
        // TencentLoginResult and decides what to keep.
        mRepositoryManager
                .executeSingle(mQQMusicService.getQQMusicDocumentsByWeChat(mWxRefreshParamsLazy.get()),
                        callback);
    }

    /**
     * 刷新微信授权 同步
     *
     * @return 授权信息
     */
    public TencentLoginResult refreshWeChatTokenForLogin() {
        // Blocking variant that TokenInterceptor calls while it is handling a request; the
        // interceptor treats a null return as "no refresh".
        return mRepositoryManager.executeSingleSilently(mQQMusicService.getQQMusicDocumentsByWeChatSynch(mWxRefreshParamsLazy.get()));
    }

    /**
     * QQ登录
     */

    /**
     * 用QQ授权登录凭证登录QQ音乐
     */
    public void loginQQMusicWithQQAuthorizationCode(String qq_code,
        HttpCallback<TencentUserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        // cmd "1" together with qq_code makes qqLoginFunctions perform a login; the same endpoint
        // also serves the refresh and user-info calls below, with different parameter maps.
        params.put("cmd", "1");
        params.put("qq_code", qq_code);
        mRepositoryManager
                .executeSingleMapped(mQQMusicService.qqLoginFunctions(params),
                        result -> {
                            if (result != null) {
                                // 2：QQ登录
                                result.setLoginType(2);
                                // Login type 2 makes TokenInterceptor refresh through
                                // refreshQQTokenForLogin.
                                mAccessTokenManagerLazy.get()
                                        .setCurrentAccessToken(
                                                new QQMusicAccessToken().setCurrentAccessToken(result));
                                return result.getUserInfo();
                            }
                            return null;
                        }, callback);
    }

    /**
     * 刷新QQ授权token
     */
    public void refreshQQTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        mRepositoryManager.executeSingle(mQQMusicService.qqLoginFunctions(mQQRefreshParamsLazy.get()),
                callback);
    }

    /**
     * 刷新QQ授权 同步
     *
     * @return 授权信息
     */
    public TencentLoginResult refreshQQTokenForLogin() {
        // Blocking QQ refresh for TokenInterceptor; the caller checks for null before using the
        // result.
        return mRepositoryManager.executeSingleSilently(mQQMusicService.qqLoginFunctionsSynch(mQQRefreshParamsLazy.get()));
    }

    /**
     * 获取QQ音乐用户的基本信息。
     */
    public void getQQUserInfo(HttpCallback<TencentUserInfo> callback) {
        // This reuses the qqLoginFunctions endpoint with the user-info parameters and keeps only
        // the user info from the login-shaped result.
        mRepositoryManager
                .executeSingleMapped(mQQMusicService.qqLoginFunctions(mQQUserInfoParamsLazy.get()),
                        TencentLoginResult::getUserInfo, callback);
    }

    /**
     * 根据歌曲的mid获取歌单信息
     *
     * @param song_mids “003ADVlH0gnWjG,003HNWas4TB6N0,004DeBbm1LOavU”
     */
    public void getSongListBatch(String song_mids, HttpCallback<List<Song>> callback) {
        // song_mids is a single comma-separated string of song mids, sent as given.
        mRepositoryManager
                .executeSingleMapped(mQQMusicService.getSongListBatch(song_mids),
                        BaseMusicResult::getResult, callback);
    }

    /**
     * 根据歌曲的mid获取歌单信息
     *
     * @param song_mids “003ADVlH0gnWjG,003HNWas4TB6N0,004DeBbm1LOavU”
     */
    public BaseMusicResult<List<Song>> getSongListBatch(String song_mids) {
        // The blocking overload returns the whole BaseMusicResult unmapped, so the caller can
        // inspect its code.
        return mRepositoryManager.executeSingleSilently(mQQMusicService.getSongListBatchSynch(song_mids));
    }

    /**
     * 获取广场中的歌单列表
     *
     * @param square_first_index 歌单返回的起始值,如0
     * @param count              需要返回多少个歌单，如10
     */
    public void getSongMenuListOfSquare(int square_first_index, int count, int set_id,
        HttpCallback<List<SongMenu>> callback) {
        // Paging is by start index and count; for example, index 0 with count 10 asks for the
        // first ten menus, and index 10 asks for the next ten.
        mRepositoryManager
                .executeSingleMapped(
                        mQQMusicService.getSongMenuListOfSquare(square_first_index, count, set_id),
                        BaseMusicResult::getResult, callback);
    }

    /**
     * 对广场中的歌单进行操作，1：收藏一个歌单，2：取消收藏一个歌单，3：获取所有收藏的歌单列表
     *
     * @param cmd 1：收藏一个歌单，2：取消收藏一个歌单，3：获取所有收藏的歌单列表
     * @param disstid 歌单id
     */
    public void operateSongMenuOfSquare(int cmd, String disstid,
        HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        // The whole BaseMusicResult is passed on so that callers such as collectSongMenu can check
        // getCode themselves.
        mRepositoryManager.executeSingle(mQQMusicService.opareteSongMenuOfSquare(cmd, disstid),
                callback);
    }

    /**
     * 收藏或取消某个歌单
     *
     * @param collect 收藏或取消收藏
     * @param disstid 歌单id
     */
    public void collectSongMenu(boolean collect, String disstid, HttpCallback<List<SongMenu>> callback) {
        // true maps to cmd 1 (collect) and false to cmd 2 (cancel).
        operateSongMenuOfSquare(collect ? 1 : 2, disstid, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> model) {
                if (model.getCode() == 0) {
                    // On code 0 a second request, cmd 3, fetches the favourites, so the callback
                    // receives the updated favourite list rather than the result of the collect
                    // operation.
                    getFavoriteSongMenuList(callback);
                } else {
                    // Any non-zero code is reported as an ApiException with a fixed message.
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
     * 获取所有收藏的歌单列表
     */
    public void getFavoriteSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // cmd 3 lists the collected menus and needs no menu id, so null is passed.
        operateSongMenuOfSquare(3, null, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> model) {
                // Only the result list is forwarded; the response code is not checked on this
                // path.
                callback.onSuccess(model.getResult());
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 获取歌单列表
     *
     * @param dissid 歌单id
     */
    public void getSongListOfSongMenu(long dissid, HttpCallback<List<Song>> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getSongListOfSongMenu(dissid),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取个人私有歌单列表的歌单
     */
    public void getSelfSongMenuList(HttpCallback<List<SongMenu>> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getSelfSongMenuList(), BaseMusicResult::getResult,
                callback);
    }

    /**
     * 获取我喜欢歌单的Id
     */
    public void getMyLikeId(final HttpCallback<Long> callback) {
        getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                // Only the first menu in the self list is examined.
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    // The id is taken only when the first menu's name exactly equals "我喜欢".
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                        if (callback != null) {
                            callback.onSuccess(songMenu.getDissId());
                            return;
                        }
                    }
                }
                // This is reached for a null or empty list, or when the first name does not match;
                // every call that reaches it is reported as an error.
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
     * 操作歌单中的歌曲 1. 添加歌曲 2. 删除歌曲
     *
     * @param cmd 1. 添加歌曲 2. 删除歌曲
     * @param dissid 歌单id
     * @param songmid 歌曲id
     */
    public void operateSongOfSongMenu(int cmd, long dissid, String songmid, HttpCallback<Boolean> callback) {
        // The callback receives true only when the response code is 0; any other code gives false.
        mRepositoryManager.executeSingleMapped(mQQMusicService.opareteSongOfSongMenu(cmd, dissid, songmid),
                model -> model.getCode() == 0, callback);
    }

    public void likeThis(long myLike, String currentSongId, HttpCallback<Boolean> callback) {
        // A myLike of 0 means no like-menu id is known; then no request is sent and the callback
        // is never called.
        if (myLike != 0) {
            operateSongOfSongMenu(1, myLike, currentSongId, callback);
        }
    }

    /**
     * Mirrors likeThis with cmd 2 to remove the song; a myLike of 0 again sends nothing.
     */
    public void dislikeThis(long myLike, String currentSongId, HttpCallback<Boolean> callback) {
        if (myLike != 0) {
            operateSongOfSongMenu(2, myLike, currentSongId, callback);
        }
    }

    /**
     * 获取公开的频道列表
     */
    public void getPublicRadioList(HttpCallback<List<MusicRadioCategory>> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getPublicRadioList(), BaseMusicResult::getResult,
                callback);
    }

    /**
     * 根据公开的频道id获取频道歌曲
     *
     * @param radio_id 频道id,如1
     */
    public void getSongListOfRadio(long radio_id, HttpCallback<List<Song>> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getSongListOfRadio(radio_id),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取私人电台中的单曲（推荐歌曲？）
     */
    public void getIndividualSongsOfRadio(HttpCallback<List<Song>> callback) {
        // The fixed operation string selects which recommendation operation the endpoint performs.
        mRepositoryManager
                .executeSingleMapped(mQQMusicService.getIndividualSongsOfRadio("get_recommand_song"),
                        BaseMusicResult::getResult, callback);
    }

    /**
     * 卡拉私人电台中每日推荐歌曲
     */
    public void getDayRecommendSongs(HttpCallback<List<Song>> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getDayRecommendSongs(), BaseMusicResult::getResult,
                callback);
    }

    /**
     * 卡拉私人电台中回传喜欢/跳过/听完等操作数据
     *
     * @param oper_type 操作类型
     */
    public void reportOperateForRecommand(String oper_type, long repo_listen_time, long repo_song_id,
        String repo_pingpong, HttpCallback<BaseMusicResult> callback) {
        // The map holds Object values so the listen time and song id go in as numbers rather than
        // strings.
        Map<String, Object> params = new HashMap<>();
        params.put("oper_type", oper_type);
        params.put("repo_listen_time", repo_listen_time);
        params.put("repo_song_id", repo_song_id);

        // repo_pingpong is left out when it is null or empty.
        if (!TextUtils.isEmpty(repo_pingpong)){
            params.put("repo_pingpong", repo_pingpong);
        }

        mRepositoryManager.executeSingle(mQQMusicService.reportOperateForRecommand(params), callback);
    }

    /**
     * 卡拉私人电台中回传喜欢/跳过/听完等操作数据
     */
    public void reportCollectSong(long repo_listen_time, long repo_song_id, String repo_pingpong) {
        // This passes no callback, so the outcome of the report is not returned to the caller; the
        // three report methods below do the same with their own operation names.
        reportOperateForRecommand("report_collect_song", repo_listen_time, repo_song_id,
                repo_pingpong, null);
    }

    public void reportDeleteSong(long repo_listen_time, long repo_song_id, String repo_pingpong) {
        reportOperateForRecommand("report_delete_song", repo_listen_time, repo_song_id,
                repo_pingpong, null);
    }

    public void reportPlayNextSong(long repo_listen_time, long repo_song_id, String repo_pingpong) {
        reportOperateForRecommand("report_play_next_song", repo_listen_time,
                repo_song_id, repo_pingpong, null);
    }

    public void reportListenToEnd(long repo_listen_time, long repo_song_id, String repo_pingpong) {
        reportOperateForRecommand("report_listen_to_end", repo_listen_time,
                repo_song_id, repo_pingpong, null);
    }

    /**
     * 获取排行榜列表
     */
    public void getSongChartsList(HttpCallback<List<SongCharts>> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getSongChartsList(), BaseMusicResult::getResult,
                callback);
    }

    /**
     * 获取排行榜中的歌曲列表
     *
     * @param toplist_id 排行榜id
     */
    public void getSongListOfSongCharts(long toplist_id, HttpCallback<SongChartsResult> callback) {
        // No mapper is used here; the callback receives the whole SongChartsResult.
        mRepositoryManager.executeSingle(mQQMusicService.getSongListOfSongCharts(toplist_id), callback);
    }

    /**
     * 查询分类库
     */
    public void getCategoryLibrary(Map<String, Object> params,
        HttpCallback<BaseMusicResult> callback) {
        // The caller provides the complete query map, and nothing is added to it here.
        mRepositoryManager.executeSingle(mQQMusicService.getCategoryLibrary(params), callback);
    }

    /**
     * 获取主分类标签
     */
    public void getMainCategoryLabels(HttpCallback<List<CategoryLabel>> callback) {
        // The same pattern of a fixed operation string selecting the operation is used by the two
        // category methods below.
        mRepositoryManager.executeSingleMapped(mQQMusicService.getMainCategoryLabels("get_category_group"),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取二级分类标签
     */
    public void getCategoryDetail(long category_id, HttpCallback<SubcategoryLabel> callback) {
        mRepositoryManager
                .executeSingleMapped(mQQMusicService.getCategoryDetail("get_category_detail", category_id),
                        BaseMusicResult::getResult, callback);
    }

    /**
     * get_category_song
     *
     * @param category_id 分类id
     */
    public void getSongListOfCategoryLabel(long category_id, HttpCallback<List<Song>> callback) {
        mRepositoryManager
                .executeSingleMapped(
                        mQQMusicService.getSongListOfCategoryLabel("get_category_song", category_id),
                        BaseMusicResult::getResult, callback);
    }

    /**
     * get_category_album
     *
     * @param category_id 分类id
     */
    public void getAlbumListOfCategoryLabel(long category_id, int pagenum, int pagesize,
        HttpCallback<List<AlbumResult>> callback) {
        Map<String, Object> params = new HashMap<>();
        // Here the operation name is sent inside the map together with the category id, and
        // pagenum and pagesize are sent exactly as given.
        params.put("oper_type", "get_category_album");
        params.put("category_id", category_id);
        params.put("pagenum", pagenum);
        params.put("pagesize", pagesize);
        mRepositoryManager.executeSingleMapped(mQQMusicService.getAlbumListOfCategoryLabel(params),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取VIP信息
     */
    public void getUserVipInfo(HttpCallback<VipInfo> callback) {
        mRepositoryManager.executeSingleMapped(mQQMusicService.getUserVipInfo(), BaseMusicResult::getResult, callback);
    }

    public Map<String, String> getCommonParams() {
        // TokenInterceptor calls this after a refresh to rewrite the retried URL with freshly
        // obtained parameters.
        return mQQMusicCommonParams.get();
    }
}
