/*
 * Loads category members from codes 201, 301 and 401, and column members from column c110. It
 * checks the id, type code, play count and image URLs that MemberUtils and MemberHelper derive for
 * them. The last part hands the first album member to AlbumMemberHandler and waits until the
 * backend's request log shows an album-detail query for that album's id.
 */
package com.pelvolio.opensdk.utils.member;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.operation.OperationRequest;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类、栏目成员的 id、类型、收听数和图片: MemberUtils (解析器) 与 MemberHelper (经 SdkComponent 注入的处理器), 以及把专辑成员交给播放器
 */
@RunWith(RobolectricTestRunner.class)
public class MemberUtilsTest {

    @Test
    public void memberUtilsResolvesEveryCategoryMemberType() throws Exception {
        HostApp.startSdk();
        List<CategoryMember> members = categoryMembers();
        assertEquals(1100001L, MemberUtils.getId(members.get(0)));
        assertEquals(101, MemberUtils.getType(members.get(0)));
        assertEquals(1520033L, MemberUtils.getPlayTimes(members.get(0)));
        assertEquals("http://media.radio.example/img/1100001.jpg", MemberUtils.getIconUrl(members.get(0)));
        assertEquals("http://media.radio.example/img/1100001_cover.jpg", MemberUtils.getCoverUrl(members.get(0)));
        assertEquals(102, MemberUtils.getType(members.get(3)));
        assertEquals(199L, MemberUtils.getId(members.get(5)));
        assertEquals(1004, MemberUtils.getType(members.get(5)));
        assertEquals(1003, MemberUtils.getType(members.get(6)));
        assertEquals(103, MemberUtils.getType(members.get(7)));
        assertEquals(4400021L, MemberUtils.getId(members.get(9)));
        assertEquals(104, MemberUtils.getType(members.get(9)));
        assertEquals(0L, MemberUtils.getPlayTimes(members.get(9)));
    }

    @Test
    public void memberHelperResolvesColumnMembersAndPlaysAnAlbum() throws Exception {
        Backend backend = HostApp.startSdk();
        List<ColumnMember> members = new ArrayList<>();
        for (ColumnGrp grp : new OperationRequest().getColumnListSync("c110", false)) {
            members.addAll(((Column) grp).getColumnMembers());
        }
        assertEquals(1100001L, MemberHelper.getItemId(members.get(0)));
        // Member 1 is one whose type resolves to -1 in the operation helpers, and its id comes
        // back as 0 here too.
        assertEquals(0L, MemberHelper.getItemId(members.get(1)));
        assertEquals(2200002L, MemberHelper.getItemId(members.get(2)));
        assertEquals("http://media.radio.example/img/2200002_cover.jpg", MemberHelper.getCoverUrl(members.get(2)));
        CategoryMember album = categoryMembers().get(0);
        assertEquals(101, MemberHelper.getCategoryType(album));
        assertEquals(1520033L, MemberHelper.getPlayCount(album));

        // The request count is taken before the call, so the wait loop below only ends on a new
        // album-detail request or after 10 seconds.
        int before = backend.requests("/v2/album/detail").size();
        new AlbumMemberHandler().playCategoryMember(album);
        long deadline = System.currentTimeMillis() + 10000;
        while (backend.requests("/v2/album/detail").size() == before && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<Backend.Received> asked = backend.requests("/v2/album/detail");
        // Only the newest request is checked, since earlier album-detail requests may already be
        // in the log.
        assertEquals("1100001", asked.get(asked.size() - 1).query.get("ids"));
    }

    /**
     * Concatenates the members of the three category codes in request order; the member indexes
     * used above depend on this order.
     */
    private static List<CategoryMember> categoryMembers() throws Exception {
        List<CategoryMember> members = new ArrayList<>();
        for (String code : new String[]{"201", "301", "401"}) {
            members.addAll(HostApp.<List<CategoryMember>>await(cb -> new OperationRequest().getCategoryMemberList(code, cb)));
        }
        return members;
    }
}
