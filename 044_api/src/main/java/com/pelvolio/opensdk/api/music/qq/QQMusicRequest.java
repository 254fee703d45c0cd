/*
 * Exposes QQ music operations: login with WeChat or QQ authorization codes, token refresh, user
 * and VIP info, and song, song-menu, radio, chart and category queries. It also sends playback
 * reports for recommendations. Most methods make one call on mQQMusicService and pass the
 * resulting request, an optional mapper and the callback to mRepositoryManager. The code-based
 * logins store the returned result as the current access token through AccessTokenManager before
 * passing on the user info. Some methods chain calls: collecting a song menu then fetches the
 * favorite list, and getMyLikeId reads the self-built menu list.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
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
import com.pelvolio.opensdk.di.b.m;
import com.pelvolio.opensdk.di.b.n;
import com.pelvolio.opensdk.di.b.o;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.core.r;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class QQMusicRequest extends com.pelvolio.opensdk.api.a {

    /**
     * Assigned once in the constructor, after the injection call; every request method goes
     * through it.
     */
    private final c mQQMusicService;

    /**
     * The constructor's lambda keeps this provider and calls get() only when invoked, so it yields
     * whatever the provider supplies at that moment. getCommonParams reads it the same way.
     */
    @Inject
    @com.pelvolio.opensdk.di.b.l
    Provider<Map<String, String>> mQQMusicCommonParams;

    /**
     * Supplies the query map for both the callback and the returning WeChat refresh; get() is
     * called on each refresh.
     */
    @Inject
    @o
    Provider<Map<String, String>> mWxRefreshParamsLazy;

    /**
     * The QQ refresh, QQ login and user-info requests all use qqLoginFunctions. Only this map, or
     * the cmd=1 map built by the login, tells them apart.
     */
    @Inject
    @m
    Provider<Map<String, String>> mQQRefreshParamsLazy;

    @Inject
    @n
    Provider<Map<String, String>> mQQUserInfoParamsLazy;

    @Inject
    public QQMusicRequest() {
        // Keep this call first: the fields marked @Inject are read afterwards, by the lambda on
        // the last line and by every request method.
        mRequestComponent.a().a(this);
        mQQMusicService = mRepositoryManager.a(c.class);

        // Passes the name "QQMusic" and the QQ music host to mRetrofitUrlManager.
        mRetrofitUrlManager.a("QQMusic", "https://open.music.qq.com");
        // The common-params lambda is tied to the same "QQMusic" name.
        mRetrofitUrlManager.a("QQMusic", (r.a) () -> mQQMusicCommonParams.get());
    }

    /**
     * 获取音频的歌词
     */
    public void getLyrics(long songId, HttpCallback<String> callback) {
        mRepositoryManager.a(mQQMusicService.getLyrics(songId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取微信登录二维码
     */
    public void getWeChatQRCodeForLogin(HttpCallback<String> callback) {
        mRepositoryManager.a(mQQMusicService.getWeChatQRCodeForLogin(),
                TencentLoginResult::getQrCode, callback);
    }

    /**
     * 通过微信授权登录音乐
     */
    public void loginQQMusicWithWechatAuthorizationCode(String wechatCode, HttpCallback<TencentUserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null code into the text "null" rather than leaving the value out.
        params.put("wx_code", String.valueOf(wechatCode));
        params.put("login_type", "5");
        mRepositoryManager.a(mQQMusicService.getQQMusicDocumentsByWeChat(params),
                result -> {
                    // A null result skips the token update, and the mapper returns null for the
                    // callback.
                    if (result != null) {
                        // The request sent login_type 5, but the result is tagged 3 (the QQ path
                        // uses 2). It is tagged before the token is built, so the stored token
                        // carries that value.
                        result.setLoginType(3);
                        ((AccessTokenManager) mAccessTokenManagerLazy.get())
                                .setCurrentAccessToken(new QQMusicAccessToken().setCurrentAccessToken(result));
                        return result.getUserInfo();
                    }
                    return null;
                }, callback);
    }

    /**
     * 刷新微信授权Token
     */
    public void refreshWeChatTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // There is no mapper, so the callback gets the whole TencentLoginResult. Unlike the login
        // methods, this method does not store it as the access token.
        mRepositoryManager.a(mQQMusicService.getQQMusicDocumentsByWeChat(mWxRefreshParamsLazy.get()), callback);
    }

    /**
     * 刷新微信授权token，同步返回
     */
    public TencentLoginResult refreshWeChatTokenForLogin() {
        // Returns the value mRepositoryManager gives for the Synch service call instead of using a
        // callback.
        return mRepositoryManager.a(mQQMusicService.getQQMusicDocumentsByWeChatSynch(mWxRefreshParamsLazy.get()));
    }

    /**
     * 通过QQ授权登录音乐
     */
    public void loginQQMusicWithQQAuthorizationCode(String qqCode, HttpCallback<TencentUserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        // cmd "1" together with qq_code selects the login form of the shared qqLoginFunctions
        // request.
        params.put("cmd", "1");
        params.put("qq_code", qqCode);
        mRepositoryManager.a(mQQMusicService.qqLoginFunctions(params),
                result -> {
                    if (result != null) {
                        result.setLoginType(2);
                        ((AccessTokenManager) mAccessTokenManagerLazy.get())
                                .setCurrentAccessToken(new QQMusicAccessToken().setCurrentAccessToken(result));
                        return result.getUserInfo();
                    }
                    return null;
                }, callback);
    }

    /**
     * 刷新qq授权token
     */
    public void refreshQQTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // As with the WeChat refresh, the full result goes to the callback and no token is set
        // here.
        mRepositoryManager.a(mQQMusicService.qqLoginFunctions(mQQRefreshParamsLazy.get()), callback);
    }

    /**
     * 刷新qq授权token，同步返回
     */
    public TencentLoginResult refreshQQTokenForLogin() {
        return mRepositoryManager.a(mQQMusicService.qqLoginFunctionsSynch(mQQRefreshParamsLazy.get()));
    }

    /**
     * 获取腾讯用户信息
     */
    public void getQQUserInfo(HttpCallback<TencentUserInfo> callback) {
        // Same endpoint as the QQ login, but with the user-info params; only getUserInfo of the
        // result reaches the callback.
        mRepositoryManager.a(mQQMusicService.qqLoginFunctions(mQQUserInfoParamsLazy.get()),
                TencentLoginResult::getUserInfo, callback);
    }

    /**
     * 获取歌曲信息
     */
    public void getSongListBatch(String songMids, HttpCallback<List<Song>> callback) {
        // songMids is passed through unchanged as a single string.
        mRepositoryManager.a(mQQMusicService.getSongListBatch(songMids), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取歌曲信息，同步返回
     */
    public BaseMusicResult<List<Song>> getSongListBatch(String songMids) {
        return mRepositoryManager.a(mQQMusicService.getSongListBatchSynch(songMids));
    }

    public void getSongMenuListOfSquare(int start, int size, int order, HttpCallback<List<SongMenu>> callback) {
        mRepositoryManager.a(mQQMusicService.getSongMenuListOfSquare(start, size, order),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 操作歌单
     *
     * @param operateType 1:添加收藏，2:删除收藏，3:收藏的歌单列表
     */
    public void operateSongMenuOfSquare(int operateType, String dissId, HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        // The callback receives the whole BaseMusicResult, so callers such as collectSongMenu can
        // check its code.
        mRepositoryManager.a(mQQMusicService.opareteSongMenuOfSquare(operateType, dissId), callback);
    }

    /**
     * 收藏歌单
     */
    public void collectSongMenu(boolean isAdd, String dissId, HttpCallback<List<SongMenu>> callback) {
        // For example, isAdd true gives 1 (add to favorites) and false gives 2 (remove), matching
        // the operateType values above.
        int cmd = isAdd ? 1 : 2;
        operateSongMenuOfSquare(cmd, dissId, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> listBaseMusicResult) {
                // Code 0 means success. The callback then gets the refreshed favorite list from a
                // second request, not the result of this operation. Any other code produces an
                // ApiException with the message "失败".
                if (listBaseMusicResult.getCode() == 0) {
                    getFavoriteSongMenuList(callback);
                } else {
                    callback.onError(new ApiException("失败"));
                }
            }

            @Override
            public void onError(final ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 获取收藏的歌单列表
     */
    public void getFavoriteSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // Type 3 lists the favorites and needs no menu id, so dissId is null.
        operateSongMenuOfSquare(3, null, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> listBaseMusicResult) {
                callback.onSuccess(listBaseMusicResult.getResult());
            }

            @Override
            public void onError(final ApiException e) {
                callback.onError(e);
            }
        });
    }

    public void getSongListOfSongMenu(long dissId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.a(mQQMusicService.getSongListOfSongMenu(dissId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取自建歌单列表
     */
    public void getSelfSongMenuList(HttpCallback<List<SongMenu>> callback) {
        mRepositoryManager.a(mQQMusicService.getSelfSongMenuList(),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取我喜欢id
     */
    public void getMyLikeId(final HttpCallback<Long> callback) {
        // Only the first self-built menu is checked, and it must be named exactly "我喜欢".
        // TextUtils.equals also accepts a null name without failing.
        getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                        // A null callback is tolerated on every path, so the method can be fired
                        // without listening.
                        if (callback != null) {
                            callback.onSuccess(songMenu.getDissId());
                        }
                        return;
                    }
                }

                if (callback != null) {
                    // Reached when the list is null, empty or starts with a differently named
                    // menu.
                    callback.onError(new ApiException("id为空"));
                }
            }

            @Override
            public void onError(final ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public void operateSongOfSongMenu(int operateType, long id, String songIds, HttpCallback<Boolean> callback) {
        // The mapper turns the response into true only when its code is 0.
        mRepositoryManager.a(mQQMusicService.opareteSongOfSongMenu(operateType, id, songIds),
                baseMusicResult -> baseMusicResult.getCode() == 0, callback);
    }

    public void likeThis(long id, String songId, HttpCallback<Boolean> callback) {
        // When id is 0 no request is made and the callback is never called. For a nonzero id,
        // operateType 1 adds songId to the menu.
        if (id != 0) {
            operateSongOfSongMenu(1, id, songId, callback);
        }
    }

    public void dislikeThis(long id, String songId, HttpCallback<Boolean> callback) {
        // Same guard as likeThis, with operateType 2.
        if (id != 0) {
            operateSongOfSongMenu(2, id, songId, callback);
        }
    }

    public void getPublicRadioList(HttpCallback<List<MusicRadioCategory>> callback) {
        mRepositoryManager.a(mQQMusicService.getPublicRadioList(),
                BaseMusicResult::getResult, callback);
    }

    public void getSongListOfRadio(long radioId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.a(mQQMusicService.getSongListOfRadio(radioId),
                BaseMusicResult::getResult, callback);
    }

    public void getDayRecommendSongs(HttpCallback<List<Song>> callback) {
        mRepositoryManager.a(mQQMusicService.getDayRecommendSongs(),
                BaseMusicResult::getResult, callback);
    }

    public void getIndividualSongsOfRadio(HttpCallback<List<Song>> callback) {
        // The fixed operation name selects recommended songs on the shared endpoint.
        mRepositoryManager.a(mQQMusicService.getIndividualSongsOfRadio("get_recommand_song"),
                BaseMusicResult::getResult, callback);
    }

    public void reportOperateForRecommand(String oper_type, long jump_time, long song_id, String pingpong, HttpCallback<BaseMusicResult> callback) {
        Map<String, Object> params = new HashMap<>();
        // For example, oper_type "report_collect_song", jump_time 120 and song_id 42 give the keys
        // oper_type, repo_listen_time=120 and repo_song_id=42. Note that jump_time is stored under
        // repo_listen_time.
        params.put("oper_type", oper_type);
        params.put("repo_listen_time", jump_time);
        params.put("repo_song_id", song_id);
        // TextUtils.isEmpty is true for both null and "", so the repo_pingpong key appears only
        // when a real value is given.
        if (!TextUtils.isEmpty(pingpong)) {
            params.put("repo_pingpong", pingpong);
        }
        mRepositoryManager.a(mQQMusicService.reportOperateForRecommand(params), callback);
    }

    public void reportCollectSong(long jump_time, long song_id, String pingpong) {
        // All four report helpers pass a null callback, so the caller gets no result back.
        reportOperateForRecommand("report_collect_song", jump_time, song_id, pingpong, null);
    }

    public void reportDeleteSong(long jump_time, long song_id, String pingpong) {
        reportOperateForRecommand("report_delete_song", jump_time, song_id, pingpong, null);
    }

    public void reportPlayNextSong(long jump_time, long song_id, String pingpong) {
        reportOperateForRecommand("report_play_next_song", jump_time, song_id, pingpong, null);
    }

    public void reportListenToEnd(long jump_time, long song_id, String pingpong) {
        reportOperateForRecommand("report_listen_to_end", jump_time, song_id, pingpong, null);
    }

    public void getSongChartsList(HttpCallback<List<SongCharts>> callback) {
        mRepositoryManager.a(mQQMusicService.getSongChartsList(),
                BaseMusicResult::getResult, callback);
    }

    public void getSongListOfSongCharts(long sid, HttpCallback<SongChartsResult> callback) {
        // There is no mapper; the callback gets the whole SongChartsResult.
        mRepositoryManager.a(mQQMusicService.getSongListOfSongCharts(sid), callback);
    }

    public void getCategoryLibrary(Map<String, Object> params, HttpCallback<BaseMusicResult> callback) {
        // The caller builds the full query map; it is passed on unchanged.
        mRepositoryManager.a(mQQMusicService.getCategoryLibrary(params), callback);
    }

    public void getMainCategoryLabels(HttpCallback<List<CategoryLabel>> callback) {
        // Like the next two methods, this one sends a fixed operation name to pick the category
        // action.
        mRepositoryManager.a(mQQMusicService.getMainCategoryLabels("get_category_group"),
                BaseMusicResult::getResult, callback);
    }

    public void getCategoryDetail(long categoryId, HttpCallback<SubcategoryLabel> callback) {
        mRepositoryManager.a(mQQMusicService.getCategoryDetail("get_category_detail", categoryId),
                BaseMusicResult::getResult, callback);
    }

    public void getSongListOfCategoryLabel(long categoryId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.a(mQQMusicService.getSongListOfCategoryLabel("get_category_song", categoryId),
                BaseMusicResult::getResult, callback);
    }

    public void getAlbumListOfCategoryLabel(long categoryId, int pageno, int pagesize, HttpCallback<List<AlbumResult>> callback) {
        // For example, categoryId 5, pageno 1 and pagesize 20 give oper_type get_category_album,
        // category_id 5, pagenum 1, pagesize 20. Note that the parameter pageno is sent under the
        // key pagenum.
        Map<String, Object> params = new HashMap<>();
        params.put("oper_type", "get_category_album");
        params.put("category_id", categoryId);
        params.put("pagenum", pageno);
        params.put("pagesize", pagesize);
        mRepositoryManager.a(mQQMusicService.getAlbumListOfCategoryLabel(params),
                BaseMusicResult::getResult, callback);
    }

    public void getUserVipInfo(HttpCallback<VipInfo> callback) {
        mRepositoryManager.a(mQQMusicService.getUserVipInfo(),
                BaseMusicResult::getResult, callback);
    }

    public Map<String, String> getCommonParams() {
        // Returns the map the provider supplies at call time, the same source the constructor's
        // lambda uses.
        return mQQMusicCommonParams.get();
    }

}
