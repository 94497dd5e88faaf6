/*
 * Checks that StartUtil.logTag writes one debug entry per call under the tag "StartUtil", listing
 * the calling stack frames and, when given a value, a line with its type and value.
 */
package com.almenia;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartUtilTest {
    /**
     * Each helper puts a known method one frame above the test method, so the log lines can be
     * matched by name.
     */
    private static void callerOfLogTag() {
        StartUtil.logTag();
    }

    private static void callerOfLogTag(Object o) {
        StartUtil.logTag(o);
    }

    @Test
    public void logTagLogsTheCallerFramesAndTheValue() {
        callerOfLogTag();
        callerOfLogTag(5);
        callerOfLogTag(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StartUtil");
        assertEquals(3, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);

        // Without a value, the first line is the direct caller and the second is the test method.
        String[] plain = logs.get(0).msg.split("\n");
        assertTrue(plain[0].contains("callerOfLogTag"));
        assertTrue(plain[1].contains("logTagLogsTheCallerFramesAndTheValue"));

        // A blank line, three frames outermost first, then the value.
        String[] value = logs.get(1).msg.split("\n");
        assertTrue(value[2].contains("logTagLogsTheCallerFramesAndTheValue"));
        assertTrue(value[3].contains("callerOfLogTag"));
        assertEquals("Integer = 5", value[4]);
        // A null value is printed with the label "object" in place of a type name.
        assertEquals("object = null", logs.get(2).msg.split("\n")[4]);
    }
}
