// Stand-in for the Facebook Audience Network SDK, which is not served here.
// There is no player here: show() of a loaded ad only reports, on the main looper, what a watched
// video would.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final RewardedVideoLoadConfigBuilder config;

    public RewardedVideoAd(Context context, String placementId) {
        config = new RewardedVideoLoadConfigBuilder(placementId);
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return config;
    }

    public void loadAd(RewardedVideoLoadConfigBuilder loadAdConfig) {
        loadAdConfig.load(this, null);
    }

    public boolean isAdLoaded() {
        return config.content != null;
    }

    /**
     * This stub's show() returns nothing and posts the callbacks even when no ad is loaded, unlike
     * the SDK's show(), which returns a boolean.
     */
    public void show() {
        final RewardedVideoAdListener listener = (RewardedVideoAdListener) config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
            if (listener instanceof RewardedVideoAdExtendedListener) {
                ((RewardedVideoAdExtendedListener) listener).onRewardedVideoActivityDestroyed();
            }
        });
    }

    @Override
    public void destroy() {
        config.content = null;
    }

    public static class RewardedVideoLoadConfigBuilder extends LoadConfigBuilder {
        RewardedVideoLoadConfigBuilder(String placementId) {
            super(placementId);
        }

        @Override
        public RewardedVideoLoadConfigBuilder withAdListener(AdListener listener) {
            super.withAdListener(listener);
            return this;
        }

        public RewardedVideoLoadConfigBuilder build() {
            return this;
        }
    }
}
