/*
 * Obtains the SDK's open id for this device: getOpenId first asks the init endpoint, and only when
 * that yields no usable id does activeApp post device details to the active endpoint. Both
 * response handlers apply the same rule: a non-empty openid is stored through InitManager, the
 * caller is told true, and manageUnSendRequest runs. In activeApp, any other outcome reports
 * false. The device helpers return 0 or an empty string when they fail, so activation is still
 * sent, just with fewer fields.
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
import com.pelvolio.sdk.core.modle.OpenIdData;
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

/**
 * 应用激活
 */
@Deprecated
public class InitDao extends BaseDao {
    /**
     * Receives the true/false outcome of initialization. It may be null, in which case
     * notifyInitResult drops every result.
     */
    private GeneralCallback mGeneralCallback;

    public InitDao(String tag, GeneralCallback<Boolean> callback) {
        super(tag);
        mGeneralCallback = callback;
        // IMMEDIATE is Volley's highest priority, so these init calls are dispatched ahead of
        // lower-priority requests already waiting in the queue.
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * Looks up an already issued open id. A failure here is never reported to the caller; it is
     * turned into an activation attempt via activeApp, so in that case the caller only hears the
     * activation result.
     */
    public void getOpenId() {

        JsonResultCallback<CommonResponse<OpenIdData>> jsonResultCallback =
                new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object modelObject) {
                if (modelObject instanceof OpenIdData) {
                    OpenIdData data = (OpenIdData) modelObject;
                    String openId = data.getOpenid();
                    // A missing or empty id means the device has no id yet, so control falls
                    // through to activation instead of failing.
                    if (openId == null || openId.length() == 0) {
                        activeApp();
                    } else {
                        // The id is saved before notifying, so a listener that immediately calls
                        // InitManager.getOpenId already gets the new value from its in-memory
                        // cache.
                        InitManager.getInstance().saveOpenId(data.getOpenid());
                        notifyInitResult(true);
                        // Reached only on success, after the id is stored and the caller notified;
                        // every failure path skips it.
                        manageUnSendRequest();
                    }
                } else {
                    activeApp();
                }
            }

            @Override
            public void onError(int errorCode) {
                // Network or parse errors are handled like an empty id: fall back to activation.
                activeApp();
            }
        };

