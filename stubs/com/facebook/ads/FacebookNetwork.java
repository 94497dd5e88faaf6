// Stand-in for the Facebook Audience Network SDK, which is not served here.
// The network's side: the example or a test says what each placement serves.
package com.facebook.ads;

import java.util.HashMap;
import java.util.Map;

public final class FacebookNetwork {
    private static final Map<String, String[]> SERVED = new HashMap<>();

    private FacebookNetwork() {
    }

    public static void serve(String placementId, String advertiserName, String body, String callToAction) {
        SERVED.put(placementId, new String[]{advertiserName, body, callToAction});
    }

    /** After this every load answers "No fill.". */
    public static void clear() {
        SERVED.clear();
    }

    static String[] served(String placementId) {
        return SERVED.get(placementId);
    }
}
