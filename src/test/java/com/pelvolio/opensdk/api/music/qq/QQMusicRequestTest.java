/*
 * Drives QQMusicRequest against the stub backend's music routes. It logs in with an authorization
 * code issued by the stub, then checks user info, VIP state, the login parameters that user calls
 * carry, logout, and token refresh across two expiries. It also checks the public catalogue calls
 * for charts, song menus, categories, albums, lyrics, radios, favourites and recommendation
 * feedback. Stored login state is checked by building a separate token manager from the factories
 * and loading it from the device. The helpers at the top are shared by the tests.
 */
package com.pelvolio.opensdk.api.music.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessToken_Factory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.music.qq.model.AlbumResult;
import com.pelvolio.opensdk.api.music.qq.model.BaseMusicResult;
import com.pelvolio.opensdk.api.music.qq.model.CategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.MusicRadioCategory;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongCharts;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.music.qq.model.SubcategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.TencentUserInfo;
import com.pelvolio.opensdk.api.music.qq.model.VipInfo;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;
import com.pelvolio.stub.QQMusicRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * QQ音乐: 登录(QQ/微信二维码), 用户信息与VIP, 用户接口带的登录参数, 令牌的保存与两次过期刷新, 榜单, 歌单, 分类与专辑,
 * 歌词, 电台, 收藏, 推荐反馈
 */
@RunWith(RobolectricTestRunner.class)
public class QQMusicRequestTest {

    /** 用户在QQ上授权, SDK 用授权码登录; 返回替身里的这个用户 */
    private static QQMusicRoutes.User loginWithQQ(QQMusicRequest request) throws ApiException {
        // authorize(2) asks the stub for a code of login type 2, which later tests find as the
        // stored login type and the user_login_type parameter. loggedInWith maps the used code
        // back to the stub's user.
        String code = QQMusicRoutes.get().authorize(2);
        assertNotNull(HostApp.<TencentUserInfo>await(cb -> request.loginQQMusicWithQQAuthorizationCode(code, cb)));
        return QQMusicRoutes.get().loggedInWith(code);
    }

    /**
     * Returns the query of the latest request to a path, so a test sees the parameters of the call
     * it just made.
     */
    private static Map<String, String> lastQuery(Backend backend, String path) {
        List<Backend.Received> requests = backend.requests(path);
        return requests.get(requests.size() - 1).query;
    }

    /** 读设备上保存的QQ音乐令牌, 像下次启动时那样 */
    private static QQMusicAccessTokenManager storedToken() {
        // Each call builds a fresh manager, and loadCurrentAccessToken fills it from device
        // storage before it is read, so the result does not come from the SDK's memory.
        QQMusicAccessTokenManager manager = QQMusicAccessTokenManager_Factory.create(
                QQMusicAccessTokenCache_Factory.create(() -> OpenSDK.getInstance().getContext(), Gson::new,
                        QQMusicAccessToken_Factory.create())).get();
        manager.loadCurrentAccessToken();
        return manager;
    }

