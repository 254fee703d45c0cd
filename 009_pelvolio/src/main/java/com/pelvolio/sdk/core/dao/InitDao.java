package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.util.StringUtils;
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

@Deprecated
public class InitDao extends BaseDao{
    private GeneralCallback mGeneralCallback;

	public InitDao(String tag, GeneralCallback<Boolean> generalCallback){
		super(tag);
		this.mGeneralCallback = generalCallback;
		setPriority(Request.Priority.IMMEDIATE);
	}
	
	public void getOpenId(){
		String url = "http://api.audiocloud.example/v2/app/init";
		JsonResultCallback<CommonResponse<OpenIdData>> callback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
			@SuppressWarnings("unchecked")


			@Override
			public void onResult(Object model) {
				if(model instanceof OpenIdData){
					OpenIdData data = (OpenIdData) model;
					String openId = data.getOpenid();
					if(openId == null || openId.length() == 0){
						activeApp();
					}else{
                        InitManager.getInstance().saveOpenId(data.getOpenid());
                        notifyInitResult(true);
						manageUnSendRequest();
					}
				}else{
					activeApp();
				}
			}

			@Override
			public void onError(int code) {
				activeApp();
			}
		};
		callback.setTypeToken(new TypeToken<CommonResponse<OpenIdData>>() { });
		addRequest(url, callback);
	}
	
	
	/**
	 * 激活app
	 */
	void activeApp(){
		String url = "http://api.audiocloud.example/v2/app/active";
		Context context = KlSdkVehicle.getInstance().getContext();
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", String.valueOf(getVersionCode(context)));
		String osVersion = android.os.Build.VERSION.RELEASE;
		if(!TextUtils.isEmpty(osVersion)){
			
			params.put("osversion", osVersion);
		}
		String deviceName = android.os.Build.MANUFACTURER;
		if(!TextUtils.isEmpty(deviceName)){
			params.put("devicename", deviceName);
		}
		String screenResolution = getScreenResolution(context);
		if(!TextUtils.isEmpty(screenResolution)){
			params.put("resolution", screenResolution);
		}
		String screenSize = getScreenSize(context);
		if(!TextUtils.isEmpty(screenSize)){
			params.put("screensize", screenSize);
		}
		String imei = getImei(context);
		if(!TextUtils.isEmpty(imei)){
			params.put("imei", imei);
		}
		params.put("devicetype", "0");
		JsonResultCallback<CommonResponse<OpenIdData>> callback = new JsonResultCallback<CommonResponse<OpenIdData>>() {
			@SuppressWarnings("unchecked")
			
			@Override
			public void onResult(Object model) {
				if(model instanceof OpenIdData){
					OpenIdData data = (OpenIdData) model;
					String openId = data.getOpenid();
					if(openId == null || openId.length() == 0){
						notifyInitResult(false);
					}else{
						InitManager.getInstance().saveOpenId(data.getOpenid());
						notifyInitResult(true);
						manageUnSendRequest();
					}
				}else{
					notifyInitResult(false);
				}
			}

			@Override
			public void onError(int code) {
				notifyInitResult(false);
			}
		};
		callback.setTypeToken(new TypeToken<CommonResponse<OpenIdData>>() { });
		addRequest(Request.Method.POST,params,url, callback);
	}

	private void notifyInitResult(boolean result){
        if(mGeneralCallback != null){
            mGeneralCallback.onResult(result);
        }
    }
	
	/**
     * 获取应用版本号
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 获取软件版本号
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    
    /**
     * 获得设备硬件标识
     */
    private String getImei(Context context) {
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyMgr == null) {
                return "";
            }
            return mTelephonyMgr.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * 获取屏幕大小
     */
    private String getScreenSize(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            double x = Math.pow(width / dm.xdpi, 2);
            double y = Math.pow(height / dm.ydpi, 2);
            return String
                    .valueOf(Math.round(Math.sqrt(x + y) * 100) / (double) 100);
        } catch (Throwable e) {
        }
        return "";
    }
    
    /**
     * 获取屏幕分辨率
     */
    private static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            return StringUtils.join(width, "*", height);
        } catch (Exception e) {
            return "";
        }
    }
    
    /*
     * 获取渠道标识
     */
    private String getChannelTag(Context context) {
        String channel = null;

        // 优先从/system/etc目录下获取channel
        File channelFile = new File("/system/etc/pelvolio_channel");
        if (channelFile.exists()) {

            FileInputStream fis = null;

            try {
                fis = new FileInputStream(channelFile);
                channel = getChannelValue(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (channel != null && channel.length() > 0) {
            return channel;
        }

        // 其次，从应用安装目录下的META-INF文件夹中获取channel
        String packageCodePath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(packageCodePath);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/pelvolio_channel")) {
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
            channel = getChannelValue((
                    "uX78mDaBFje76YAhRBHNPF+7Vph1DvnC4smQtCt+a3VR2ZYuPbB1H47gZ081irx+9G5m+oHzbQXW\n" +
                            "ciEQZ484CHH0QfLaVdPkrG4aUhIEDFpfox+ObTiBTIEYvJvV1BUUsuJoIaRVjrCKiMnY/8VXtmgY\n" +
                            "5jR4kQWDQVfRNXdtwmQ=").getBytes());
        }
        return channel;
    }

    /**
     * 获取渠道标示
     * 
     * @param inputStream 渠道文件的输入流
     */
    private String getChannelValue(InputStream inputStream) {
        String channel = null;
        try {
            byte[] b2 = new byte[inputStream.available()];
            inputStream.read(b2);
            byte[] keyBytes = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            byte[] chineseValues = Base64.decode(b2, Base64.DEFAULT);

            byte[] data = RSAUtil.decryptByPublicKey(keyBytes, chineseValues);
            channel = new String(data);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return channel;
    }

    private String getChannelValue(byte[] b2) {
        String channel = null;
        try {

            byte[] keyBytes = Base64.decode(PKEY.getBytes(), Base64.DEFAULT);
            byte[] chineseValues = Base64.decode(b2, Base64.DEFAULT);

            byte[] data = RSAUtil.decryptByPublicKey(keyBytes, chineseValues);
            channel = new String(data);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return channel;
    }
    
    private static final String PKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9rrH2HcRYjW+Uq5xzi8SA7jZPyvIgaIFYJtwe0TDwBgc/CenFyjX+bkZf4OWKpf5kei2oaEs/TQ+1IXe3on01rh6YIxSdK0GQnznCXqSbO0OxCwCaKHTVqYwoWlNbbSELDgI4OxkbyL38NiXOVzMMJJekQYCEPXVcqncS7iqo+QIDAQAB";
}
