/*
 * Derives a device identifier from the secure ANDROID_ID setting, or from the telephony device id
 * when ANDROID_ID equals one fixed value. The chosen id becomes a name-based UUID, and that UUID
 * string is passed through MD5.getMD5Str. Any exception is printed, and the method then returns
 * null.
 */
package com.pelvolio.base.identity;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelvolio.sdk.core.util.MD5;

import java.util.UUID;

public class AndroidIdUdidProvider extends UdidProvider{

    @Override
    protected String readUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String udid = null;
        try {
            // A null ANDROID_ID does not match the constant, so getBytes throws, the catch leaves
            // udid null, and the method returns null.
            if (!"9774d56d682e549c".equals(androidId)) {
                udid = UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8")).toString();
            } else {
                // android_id为该固定值时改用IMEI
                TelephonyManager mTelephony = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = mTelephony.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    udid = UUID.nameUUIDFromBytes(deviceId.getBytes("UTF-8")).toString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(udid) ? null : MD5.getMD5Str(udid);

    }
}
