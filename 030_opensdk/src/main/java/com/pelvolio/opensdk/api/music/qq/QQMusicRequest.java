/*
 * Exposes the QQ Music open API as callback-based methods that build request parameters, call the
 * QqMusicApi service made in the constructor, and hand the call to the inherited repository
 * manager. Most methods use requestAndMap with a lambda that trims the response, usually to its
 * result payload, before the callback sees it. A few pass the whole response on, and the execute
 * overloads return it straight to the caller. The WeChat and QQ login methods store the returned
 * credentials in the access token manager before passing user info on. Some methods chain others:
 * collecting a song menu refetches the favourite list, and likeThis and dislikeThis take the menu
 * id that getMyLikeId looks up.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.text.TextUtils;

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
import com.pelvolio.opensdk.di.qualifier.ProfileParamsKey;
import com.pelvolio.opensdk.di.qualifier.QqLoginParamsKey;
import com.pelvolio.opensdk.di.qualifier.QqRefreshParamsKey;
import com.pelvolio.opensdk.di.qualifier.MusicLoginParamsKey;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * QQ音乐API封装接口 <p>
 * 需要获取access_token，可查看login相关的接口
 */

public class QQMusicRequest extends BaseRequest {
    /**
     * Service proxy created once in the constructor; every request method in this class goes
     * through it.
     */
    private final QqMusicApi mQQMusicService;

    /**
     * Common parameters that the supplier registered in the constructor reads before each request;
     * as a dagger Lazy, the map is built on the first get and that same instance is returned
     * afterwards.
     */
    @Inject
    @ProfileParamsKey
    Lazy<HashMap<String, String>> mQQMusicCommonParamsLazy;

    /**
     * Whole parameter map sent to wxLogin and wxLoginCall by both refreshWeChatTokenForLogin
     * overloads.
     */
    @Inject
    @MusicLoginParamsKey
    Lazy<HashMap<String, String>> mWxRefreshParamsLazy;

    /**
     * Whole parameter map sent to qqConnectLogin and qqConnectLoginCall by both
     * refreshQQTokenForLogin overloads.
     */
    @Inject
    @QqLoginParamsKey
    Lazy<HashMap<String, String>> mQQRefreshParamsLazy;

    /**
     * Parameter map that getQQUserInfo sends to the same qqConnectLogin endpoint that is used for
     * QQ login, so only these parameters make that request differ.
     */
    @Inject
    @QqRefreshParamsKey
    Lazy<HashMap<String, String>> mQQUserInfoParamsLazy;

    /**
     * mRequestComponent, mRepositoryManager and mRetrofitUrlManager are not declared here, so they
     * come from BaseRequest and are ready once super() returns.
     */
    @Inject
    public QQMusicRequest() {
        super();
        // Injection must run before the request methods, because they and the common-parameter
        // supplier call get on the Lazy fields, which stay null until this line.
        mRequestComponent.requestSubcomponent().inject(this);
        // Obtained after injection and before any request method can run, so the final field is
        // set when the constructor finishes.
        mQQMusicService = mRepositoryManager.obtainService(QqMusicApi.class);
        // The domain and the common-parameter supplier are registered under the same "QQMusic"
        // key. Because the supplier is a lambda, the common map is fetched when a request is made
        // rather than here.
        mRetrofitUrlManager
                .putDomain("QQMusic", "https://open.music.qq.com");

        // 每次请求前动态设置公共参数
        mRetrofitUrlManager
                .putCommonParams("QQMusic", () -> mQQMusicCommonParamsLazy.get());
    }

    /**
     * 获取歌曲歌词
     *
     * @param songId   歌曲id
     * @param callback 回调
     */
    public void getLyrics(long songId, final HttpCallback<String> callback) {
        // The lambda keeps only the result payload, so the callback receives the lyric String
        // without the response wrapper.
        mRepositoryManager.requestAndMap(mQQMusicService.getLyric(songId), resultInfo -> resultInfo.getResult(),
                callback);
    }

    /**
     * 领取微信登录二维码
     *
     * @param callback 回调
     */
    public void getWeChatQRCodeForLogin(final HttpCallback<String> callback) {
        // Only the QR code string from the response reaches the callback.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getWxLoginQrCode(), given -> given.getQrCode(), callback);
    }

