// Stand-in for the Facebook Audience Network SDK, which is not served here.
// The load config of one ad: withAdListener sets the ad's listener, and a load answers on the main
// looper, as the real SDK calls back on the UI thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadConfigBuilder {
    private final String placementId;
    AdListener listener;
    /** Advertiser name, body and call-to-action once served; null before that and after destroy. */
    String[] content;

    LoadConfigBuilder(String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /** onServed runs before the listener hears onAdLoaded, so the ad shows its content by then. */
    void load(final Ad ad, final Runnable onServed) {
        final String[] served = FacebookNetwork.served(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            content = served;
            if (served == null) {
                listener.onError(ad, new AdError("No fill."));
                return;
            }
            if (onServed != null) {
                onServed.run();
            }
            listener.onAdLoaded(ad);
        });
    }

    String bannerText() {
        return content[0] + " | " + content[2];
    }
}
