/*
 * Obtains the open id that later requests depend on, in two stages. getOpenId first asks the init
 * endpoint. If the reply lacks a non-empty open id, or the request fails, it falls back to
 * activeApp, which POSTs the app version and device details to the activation endpoint. On success
 * at either stage the id is stored through InitManager, the GeneralCallback from the constructor
 * receives true, and BaseDao.manageUnSendRequest runs; if activation also fails, the callback
 * receives false. A separate group of helpers reads a channel string from a system file, an APK
 * entry or an embedded value and RSA-decrypts it with the bundled public key.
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

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.sdk.core.model.OpenIdData;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.RSAUtil;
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

/**
 * 初始化相关dao
 */
@Deprecated
public class InitDao extends BaseDao {

    /**
     * Receives the boolean outcome of initialisation. It may be null, in which case the outcome is
     * not reported. It is held as a raw type, although the constructor only accepts
     * GeneralCallback<Boolean>.
     */
    private GeneralCallback mGeneralCallback;

    // 公钥
    private static final String PKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9rrH2HcRYjW+Uq5xzi8SA7jZPyvIgaIFYJtwe0TDwBgc/CenFyjX+bkZf4OWKpf5kei2oaEs/TQ+1IXe3on01rh6YIxSdK0GQnznCXqSbO0OxCwCaKHTVqYwoWlNbbSELDgI4OxkbyL38NiXOVzMMJJekQYCEPXVcqncS7iqo+QIDAQAB";

    /**
     * Only stores the callback and sets the priority; no request is sent until getOpenId or
     * activeApp is called.
     */
    public InitDao(String tag, GeneralCallback<Boolean> generalCallback) {
        super(tag);
        mGeneralCallback = generalCallback;
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getOpenId() {

        JsonResultCallback<CommonResponse<OpenIdData>> callback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object data) {

                // Success needs all three conditions: data is an OpenIdData, its open id is
                // non-null, and the id is non-empty. An empty string counts as a missing id and
                // also leads to activation.
                if (data instanceof OpenIdData && ((OpenIdData) data).getOpenid() != null &&
                    ((OpenIdData) data).getOpenid().length() != 0) {
                    // The order is fixed: the id is saved first, then the callback is told, then
                    // the unsent requests are handled. The id is therefore already stored when the
                    // last two steps run.
                    InitManager.getInstance().saveOpenId(((OpenIdData) data).getOpenid());
                    notifyInitResult(true);
                    //处理缓存请求
                    BaseDao.manageUnSendRequest();
                } else {
                    //激活
                    activeApp();
                }
            }

            // A request error here also falls through to activation rather than reporting failure,
            // so false can only come from activeApp.
            @Override
            public void onError(int code) {
                //激活
                activeApp();
            }
        };

