/*
 * Checks VoiceSearchDao's three search paths: one list across all types, one page of a single
 * type, and semantic search, which signs its own request. Quoted speech must still produce a
 * working semantic query. The second test shows that semantic search with an empty keyword fails
 * with SERVER_PARAMS_ERROR while the backend's count of /v2/resource/voice/searchall requests
 * stays the same. That means the check runs before anything is sent.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.error;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.modle.SearchSemanticsData;
import com.pelvolio.sdk.core.modle.VoiceSearchData;
import com.pelvolio.sdk.core.modle.VoiceSearchListData;
import com.pelvolio.sdk.vehicle.ErrorCode;
import com.pelvolio.sdk.vehicle.SearchType;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 搜索: 全部类型, 按类型分页, 语义搜索(自己签名); 语义搜索缺关键词时不发请求
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchDaoTest {

    @Test
    public void searchAllByTypeAndBySemantics() throws Exception {
        HostApp.startSdk();
        final VoiceSearchDao dao = new VoiceSearchDao(TAG);
        List<VoiceSearchData> all = result(cb -> dao.getVoiceSearchResult("english", cb));
        assertEquals(1, all.size());
        assertEquals(1100002, all.get(0).getId());
        // With both paging arguments at 1 a single audio comes back, and hasNextPage must report
        // that more matches remain.
        VoiceSearchListData audios = result(cb -> dao.getVoiceSearchResultByType("episode", SearchType.SEARCH_TYPE_AUDIO, 1, 1, cb));
        assertEquals(1000021, audios.getDataList().get(0).getId());
        assertTrue(audios.hasNextPage());

        // The last two strings are the keyword and the spoken text; the other arguments are left
        // at 0 or null for this search.
        SearchSemanticsData semantics = result(cb -> dao.searchSemantics("1", 1, 0, 0, null, null, null, null,
                "三国", "我想听三国", cb));
        assertEquals(1100001, semantics.getDataList().get(0).getId());
        // 说的话里带引号, q 仍是合法 JSON
        SearchSemanticsData quoted = result(cb -> dao.searchSemantics("1", 1, 0, 0, null, null, null, null,
                "三国", "我想听\"三国\"", cb));
        // The same keyword with the spoken text in quotes must give the same first result, so the
        // quotes must not break the request.
        assertEquals(1100001, quoted.getDataList().get(0).getId());
    }

    @Test
    public void semanticSearchWithoutAKeywordIsRefusedBeforeSending() throws Exception {
        Backend backend = HostApp.startSdk();
        final VoiceSearchDao dao = new VoiceSearchDao(TAG);
        // The count is taken before the call so the comparison below holds whatever earlier
        // requests were already recorded.
        int sent = backend.requests("/v2/resource/voice/searchall").size();
        assertEquals(ErrorCode.SERVER_PARAMS_ERROR, error(cb -> dao.searchSemantics("1", 1, 0, 0, null, null, null,
                null, "", "我想听", cb)));
        assertEquals(sent, backend.requests("/v2/resource/voice/searchall").size());
    }
}
