/*
 * Checks two device-id providers under Robolectric. AndroidIdUdidProvider hashes a name-based UUID
 * of the Android id. PersistentUdidProvider stores an id that outlives its instance and a cleared
 * preference file. A third test checks the storage-permission errors on read and on save.
 */
package com.pelvolio.base.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelvolio.sdk.core.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * 设备唯一标识：由Android id得出，或保存在本地并在重启后读回
 */
@RunWith(RobolectricTestRunner.class)
public class UdidProviderTest {

    @Test
    public void androidIdGivesOneStableIdAndTheBadIdFallsBackToImei() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String udid = new AndroidIdUdidProvider().readUdid(app);
        // The expected value is the MD5 of the UUID built from the id's UTF-8 bytes, and a second
        // provider must return the same string.
        assertEquals(MD5.getMD5Str(UUID.nameUUIDFromBytes("a1b2c3".getBytes("UTF-8")).toString()), udid);
        assertEquals(udid, new AndroidIdUdidProvider().readUdid(app));

        // With this Android id set, the result is built from the telephony device id instead,
        // through the same UUID and MD5 steps.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals(MD5.getMD5Str(UUID.nameUUIDFromBytes("860000000000001".getBytes("UTF-8")).toString()),
                new AndroidIdUdidProvider().readUdid(app));
    }

    @Test
    public void savedIdIsReadBackAfterRestartFromPrefsThenFromTheFile() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersistentUdidProvider first = new PersistentUdidProvider();
        // With nothing saved yet, the read gives an empty string.
        assertEquals("", first.readUdid(app));
        first.saveUUID("udid-42", 1);

        assertEquals("udid-42", new PersistentUdidProvider().readUdid(app));

        // With the preferences cleared, the id can only come from the stored file, and reading it
        // also writes it back into the preferences.
        app.getSharedPreferences(PersistentUdidProvider.PREFS_NAME, 0).edit().clear().commit();
        assertEquals("udid-42", new PersistentUdidProvider().readUdid(app));
        assertEquals("udid-42", app.getSharedPreferences(PersistentUdidProvider.PREFS_NAME, 0)
                .getString(PersistentUdidProvider.PREF_KEY_UDID, null));
    }

    @Test
    public void theStoredFileNeedsTheStoragePermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            new PersistentUdidProvider().readUdid(app);
            fail("read without permission");
        } catch (RuntimeException e) {
            // The message is compared word for word, so changing it breaks this test.
            assertEquals("请设置读取SD卡的权限", e.getMessage());
        }

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // saveUUID takes no context; in both tests it follows readUdid on the same instance.
        PersistentUdidProvider provider = new PersistentUdidProvider();
        provider.readUdid(app);
        try {
            provider.saveUUID("udid-7", 1);
            fail("write without permission");
        } catch (RuntimeException e) {
            assertEquals("请设置写入SD卡的权限", e.getMessage());
        }
    }
}