        // The anonymous subclass keeps the full generic type CommonResponse<OpenIdData> at
        // runtime, so fastjson can build the nested model; without it, erasure would leave only
        // the raw type.
        jsonResultCallback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
        });

        addRequest("https://open.radio-api.example/v2/app/init", jsonResultCallback);
    }

    /**
     * Registers the device by POSTing form fields. Unlike getOpenId there is no further fallback,
     * so every failure ends in notifyInitResult(false).
     */
    void activeApp() {
        Context context = KlSdkVehicle.getInstance().getContext();
        HashMap<String, String> activeMap = new HashMap<>();
        // Always present, even as "0" when the package lookup fails.
        activeMap.put("version", String.valueOf(getVersionCode(context)));
        String osversion = Build.VERSION.RELEASE;
        // Optional fields are added only when non-empty, so a helper that returned "" simply
        // leaves its key out rather than sending an empty value.
        if (!TextUtils.isEmpty(osversion)) {
            activeMap.put("osversion", osversion);
        }

        String deviceName = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(deviceName)) {
            activeMap.put("devicename", deviceName);
        }
        String resolution = getScreenResolution(context);
        if (!TextUtils.isEmpty(resolution)) {
            activeMap.put("resolution", resolution);
        }
        String screenSize = getScreenSize(context);
        if (!TextUtils.isEmpty(screenSize)) {
            activeMap.put("screensize", screenSize);
        }
        // getDeviceId can yield null where no id is available; TextUtils.isEmpty treats null like
        // "", so the key is skipped in either case.
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            activeMap.put("imei", imei);
        }
        activeMap.put("devicetype", "0");

        JsonResultCallback<CommonResponse<OpenIdData>> jsonResultCallback =
                new JsonResultCallback<CommonResponse<OpenIdData>>() {
                    @Override
                    public void onResult(Object modelObject) {
                        if (modelObject instanceof OpenIdData) {
                            OpenIdData data = (OpenIdData) modelObject;
                            String openId = data.getOpenid();
                            // Here an empty id is final, because no other endpoint is tried after
                            // activation.
                            if (openId == null || openId.length() == 0) {
                                notifyInitResult(false);
                            } else {
                                InitManager.getInstance().saveOpenId(data.getOpenid());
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

        jsonResultCallback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
        });

        addRequest(Request.Method.POST, activeMap, "https://open.radio-api.example/v2/app/active",
                jsonResultCallback);
    }

    /**
     * Null-safe bridge to the constructor's callback.
     */
    private void notifyInitResult(boolean result) {
        if (mGeneralCallback != null) {
            mGeneralCallback.onResult(result);
        }
    }

    /**
     * Reads this app's own versionCode. On NameNotFoundException the result stays 0, which
     * activeApp still sends.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Any exception, such as a SecurityException when the phone-state permission is not granted,
     * is swallowed and turned into "", so activation proceeds without this field.
     */
    private String getImei(Context context) {
        try {
            TelephonyManager telephonyManager;
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return "";
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private String getScreenSize(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Computes the physical diagonal in inches: pixels divided by pixels-per-inch on each
            // axis, then Pythagoras. Example: 1920x1080 at xdpi = ydpi = 160 gives 12 and 6.75
            // inches, and sqrt(144 + 45.5625) ≈ 13.768.
            double diagonalPixels = Math.sqrt(Math.pow(width / dm.xdpi, 2) + Math.pow(height / dm.ydpi, 2));
            // Rounds to two decimals: 13.768 * 100 = 1376.8, which Math.round makes 1377, and
            // dividing by 100 gives "13.77".
            return String.valueOf(Math.round(diagonalPixels * 100d) / 100d);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Passes width, "*" and height to StringUtil.join. Any exception yields "", so activeApp omits
     * the resolution field.
     */
    private static String getScreenResolution(Context context) {
        String screenResolution = "";
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenResolution = StringUtil.join(dm.widthPixels, "*", dm.heightPixels);
        } catch (Exception e) {
            return "";
        }

        return screenResolution;
    }

    private String getChannelTag(Context context) {

        String channel = null;
        String path = "/system/etc/pelvolio_channel";
        File channelFile = new File(path);
        if (channelFile.exists()) {
            // read channel
            InputStream is = null;
            try {
                is = new FileInputStream(channelFile);
                channel = getChannelValue(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (channel != null && channel.length() > 0) {
            return channel;
        }

        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                if (entry.getName().startsWith("META-INF/pelvolio_channel")) {
                    channel = getChannelValue(zipFile.getInputStream(entry));
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        if (TextUtils.isEmpty(channel)) {
            channel = getChannelValue("uX78mDaBFje76YAhRBHNPF+7Vph1DvnC4smQtCt+a3VR2ZYuPbB1H47gZ081irx+9G5m+oHzbQXW\nciEQZ484CHH0QfLaVdPkrG4aUhIEDFpfox+ObTiBTIEYvJvV1BUUsuJoIaRVjrCKiMnY/8VXtmgY\n5jR4kQWDQVfRNXdtwmQ=".getBytes());
        }

        return channel;
    }

    private final static String PKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9rrH2HcRYjW+Uq5xzi8SA7jZPyvIgaIFYJtwe0TDwBgc/CenFyjX+bkZf4OWKpf5kei2oaEs/TQ+1IXe3on01rh6YIxSdK0GQnznCXqSbO0OxCwCaKHTVqYwoWlNbbSELDgI4OxkbyL38NiXOVzMMJJekQYCEPXVcqncS7iqo+QIDAQAB";

    private String getChannelValue(InputStream is) {
        String propertiesValue = null;
        try {
            byte[] key = new byte[is.available()];
            is.read(key);
            byte[] publicData = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            propertiesValue = new String(RSAUtil.decryptByPublicKey(publicData, Base64.decode(key, Base64.DEFAULT)));

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return propertiesValue;
    }

    private String getChannelValue(byte[] key) {
        String propertiesValue = null;
        try {

            byte[] publicData = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            propertiesValue = new String(RSAUtil.decryptByPublicKey(publicData, Base64.decode(key, Base64.DEFAULT)));

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return propertiesValue;
    }
}
