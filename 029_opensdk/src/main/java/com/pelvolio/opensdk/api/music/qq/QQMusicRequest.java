/*
 * Wraps the QQ Music open API. Each public method turns its arguments into a call on the Retrofit
 * service and passes it to the repository manager's doHttpDeal, or to doHttpDealSync for the
 * variants that return a value. Most methods map the BaseMusicResult envelope down to its payload
 * before the HttpCallback sees it. The constructor wires the service and registers the "QQMusic"
 * domain with a listener that supplies the common parameters. Login methods store the returned
 * TencentLoginResult in the lazily resolved QQMusicAccessTokenManager, while refresh and user-info
 * calls read their parameter maps from providers at call time. Some methods chain others, such as
 * collecting a song menu and then refetching the favorites list.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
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
import com.pelvolio.opensdk.di.qualifier.QQMusicParam;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParam;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParam;
import com.pelvolio.opensdk.di.qualifier.WeChatRefreshParam;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * mRepositoryManager, mRetrofitUrlManager and mRequestComponent are not declared here and come
 * from BaseRequest; the constructor depends on all three.
 */
public class QQMusicRequest extends BaseRequest {

    /**
     * Single Retrofit interface instance used by every endpoint method below; it is final and
     * assigned once, in the constructor, after injection.
     */
    private final QQMusicApiService mQQMusicService;

    /**
     * Declared as a Provider rather than a Lazy, so each get() asks the injector again; the
     * constructor's listener and getCommonParams both go through it.
     */
    @Inject
    @QQMusicParam
    Provider<HashMap<String, String>> mQQMusicCommonParamsLazy;

    /**
     * These three parameter maps for the WeChat refresh, QQ refresh and user-info calls are also
     * fetched from their providers on every call rather than cached in the request.
     */
    @Inject
    @WeChatRefreshParam
    Provider<HashMap<String, String>> mWxRefreshParamsLazy;

    @Inject
    @QQRefreshParam
    Provider<HashMap<String, String>> mQQRefreshParamsLazy;

    @Inject
    @QQUserInfoParam
    Provider<HashMap<String, String>> mQQUserInfoParamsLazy;

    /**
     * Resolved on its first get(), which happens only inside the two login mappers; after that the
     * same manager instance is reused.
     */
    @AppScope
    @Inject
    Lazy<QQMusicAccessTokenManager> mTokenManagerLazy;

    @Inject
    public QQMusicRequest() {
        super();
        // Injection happens inside the constructor, so the fields are usable before any request
        // method runs; a member injector may still assign them again after construction.
        mRequestComponent.getQQMusicRequestComponent().inject(this);
        // This reads mRepositoryManager before the constructor returns, so it must already be set
        // by super() or by the injection just above.
        mQQMusicService = mRepositoryManager.obtainRetrofitService(QQMusicApiService.class);
        mRetrofitUrlManager.putDomain("QQMusic", "https://open.music.qq.com");
        // The lambda calls the provider each time it runs, so the map is obtained fresh per
        // invocation instead of being captured once here.
        mRetrofitUrlManager.addRealtimeParamListener("QQMusic", () -> mQQMusicCommonParamsLazy.get());
    }

