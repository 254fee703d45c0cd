/*
 * Exercises OperationRequest against the stub Backend returned by HostApp.startSdk, which every
 * test here calls first. Most checks pair what was sent with how the reply is typed. What was sent
 * is read back as the JSON body of the newest request to a path. Column trees come back as
 * ColumnGrp or its Column subtype holding typed members, and category lists come back as Category
 * or LeafCategory. Async calls go through HostApp.await, which passes in the callback and returns
 * its result or throws an ApiException on failure; the column tree also has a synchronous form.
 */
package com.pelvolio.opensdk.api.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 运营位请求: 栏目树(异步/同步, 递归, 城市), 分类列表, 单个分类, 分类成员(全部/分页)
 */
@RunWith(RobolectricTestRunner.class)
public class OperationRequestTest {

    @Test
    public void columnTreeAtAPositionAndZoneHoldsItsColumnsAndTheirMembers() throws Exception {
        // The stub is kept so the request bodies it recorded can be read after each call.
        Backend backend = HostApp.startSdk();
        List<ColumnGrp> columns = HostApp.await(cb -> new OperationRequest().getColumnList("c100", false,
                "116.40", "39.90", "110000", null, cb));
        // Read only after await returns, since lastBody takes the most recent request recorded for
        // this path.
        JsonObject sent = lastBody(backend, "/v2/operation/column/list");
        assertEquals("116.40", sent.get("lng").getAsString());
        // The boolean recursive flag is sent as the integer 0 or 1, not as true or false.
        assertEquals(0, sent.get("isRecursive").getAsInt());
        assertEquals(3, columns.size());
        // Compared by exact class, so the first group must be a plain ColumnGrp and not a Column
        // with members.
        assertEquals(ColumnGrp.class, columns.get(0).getClass());
        Column discover = (Column) columns.get(1);
        assertEquals(3, discover.getColumnMembers().size());
        assertEquals("201", ((CategoryColumnMember) discover.getColumnMembers().get(0)).getCategoryCode());
        // 没有城市时, 只属于北京的栏目不给
        assertEquals(2, HostApp.<List<ColumnGrp>>await(cb -> new OperationRequest().getColumnList("c100", false, cb)).size());
    }

    @Test
    public void columnTreeSynchronouslyAndRecursively() throws Exception {
        Backend backend = HostApp.startSdk();
        // The synchronous form returns the list directly on the calling thread with no callback,
        // and passing true asks for the recursive tree.
        List<ColumnGrp> columns = new OperationRequest().getColumnListSync("c110", true);
        assertEquals(2, columns.size());
        Column first = (Column) columns.get(0);
        assertEquals(1100001L, ((AlbumDetailColumnMember) first.getColumnMembers().get(0)).getAlbumId());
        Column second = (Column) columns.get(1);
        // The cast makes both sides long, so assertEquals(long, long) is picked rather than an
        // Object comparison.
        assertEquals(4400012L, (long) ((LiveProgramDetailColumnMember) second.getColumnMembers().get(1)).getLiveProgramId());
        JsonObject sent = lastBody(backend, "/v2/operation/column/list");
        assertEquals("c110", sent.get("parentCode").getAsString());
        assertEquals(1, sent.get("isRecursive").getAsInt());
    }

    @Test
    public void categoryListByParentAndContentType() throws Exception {
        Backend backend = HostApp.startSdk();
        // An empty parent code lists the roots, and contentType 2 narrows them to a single root
        // here.
        List<Category> roots = HostApp.await(cb -> new OperationRequest().getCategoryList("", false, 2, cb));
        assertEquals(1, roots.size());
        assertEquals(Category.class, roots.get(0).getClass());
        assertEquals(2, lastBody(backend, "/v2/operation/category/list").get("contentType").getAsInt());

        // The longer overload adds two numbers that the body carries as withMembers 1 and pageSize
        // 2. With members requested, each result comes back as a LeafCategory holding them.
        List<Category> leaves = HostApp.await(cb -> new OperationRequest().getCategoryList("300", false, 2, 1, 2, cb));
        assertEquals(1, leaves.size());
        assertTrue(leaves.get(0) instanceof LeafCategory);
        assertEquals("评书精选", ((LeafCategory) leaves.get(0)).getCategoryMembers().get(0).getTitle());
        JsonObject sent = lastBody(backend, "/v2/operation/category/list");
        assertEquals(1, sent.get("withMembers").getAsInt());
        assertEquals(2, sent.get("pageSize").getAsInt());
    }

