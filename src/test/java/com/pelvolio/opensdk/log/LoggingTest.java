/*
 * Checks that the Logging debug switch decides whether anything reaches the OpenSDK log tag. Once
 * it is on, d formats its arguments like String.format, and json pretty-prints with a two-space
 * indent. Logger.fatal then logs at ASSERT level.
 */
package com.pelvolio.opensdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * 日志开关和默认打印者
 */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @Test
    public void theSwitchGatesOutputAndThePrinterFormats() {
        Logging.isDebug(false);
        Logging.d("hidden %d", 1);
        // Nothing is logged while the switch is off, so index 0 below is the first line written
        // after turning it on.
        assertTrue(ShadowLog.getLogsForTag("OpenSDK").isEmpty());

        Logging.isDebug(true);
        Logging.d("shown %d", 2);
        Logging.json("{\"a\":1}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OpenSDK");
        assertEquals("shown 2", logs.get(0).msg);
        assertEquals("{\n  \"a\": 1\n}", logs.get(1).msg);

        Logger.setEnabled(true);
        Logger.fatal("boom");
        assertEquals(Log.ASSERT, ShadowLog.getLogsForTag("OpenSDK").get(2).type);
    }
}
