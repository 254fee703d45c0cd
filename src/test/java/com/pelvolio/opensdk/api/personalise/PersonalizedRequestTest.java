/*
 * Runs PersonalizedRequest against the stub backend. Saved tag choices must show up as selected
 * flags in the tag list, and the saved birth year travels as a query parameter that the server
 * checks.
 */
package com.pelvolio.opensdk.api.personalise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 个性化推荐: 兴趣标签列表, 保存选中的标签, 保存出生年份和性别
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizedRequestTest {

    @Test
    public void chosenTagsAreSavedAndListedAsSelected() throws Exception {
        HostApp.startSdk();
        // Tag ids are passed as one comma-separated string, and true means the save was accepted.
        assertTrue(HostApp.await(cb -> new PersonalizedRequest().saveInterestTags("11,13", cb)));
        List<InterestTag> tags = HostApp.await(cb -> new PersonalizedRequest().getInterestTagList(cb));
        assertEquals(6, tags.size());
        // Selection is an int flag, 1 for chosen and 0 otherwise, read at fixed list positions, so
        // the stub's tag order matters.
        assertEquals(1, tags.get(0).getSelected());
        assertEquals(0, tags.get(1).getSelected());
        assertEquals(1, tags.get(2).getSelected());
        // 未知的标签不保存
        assertFalse(HostApp.await(cb -> new PersonalizedRequest().saveInterestTags("99", cb)));
    }

    @Test
    public void userAttributeIsSavedAndABadYearRefused() throws Exception {
        Backend backend = HostApp.startSdk();
        // Saving attributes answers with the full tag list, six entries here, rather than with a
        // flag.
        List<InterestTag> tags = HostApp.await(cb -> new PersonalizedRequest().saveUserAttribute("1990", 1, cb));
        assertEquals(6, tags.size());
        List<Backend.Received> sent = backend.requests("/v2/recommend/user/attribute");
        // The year goes in the query string rather than a body, so it is read from the query of
        // the newest recorded request.
        assertEquals("1990", sent.get(sent.size() - 1).query.get("year"));
        try {
            HostApp.<List<InterestTag>>await(cb -> new PersonalizedRequest().saveUserAttribute("90", 1, cb));
            fail("a year of two digits must be refused");
        } catch (ApiException e) {
            assertEquals(Backend.CODE_PARAMS_ERROR, e.getCode());
        }
    }
}