    /**
     * The method reference given to doHttpDeal maps the response envelope to getResult(), so the
     * callback receives only the payload; most methods below follow this pattern.
     */
    public void getLyrics(long songId, HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getLyrics(songId), BaseMusicResult::getResult, callback);
    }

    public void getWeChatQRCodeForLogin(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getWeChatQRCodeForLogin(), TencentLoginResult::getQrCode, callback);
    }

    public void loginQQMusicWithWechatAuthorizationCode(String wxAuthorizationCode, HttpCallback<TencentUserInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null code into the text "null" rather than a null map value,
        // unlike the QQ login path below.
        params.put("wx_code", String.valueOf(wxAuthorizationCode));
        params.put("login_type", "5");
        mRepositoryManager.doHttpDeal(mQQMusicService.getQQMusicDocumentsByWeChat(params), (loginResult) -> {
            // A null response skips token storage and delivers null user info to onSuccess rather
            // than raising an error.
            if (loginResult != null) {
                loginResult.setLoginType(3); // 微信登录
                // The mapper runs before the callback gets its value, so by the time the callback
                // fires the token manager already holds this login result.
                mTokenManagerLazy.get().setCurrentAccessToken(loginResult);
            }
            return loginResult != null ? loginResult.getUserInfo() : null;
        }, callback);
    }

    public void refreshWeChatTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // Unlike the login methods, the refreshed TencentLoginResult is handed back whole and is
        // not passed to the token manager, so the caller decides what to store.
        mRepositoryManager.doHttpDeal(mQQMusicService.getQQMusicDocumentsByWeChat(mWxRefreshParamsLazy.get()), callback);
    }

    /**
     * Variant that returns the result to the caller instead of using a callback; it uses the
     * service's Synch call.
     */
    public TencentLoginResult refreshWeChatTokenForLogin() {
        return mRepositoryManager.doHttpDealSync(mQQMusicService.getQQMusicDocumentsByWeChatSynch(mWxRefreshParamsLazy.get()));
    }

    public void loginQQMusicWithQQAuthorizationCode(String qqAuthorizationCode, HttpCallback<TencentUserInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "1");
        // The code is put in unchanged, so a null code stays a null map value.
        params.put("qq_code", qqAuthorizationCode);
        mRepositoryManager.doHttpDeal(mQQMusicService.qqLoginFunctions(params), (loginResult) -> {
            if (loginResult != null) {
                loginResult.setLoginType(2); // QQ登录
                mTokenManagerLazy.get().setCurrentAccessToken(loginResult);
            }
            return loginResult != null ? loginResult.getUserInfo() : null;
        }, callback);
    }

    public void refreshQQTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.qqLoginFunctions(mQQRefreshParamsLazy.get()), callback);
    }

    public TencentLoginResult refreshQQTokenForLogin() {
        return mRepositoryManager.doHttpDealSync(mQQMusicService.qqLoginFunctionsSynch(mQQRefreshParamsLazy.get()));
    }

    public void getQQUserInfo(HttpCallback<TencentUserInfo> callback) {
        // Reuses the QQ login endpoint with the user-info parameter map and keeps only the user
        // info from the result.
        mRepositoryManager.doHttpDeal(mQQMusicService.qqLoginFunctions(mQQUserInfoParamsLazy.get()), TencentLoginResult::getUserInfo, callback);
    }

    public void getSongListBatch(String songIds, HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListBatch(songIds), BaseMusicResult::getResult, callback);
    }

    /**
     * Returns the whole envelope, not just getResult(), so the caller has to inspect the code
     * itself.
     */
    public BaseMusicResult<List<Song>> getSongListBatch(String songIds) {
        return mRepositoryManager.doHttpDealSync(mQQMusicService.getSongListBatchSynch(songIds));
    }

    public void getSongMenuListOfSquare(int pageStart, int pageSize, int type, HttpCallback<List<SongMenu>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongMenuListOfSquare(pageStart, pageSize, type), BaseMusicResult::getResult, callback);
    }

    /**
     * Delivers the raw envelope so that collectSongMenu and getFavoriteSongMenuList can check
     * getCode or unwrap it themselves.
     */
    public void operateSongMenuOfSquare(int operType, String dissId, HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.opareteSongMenuOfSquare(operType, dissId), callback);
    }

    public void collectSongMenu(boolean collected, String dissId, HttpCallback<List<SongMenu>> callback) {
        // collected true sends operType 1 and false sends 2.
        operateSongMenuOfSquare(collected? 1 : 2, dissId, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> songMenuListBaseMusicResult) {
                // Code 0 triggers a second request, so the callback receives the refreshed
                // favorites list rather than this operation's own result; any other code becomes
                // an ApiException.
                if (songMenuListBaseMusicResult.getCode() == 0) {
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

    public void getFavoriteSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // operType 3 with a null dissId returns the favorites list, which is unwrapped with
        // getResult before it reaches the callback.
        operateSongMenuOfSquare(3, null, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> songMenuListBaseMusicResult) {
                callback.onSuccess(songMenuListBaseMusicResult.getResult());
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    public void getSongListOfSongMenu(long dissId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfSongMenu(dissId), BaseMusicResult::getResult, callback);
    }

    public void getSelfSongMenuList(HttpCallback<List<SongMenu>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSelfSongMenuList(), BaseMusicResult::getResult, callback);
    }

    public void getMyLikeId(HttpCallback<Long> callback) {
        getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                // Only the first menu is checked; a matching menu at any later index is ignored.
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    // For example, with menus [("我喜欢", 42), ("Road", 7)] the callback gets 42, but
                    // if the two were swapped it would get an error.
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                        if (callback != null) {
                            callback.onSuccess(songMenu.getDissId());
                        }
                        return;
                    }
                }
                // Reached for a null list, an empty list, or a first menu with another name; every
                // callback use tolerates a null callback.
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

    public void operateSongOfSongMenu(int operType, long dissId, String songIds, HttpCallback<Boolean> callback) {
        // Non-zero codes arrive as onSuccess(false), not onError, so callers must test the
        // Boolean.
        mRepositoryManager.doHttpDeal(mQQMusicService.opareteSongOfSongMenu(operType, dissId, songIds), baseMusicResult -> {
           return baseMusicResult.getCode() == 0;
        }, callback);
    }

    public void likeThis(long myLikeId, String songId, HttpCallback<Boolean> callback) {
        // An id of 0 returns without calling the callback at all, so a caller waiting on it gets
        // no answer; the id normally comes from getMyLikeId.
        if (myLikeId == 0) {
            return;

        }
        operateSongOfSongMenu(1, myLikeId, songId, callback);
    }

    public void dislikeThis(long myLikeId, String songId, HttpCallback<Boolean> callback) {
        // Same guard as likeThis, but operType 2 is sent.
        if (myLikeId == 0) {
            return;
        }
        operateSongOfSongMenu(2, myLikeId, songId, callback);
    }

    public void getPublicRadioList(HttpCallback<List<MusicRadioCategory>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getPublicRadioList(), BaseMusicResult::getResult, callback);
    }

    public void getSongListOfRadio(long radioId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfRadio(radioId), BaseMusicResult::getResult, callback);
    }

    public void getDayRecommendSongs(HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getDayRecommendSongs(), BaseMusicResult::getResult, callback);
    }

    public void getIndividualSongsOfRadio(HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getIndividualSongsOfRadio("get_recommand_song"), BaseMusicResult::getResult, callback);
    }

    public void reportOperateForRecommand(String operation, long passive_time, long songId, String pingpong, HttpCallback<BaseMusicResult> callback) {
        // Values are Objects so that the string type and the long fields share one map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("oper_type", operation);
        params.put("repo_listen_time", passive_time);
        params.put("repo_song_id", songId);
        // repo_pingpong is left out entirely when pingpong is null or empty.
        if (!TextUtils.isEmpty(pingpong)) {
            params.put("repo_pingpong", pingpong);
        }

        mRepositoryManager.doHttpDeal(mQQMusicService.reportOperateForRecommand(params), callback);
    }

    public void reportCollectSong(long passive_time, long songId, String pingpong) {
        // Fire-and-forget: these report helpers pass no callback, so the caller learns nothing
        // about the outcome.
        reportOperateForRecommand("report_collect_song", passive_time, songId, pingpong, null);
    }

    public void reportDeleteSong(long passive_time, long songId, String pingpong) {
        reportOperateForRecommand("report_delete_song", passive_time, songId, pingpong, null);
    }

    public void reportPlayNextSong(long passive_time, long songId, String pingpong) {
        reportOperateForRecommand("report_play_next_song", passive_time, songId, pingpong, null);
    }

    public void reportListenToEnd(long passive_time, long songId, String pingpong) {
        reportOperateForRecommand("report_listen_to_end", passive_time, songId, pingpong, null);
    }

    public void getSongChartsList(HttpCallback<List<SongCharts>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongChartsList(), BaseMusicResult::getResult, callback);
    }

    public void getSongListOfSongCharts(long dissId, HttpCallback<SongChartsResult> callback) {
        // Delivers the whole SongChartsResult instead of unwrapping it.
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfSongCharts(dissId), callback);
    }

    /**
     * The caller supplies the entire parameter map, and the raw envelope comes back.
     */
    public void getCategoryLibrary(Map<String, Object> params, HttpCallback<BaseMusicResult> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getCategoryLibrary(params), callback);
    }

    public void getMainCategoryLabels(HttpCallback<List<CategoryLabel>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getMainCategoryLabels("get_category_group"), BaseMusicResult::getResult, callback);
    }

    public void getCategoryDetail(long mainCategoryId, HttpCallback<List<SubcategoryLabel>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getCategoryDetail("get_category_detail", mainCategoryId), BaseMusicResult::getResult, callback);
    }

    public void getSongListOfCategoryLabel(long categoryId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfCategoryLabel("get_category_song", categoryId), BaseMusicResult::getResult, callback);
    }

    public void getAlbumListOfCategoryLabel(long categoryId, int pageNum, int pageSize, HttpCallback<List<AlbumResult>> callback) {
        // Builds the map with a fixed oper_type, and passes the paging values through unchecked.
        Map<String, Object> params = new HashMap<>();
        params.put("oper_type", "get_category_album");
        params.put("category_id", categoryId);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        mRepositoryManager.doHttpDeal(mQQMusicService.getAlbumListOfCategoryLabel(params), BaseMusicResult::getResult, callback);

    }

    public void getUserVipInfo(HttpCallback<VipInfo> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getUserVipInfo(), BaseMusicResult::getResult, callback);
    }

    /**
     * Goes through the same provider as the constructor's listener, so callers see a freshly
     * provided map.
     */
    public HashMap<String, String> getCommonParams() {
        return mQQMusicCommonParamsLazy.get();
    }
}
