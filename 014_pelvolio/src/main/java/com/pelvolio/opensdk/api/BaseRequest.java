/*
 * Serves as the base for request classes, giving each subclass a repository manager and URL
 * manager plus a lazily resolved profile, Gson and access-token manager.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.component.RequestComponent;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;

public abstract class BaseRequest {

    protected final RequestComponent mRequestComponent;

    @Inject
    @AppScope
    protected IRepositoryManager mRepositoryManager;

    @Inject
    @AppScope
    protected RetrofitUrlManager mRetrofitUrlManager;

    @Inject
    @ProfileQualifier
    protected Lazy<KaolaProfile> mProfileLazy;

    @Inject
    @AppScope
    protected Lazy<Gson> mGsonLazy;

    @Inject
    @AppScope
    protected Lazy<AccessTokenManager> mAccessTokenManagerLazy;

    /**
     * Injection runs in the superclass constructor, before any subclass field initializer or
     * constructor body, and needs OpenSDK's app component to exist already.
     */
    protected BaseRequest() {
        mRequestComponent = OpenSDK.getInstance().getAppComponent().getSessionComponent()
                .getRequestComponent();
        mRequestComponent.inject(this);
    }

    /**
     * Adds the entry only when the map is non-null, the key non-empty and the value's string form
     * non-empty; a value of "" or null is dropped, while 0 is kept.
     */
    protected void putNullParam(Map<String, Object> map, String key, Object value) {
        if (map != null && !TextUtils.isEmpty(key) && value != null && !TextUtils.isEmpty(value.toString())) {
            map.put(key, value);
        }
    }
}