    /**
     * 根据微信授权登录码从服务端获取QQ登录凭证，保存在AccessTokenManager中
     *
     * @param code     微信授权登录码
     * @param callback 回调
     */
    public void loginQQMusicWithWechatAuthorizationCode(String code,
            final HttpCallback<TencentUserInfo> callback) {

        // String.valueOf turns a null code into the text "null", so a missing code is still sent
        // as a parameter.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("wx_code", String.valueOf(code));
        // The request carries login_type 5 (LOGIN_TYPE_QQMUSIC), while the result is stamped
        // locally with 3 (LOGIN_TYPE_WECHAT) just below.
        paramsMap.put("login_type", String.valueOf(QQMusicConstant.LOGIN_TYPE_QQMUSIC));

        mRepositoryManager
                .requestAndMap(mQQMusicService.wxLogin(paramsMap), given -> {
                    // On a null response nothing is stored and the callback receives null as the
                    // mapped value.
                    if (given != null) {
                        // The login type is set on the result before it is wrapped into a
                        // QQMusicAccessToken, so the saved token carries it.
                        given.setLoginType(QQMusicConstant.LOGIN_TYPE_WECHAT);
                        // 保存登录凭证
                        mAccessTokenManagerLazy.get()
                                .setCurrentAccessToken(new QQMusicAccessToken()
                                        .setCurrentAccessToken(given));
                        // The token is saved before this return, so when the callback gets the
                        // user info the access token manager already holds the new credentials.
                        return given.getUserInfo();
                    }
                    return null;
                }, callback);
    }

    /**
     * 获取或刷新微信登录凭证
     *
     * @param callback 回调
     */
    public void refreshWeChatTokenForLogin(final HttpCallback<TencentLoginResult> callback) {
        // Asynchronous refresh that hands the whole TencentLoginResult to the callback; unlike the
        // login methods, it does not store a token.
        mRepositoryManager
                .request(mQQMusicService.wxLogin(mWxRefreshParamsLazy.get()), callback);
    }

    /**
     * Synchronous overload: it returns the result of execute instead of using a callback, so the
     * caller gets the refreshed result only when the request has completed.
     */
    public TencentLoginResult refreshWeChatTokenForLogin() {
        return mRepositoryManager
                .execute(mQQMusicService.wxLoginCall(mWxRefreshParamsLazy.get()));
    }

    /**
     * 获取新的qq音乐授权码
     *
     * @param code     qq登录授权码
     * @param callback 回调
     */
    public void loginQQMusicWithQQAuthorizationCode(final String code,
            final HttpCallback<TencentUserInfo> callback) {

        // cmd is fixed at "1". qq_code is put in unchanged, so unlike the WeChat login it is not
        // turned into text when null.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cmd", String.valueOf(1));
        paramsMap.put("qq_code", code);

        mRepositoryManager
                .requestAndMap(mQQMusicService.qqConnectLogin(paramsMap), given -> {
                    if (given != null) {
                        // QQ login results are stamped with type 2 (LOGIN_TYPE_QQ) before the
                        // token is built from them.
                        given.setLoginType(QQMusicConstant.LOGIN_TYPE_QQ);
                        // 保存登录凭证
                        mAccessTokenManagerLazy.get()
                                .setCurrentAccessToken(new QQMusicAccessToken()
                                        .setCurrentAccessToken(given));
                        return given.getUserInfo();
                    }
                    // A null response means no token is stored and the callback gets null.
                    return null;
                }, callback);
    }

    /**
     * 获取或刷新qq音乐登录凭证
     *
     * @param callback 回调
     */
    public void refreshQQTokenForLogin(final HttpCallback<TencentLoginResult> callback) {
        // Same endpoint as the QQ login, with the refresh parameter map instead of a code; the
        // full result goes to the callback.
        mRepositoryManager
                .request(mQQMusicService.qqConnectLogin(mQQRefreshParamsLazy.get()), callback);
    }

    /**
     * Synchronous form of the QQ token refresh; it returns the result of execute directly.
     */
    public TencentLoginResult refreshQQTokenForLogin() {
        return mRepositoryManager
                .execute(mQQMusicService.qqConnectLoginCall(mQQRefreshParamsLazy.get()));
    }

    /**
     * 获取QQ音乐用户信息
     *
     * @param callback 回调
     */
    public void getQQUserInfo(final HttpCallback<TencentUserInfo> callback) {
        // The result is reduced to its user info, and no token is stored.
        mRepositoryManager
                .requestAndMap(mQQMusicService.qqConnectLogin(mQQUserInfoParamsLazy.get()),
                        given -> given.getUserInfo(), callback);
    }

