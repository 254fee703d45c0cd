/*
 * Wraps the music open-platform API. Each public method builds a call on QQMusicService and passes
 * it to mRepositoryManager.doHttpDeal, usually with a mapper that unwraps the payload before it
 * reaches the HttpCallback; the Sync variants return the result directly instead. The constructor
 * first injects the lazy parameter maps, then registers the "QQMusic" domain and a supplier of
 * common query parameters, so those maps must be injected before any request runs. Both login
 * methods store a QQMusicAccessToken tagged with login type 2 or 3, and TokenInterceptor later
 * reads that tag to choose the matching blocking refresh method. A few methods chain calls:
 * collectSongMenu reloads the favorite list, and getMyLikeId reads the user's own song menus.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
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
import com.pelvolio.opensdk.di.qualifier.CommonParams;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParams;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParams;
import com.pelvolio.opensdk.di.qualifier.RefreshParamsQualifier;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * QQ Music requests, with login by QQ or WeChat
 */
public class QQMusicRequest extends BaseRequest {

    /**
     * Created once in the constructor and shared by every request method, so all calls go through
     * the same Retrofit service.
     */
    private final QQMusicService mQQMusicService;
    /**
     * Common query parameters for the "QQMusic" domain. They are read at request time through the
     * supplier registered in the constructor, and again by getCommonParams when TokenInterceptor
     * re-signs a retried request.
     */
    @Inject
    @CommonParams
    Lazy<HashMap<String, String>> mQQMusicCommonParamsLazy;
    /**
     * Refresh parameters for a token obtained with a WeChat code (login type 3). Both
     * refreshWeChatTokenForLogin variants send them to the weChatLogin endpoints.
     */
    @Inject
    @RefreshParamsQualifier
    Lazy<HashMap<String, String>> mWxRefreshParamsLazy;
    /**
     * Refresh parameters for a token obtained with a QQ code (login type 2). Both
     * refreshQQTokenForLogin variants send them to the qqLogin endpoints.
     */
    @Inject
    @QQRefreshParams
    Lazy<HashMap<String, String>> mQQRefreshParamsLazy;
    /**
     * Parameters that make the qqLogin endpoint return user details. Only getQQUserInfo uses them.
     */
    @Inject
    @QQUserInfoParams
    Lazy<HashMap<String, String>> mQQUserInfoParamsLazy;

    /**
     * Besides being injectable, the constructor fills its own fields through the request
     * component. TokenInterceptor builds instances with new, so injection has to happen here.
     */
    @Inject
    public QQMusicRequest() {
        // This must run before the supplier on the last constructor line is ever called. Until it
        // runs, the Lazy fields are null and the supplier would throw.
        mRequestComponent.qqMusicComponent().inject(this);
        mQQMusicService = mRepositoryManager.obtainRetrofitService(QQMusicService.class);
        // Maps the domain key "QQMusic" to this API's base URL in the URL manager, so requests
        // tagged with that key are sent there.
        mRetrofitUrlManager.putDomain("QQMusic", "https://open.music.qq.com");
        // Registered as a supplier, not a map, so the parameters are looked up each time a request
        // is built rather than copied once here.
        mRetrofitUrlManager.putCommonParams("QQMusic", () -> mQQMusicCommonParamsLazy.get());
    }

    /**
     * 获取歌词
     */
    public void getLyrics(long qqMusicSongId, HttpCallback<String> callback) {
        // BaseMusicResult::getResult unwraps the response, so the callback receives only the
        // lyrics string.
        mRepositoryManager.doHttpDeal(mQQMusicService.getLyrics(qqMusicSongId), BaseMusicResult::getResult, callback);
    }


    /**
     * 请求微信二维码
     */
    public void getWeChatQRCodeForLogin(HttpCallback<String> callback) {
        // The mapper passes only the QR code string from TencentLoginResult to the callback.
        mRepositoryManager.doHttpDeal(mQQMusicService.getWeChatQRCode(), TencentLoginResult::getQrCode, callback);
    }

