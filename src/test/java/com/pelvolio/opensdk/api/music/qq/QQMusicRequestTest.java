package com.pelvolio.opensdk.api.music.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.pelvolio.opensdk.api.music.qq.model.BaseMusicResult;
import com.pelvolio.opensdk.api.music.qq.model.CategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.MusicRadioCategory;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongCharts;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.music.qq.model.SubcategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.TencentUserInfo;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;
import com.pelvolio.stub.QQMusicRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/**
 * QQ音乐: 登录(QQ/微信), 用户信息, 令牌的保存与过期刷新, 榜单, 歌单, 分类, 电台, 收藏, 推荐反馈
 */
@RunWith(RobolectricTestRunner.class)
public class QQMusicRequestTest {

    private static TencentUserInfo loginWithQQ(QQMusicRequest request) throws ApiException {
        String code = QQMusicRoutes.get().authorize(2);
        return HostApp.await(cb -> request.loginQQMusicWithQQAuthorizationCode(code, cb));
    }

    private static QQMusicRoutes.User loggedIn(Backend backend) {
        List<Backend.Received> logins = backend.requests("/fcgi-bin/fcg_music_custom_qq_connect_login.fcg");
        return QQMusicRoutes.get().session(logins.get(logins.size() - 1).query.get("device_id"));
    }

    /** 读设备上保存的QQ音乐令牌, 像下次启动时那样 */
    private static QQMusicAccessTokenManager storedToken() {
        QQMusicAccessTokenManager manager = QQMusicAccessTokenManager_Factory.create(
                QQMusicAccessTokenCache_Factory.create(() -> OpenSDK.getInstance().getContext(), Gson::new,
                        QQMusicAccessToken_Factory.create())).get();
        manager.loadCurrentAccessToken();
        return manager;
    }

    @Test
    public void qqLoginStoresTheTokenAndGetsTheUser() throws Exception {
        Backend backend = HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        assertNotNull(loginWithQQ(request));
        QQMusicRoutes.User user = loggedIn(backend);
        assertEquals(user.musicId, storedToken().getMusicId());
        assertEquals(2, storedToken().getLoginType());
        assertNotNull(HostApp.await(request::getQQUserInfo));
    }

    @Test
    public void weChatLoginAndARefusedCode() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        String code = QQMusicRoutes.get().authorize(3);
        assertNotNull(HostApp.<TencentUserInfo>await(cb -> request.loginQQMusicWithWechatAuthorizationCode(code, cb)));
        assertEquals(3, storedToken().getLoginType());
        try {
            HostApp.<TencentUserInfo>await(cb -> request.loginQQMusicWithWechatAuthorizationCode(code, cb));
            fail("a used code is refused");
        } catch (ApiException e) {
            assertEquals(QQMusicRoutes.RET_CODE_REFUSED, e.getCode());
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        Backend backend = HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        loginWithQQ(request);
        String oldToken = loggedIn(backend).getToken();
        // 三小时过去: 令牌(两小时)在两边都过期了
        QQMusicRoutes.get().passTime(Duration.ofHours(3).toMillis());
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        List<SongMenu> menus = HostApp.await(request::getSelfSongMenuList);
        assertEquals("我喜欢", menus.get(0).getDissName());
        String newToken = loggedIn(backend).getToken();
        assertFalse(oldToken.equals(newToken));
        assertEquals(newToken, storedToken().getToken());
    }

    @Test
    public void chartsAndTheirSongs() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        List<SongCharts> charts = HostApp.await(request::getSongChartsList);
        assertEquals(2, charts.size());
        SongChartsResult chart = HostApp.await(cb -> request.getSongListOfSongCharts(charts.get(0).getTopId(), cb));
        assertEquals("流行指数榜", chart.getTopName());
        assertEquals("晴天", chart.getResult().get(0).getSongName());
    }

    @Test
    public void songMenusAndLibraryCategories() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        List<SongMenu> page = HostApp.await(cb -> request.getSongMenuListOfSquare(1, 2, 0, cb));
        assertEquals(2, page.size());
        assertEquals("欧美流行", page.get(1).getDissName());
        List<Song> songs = HostApp.await(cb -> request.getSongListOfSongMenu(page.get(1).getDissId(), cb));
        assertEquals("Someone Like You", songs.get(0).getSongName());

        List<CategoryLabel> groups = HostApp.await(request::getMainCategoryLabels);
        List<SubcategoryLabel> labels = HostApp.await(cb -> request.getCategoryDetail(groups.get(0).getCategoryId(), cb));
        assertEquals("英语", labels.get(1).getCategoryName());
        songs = HostApp.await(cb -> request.getSongListOfCategoryLabel(labels.get(1).getCategoryId(), cb));
        assertEquals(1, songs.size());
    }

    @Test
    public void songDetailsByMid() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        List<Song> songs = HostApp.await(cb -> request.getSongListBatch("001Song04,001Song01", cb));
        assertEquals("Adele", songs.get(0).getSingerName());
        assertEquals("晴天", songs.get(1).getSongName());
    }

    @Test
    public void radiosAndTheirSongs() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        List<MusicRadioCategory> radios = HostApp.await(request::getPublicRadioList);
        List<Song> songs = HostApp.await(cb -> request.getSongListOfRadio(radios.get(1).getRadioId(), cb));
        assertEquals(2, songs.size());
    }

    @Test
    public void favouriteSongsAndSongMenus() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        loginWithQQ(request);
        Long myLikeId = HostApp.await(request::getMyLikeId);
        // 新用户的"我喜欢"是空的
        assertTrue(HostApp.<List<Song>>await(cb -> request.getSongListOfSongMenu(myLikeId, cb)).isEmpty());
        assertTrue(HostApp.await(cb -> request.likeThis(myLikeId, "2003", cb)));
        List<Song> liked = HostApp.await(cb -> request.getSongListOfSongMenu(myLikeId, cb));
        assertEquals("后来", liked.get(0).getSongName());

        List<SongMenu> collected = HostApp.await(cb -> request.collectSongMenu(true, "7002", cb));
        assertEquals(7002, collected.get(0).getDissId());
        assertTrue(HostApp.<List<SongMenu>>await(cb -> request.collectSongMenu(false, "7002", cb)).isEmpty());
    }

    @Test
    public void feedbackOnARecommendedSong() throws Exception {
        Backend backend = HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        loginWithQQ(request);
        Song song = HostApp.<List<Song>>await(request::getIndividualSongsOfRadio).get(0);
        BaseMusicResult result = HostApp.await(cb -> request.reportOperateForRecommand("report_listen_to_end",
                120, song.getSongId(), song.getPingpong(), cb));
        assertEquals(0, result.getCode());
        assertEquals("report_listen_to_end:" + song.getSongId(), loggedIn(backend).feedback.get(0));
    }
}
