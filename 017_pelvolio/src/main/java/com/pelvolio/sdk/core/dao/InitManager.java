/*
 * Keeps the SDK's openid in memory and in a private SharedPreferences file, through one shared
 * instance. saveOpenId writes the value and caches it. getOpenId returns the cached value and
 * reloads from storage only when that value is null or empty.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.pelvolio.sdk.vehicle.KlSdkVehicle;

public class InitManager {

    private static final String OPENID_XML_NAME = "o_id_xml";
    private static final String OPENID_VALUE = "o_id";
    private String mOpenId;

    private InitManager() {
    }

    /**
     * The nested holder is initialised on the first getInstance call, and Java runs class
     * initialisation once, so every caller gets the same instance.
     */
    static class INIT_MANAGER_CLASS {
        private INIT_MANAGER_CLASS() {
        }

        private static InitManager INIT_MANAGER_INSTANCE = new InitManager();
    }

    public static InitManager getInstance() {
        return INIT_MANAGER_CLASS.INIT_MANAGER_INSTANCE;
    }

    public void saveOpenId(String openId) {
        Context context = KlSdkVehicle.getInstance().getContext();
        SharedPreferences sp = context.getSharedPreferences(OPENID_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OPENID_VALUE, openId);
        // apply writes asynchronously from API 9 on; older releases use the blocking commit.
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            editor.commit();
        }
        // The cache is set after the write is queued, so getOpenId returns the new id at once,
        // even if apply has not finished.
        mOpenId = openId;
    }

    public String getOpenId() {
        // Returns null if no id was ever saved.
        if (mOpenId == null || mOpenId.length() == 0) {
            Context context = KlSdkVehicle.getInstance().getContext();
            SharedPreferences sp = context.getSharedPreferences(OPENID_XML_NAME, Context.MODE_PRIVATE);
            mOpenId = sp.getString(OPENID_VALUE, null);
        }
        return mOpenId;
    }
}
