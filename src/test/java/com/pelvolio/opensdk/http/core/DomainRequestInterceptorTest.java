/*
 * Tests DomainRequestInterceptor.rewriteRequest with its maps and profile filled by hand. The
 * Domain-Name header picks a registered host, that domain's common parameters and a sign are
 * added, and the header is dropped. A URL marked by markUrlIgnore passes through unchanged.
 */
package com.pelvolio.opensdk.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 按 Domain-Name 头换域名并加上该域名的公共参数; kradio_user 的参数带签名, 忽略标记的链接不改
 */
@RunWith(RobolectricTestRunner.class)
public class DomainRequestInterceptorTest {

    @Test
    public void domainHeaderChoosesHostAndSignedParams() {
        DomainRequestInterceptor interceptor = new DomainRequestInterceptor();
        interceptor.domainNames = new HashMap<>();
        interceptor.commonParams = new HashMap<>();
        interceptor.kaolaProfile = new KaolaProfile();
        interceptor.kaolaProfile.setAppKey("key-1");
        interceptor.addDomain("kradio_user", "https://third.kradio.top");
        // Supplies appid as the common parameter for the kradio_user domain.
        interceptor.addCommonParams("kradio_user", new Provider<Map<String, String>>() {
            @Override
            public Map<String, String> get() {
                Map<String, String> params = new HashMap<>();
                params.put("appid", "app-1");
                return params;
            }
        });

        Request request = new Request.Builder().url("http://localhost/v2/user?id=7")
                .header("Domain-Name", "kradio_user").build();
        // Only the host is swapped; the path and the original id=7 query remain and feed the sign.
        HttpUrl url = interceptor.rewriteRequest(request).url();
        assertEquals("third.kradio.top", url.host());
        assertEquals("app-1", url.queryParameter("appid"));
        Map<String, String> signed = new HashMap<>();
        signed.put("appid", "app-1");
        signed.put("id", "7");
        // The sign covers both the added appid and the request's own id, keyed with the profile's
        // app key, so createSign over those two entries must reproduce it.
        assertEquals(StringUtil.createSign(signed, "key-1"), url.queryParameter("sign"));
        // The routing header is removed from the rewritten request so it never goes out.
        assertNull(interceptor.rewriteRequest(request).header("Domain-Name"));

        // markUrlIgnore returns a marked form of the URL. Rewriting it strips the mark and gives
        // back the original string, with no host swap and no parameters added.
        String ignored = interceptor.markUrlIgnore("http://localhost/v2/user");
        assertEquals("http://localhost/v2/user",
                interceptor.rewriteRequest(new Request.Builder().url(ignored).build()).url().toString());
    }
}
