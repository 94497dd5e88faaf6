// Stand-in for the MoPub SDK, which is not served here: types only.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Set;

/**
 * This stub lacks MoPub's onRewardedVideoPlaybackError callback.
 */
public interface MoPubRewardedVideoListener {
    void onRewardedVideoLoadSuccess(String adUnitId);

    void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoStarted(String adUnitId);

    void onRewardedVideoClicked(String adUnitId);

    void onRewardedVideoClosed(String adUnitId);

    void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward);
}
