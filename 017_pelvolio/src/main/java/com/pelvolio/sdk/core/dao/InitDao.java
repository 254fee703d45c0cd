/*
 * Obtains the SDK's openid at start-up and reports success or failure to the GeneralCallback given
 * at construction. getOpenId first asks the init endpoint; a non-empty openid is saved through
 * InitManager, true is reported and manageUnSendRequest is called. Any other outcome falls through
 * to activeApp, which POSTs device details to the active endpoint. activeApp handles the answer
 * the same way, except that a failure reports false instead of trying again. The private helpers
 * gather the device values and read a channel tag.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.model.OpenIdData;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.RSAUtil;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InitDao extends BaseDao {

    /**
     * Base64-encoded public key; getChannelValue decodes it on each call and passes it to
     * RSAUtil.decryptByPublicKey.
     */
    private static final String PKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9rrH2HcRYjW+Uq5xzi8SA7j" +
            "ZPyvIgaIFYJtwe0TDwBgc/CenFyjX+bkZf4OWKpf5kei2oaEs/TQ+1IXe3on0" +
            "1rh6YIxSdK0GQnznCXqSbO0OxCwCaKHTVqYwoWlNbbSELDgI4OxkbyL38NiXO" +
            "VzMMJJekQYCEPXVcqncS7iqo+QIDAQAB";
    /**
     * Receives true once an openid is stored and false when activation fails; if it is null,
     * results are dropped.
     */
    private GeneralCallback mGeneralCallback;

    public InitDao(String url, GeneralCallback<Boolean> mGeneralCallback) {
        super(url);
        this.mGeneralCallback = mGeneralCallback;
        // Init and activation requests are queued at Volley's IMMEDIATE priority.
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * sdk第一次初始化请求：openid持久化；此后，如果启动没有获取到openid，重新激活应用得到openid；<br/>
     * 同时manageUnSendRequest<br/>
     */
    public void getOpenId() {
        JsonResultCallback<CommonResponse<OpenIdData>> callback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object obj) {
                // Anything other than an OpenIdData, including null, counts as failure and leads
                // to activation.
                if (obj instanceof OpenIdData) {
                    OpenIdData openIdData = (OpenIdData) obj;
                    String openId = openIdData.getOpenid();
                    if (openId == null || openId.length() == 0) {
                        // An empty openid is handled like a failed call, so a blank id is never
                        // saved.
                        activeApp();
                    } else {
                        // The id is saved before true is reported, so code reacting to that result
                        // can already read it from InitManager; manageUnSendRequest runs after
                        // both.
                        InitManager.getInstance().saveOpenId(openIdData.getOpenid());
                        notifyInitResult(true);
                        manageUnSendRequest();
                    }
                } else {
                    activeApp();
                }


            }

            @Override
            public void onError(int errorCode) {
                // Any error code leads to activeApp, so a failed init call costs one more request
                // before any result is reported.
                activeApp();
            }
        };
        callback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
        });
        addRequest("http://api.radio-platform.example/v2/app/init", callback);
    }

    /**
     * 获取openid失败,重新激活应用得到openid;<br/>
     * 激活成功则持久化openid并manageUnSendRequest，否则通知初始化失败<br/>
     */
    void activeApp() {

        // Uses the context held by KlSdkVehicle, so the SDK must already have a context when
        // activation runs.
        Context context = KlSdkVehicle.getInstance().getContext();
        Map<String, String> map = new HashMap<>();
        // The version field is always sent; it is 0 when the package info cannot be read.
        map.put("version", String.valueOf(getVersionCode(context)));

        String osversion = Build.VERSION.RELEASE;
        // Each optional device field is added only when non-empty, so blank values are never
        // posted.
        if (!TextUtils.isEmpty(osversion))
            map.put("osversion", osversion);
        String devicename = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(devicename))
            map.put("devicename", devicename);
        String resolution = getScreenResolution(context);
        if (!TextUtils.isEmpty(resolution))
            map.put("resolution", resolution);
        String screensize = getScreenSize(context);
        if (!TextUtils.isEmpty(screensize))
            map.put("screensize", screensize);
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei))
            map.put("imei", imei);
        // 设备类型
        map.put("devicetype", "0");
        JsonResultCallback<CommonResponse<OpenIdData>> callback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object obj) {
                // Same checks as in getOpenId, but every failure path here ends in
                // notifyInitResult(false) and nothing tries again.
                if (obj instanceof OpenIdData) {
                    OpenIdData openIdData = (OpenIdData) obj;
                    String openId = openIdData.getOpenid();
                    if (openId == null || openId.length() == 0) {
                        notifyInitResult(false);
                    } else {
                        InitManager.getInstance().saveOpenId(openIdData.getOpenid());
                        notifyInitResult(true);
                        manageUnSendRequest();
                    }
                } else {
                    notifyInitResult(false);
                }
            }

            @Override
            public void onError(int errorCode) {
                notifyInitResult(false);
            }
        };
        callback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
        });
        // 发起激活请求
        addRequest(Request.Method.POST, map, "http://api.radio-platform.example/v2/app/active", callback);
    }

    // 回调初始化结果
    private void notifyInitResult(boolean success) {
        if (mGeneralCallback != null) {
            mGeneralCallback.onResult(success);
        }
    }

    /**
     * Returns the host app's versionCode, or 0 when the package lookup throws
     * NameNotFoundException.
     */
    private int getVersionCode(Context context) {
        PackageInfo packagegetPackageInfo = null;
        try {
            packagegetPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packagegetPackageInfo == null) {
            return 0;
        }
        return packagegetPackageInfo.versionCode;
    }

    /**
     * Returns "" if the telephony service is missing or the call throws, for example a
     * SecurityException when phone-state permission is absent. getDeviceId may also return null,
     * which the caller's isEmpty check skips.
     */
    private String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null)
                return "";
            String imei = tm.getDeviceId();
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 返回手机的屏幕尺寸
     *
     */
    private String getScreenSize(Context context) {
        try {
            DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();
            // Pixels divided by dots per inch give the inches along each side. For example, 1080
            // px at 400 xdpi is 2.7, and 1920 px at 400 ydpi is 4.8.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            // 屏幕尺寸
            double screenInches = Math.sqrt(x + y);
            // The diagonal is rounded to two decimals: sqrt(7.29 + 23.04) ≈ 5.507, times 100
            // rounds to 551, giving "5.51". Any failure returns "".
            return String.valueOf((double) Math.round(screenInches * 100) / 100);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 返回屏幕分辨率
     */
    private static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();

            int x = dm.widthPixels;
            int y = dm.heightPixels;

            // For a 1080 by 1920 display, width, "*" and height are passed to StringUtil.join; any
            // exception returns "".
            return StringUtil.join(x, "*", y);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Looks for a channel string in three places and stops at the first one that gives a non-empty
     * value. First comes a file under /system/etc, then the first APK entry whose name starts with
     * META-INF/pelvolio_channel, then the built-in encoded constant.
     */
    private String getChannelTag(Context context) {
        String channelValue = null;
        //从文件里面读取channel信息
        File configFile = new File("/system/etc/pelvolio_channel");
        if (configFile.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(configFile);
                channelValue = getChannelValue(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally even when decoding fails; errors on close are
                // only printed.
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A file that exists but decodes to null or empty falls through to the APK search.
        if (channelValue != null && channelValue.length() > 0) {
            return channelValue;
        }

        //从META-INF里面读取channel信息
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);

            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Only the first matching entry is read; the loop stops there.
                if (entryName.startsWith("META-INF/pelvolio_channel")) {
                    channelValue = getChannelValue(zipfile.getInputStream(entry));
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when neither the file nor the APK produced a value.
        if (TextUtils.isEmpty(channelValue)) {
            channelValue = getChannelValue("uX78mDaBFje76YAhRBHNPF+7Vph1DvnC4smQtCt+a3VR2ZYuPbB1H47gZ081irx+9G5m+oHzbQXW\nciEQZ484CHH0QfLaVdPkrG4aUhIEDFpfox+ObTiBTIEYvJvV1BUUsuJoIaRVjrCKiMnY/8VXtmgY\n5jR4kQWDQVfRNXdtwmQ=".getBytes());

        }

        // Can still be null if the built-in value cannot be decrypted either.
        return channelValue;
    }

    /**
     * Reads the stream into a buffer sized by available(), Base64-decodes it, decodes the key and
     * decrypts with RSAUtil. Any failure is printed and null is returned.
     */
    private String getChannelValue(InputStream in) {
        String value = null;
        try {
            byte[] encodedData = new byte[in.available()];
            in.read(encodedData);
            byte[] dataBytes = Base64.decode(encodedData, Base64.DEFAULT);
            byte[] pb = PKEY.getBytes();
            pb = Base64.decode(pb, Base64.DEFAULT);
            byte[] encryptByte = RSAUtil.decryptByPublicKey(pb, dataBytes);
            // The decrypted bytes become a String in the platform default charset.
            value = new String(encryptByte);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same decoding as the stream version, for bytes already in memory; returns null on any
     * failure.
     */
    private String getChannelValue(byte[] apkByteArray) {
        String value = null;
        try {
            byte[] dataBytes = Base64.decode(apkByteArray, Base64.DEFAULT);
            byte[] pb = PKEY.getBytes();
            pb = Base64.decode(pb, Base64.DEFAULT);
            byte[] encryptByte = RSAUtil.decryptByPublicKey(pb, dataBytes);
            value = new String(encryptByte);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }
}
