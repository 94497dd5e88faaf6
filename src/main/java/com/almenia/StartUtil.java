/*
 * Logs debug lines under this class's name, showing where a log call came from by reading frames
 * of a fresh Throwable's stack trace, and optionally an object's value.
 */
package com.almenia;

import android.util.Log;

public class StartUtil {
    public static final String TAG = StartUtil.class.getSimpleName();

    /**
     * 打印日志标签
     */
    public static void logTag() {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // Frame 0 is this method, so 1 is its caller and 2 is the caller's caller.
        Log.d(TAG, stackTraceElements[1] + "\n" + stackTraceElements[2]);
    }

    public static void logTag(Object o) {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // Prints three frames, outermost first, ending with the direct caller.
        StringBuilder stackString = new StringBuilder("\n" + stackTraceElements[3] + "\n" + stackTraceElements[2] + "\n" + stackTraceElements[1]);
        if (o == null) {
            stackString.append("\nobject = null");
        } else {
            stackString.append("\n" + o.getClass().getSimpleName() + " = " + o.toString());
        }
        Log.d(TAG, stackString.toString());
    }
}