    /**
     * 使用微信授权码登录QQ音乐
     */
    public void loginQQMusicWithWechatAuthorizationCode(String code, HttpCallback<TencentUserInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null code into the text "null", so a null code is still sent as a
        // parameter instead of being dropped.
        map.put("wx_code", String.valueOf(code));
        // 微信登录
        map.put("login_type", "5");

        // The mapper stores the new token before the callback runs. Login type 3 is what later
        // sends TokenInterceptor to refreshWeChatTokenForLogin. If the result is null, nothing is
        // stored and the callback receives null.
        mRepositoryManager.doHttpDeal(mQQMusicService.weChatLogin(map),
            (TencentLoginResult tencentLoginResult) -> {
                if (tencentLoginResult != null) {
                    tencentLoginResult.setLoginType(3);
                    mAccessTokenManagerLazy.get().setCurrentAccessToken(
                            new QQMusicAccessToken().setCurrentAccessToken(tencentLoginResult));
                    return tencentLoginResult.getUserInfo();
                }
                return null;
            }, callback);
    }

    /**
     * 刷新微信refresh_token
     */
    public void refreshWeChatTokenForLogin(HttpCallback<TencentLoginResult> callback) {

        // The callback gets the full TencentLoginResult, and this method does not update the token
        // manager; storing the new token is left to the caller.
        mRepositoryManager.doHttpDeal(mQQMusicService.weChatLogin(mWxRefreshParamsLazy.get()), callback);
    }

    /**
     * 刷新微信refresh_token
     *
     */
    public TencentLoginResult refreshWeChatTokenForLogin() {
        // Blocking variant, used by TokenInterceptor from inside an interceptor, where an
        // asynchronous callback could not feed the retry.
        return mRepositoryManager.doHttpDealSync(mQQMusicService.weChatLoginSync(mWxRefreshParamsLazy.get()));
    }

    /**
     * 使用QQ授权码登录QQ音乐
     *
     * @param callback 用户信息:登录类型、头像、昵称
     */
    public void loginQQMusicWithQQAuthorizationCode(String code, HttpCallback<TencentUserInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        // 授权登录
        map.put("cmd", "1");
        map.put("qq_code", code);

        // Same flow as the WeChat-code login, but the token is tagged with login type 2, so a
        // later refresh goes through refreshQQTokenForLogin.
        mRepositoryManager.doHttpDeal(mQQMusicService.qqLogin(map),
            (TencentLoginResult tencentLoginResult) -> {
                if (tencentLoginResult != null) {
                    tencentLoginResult.setLoginType(2);
                    mAccessTokenManagerLazy.get().setCurrentAccessToken(
                            new QQMusicAccessToken().setCurrentAccessToken(tencentLoginResult));
                    return tencentLoginResult.getUserInfo();
                }
                return null;
            }, callback);
    }

