/*
 * Fills the KaolaProfile from the running app: package name, SDK build and device id, then appId,
 * appKey and channel from the manifest meta-data, and the version name from package info. Nothing
 * is read until loadCurrentProfile is called, and before that the getters return null. The getters
 * and the location setters pass straight through to the same profile object.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelvolio.opensdk.OpenSdkVersion;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DeviceUtil;

import javax.inject.Inject;

/**
 * 考拉应用信息管理: 从应用的 manifest meta-data 中读取 appId, appKey 和渠道
 */
@AppScope
public class KaolaProfileManager {

    /**
     * The host app must declare its meta-data under these exact names, as Example does.
     */
    private static final String META_APP_ID = "kl_vehicle_app_id";
    private static final String META_APP_KEY = "kl_vehicle_app_key";
    private static final String META_CHANNEL = "kl_vehicle_app_channel";

    private final Application mApplication;
    private final KaolaProfile mProfile;

    @Inject
    public KaolaProfileManager(Application application, KaolaProfile profile) {
        mApplication = application;
        mProfile = profile;
    }

    /**
     * 将应用信息加载到内存中
     */
    public void loadCurrentProfile() {
        PackageManager packageManager = mApplication.getPackageManager();
        String packageName = mApplication.getPackageName();
        // These three are set before the lookup, so they are kept even if NameNotFoundException is
        // thrown.
        mProfile.setPackageName(packageName);
        mProfile.setSdkVersionName(OpenSdkVersion.BUILD);
        mProfile.setDeviceId(DeviceUtil.getDeviceId(mApplication));
        try {
            // Without GET_META_DATA the returned metaData is null and the three keys are never
            // read.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // With no bundle, appId, appKey and channel keep their earlier values. With a bundle,
            // getString returns null for a missing key and overwrites the earlier value.
            if (metaData != null) {
                mProfile.setAppId(metaData.getString(META_APP_ID));
                mProfile.setAppKey(metaData.getString(META_APP_KEY));
                mProfile.setChannel(metaData.getString(META_CHANNEL));
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            mProfile.setVersionName(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public KaolaProfile getProfile() {
        return mProfile;
    }

    public String getAppId() {
        return mProfile.getAppId();
    }

    public String getAppKey() {
        return mProfile.getAppKey();
    }

    public String getChannel() {
        return mProfile.getChannel();
    }

    public void setLongitude(String longitude) {
        mProfile.setLng(longitude);
    }

    public void setLatitude(String latitude) {
        mProfile.setLat(latitude);
    }
}