    @Test
    public void rootCategoriesOpenByTheirCodesDownToMembersWithTitles() throws Exception {
        HostApp.startSdk();
        // Recursive listing with contentType 0 brings back every root with its children already
        // filled in, which the loop needs for getChildCategories.
        List<Category> roots = HostApp.await(cb -> new OperationRequest().getCategoryList("", true, 0, cb));
        // Each row holds the root name, the name of its first child, and the title of that child's
        // first member. Row 0 walks root 有声书 to child 评书 to member 三国演义（评书）.
        String[][] expected = {{"有声书", "评书", "三国演义（评书）"}, {"电台", "主题电台", "评书精选"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], roots.get(i).getName());
            String code = roots.get(i).getChildCategories().get(0).getCode();
            // The child is fetched again by its code alone, so its name must match what the tree
            // listing gave.
            Category opened = HostApp.await(cb -> new OperationRequest().getCategoryInfo(code, cb));
            assertEquals(expected[i][1], opened.getName());
            List<CategoryMember> members = HostApp.await(cb -> new OperationRequest().getCategoryMemberList(opened.getCode(), cb));
            assertEquals(expected[i][2], members.get(0).getTitle());
        }
    }

    @Test
    public void columnsWithTheirTitlesChildrenAndMembersTitles() throws Exception {
        HostApp.startSdk();
        // Children are matched by position, so the stub's order matters: child 0 is fixed by title
        // and child 1 by code.
        List<ColumnGrp> columns = HostApp.await(cb -> new OperationRequest().getColumnList("c100", true, cb));
        assertEquals("推荐", columns.get(0).getTitle());
        List<ColumnGrp> children = columns.get(0).getChildColumns();
        assertEquals("c112", children.get(1).getCode());
        assertEquals("精品节目", children.get(0).getTitle());
        assertEquals("Episode 1: Ordering Coffee", ((Column) children.get(0)).getColumnMembers().get(1).getTitle());
        assertEquals("中国之声", ((Column) children.get(1)).getColumnMembers().get(0).getTitle());
        assertEquals("发现", columns.get(1).getTitle());
    }

    @Test
    public void oneCategoryOrTheServersCodeForAnUnknownOne() throws Exception {
        HostApp.startSdk();
        Category category = HostApp.await(cb -> new OperationRequest().getCategoryInfo("201", cb));
        assertTrue(category instanceof LeafCategory);
        // fail throws an AssertionError, which the catch for ApiException does not swallow, so a
        // reply without an error fails the test.
        try {
            HostApp.<Category>await(cb -> new OperationRequest().getCategoryInfo("999", cb));
            fail("an unknown category must be refused");
        } catch (ApiException e) {
            assertEquals(Backend.CODE_PARAMS_ERROR, e.getCode());
        }
    }

    @Test
    public void categoryMembersAllOrPaged() throws Exception {
        HostApp.startSdk();
        // All members of 301 come back as four objects of mixed subtypes, with the subtype chosen
        // per member from the reply.
        List<CategoryMember> all = HostApp.await(cb -> new OperationRequest().getCategoryMemberList("301", cb));
        assertEquals(4, all.size());
        assertEquals(RadioCategoryMember.class, all.get(0).getClass());
        assertEquals(RadioQQMusicCategoryMember.class, all.get(3).getClass());

        // Read as page 2 of size 3, the four members leave only the fourth, the
        // RadioQQMusicCategoryMember seen at index 3 above.
        BasePageResult<List<CategoryMember>> page = HostApp.await(cb -> new OperationRequest().getCategoryMemberList("301", 2, 3, cb));
        assertEquals(1, page.getDataList().size());
        assertEquals(9902L, (long) ((RadioQQMusicCategoryMember) page.getDataList().get(0)).getRadioQQMusicId());
    }

    /**
     * Parses the body of the last request the stub recorded for path. With none recorded, get(-1)
     * throws IndexOutOfBoundsException, so call it only after a request to that path.
     */
    private static JsonObject lastBody(Backend backend, String path) {
        List<Backend.Received> received = backend.requests(path);
        return new JsonParser().parse(received.get(received.size() - 1).body).getAsJsonObject();
    }
}
