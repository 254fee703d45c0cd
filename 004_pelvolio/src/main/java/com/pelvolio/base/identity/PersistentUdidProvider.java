/*
 * Keeps a udid across runs in a private SharedPreferences entry and in a file under external
 * storage. readUdid checks the inherited udid field first, then the preference, then the file, and
 * copies any non-empty result back to the preference. saveUUID writes a new value to both places.
 * It reuses the context and preferences that readUdid stored, so readUdid has to run first.
 */
package com.pelvolio.base.identity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.pelvolio.base.utils.FileUtil;

import java.io.File;

/**
 * <p>持久化存储udid，
 *     优先从SharedPreference中读取，其次从SD卡中读取</p>
 */
public class PersistentUdidProvider extends UdidProvider {

    public static final String PREFS_NAME = "udid_information_sdk";
    public static final String PREF_KEY_UDID = "udid_value";

    public static final String ROOT_DIR_NAME = "kradio";
    public static final String SDK_DIR_NAME = "kaolaapi";

    public static final String UDID_FILE_NAME = "udid.dat";

    private SharedPreferences prefs;

    /**
     * Relative path appended to the external storage root; for example, a root of /sdcard gives
     * /sdcard/kradio/kaolaapi/udid.dat.
     */
    private String udidFilePath = File.separator + ROOT_DIR_NAME + File.separator + SDK_DIR_NAME + File.separator + UDID_FILE_NAME;

    private Context context;

    @Override
    protected String readUdid(Context context) {
        // Kept for saveUUID, which checks the write permission against this context.
        this.context = context;
        if (TextUtils.isEmpty(udid)) {
            if (prefs == null && context != null) {
                // Mode 0 is Context.MODE_PRIVATE, and the empty-string default of getString below
                // marks a missing value.
                prefs = context.getSharedPreferences(PREFS_NAME, 0);
            }
            udid = prefs.getString(PREF_KEY_UDID, "");
        }

        if (TextUtils.isEmpty(udid)) {
            // SharedPreference中不存在udid时，到SD卡中获取udid
            File sdcard = Environment.getExternalStorageDirectory();
            if (sdcard != null) {
                String file = sdcard.getAbsolutePath() + udidFilePath;
                int check = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (check == PackageManager.PERMISSION_GRANTED) {
                    udid = FileUtil.readFileFromSDCard(file);
                    if (!TextUtils.isEmpty(udid)) {
                        udid = udid.trim();
                    }
                } else {
                    // Without read permission this throws instead of returning, so callers get an
                    // exception rather than an empty id.
                    throw new RuntimeException("请设置读取SD卡的权限");
                }

            }

        }

        // 获取到udid后保存到SharedPreference中
        if (!TextUtils.isEmpty(udid)) {
            if (prefs == null && context != null) {
                prefs = context.getSharedPreferences(PREFS_NAME, 0);
            }
            prefs.edit().putString(PREF_KEY_UDID, udid).apply();
        }

        // May still be empty or null when neither the preference nor the file holds a value.
        return udid;
    }

    @Override
    public void saveUUID(String uuid, int way) {
        super.saveUUID(uuid, way);
        // An unchanged value skips both writes, but the superclass call above has already run.
        if (udid.equals(uuid)) {
            return;
        }
        udid = uuid;
        if (prefs != null) {
            prefs.edit().putString(PREF_KEY_UDID, udid).apply();
        }

        // 将uuid保存至SD卡中
        File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard != null) {
            String file = sdcard.getAbsolutePath() + udidFilePath;
            int check = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check == PackageManager.PERMISSION_GRANTED) {
                FileUtil.writeFileToSDCard(file, uuid);
            } else {
                throw new RuntimeException("请设置写入SD卡的权限");
            }
        }
    }
}
