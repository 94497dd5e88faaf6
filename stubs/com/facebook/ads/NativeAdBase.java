// Stand-in for the Facebook Audience Network SDK, which is not served here.
// The loading and served content that NativeAd and NativeBannerAd share.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    final LoadConfigBuilder config;

    NativeAdBase(String placementId) {
        config = new LoadConfigBuilder(placementId);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return config;
    }

    public void loadAd() {
        config.load(this, null);
    }

    public boolean isAdLoaded() {
        return config.content != null;
    }

    public String getAdvertiserName() {
        return config.content[0];
    }

    public String getAdBodyText() {
        return config.content[1];
    }

    public String getAdCallToAction() {
        return config.content[2];
    }

    @Override
    public void destroy() {
        config.content = null;
    }
}