    /**
     * 根据歌曲mid，批量获取歌曲信息
     *
     * @param songMids 歌曲mid数组
     * @param callback 回调
     */
    public void getSongListBatch(String songMids, final HttpCallback<List<Song>> callback) {
        // songMids is forwarded as one String, exactly as given.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getSongInfoBatch(songMids), resultInfo -> resultInfo.getResult(),
                        callback);
    }

    /**
     * Synchronous overload that returns the whole BaseMusicResult, so the caller can check its
     * code as well as the song list.
     */
    public BaseMusicResult<List<Song>> getSongListBatch(String songMids) {
        return mRepositoryManager
                .execute(mQQMusicService.getSongInfoBatchCall(songMids));
    }


    /**
     * 获取精选歌单列表
     *
     * @param startPage 分页开始页
     * @param pageSize  分页数量
     * @param iorder    排序方式
     * @param callback  回调
     */
    public void getSongMenuListOfSquare(final int startPage, final int pageSize, final int iorder,
            final HttpCallback<List<SongMenu>> callback) {
        // The paging and order values are passed through unchanged; only the result list reaches
        // the callback.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getSonglistSquare(startPage, pageSize, iorder),
                        resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 精选歌单接口（收藏及取消收藏）
     *
     * @param oper_type 操作类型（1：收藏，2：取消收藏，3：获取已收藏歌单）
     * @param dissid    歌单列表ID
     * @param callback  回调
     */
    public void operateSongMenuOfSquare(final int oper_type, final String dissid,
            final HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        // The full BaseMusicResult is passed on because collectSongMenu and
        // getFavoriteSongMenuList need to read its code or its result themselves.
        mRepositoryManager.request(mQQMusicService.operSonglistSquare(oper_type, dissid), callback);
    }

    /**
     * 精选歌单，收藏或者取消收藏歌单
     *
     * @param isCollect 是否收藏
     * @param dissid    歌单列表ID
     */
    public void collectSongMenu(final boolean isCollect, final String dissid,
            final HttpCallback<List<SongMenu>> callback) {
        // true maps to oper_type 1 (collect) and false to 2 (cancel). On success a second request
        // fetches the favourite list, so the callback gets the updated list, not the operation's
        // own result.
        operateSongMenuOfSquare(isCollect ? 1 : 2, dissid, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> result) {
                // Code 0 is the only success. Any other code becomes a generic ApiException, and
                // the server code is dropped.
                if (result.getCode() == 0) {
                    getFavoriteSongMenuList(callback);
                } else {
                    callback.onError(new ApiException("失败"));
                }
            }

            @Override
            public void onError(ApiException e) {
                // Network or API errors from the first request go straight to the caller, and the
                // list is not fetched.
                callback.onError(e);
            }
        });
    }

    /**
     * 精选歌单，获取收藏歌单列表
     */
    public void getFavoriteSongMenuList(final HttpCallback<List<SongMenu>> callback) {
        // oper_type 3 lists the collected menus and needs no menu id, so dissid is null.
        operateSongMenuOfSquare(3, null, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> songMenuListBaseMusicResult) {
                // The result list is passed on without checking the response code.
                callback.onSuccess(songMenuListBaseMusicResult.getResult());
            }

            @Override
            public void onError(ApiException e) {
               callback.onError(e);
            }
        });

    }

    /**
     * 精选歌单列表
     *
     * @param dissid   操作歌单列表ID
     * @param callback 回调
     */
    public void getSongListOfSongMenu(final long dissid, final HttpCallback<List<Song>> callback) {
        // The menu id is sent as a long; the callback receives the song list only.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getSonglistDetail(dissid), resultInfo -> resultInfo.getResult(),
                        callback);
    }

    /**
     * 我的歌单，获取自建歌单列表
     *
     * @param callback 回调
     */
    public void getSelfSongMenuList(final HttpCallback<List<SongMenu>> callback) {
        // Its result is the input list for getMyLikeId.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getSelfSonglist(), resultInfo -> resultInfo.getResult(),
                        callback);
    }


    /**
     * @param callback 回调我喜欢歌单dissId，未找到时回调错误
     */
    public void getMyLikeId(final HttpCallback<Long> callback) {
        //1.获取自建歌单列表
        getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            // Only the first self-made menu is examined. For example, if "我喜欢" is at index 1, the
            // lookup still reports an error.
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    // TextUtils.equals needs an exact, case-sensitive name match, and it treats a
                    // null name as not equal.
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                        //获取歌单dissId
                        if (null != callback) {
                            // A null callback is allowed everywhere in this method; the outcome is
                            // then dropped.
                            callback.onSuccess(songMenu.getDissId());
                        }
                        return;
                    }
                }

                if (null != callback) {
                    // Reached for a null or empty list and for a first menu with another name.
                    callback.onError(new ApiException("id为空"));
                }
            }

            @Override
            public void onError(ApiException e) {
                if (null != callback) {
                    callback.onError(e);
                }
            }
        });

    }

    /**
     * 1：喜欢，2：取消喜欢
     *
     * @param operType 操作类型
     * @param dissid   操作歌单列表ID
     * @param songIds  歌曲id
     * @param callback 回调
     */
    public void operateSongOfSongMenu(final int operType, final long dissid, final String songIds,
            final HttpCallback<Boolean> callback) {
        // The response is reduced to a Boolean: true only when the code is 0.
        mRepositoryManager
                .requestAndMap(mQQMusicService.operSongOfSonglist(operType, dissid, songIds),
                        baseMusicResult -> baseMusicResult.getCode() == 0, callback);

    }

    public void likeThis(final long myLikeId, String songId, HttpCallback<Boolean> callback) {
        // An id of 0 sends no request, and the callback is never invoked.
        if (myLikeId != 0) {
            //喜欢操作
            operateSongOfSongMenu(1, myLikeId, songId, callback);
        }
    }

    public void dislikeThis(final long myLikeId, String songId, HttpCallback<Boolean> callback) {
        // Same guard as likeThis: with a 0 id, no request is made and no callback is invoked.
        if (myLikeId != 0) {
            //取消喜欢操作
            operateSongOfSongMenu(2, myLikeId, songId, callback);
        }
    }

    /**
     * 公共，获取公共电台列表
     *
     * @param callback 回调
     */
    public void getPublicRadioList(final HttpCallback<List<MusicRadioCategory>> callback) {
        // Only the result list of radio categories reaches the callback.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getRadioList(), resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 公共，获取公共电台歌曲列表
     *
     * @param radioid  电台ID
     * @param callback 回调
     */
    public void getSongListOfRadio(final long radioid, final HttpCallback<List<Song>> callback) {
        // The radio id is forwarded unchanged, and the callback gets the song list.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getRadioSonglist(radioid), resultInfo -> resultInfo.getResult(),
                        callback);
    }

    /**
     * 每日推荐，获取每日推荐歌曲
     *
     * @param callback 回调
     */
    public void getDayRecommendSongs(final HttpCallback<List<Song>> callback) {
        // Needs no parameters beyond the common ones; the callback gets the song list.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getRecommendSongs(), resultInfo -> resultInfo.getResult(),
                        callback);
    }

    /**
     * 猜你喜欢，猜你喜欢歌曲列表
     *
     * @param callback 回调
     */
    public void getIndividualSongsOfRadio(final HttpCallback<List<Song>> callback) {
        // The command string is sent exactly as written, including its spelling.
        mRepositoryManager
                .requestAndMap(mQQMusicService.individualRadio("get_recommand_song"),
                        resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 用户反馈对歌曲的操作到猜你喜欢后台
     *
     * @param operType     操作类型
     * @param playTime     播放时长，单位：秒
     * @param songId       单曲id
     * @param pingpong     歌曲打点信息
     * @param httpCallback 回调
     */
    public void reportOperateForRecommand(String operType, long playTime, long songId,
            String pingpong,
            HttpCallback<BaseMusicResult> httpCallback) {
        // Values are Objects, so the play time and song id go in as longs rather than text.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("oper_type", operType);
        paramsMap.put("repo_listen_time", playTime);
        paramsMap.put("repo_song_id", songId);
        // TextUtils.isEmpty covers both null and "", so in either case repo_pingpong is left out
        // of the request entirely.
        if (!TextUtils.isEmpty(pingpong)) {
            paramsMap.put("repo_pingpong", pingpong);
        }
        // The raw response goes to httpCallback, which the report helpers below pass as null.
        mRepositoryManager
                .request(mQQMusicService.individualRadioOper(paramsMap), httpCallback);
    }

    /**
     * 收藏歌曲
     *
     * @param playTime 播放时长，单位：秒
     * @param songId   单曲id
     * @param pingpong 歌曲打点信息
     */
    public void reportCollectSong(long playTime, long songId, String pingpong) {
        // No callback is passed, so the caller never learns whether the report succeeded.
        reportOperateForRecommand("report_collect_song", playTime, songId, pingpong, null);
    }

    /**
     * 删除歌曲
     *
     * @param playTime 播放时长，单位：秒
     * @param songId   单曲id
     * @param pingpong 歌曲打点信息
     */
    public void reportDeleteSong(long playTime, long songId, String pingpong) {
        // Same fire-and-forget report, using the delete operation.
        reportOperateForRecommand("report_delete_song", playTime, songId, pingpong, null);
    }

    /**
     * 切换到下一首
     *
     * @param playTime 播放时长，单位：秒
     * @param songId   单曲id
     * @param pingpong 歌曲打点信息
     */
    public void reportPlayNextSong(long playTime, long songId, String pingpong) {
        // Same fire-and-forget report, using the next-song operation.
        reportOperateForRecommand("report_play_next_song", playTime, songId, pingpong, null);
    }

    /**
     * 歌曲收听到结尾
     *
     * @param playTime 播放时长，单位：秒
     * @param songId   单曲id
     * @param pingpong 歌曲打点信息
     */
    public void reportListenToEnd(long playTime, long songId, String pingpong) {
        // Same fire-and-forget report, using the listen-to-end operation.
        reportOperateForRecommand("report_listen_to_end", playTime, songId, pingpong, null);
    }

    /**
     * 排行榜，获取所有排行榜及各排行榜前三首歌曲
     *
     * @param callback 回调
     */
    public void getSongChartsList(final HttpCallback<List<SongCharts>> callback) {
        // Each SongCharts entry holds one chart with its top three songs, and only the list
        // reaches the callback.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getToplist(), resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 排行榜，根据排行榜ID获取该排行榜下所有歌曲
     *
     * @param topId    排行榜Id
     * @param callback 回调
     */
    public void getSongListOfSongCharts(final long topId,
            final HttpCallback<SongChartsResult> callback) {
        // The whole SongChartsResult is passed on instead of being unwrapped to a list.
        mRepositoryManager.request(mQQMusicService.getToplistInfo(topId), callback);
    }

    /**
     * 获取多个分类的标签/歌单/单曲/专辑
     *
     * @param params   请求封装参数 ：oper_type(必选参数),category_id(限制分类)，pagenum(分页参数)，pagesize(分页参数)
     * @param callback 回调
     */
    public void getCategoryLibrary(Map<String, Object> params,
            final HttpCallback<BaseMusicResult> callback) {
        // The params map is forwarded unchanged, so the caller must include oper_type itself.
        mRepositoryManager.request(mQQMusicService.libraryCategory(params), callback);
    }

    /**
     * 获取大分类标签
     *
     * @param callback 回调
     */
    public void getMainCategoryLabels(final HttpCallback<List<CategoryLabel>> callback) {
        // The fixed oper_type "get_category_group" selects the top-level labels.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getLibraryCategoryLabels("get_category_group"),
                        resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 获取小分类标签
     *
     * @param category_id 分类ID
     * @param callback    回调
     */
    public void getCategoryDetail(final long category_id,
            final HttpCallback<List<SubcategoryLabel>> callback) {
        // category_id from getMainCategoryLabels narrows the result to that category's sub-labels.
        mRepositoryManager
                .requestAndMap(mQQMusicService.getSubcategoryLabels("get_category_detail", category_id),
                        resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 获取各标签歌曲列表
     *
     * @param category_id 限制分类id
     * @param callback    回调
     */
    public void getSongListOfCategoryLabel(final long category_id,
            final HttpCallback<List<Song>> callback) {
        // Unlike the album variant, no paging values are sent.
        mRepositoryManager.requestAndMap(
                mQQMusicService.getLibraryCategorySongs("get_category_song", category_id),
                resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 获取各标签专辑列表
     *
     * @param category_id 限制分类id
     * @param pagenum     分页页码
     * @param pagesize    分页大小
     * @param callback    回调
     */
    public void getAlbumListOfCategoryLabel(final long category_id, int pagenum, int pagesize,
            final HttpCallback<List<AlbumResult>> callback) {
        // Builds the same map that getCategoryLibrary expects, with oper_type fixed to the album
        // query and the paging values kept as ints.
        Map<String, Object> map = new HashMap<>();
        map.put("oper_type", "get_category_album");
        map.put("category_id", category_id);
        map.put("pagenum", pagenum);
        map.put("pagesize", pagesize);
        mRepositoryManager.requestAndMap(
                mQQMusicService.getLibraryCategoryAlbums(map),
                resultInfo -> resultInfo.getResult(), callback);
    }

    /**
     * 获取VIP会员状态信息
     *
     * @param callback 回调
     */
    public void getUserVipInfo(final HttpCallback<VipInfo> callback) {
        // Only the VipInfo payload reaches the callback, and the response code is not checked
        // here.
        mRepositoryManager.requestAndMap(mQQMusicService.getUserVipInfo(), resultInfo -> resultInfo.getResult(),
                callback);
    }
}
