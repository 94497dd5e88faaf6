// Stand-in for the Facebook Audience Network SDK, which is not served here.
// A banner: a plain view that shows the served advertiser name and call-to-action once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final LoadConfigBuilder config;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        config = new LoadConfigBuilder(placementId);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return config;
    }

    public void loadAd() {
        config.load(this, () -> setText(config.bannerText()));
    }

    @Override
    public void destroy() {
        config.content = null;
    }
}