    @Test
    public void qqLoginStoresTheTokenAndGetsTheUser() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        QQMusicRoutes.User user = loginWithQQ(request);
        assertEquals(user.musicId, storedToken().getMusicId());
        assertEquals(2, storedToken().getLoginType());
        // The stub names each user "user" followed by its music id.
        assertEquals("user" + user.musicId, HostApp.<TencentUserInfo>await(request::getQQUserInfo).getNickName());
    }

    @Test
    public void vipStateOfTwoUsers() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        // payVip, given 30 as its second argument, makes the first QQ user a VIP on the stub.
        // After a second user logs in, the VIP answer must change to that user's flag 0, so VIP
        // state does not carry across accounts.
        QQMusicRoutes.get().payVip(loginWithQQ(request).openId, 30);
        assertEquals(1, HostApp.<VipInfo>await(request::getUserVipInfo).getVipFlag());
        // 另一个用户在同一设备上登录
        loginWithQQ(request);
        assertEquals(0, HostApp.<VipInfo>await(request::getUserVipInfo).getVipFlag());
    }

    @Test
    public void userCallsCarryTheLoggedInUsersLogin() throws Exception {
        Backend backend = HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        QQMusicRoutes.User qqUser = loginWithQQ(request);
        // getMyLikeId is a user call, so its request must carry login type 2 and the QQ user's
        // access token.
        long qqLikeId = HostApp.await(request::getMyLikeId);
        Map<String, String> query = lastQuery(backend, "/fcgi-bin/fcg_music_custom_get_songlist_self.fcg");
        assertEquals("2", query.get("user_login_type"));
        assertEquals(qqUser.getToken(), query.get("access_token"));
        // 同一设备上换成微信用户: 用户接口带他的 music_id, 替身给他的歌单
        String code = QQMusicRoutes.get().authorize(3);
        HostApp.<TencentUserInfo>await(cb -> request.loginQQMusicWithWechatAuthorizationCode(code, cb));
        assertNotEquals(qqLikeId, (long) HostApp.<Long>await(request::getMyLikeId));
        query = lastQuery(backend, "/fcgi-bin/fcg_music_custom_get_songlist_self.fcg");
        assertEquals(String.valueOf(QQMusicRoutes.get().loggedInWith(code).musicId), query.get("music_id"));
    }

    @Test
    public void logoutEndsTheQQAndTheWeChatSessionForKeptAndNewRequests() throws Exception {
        HostApp.startSdk();
        QQMusicRequest kept = new QQMusicRequest();
        loginWithQQ(kept);
        assertEquals("我喜欢", HostApp.<List<SongMenu>>await(kept::getSelfSongMenuList).get(0).getDissName());
        // removeQQMusicToken on the shared manager must log out both the request already created
        // and any new one. Both then get the stub's not-logged-in code.
        AccessTokenManager.getInstance().removeQQMusicToken();
        assertNotLoggedIn(kept);
        assertNotLoggedIn(new QQMusicRequest());

        // Logging in again through the kept request with a WeChat code restores access, and
        // removing the token ends that session too.
        String code = QQMusicRoutes.get().authorize(3);
        HostApp.<TencentUserInfo>await(cb -> kept.loginQQMusicWithWechatAuthorizationCode(code, cb));
        assertEquals("我喜欢", HostApp.<List<SongMenu>>await(kept::getSelfSongMenuList).get(0).getDissName());
        AccessTokenManager.getInstance().removeQQMusicToken();
        assertNotLoggedIn(kept);
    }

    /**
     * Fails the test unless the user call is refused with the not-logged-in code.
     */
    private static void assertNotLoggedIn(QQMusicRequest request) {
        try {
            HostApp.<List<SongMenu>>await(request::getSelfSongMenuList);
            fail("a call after logout is served");
        } catch (ApiException e) {
            assertEquals(QQMusicRoutes.RET_NOT_LOGIN, e.getCode());
        }
    }

    @Test
    public void weChatLoginByQRCodeAndARefusedCode() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        // The stub scans the QR code the SDK fetched and hands back an authorization code; the
        // stored login type is then 3.
        String code = QQMusicRoutes.get().scan(HostApp.<String>await(request::getWeChatQRCodeForLogin));
        assertNotNull(HostApp.<TencentUserInfo>await(cb -> request.loginQQMusicWithWechatAuthorizationCode(code, cb)));
        assertEquals(3, storedToken().getLoginType());
        try {
            // Reusing the same code is refused with the stub's refused-code value.
            HostApp.<TencentUserInfo>await(cb -> request.loginQQMusicWithWechatAuthorizationCode(code, cb));
            fail("a used code is refused");
        } catch (ApiException e) {
            assertEquals(QQMusicRoutes.RET_CODE_REFUSED, e.getCode());
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetriedTwice() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        QQMusicRoutes.User user = loginWithQQ(request);
        // Two rounds check that a token obtained by refreshing can itself be refreshed.
        for (int i = 0; i < 2; i++) {
            String oldToken = user.getToken();
            // 三小时过去: 令牌(两小时)在两边都过期了
            QQMusicRoutes.get().passTime(Duration.ofHours(3).toMillis());
            ShadowSystemClock.advanceBy(Duration.ofHours(3));
            List<SongMenu> menus = HostApp.await(request::getSelfSongMenuList);
            assertEquals("我喜欢", menus.get(0).getDissName());
            // user is the stub's live record, so its token changes once the SDK refreshes. The
            // song menus still come back, which shows the request went out again.
            assertFalse(oldToken.equals(user.getToken()));
        }
    }

    @Test
    public void chartsAndTheirSongs() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        List<SongCharts> charts = HostApp.await(request::getSongChartsList);
        assertEquals(2, charts.size());
        // The first chart's topId is fed back to fetch that chart's name and songs.
        SongChartsResult chart = HostApp.await(cb -> request.getSongListOfSongCharts(charts.get(0).getTopId(), cb));
        assertEquals("流行指数榜", chart.getTopName());
        assertEquals("晴天", chart.getResult().get(0).getSongName());
    }

    @Test
    public void songMenusAndLibraryCategories() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        // With arguments 1, 2 and 0 the square returns two menus. The second menu's dissId then
        // fetches its songs.
        List<SongMenu> page = HostApp.await(cb -> request.getSongMenuListOfSquare(1, 2, 0, cb));
        assertEquals(2, page.size());
        assertEquals("欧美流行", page.get(1).getDissName());
        List<Song> songs = HostApp.await(cb -> request.getSongListOfSongMenu(page.get(1).getDissId(), cb));
        assertEquals("Someone Like You", songs.get(0).getSongName());

        // Categories are walked from the top down: group id, then its sub-labels, then songs or
        // albums for a label.
        List<CategoryLabel> groups = HostApp.await(request::getMainCategoryLabels);
        List<SubcategoryLabel> labels = HostApp.await(cb -> request.getCategoryDetail(groups.get(0).getCategoryId(), cb));
        assertEquals("英语", labels.get(1).getCategoryName());
        songs = HostApp.await(cb -> request.getSongListOfCategoryLabel(labels.get(1).getCategoryId(), cb));
        assertEquals(1, songs.size());
        List<AlbumResult> albums = HostApp.await(cb -> request.getAlbumListOfCategoryLabel(labels.get(0).getCategoryId(), 1, 2, cb));
        assertEquals("平凡之路", albums.get(0).getAlbumName());
        albums = HostApp.await(cb -> request.getAlbumListOfCategoryLabel(labels.get(1).getCategoryId(), 0, 2, cb));
        assertEquals("Someone Like You", albums.get(0).getAlbumName());
    }

    @Test
    public void songDetailsByMid() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        // Mids are passed as one comma-separated string, and songs come back in that order:
        // 001Song04 first, then 001Song01.
        List<Song> songs = HostApp.await(cb -> request.getSongListBatch("001Song04,001Song01", cb));
        assertEquals("Adele", songs.get(0).getSingerName());
        assertEquals("晴天", songs.get(1).getSongName());
        // Lyrics are fetched by numeric song id and begin with title and artist tags.
        assertTrue(HostApp.<String>await(cb -> request.getLyrics(2004, cb)).startsWith("[ti:Someone Like You]\n[ar:Adele]"));
        assertTrue(HostApp.<String>await(cb -> request.getLyrics(2001, cb)).startsWith("[ti:晴天]\n[ar:周杰伦]"));
    }

    @Test
    public void radiosAndTheirSongs() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        List<MusicRadioCategory> radios = HostApp.await(request::getPublicRadioList);
        // The second public radio's id gives a list of two songs.
        List<Song> songs = HostApp.await(cb -> request.getSongListOfRadio(radios.get(1).getRadioId(), cb));
        assertEquals(2, songs.size());
    }

    @Test
    public void favouriteSongsAndSongMenus() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        loginWithQQ(request);
        // myLikeId is the logged-in user's favourites menu, so liking song 2003 into it makes that
        // song the first one listed.
        Long myLikeId = HostApp.await(request::getMyLikeId);
        // 新用户的"我喜欢"是空的
        assertTrue(HostApp.<List<Song>>await(cb -> request.getSongListOfSongMenu(myLikeId, cb)).isEmpty());
        assertTrue(HostApp.await(cb -> request.likeThis(myLikeId, "2003", cb)));
        List<Song> liked = HostApp.await(cb -> request.getSongListOfSongMenu(myLikeId, cb));
        assertEquals("后来", liked.get(0).getSongName());

        // collectSongMenu returns the updated collection: true adds menu 7002, and false removes
        // it, leaving an empty list.
        List<SongMenu> collected = HostApp.await(cb -> request.collectSongMenu(true, "7002", cb));
        assertEquals(7002, collected.get(0).getDissId());
        assertTrue(HostApp.<List<SongMenu>>await(cb -> request.collectSongMenu(false, "7002", cb)).isEmpty());
    }

    @Test
    public void feedbackOnARecommendedSong() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        QQMusicRoutes.User user = loginWithQQ(request);
        // The recommended song's id and pingpong value go into the report. The stub records the
        // feedback as the action and the song id joined by a colon.
        Song song = HostApp.<List<Song>>await(request::getIndividualSongsOfRadio).get(0);
        BaseMusicResult result = HostApp.await(cb -> request.reportOperateForRecommand("report_listen_to_end",
                120, song.getSongId(), song.getPingpong(), cb));
        assertEquals(0, result.getCode());
        assertEquals("report_listen_to_end:" + song.getSongId(), user.feedback.get(0));
    }
}
