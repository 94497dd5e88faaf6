// Stand-in for the Facebook Audience Network SDK, which is not served here.
package com.facebook.ads;

public interface RewardedVideoAdExtendedListener extends RewardedVideoAdListener {
    void onRewardedVideoActivityDestroyed();
}
