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

@Deprecated
public class InitDao extends BaseDao {

    private static final String PKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9rrH2HcRYjW+Uq5xzi8SA7jZPyvIgaIFYJtwe0TDwBgc/CenFyjX+bkZf4OWKpf5kei2oaEs/TQ+1IXe3on01rh6YIxSdK0GQnznCXqSbO0OxCwCaKHTVqYwoWlNbbSELDgI4OxkbyL38NiXOVzMMJJekQYCEPXVcqncS7iqo+QIDAQAB";

    private GeneralCallback mGeneralCallback;

    public InitDao(String tag, GeneralCallback<Boolean> generalCallback) {
        super(tag);
        this.mGeneralCallback = generalCallback;
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 调init接口请求OpenId，成功就保存OpenId；失败就调active接口
     */
    public void getOpenId() {
        JsonResultCallback<CommonResponse<OpenIdData>> resultCallback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object data) {
                if (data instanceof OpenIdData) {
                    OpenIdData openId = (OpenIdData) data;
                    String id = openId.getOpenid();
                    if (id == null || id.length() == 0) {
                        //数据为OpenIdData 但openid为空的时候 去激活
                        activeApp();
                        return;
                    }
                    InitManager.getInstance().saveOpenId(openId.getOpenid());
                    notifyInitResult(true);
                    //执行缓存操作
                    manageUnSendRequest();
                } else {
                    //数据不为OpenIdData 去激活
                    activeApp();
                }
            }

            @Override
            public void onError(int errorCode) {
                activeApp();
            }
        };
        resultCallback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
        });
        String url = "https://open.radio-api.example/v2/app/init";
        addRequest(url, resultCallback);
    }

    /**
     * 激活接口调用
     */
    void activeApp() {
        Context context = KlSdkVehicle.getInstance().getContext();
        Map<String, String> param = new HashMap<>();
        String versionName = String.valueOf(getVersionCode(context));
        param.put("version", versionName);
        String osversion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(osversion)) {
            param.put("osversion", osversion);
        }
        String devicename = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(devicename)) {
            param.put("devicename", devicename);
        }
        String resolution = getScreenResolution(context);
        if (!TextUtils.isEmpty(resolution)) {
            param.put("resolution", resolution);
        }
        String screenSize = getScreenSize(context);
        if (!TextUtils.isEmpty(screenSize)) {
            param.put("screensize", screenSize);
        }
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            param.put("imei", imei);
        }
        param.put("devicetype", "0");

        JsonResultCallback<CommonResponse<OpenIdData>> resultCallback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
            @Override
            public void onResult(Object data) {
                if (data instanceof OpenIdData) {
                    OpenIdData openId = (OpenIdData) data;
                    String id = openId.getOpenid();
                    if (id == null || id.length() == 0) {
                        //数据为OpenIdData 但openid为空的时候 通知失败
                        notifyInitResult(false);
                        return;
                    }
                    InitManager.getInstance().saveOpenId(openId.getOpenid());
                    notifyInitResult(true);
                    //执行缓存操作
                    manageUnSendRequest();
                } else {
                    //数据不为OpenIdData 通知失败
                    notifyInitResult(false);
                }
            }

            @Override
            public void onError(int errorCode) {
                notifyInitResult(false);
            }
        };
        resultCallback.setTypeReference(new TypeReference<CommonResponse<OpenIdData>>() {
        });
        String url = "https://open.radio-api.example/v2/app/active";
        addRequest(Request.Method.POST, param, url, resultCallback);
    }

    /**
     * 通知初始化结果
     */
    private void notifyInitResult(boolean isSucess) {
        if (mGeneralCallback != null) {
            mGeneralCallback.onResult(isSucess);
        }
    }

    /**
     * 获取应用版本号
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获得手机IMEI号
     */
    private String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }

            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获得屏幕分辨率
     */
    private static String getScreenResolution(Context context) {
        String result = "";
        try {
            DisplayMetrics display = context.getResources().getDisplayMetrics();
            result = StringUtil.join(display.widthPixels, "*", display.heightPixels);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * 获得屏幕尺寸，比如：3.5
     */
    private String getScreenSize(Context context) {
        String result = "";
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            result = String.valueOf((Math.round(Math.sqrt(Math.pow(w / dm.xdpi, 2) + Math.pow(h / dm.ydpi, 2)) * 100) / 100.0));
        } catch (Throwable t) {
            result = "";
        }
        return result;
    }


    /**
     * 获得渠道标识，先从系统文件读取，再从当前应用的apk中获取，并解码
     */
    private String getChannelTag(Context context) {
        String result = null;
        File f = new File("/system/etc/pelvolio_channel");
        if (f.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(f);
                result = getChannelValue(is);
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

        if (result == null || result.length() <= 0) {
            String filePath = context.getApplicationInfo().sourceDir;
            ZipFile apkfile = null;
            try {
                ZipEntry entry = null;
                apkfile = new ZipFile(filePath);
                Enumeration enumeration = apkfile.entries();
                while (enumeration.hasMoreElements()) {
                    entry = (ZipEntry) enumeration.nextElement();
                    if (entry.getName().startsWith("META-INF/pelvolio_channel")) {
                        result = getChannelValue(apkfile.getInputStream(entry));
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                if (apkfile != null) {
                    try {
                        apkfile.close();
                    } catch (Throwable t1) {
                        t1.printStackTrace();
                    }
                }
            }

        }

        if (TextUtils.isEmpty(result)) {
            //如果获取不到渠道标识，使用内置的加密默认渠道标识
            result = getChannelValue(("uX78mDaBFje76YAhRBHNPF+7Vph1DvnC4smQtCt+a3VR2ZYuPbB1H47gZ081irx+9G5m+oHzbQXW\n"
                    + "ciEQZ484CHH0QfLaVdPkrG4aUhIEDFpfox+ObTiBTIEYvJvV1BUUsuJoIaRVjrCKiMnY/8VXtmgY\n"
                    + "5jR4kQWDQVfRNXdtwmQ=").getBytes());
        }
        return result;
    }

    private String getChannelValue(InputStream is) {
        String result = null;
        try {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            result = new String(RSAUtil.decryptByPublicKey(Base64.decode(PKEY.getBytes(), Base64.DEFAULT), Base64.decode(buffer, Base64.DEFAULT)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    private String getChannelValue(byte[] buffer) {
        String result = null;
        try {
            result = new String(RSAUtil.decryptByPublicKey(Base64.decode(PKEY.getBytes(), Base64.DEFAULT), Base64.decode(buffer, Base64.DEFAULT)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }
}