        callback.setTypeToken(new TypeToken<CommonResponse<OpenIdData>>() {
        });
        addRequest("https://open.pelvolio.com/v2/app/init", callback);
    }

    /**
     * This method is package-private, so it can also be started without the init request. Only
     * version and devicetype are always sent. The other device fields are added only when
     * non-empty, so a value that cannot be read is left out rather than sent blank.
     */
    void activeApp() {

        Context context = KlSdkVehicle.getInstance().getContext();

        String url = "https://open.pelvolio.com/v2/app/active";

        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(getVersionCode(context)));

        String os_version = Build.VERSION.RELEASE;
        if(!TextUtils.isEmpty(os_version)){
            params.put("osversion", os_version);
        }

        String manufacturer = Build.MANUFACTURER;
        if(!TextUtils.isEmpty(manufacturer)){
            params.put("devicename", manufacturer);
        }

        String resolution = getScreenResolution(context);
        if (!TextUtils.isEmpty(resolution)) {
            params.put("resolution", resolution);
        }

        String screensize = getScreenSize(context);
        if(!TextUtils.isEmpty(screensize)){
            params.put("screensize", screensize);
        }

        String IMEI = getImei(context);
        if(!TextUtils.isEmpty(IMEI)) {
            params.put("imei", IMEI);
        }

        params.put("devicetype", "0");

        JsonResultCallback<CommonResponse<OpenIdData>> activeCallback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object data) {

                if (data instanceof OpenIdData && ((OpenIdData) data).getOpenid() != null &&
                    ((OpenIdData) data).getOpenid().length() != 0) {
                    InitManager.getInstance().saveOpenId(((OpenIdData) data).getOpenid());
                    notifyInitResult(true);
                    //处理缓存请求
                    BaseDao.manageUnSendRequest();
                } else {
                    // Unlike getOpenId there is no further fallback: a missing id or an error here
                    // ends the flow with false.
                    notifyInitResult(false);
                }
            }

            @Override
            public void onError(int code) {
                notifyInitResult(false);
            }
        };

        activeCallback.setTypeToken(new TypeToken<CommonResponse<OpenIdData>>() {
        });
        addRequest(Request.Method.POST, params, url, activeCallback);
    }

    /**
     * With no callback, the result is simply not reported.
     */
    private void notifyInitResult(boolean result) {
        if (mGeneralCallback != null) {
            mGeneralCallback.onResult(result);
        }
    }

    /**
     * Returns 0 when the package manager cannot find this package, and that 0 is then sent as the
     * version.
     */
    private int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取手机的IMEI码
     */
    private String getImei(Context context) {
        // The result stays empty if there is no telephony service or if the lookup throws, for
        // example a SecurityException when the phone-state permission is missing. getDeviceId may
        // also return null, which the isEmpty check in activeApp skips as well.
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return result;
            }
            result = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes the physical diagonal in inches. Each side in pixels is divided by that axis's dpi,
     * the two lengths are combined by Pythagoras, and the result is rounded to two decimals.
     * Example: 1080 by 1920 pixels at 480 dpi on both axes gives 2.25 and 4.0 inches;
     * sqrt(21.0625) is about 4.5894, which rounds to "4.59". Any error yields an empty string.
     */
    private String getScreenSize(Context context) {
        try {
            DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();
            int width = dm.widthPixels;// 屏幕宽度
            int height = dm.heightPixels;// 屏幕高度

            double diagonalPixels = Math.sqrt(Math.pow(width / dm.xdpi, 2) + Math.pow(height / dm.ydpi, 2));
            double inch = Math.round(diagonalPixels * 100) / 100.0;
            return String.valueOf(inch);
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * 设备分辨率
     */
    private static String getScreenResolution(Context context) {
        // Stays empty if reading the display metrics throws, and activeApp then omits the
        // resolution field.
        String resolution = "";
        try {
            DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();
            int width = dm.widthPixels;// 屏幕宽度
            int height = dm.heightPixels;// 屏幕高度
            resolution = StringUtil.join(width, "*", height);
            return resolution;
        } catch (Exception e) {
        }
        return resolution;
    }


    /**
     * Resolves the channel through three fallbacks, each tried only when the previous one gave
     * null or empty. The first is a fixed file under /system/etc, the second the first APK entry
     * whose name starts with the META-INF channel prefix, and the third the embedded encoded
     * string. Every source is decoded by getChannelValue, so a source that exists but fails to
     * decrypt also moves on to the next.
     */
    private String getChannelTag(Context context) {
        String tmp_channel_name = null;
        File file = new File("/system/etc/pelvolio_channel");
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                tmp_channel_name = getChannelValue(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether reading succeeded or threw. A failure during close
                // is only printed.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (tmp_channel_name == null || tmp_channel_name.length() <= 0) {
            // sourceDir is the path of the installed APK, which is opened as a zip file so its
            // entries can be listed.
            String apkPath = context.getApplicationInfo().sourceDir;
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(apkPath);
                Enumeration<? extends ZipEntry> entrys = zipfile.entries();
                while (entrys.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entrys.nextElement();
                    String entryName = entry.getName();
                    if (entryName.startsWith("META-INF/pelvolio_channel")) {
                        InputStream is = zipfile.getInputStream(entry);
                        tmp_channel_name = getChannelValue(is);
                        // Only the first matching entry is read; any later entry with the same
                        // prefix is ignored.
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (TextUtils.isEmpty(tmp_channel_name)) {
            // This is the last resort when neither file source yields a value. It uses the
            // byte-array overload because there is no stream to read.
            String channel_source_str = "uX78mDaBFje76YAhRBHNPF+7Vph1DvnC4smQtCt+a3VR2ZYuPbB1H47gZ081irx+9G5m+oHzbQXW\nciEQZ484CHH0QfLaVdPkrG4aUhIEDFpfox+ObTiBTIEYvJvV1BUUsuJoIaRVjrCKiMnY/8VXtmgY\n5jR4kQWDQVfRNXdtwmQ=";
            tmp_channel_name = getChannelValue(channel_source_str.getBytes());
        }
        return tmp_channel_name;
    }

    /**
     * Reads the stream into one buffer sized by available(), then Base64-decodes both the stored
     * public key and the data. It RSA-decrypts the data with that key through RSAUtil and builds a
     * String in the platform default charset. On any Throwable it returns null, which
     * getChannelTag treats as not found.
     */
    private String getChannelValue(InputStream ins) {
        String tmpChannel = null;
        try {
            byte[] tmpBytes = new byte[ins.available()];
            ins.read(tmpBytes);
            byte[] key = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            byte[] decode64Bytes = Base64.decode(tmpBytes, Base64.DEFAULT);
            byte[] decryptBytes = RSAUtil.decryptByPublicKey(key, decode64Bytes);
            tmpChannel = new String(decryptBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return tmpChannel;
    }

    /**
     * Applies the same decoding as the stream overload to bytes already in memory.
     */
    private String getChannelValue(byte[] tmpBytes) {
        String tmpChannel = null;
        try {
            byte[] key = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            byte[] decode64Bytes = Base64.decode(tmpBytes, Base64.DEFAULT);
            byte[] decryptBytes = RSAUtil.decryptByPublicKey(key, decode64Bytes);
            tmpChannel = new String(decryptBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return tmpChannel;
    }
}
