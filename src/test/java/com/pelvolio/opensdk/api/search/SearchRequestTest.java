/*
 * Drives the search requests against the stub backend: semantic search through VoiceSearchRequest
 * and the shorter SearchRequest overload, keyword search over all types or one type with paging,
 * suggested words, and refusal of an empty keyword. The semantic test also reads the recorded
 * query to check that the location set on OpenSDK and the voice source are sent.
 */
package com.pelvolio.opensdk.api.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * 语义搜索(带位置和签名参数), 关键词搜索, 分类分页搜索, 联想词, 空关键词
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {

    @Test
    public void voiceSearchSendsTheWordAndLocationAndFindsByArtist() throws Exception {
        Backend backend = HostApp.startSdk();
        // Latitude and longitude are set on the shared OpenSDK instance before the call, so they
        // reach the request without being arguments.
        OpenSDK.getInstance().setLatitude("39.9");
        OpenSDK.getInstance().setLongitude("116.4");
        VoiceSearchResult result = HostApp.await(cb -> new VoiceSearchRequest().searchBySemantics("asr", 90, "{}",
                1, 0, "单田芳", null, null, null, "三国", "我想听单田芳的三国", "zh", null, null, cb));
        assertEquals(4, result.getProgramList().size());
        assertEquals(1100001, result.getProgramList().get(0).getId());
        assertEquals("单田芳", result.getProgramList().get(0).getComperes().get(0).getName());

        List<Backend.Received> sent = backend.requests("/resource/voice/searchall");
        Backend.Received last = sent.get(sent.size() - 1);
        assertEquals("39.9", last.query.get("lat"));
        assertEquals("116.4", last.query.get("lng"));
        assertEquals("asr", last.query.get("voicesource"));
        // The word parameter holds URL-encoded JSON, so it is decoded before looking for the
        // language field built from the zh argument.
        assertTrue(Uri.decode(last.query.get("word")).contains("\"language\":\"zh\""));

        // 搜索请求的同一接口(不带语种等)
        VoiceSearchResult english = HostApp.await(cb -> new SearchRequest().searchBySemantics("asr", 90, "{}",
                0, 0, null, "Coffee", null, null, "English", "play ordering coffee", cb));
        // The SearchRequest overload takes no language or trailing arguments, yet it answers with
        // the same VoiceSearchResult type.
        assertEquals(1000021, english.getProgramList().get(0).getId());
    }

    @Test
    public void keywordSearchAllByTypeAndSuggestions() throws Exception {
        HostApp.startSdk();
        List<SearchProgramBean> all = HostApp.await(cb -> new SearchRequest().searchAll("english", cb));
        assertEquals(5, all.size());

        // Type search returns a page, and only one program is on it here, id 1000013.
        BasePageResult<List<SearchProgramBean>> audios = HostApp.await(cb ->
                new SearchRequest().searchByType("评书", 1, 2, 2, cb));
        assertEquals(1, audios.getDataList().size());
        assertEquals(1000013, audios.getDataList().get(0).getId());

        List<String> words = HostApp.await(cb -> new SearchRequest().getSuggestedWords("English", cb));
        // Suggestions are compared as an ordered list, so the order from the server matters.
        assertEquals(Arrays.asList("Morning English", "English on the Road"), words);
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        HostApp.startSdk();
        try {
            HostApp.<List<SearchProgramBean>>await(cb -> new SearchRequest().searchAll("", cb));
            fail("an empty keyword must be refused");
        } catch (ApiException e) {
            // Only the error code is checked, so the message text may change without breaking this
            // test.
            assertEquals(Backend.CODE_PARAMS_ERROR, e.getCode());
        }
    }
}