    /**
     * 刷新QQ refresh_token
     */
    public void refreshQQTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // Returns the whole login result and does not store a token, like the asynchronous WeChat
        // refresh.
        mRepositoryManager.doHttpDeal(mQQMusicService.qqLogin(mQQRefreshParamsLazy.get()), callback);
    }

    /**
     * 刷新QQ refresh_token
     */
    public TencentLoginResult refreshQQTokenForLogin() {
        // Blocking refresh that TokenInterceptor calls when the stored login type is 2.
        return mRepositoryManager.doHttpDealSync(mQQMusicService.qqLoginSync(mQQRefreshParamsLazy.get()));
    }

    /**
     * 获取QQ用户信息
     */
    public void getQQUserInfo(HttpCallback<TencentUserInfo> callback) {
        // Reuses the qqLogin endpoint with the user-info parameters and forwards only the user
        // info. The stored token is not changed.
        mRepositoryManager.doHttpDeal(mQQMusicService.qqLogin(mQQUserInfoParamsLazy.get()), TencentLoginResult::getUserInfo, callback);
    }

    /**
     * 根据QQ音乐的歌ID批量获取
     */
    public void getSongListBatch(String songIds, HttpCallback<List<Song>> callback) {
        // songIds is sent as a single string, so joining several ids is up to the caller.
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListBatch(songIds), BaseMusicResult::getResult, callback);
    }

    /**
     * 根据QQ音乐的歌ID批量获取
     *
     */
    public BaseMusicResult<List<Song>> getSongListBatch(String songIds) {
        // Returns the whole wrapper rather than the unwrapped list, so the caller can check its
        // code itself.
        return mRepositoryManager.doHttpDealSync(mQQMusicService.getSongListBatchSync(songIds));
    }

    /**
     * 获取歌单广场的歌单列表
     */
    public void getSongMenuListOfSquare(int start, int size, int order, HttpCallback<List<SongMenu>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongMenuListOfSquare(start, size, order), BaseMusicResult::getResult, callback);
    }


    /**
     * 操作歌单
     */
    public void operateSongMenuOfSquare(int cmd, String dissId, HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        // Returns the raw wrapper so callers can inspect its code. Within this class, cmd 1 and 2
        // come from collectSongMenu and cmd 3 from getFavoriteSongMenuList.
        mRepositoryManager.doHttpDeal(mQQMusicService.operateSongMenuOfSquare(cmd, dissId), callback);
    }

    /**
     * 收藏歌单
     *
     * @param collect  true:收藏,false:取消收藏
     */
    public void collectSongMenu(boolean collect, String dissId, HttpCallback<List<SongMenu>> callback) {
        // Sends cmd 1 when collect is true and 2 when it is false. If the response code is 0, a
        // second request fetches the favorite list, so the callback receives the updated list
        // rather than the result of the operation. Any other code is reported as an ApiException.
        operateSongMenuOfSquare(collect ? 1 : 2, dissId, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> baseResult) {
                if (baseResult.getCode() == 0) {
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
     * 获取用户收藏的歌单列表
     */
    public void getFavoriteSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // Command 3 with a null dissId lists the favorites. The wrapper is unwrapped by hand
        // because this goes through operateSongMenuOfSquare, which has no mapper.
        operateSongMenuOfSquare(3, null, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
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
     * 获取歌单内的歌曲列表
     */
    public void getSongListOfSongMenu(long id, HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfSongMenu(id), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取用户的所有歌单
     */
    public void getSelfSongMenuList(HttpCallback<List<SongMenu>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSelfSongMenuList(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取喜欢列表ID
     *
     */
    public void getMyLikeId(HttpCallback<Long> callback) {

        // Only the first menu is checked, and it must be named "我喜欢". A null or empty list, or a
        // first menu with another name, is reported as an error. A null callback is allowed here
        // and simply skipped.
        getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenuList) {
                if (songMenuList != null && songMenuList.size() > 0) {
                    SongMenu songMenu = songMenuList.get(0);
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
     * 操作歌单内的歌曲列表
     *
     * @param cmd    操作命令字类型。1-添加歌曲；2-删除歌曲
     * @param likeid 操作的歌单ID
     * @param id     操作的歌曲ID列表
     */
    public void operateSongOfSongMenu(int cmd, long likeid, String id
            , HttpCallback<Boolean> callback) {
        // A response code of 0 becomes true and any other code becomes false. A rejected operation
        // therefore reaches onSuccess(false), not onError.
        mRepositoryManager.doHttpDeal(mQQMusicService.operateSongOfSongMenu(cmd, likeid, id)
            , baseMusicResult -> baseMusicResult.getCode() == 0, callback);
    }

    /**
     * 喜欢
     *
     */
    public void likeThis(long myLikeId, String songId, HttpCallback<Boolean> callback) {
        // An id of 0 is treated as missing: no request is sent and the callback is never called.
        // dislikeThis below behaves the same way.
        if (myLikeId != 0) {
            operateSongOfSongMenu(1, myLikeId, songId, callback);
        }
    }

    /**
     * 不喜欢,取消喜欢
     *
     */
    public void dislikeThis(long myLikeId, String songId, HttpCallback<Boolean> callback) {
        if (myLikeId != 0) {
            operateSongOfSongMenu(2, myLikeId, songId, callback);
        }
    }

    /**
     * 获取公共电台下所有分类和列表
     *
     */
    public void getPublicRadioList(HttpCallback<List<MusicRadioCategory>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getPublicRadioList(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取电台下的歌曲列表
     */
    public void getSongListOfRadio(long radioId, HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfRadio(radioId), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取每日推荐歌曲
     *
     */
    public void getDayRecommendSongs(HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getDayRecommendSongs(), BaseMusicResult::getResult, callback);
    }

    /**
     * 流式歌曲推荐
     *
     */
    public void getIndividualSongsOfRadio(HttpCallback<List<Song>> callback) {
        // The operation type string is fixed, so the endpoint always runs its recommendation
        // operation.
        mRepositoryManager.doHttpDeal(mQQMusicService.getIndividualSongsOfRadio("get_recommand_song"), BaseMusicResult::getResult, callback);
    }

    /**
     * 根据操作类型上报数据服务，个性化电台或猜你喜欢
     *
     * @param type         操作类型。“report_play_next_song”上报下一首，即用户对当前歌曲不喜欢，要听下一首；“report_delete_song”上报删除，即用户对当前歌曲不喜欢，不想听这首歌了
     *                     “report_listen_to_end”上报听完，即用户完整听完一首歌；“report_collect_song”上报收藏，即用户当前歌曲感兴趣，收藏了这首歌
     * @param repoListenTime 收听时间，即该歌曲已经播放的时间
     * @param repoPingpong   动态上报的key，为空时不上报
     */
    public void reportOperateForRecommand(String type, long repoListenTime
            , long songId, String repoPingpong, HttpCallback<BaseMusicResult> callback) {
        // repo_pingpong is left out when it is null or empty, since TextUtils.isEmpty covers both.
        // All other fields are always sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("oper_type", type);
        map.put("repo_listen_time", repoListenTime);
        map.put("repo_song_id", songId);
        if (!TextUtils.isEmpty(repoPingpong)) {
            map.put("repo_pingpong", repoPingpong);
        }
        mRepositoryManager.doHttpDeal(mQQMusicService.reportOperateForRecommand(map), callback);
    }

    /**
     * 歌曲推荐收藏
     */
    public void reportCollectSong(long repoListenTime, long songId, String repoPingpong) {
        // This helper and the three below differ only in the oper_type string they pass, and each
        // passes a null callback.
        reportOperateForRecommand("report_collect_song", repoListenTime
                , songId, repoPingpong, null);
    }

    /**
     * 歌曲推荐删除
     */
    public void reportDeleteSong(long repoListenTime, long songId, String repoPingpong) {
        reportOperateForRecommand("report_delete_song", repoListenTime
                , songId, repoPingpong, null);
    }

    /**
     * 歌曲推荐下一首
     */
    public void reportPlayNextSong(long repoListenTime, long songId, String repoPingpong) {
        reportOperateForRecommand("report_play_next_song", repoListenTime
                , songId, repoPingpong, null);
    }

    /**
     * 歌曲推荐听完
     */
    public void reportListenToEnd(long repoListenTime, long songId, String repoPingpong) {
        reportOperateForRecommand("report_listen_to_end", repoListenTime
                , songId, repoPingpong, null);
    }

    /**
     * 获取歌曲排行榜
     */
    public void getSongChartsList(HttpCallback<List<SongCharts>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongChartsList(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取歌曲排行榜的单个排行榜
     *
     * @param id id
     */
    public void getSongListOfSongCharts(long id, HttpCallback<SongChartsResult> callback) {
        // No mapper is given here, so the callback receives the whole SongChartsResult as
        // returned.
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfSongCharts(id), callback);
    }

    /**
     * 获取分类库
     */
    public void getCategoryLibrary(Map<String, Object> params, HttpCallback<BaseMusicResult> callback) {
        // The params map is forwarded unchanged, so the caller supplies every query field,
        // including any operation type.
        mRepositoryManager.doHttpDeal(mQQMusicService.getCategoryLibrary(params), callback);
    }

    /**
     * 获取类型标签-主分页列表
     *
     */
    public void getMainCategoryLabels(HttpCallback<List<CategoryLabel>> callback) {
        // The operation type string is fixed here; the two methods below do the same with their
        // own strings and also send the label id.
        mRepositoryManager.doHttpDeal(mQQMusicService.getMainCategoryLabels("get_category_group")
                , BaseMusicResult::getResult, callback);
    }

    /**
     * 获取类型标签-主分页的二级标签
     */
    public void getCategoryDetail(long id, HttpCallback<List<SubcategoryLabel>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getCategoryDetail("get_category_detail", id)
                , BaseMusicResult::getResult, callback);
    }

    /**
     * 获取标签下的歌曲列表
     */
    public void getSongListOfCategoryLabel(long id, HttpCallback<List<Song>> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getSongListOfCategoryLabel("get_category_song", id)
                , BaseMusicResult::getResult, callback);
    }

    /**
     * 获取标签下的专辑列表
     */
    public void getAlbumListOfCategoryLabel(long id, int pageNum, int pageSize, HttpCallback<List<AlbumResult>> callback) {
        // Builds the query by hand with the operation type, the category id and the paging values,
        // all forwarded unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("oper_type", "get_category_album");
        map.put("category_id", id);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        mRepositoryManager.doHttpDeal(mQQMusicService.getAlbumListOfCategoryLabel(map), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取用户access_token对应会员权限详情
     *
     */
    public void getUserVipInfo(HttpCallback<VipInfo> callback) {
        mRepositoryManager.doHttpDeal(mQQMusicService.getUserVipInfo(), BaseMusicResult::getResult, callback);
    }

    /**
     * Lets TokenInterceptor read the same common parameters this class registers, so a retried
     * request can be re-signed.
     */
    public HashMap<String, String> getCommonParams() {
        return mQQMusicCommonParamsLazy.get();
    }
}
