package com.pelvolio.opensdk.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 按 Domain-Name 头换域名, 加上登记的参数; kradio_user 的参数带签名; 没有头时用全局域名
 */
@RunWith(RobolectricTestRunner.class)
public class DomainInterceptorTest {

    @Test
    public void domainHeaderChoosesHostAndSignedParams() {
        DomainInterceptor interceptor = new DomainInterceptor();
        interceptor.domainUrls = new HashMap<>();
        interceptor.domainParams = new HashMap<>();
        interceptor.accountConfig = new KaolaProfile();
        interceptor.accountConfig.setAppKey("key-1");
        interceptor.registerDomain("kradio_user", "https://third.kradio.top",
                new HashMap<>(Collections.singletonMap("appid", "app-1")));
        interceptor.registerParamSource("kradio_user",
                () -> Collections.singletonMap("channel", "ch-1"));
        interceptor.putDomainName("global_domain_name", "https://api.kradio.top");

        Request request = new Request.Builder().url("http://localhost/v2/user?id=7")
                .header("Domain-Name", "kradio_user").build();
        Request rewritten = interceptor.rewriteRequest(request);
        HttpUrl url = rewritten.url();
        assertEquals("third.kradio.top", url.host());
        assertEquals("app-1", url.queryParameter("appid"));
        assertEquals("ch-1", url.queryParameter("channel"));
        Map<String, String> signed = new HashMap<>();
        signed.put("appid", "app-1");
        signed.put("channel", "ch-1");
        signed.put("id", "7");
        assertEquals(StringUtil.createSign(signed, "key-1"), url.queryParameter("sign"));
        assertNull(rewritten.header("Domain-Name"));

        HttpUrl plain = interceptor.rewriteRequest(
                new Request.Builder().url("http://localhost/v2/list").build()).url();
        assertEquals("api.kradio.top", plain.host());
        assertNull(plain.queryParameter("sign"));
    }
}
