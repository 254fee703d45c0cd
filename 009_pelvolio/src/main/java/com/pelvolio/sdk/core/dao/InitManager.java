package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.pelvolio.sdk.vehicle.KlSdkVehicle;

public class InitManager {
    private static final String OPENID_XML_NAME = "o_id_xml";
    private static final String OPENID_VALUE = "o_id";
    private String mOpenId;

    static class INIT_MANAGER_CLASS {
        private INIT_MANAGER_CLASS() {
        }

        private static InitManager INIT_MANAGER_INSTANCE = new InitManager();
    }

    public static InitManager getInstance() {
        return INIT_MANAGER_CLASS.INIT_MANAGER_INSTANCE;
    }

    private InitManager() {

    }

    public void saveOpenId(String openId) {
        SharedPreferences pref = KlSdkVehicle.getInstance().getContext().getSharedPreferences(OPENID_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(OPENID_VALUE,openId);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            editor.apply();
        } else {
            editor.commit();
        }
        this.mOpenId = openId;
    }

    public String getOpenId() {
        if(this.mOpenId == null || this.mOpenId.length() == 0){
            SharedPreferences pref = KlSdkVehicle.getInstance().getContext().getSharedPreferences(OPENID_XML_NAME, Context.MODE_PRIVATE);
            this.mOpenId = pref.getString(OPENID_VALUE,null);
        }
        return this.mOpenId;
    }
}
