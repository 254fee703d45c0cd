/*
 * Checks that the selector provided by HttpConfigModule hands out a CachedResponseAdapter for a
 * cached strategy type and a plain cache for other types, each sized by the input.
 */
package com.pelvolio.opensdk.di.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.pelvolio.opensdk.http.adapter.CachedResponseAdapter;
import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;
import com.pelvolio.opensdk.http.cache.Cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 缓存策略: 类型 2、3、4 走响应缓存, 其余走普通 LRU 缓存, 大小由类型按上下文算出
 */
@RunWith(RobolectricTestRunner.class)
public class HttpConfigModuleTest {

    @Test
    public void cachedTypesGetTheResponseCacheOthersThePlainOne() {
        Application application = RuntimeEnvironment.getApplication();
        ResponseAdapterSelector strategy = new HttpConfigModule().provideRequestStrategy(application);

        // Type 3 is one of the cached types and 1 is not; the sizes 40 and 7 differ only so the
        // two caches can be told apart.
        Cache<String, Object> cached = strategy.select(input(3, 40));
        Cache<String, Object> plain = strategy.select(input(1, 7));

        assertTrue(cached instanceof CachedResponseAdapter);
        // A size of 40 can only come from create receiving the Application, so this also proves
        // the selector passes its application context.
        assertEquals(40, cached.maxSize());
        assertFalse(plain instanceof CachedResponseAdapter);
        assertEquals(7, plain.maxSize());
    }

    /**
     * Builds a selector input whose create returns size only for an Application context and -1
     * otherwise, which exposes which context the selector used.
     */
    private static ResponseAdapterSelector.Input input(final int type, final int size) {
        return new ResponseAdapterSelector.Input() {
            @Override
            public int getCacheStrategy() {
                return type;
            }

            @Override
            public int create(Context context) {
                return context instanceof Application ? size : -1;
            }
        };
    }
}
