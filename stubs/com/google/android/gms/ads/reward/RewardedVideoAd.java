// Stand-in for Google Mobile Ads (AdMob), which is not served here.
// There is no player here: show() only reports, on the main looper, what a watched video would.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdMobNetwork;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        AdMobNetwork.load(adUnitId, text -> listener.onRewardedVideoAdLoaded(),
                () -> listener.onRewardedVideoAdFailedToLoad(AdMobNetwork.ERROR_CODE_NO_FILL));
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }
}
