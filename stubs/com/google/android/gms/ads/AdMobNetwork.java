// Stand-in for Google Mobile Ads (AdMob), which is not served here.
// The network's side: the example or a test says what each ad unit serves.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class AdMobNetwork {
    /** AdMob's error code for "no fill". */
    public static final int ERROR_CODE_NO_FILL = 3;
    private static final Map<String, String> SERVED = new HashMap<>();

    private AdMobNetwork() {
    }

    public static void serve(String adUnitId, String text) {
        SERVED.put(adUnitId, text);
    }

    /** After this every load fails with ERROR_CODE_NO_FILL. */
    public static void clear() {
        SERVED.clear();
    }

    /** Answers on the main looper, as the real SDK does: the served text, or failed when there is none. */
    public static void load(String adUnitId, final Consumer<String> loaded, final Runnable failed) {
        final String text = SERVED.get(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (text == null) {
                failed.run();
            } else {
                loaded.accept(text);
            }
        });
    }
}
