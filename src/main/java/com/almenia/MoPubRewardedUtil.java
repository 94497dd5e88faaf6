/*
 * Serves rewarded video ads from Facebook first and AdMob as a fallback, and reports every event
 * to one MoPubRewardedVideoListener as if it came from a MoPub rewarded unit. init stores the
 * Context and starts a Facebook load, and loadFb needs that Context, so init must run first. A
 * Facebook onError clears the Facebook ad and starts an AdMob load. showVideo plays whichever ad
 * is ready, preferring Facebook. Closing a video starts the next Facebook load. All ad and flag
 * state is static and shared by every instance, and instances exist only as Facebook load
 * listeners.
 */
package com.almenia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class MoPubRewardedUtil implements RewardedVideoAdExtendedListener {
    /**
     * Held weakly so this class does not keep the Context alive; once it is cleared, both load
     * methods skip loading.
     */
    private static WeakReference<Context> sContext;
    /**
     * Stays empty until setAdUnitId is called; every forwarded callback carries this id.
     */
    private static String sAdUnitId = "";
    /**
     * Makes sure MobileAds.initialize runs at most once per process.
     */
    private static boolean admobInit;
    /**
     * Set only by the AdMob load callback; cleared when a video is shown, when a load fails and
     * before each new load.
     */
    private static boolean isAdmobLoaded;
    private static RewardedVideoAd sAdmob;
    /**
     * Non-null means a Facebook load is pending or ready, which stops loadFb from starting a
     * second one.
     */
    private static com.facebook.ads.RewardedVideoAd sRewardedVideoAd;
    private static MoPubRewardedVideoListener sListener;
    private AdRequest mAdRequest;
    private Ad mRewardedVideoAd;

    public static void init(final Context pContext) {
        sContext = new WeakReference<>(pContext);
        loadFb();
    }

    /**
     * Each instance builds its own AdRequest that registers every id in BannerUtil.testIds as a
     * test device; loadAdmob sends it.
     */
    private MoPubRewardedUtil() {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String id : BannerUtil.testIds) {
            builder.addTestDevice(id);
        }
        mAdRequest = builder.build();
    }

    public static void showVideo() {
        Log.d(StartUtil.TAG, "showVideo");
        // The Facebook ad takes priority; AdMob is used only when no Facebook ad is loaded.
        if (sRewardedVideoAd != null && sRewardedVideoAd.isAdLoaded()) {
            sRewardedVideoAd.show();
            // The Facebook path reports the start right after show; the AdMob path reports it from
            // onRewardedVideoStarted.
            videoStarted();
            // Clearing the reference lets the next loadFb create a fresh ad.
            sRewardedVideoAd = null;
        } else if (sAdmob != null && isAdmobLoaded) {
            // Cleared before posting, so a repeated call on the same thread does not find AdMob
            // ready again.
            isAdmobLoaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sAdmob.show();
                    sAdmob = null;
                }
            });

        }
    }

    public static boolean isLoaded() {
        // Since && binds tighter than ||, this reads (Facebook ready) || (AdMob ready).
        boolean loaded = sRewardedVideoAd != null && sRewardedVideoAd.isAdLoaded() || isAdmobLoaded;
        if (!loaded)
            loadFb();
        return loaded;
    }

    public static void loadFb() {
        Log.d(StartUtil.TAG, "loadVideo");
        Context context = sContext.get();
        if (context != null && sRewardedVideoAd == null && !TextUtils.isEmpty(Configure.videoId)) {
            sRewardedVideoAd = new com.facebook.ads.RewardedVideoAd(context, Configure.videoId);
            // A new listener instance is created for each load, so mRewardedVideoAd belongs to
            // that one load.
            com.facebook.ads.RewardedVideoAd.RewardedVideoLoadConfigBuilder rewardedVideoLoadConfigBuilder = sRewardedVideoAd
                    .buildLoadAdConfig()
                    .withAdListener(new MoPubRewardedUtil());
            sRewardedVideoAd.loadAd(rewardedVideoLoadConfigBuilder.build());
        }
    }

    private void loadAdmob() {
        Context context = sContext.get();
        // With no AdMob app id, failure is reported at once and nothing more is tried.
        if (TextUtils.isEmpty(Configure.admobAppId)) {
            videoLoadFailure();
        } else if (context != null && sAdmob == null) {
            if (!admobInit) {
                MobileAds.initialize(context, Configure.admobAppId);
                admobInit = true;
            }
            sAdmob = MobileAds.getRewardedVideoAdInstance(context);
            sAdmob.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.d(StartUtil.TAG, "admob onRewardedVideoAdLoaded");
                    isAdmobLoaded = true;
                    videoLoadSuccess();
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {
                    videoStarted();
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    videoClosed();
                }

                @Override
                public void onRewarded(RewardItem reward) {
                    Log.d(StartUtil.TAG, "admob onRewarded");
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    videoClicked();
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // Clearing the instance lets a later loadAdmob build a new one.
                    sAdmob = null;
                    isAdmobLoaded = false;
                    videoLoadFailure();
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Log.d(StartUtil.TAG, "admob onRewardedVideoCompleted");
                    videoCompleted();
                }
            });
            // Reset before loading so a stale true cannot outlive the new request.
            isAdmobLoaded = false;
            sAdmob.loadAd(Configure.admobVideoId, mAdRequest);
            Log.d(StartUtil.TAG, "loadAdmob Rewarded");
        }
    }

    @Override
    public void onRewardedVideoActivityDestroyed() {
        mRewardedVideoAd.destroy();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedVideoClosed() {
        videoClosed();
    }

    @Override
    public void onRewardedVideoCompleted() {
        videoCompleted();
    }

    @Override
    public void onAdClicked(Ad ad) {
        videoClicked();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Kept so onRewardedVideoActivityDestroyed can destroy the ad this listener loaded.
        mRewardedVideoAd = ad;
        Log.d(StartUtil.TAG, "RewardedVideoUtil onAdLoaded");
        videoLoadSuccess();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Facebook failure is the only path into loadAdmob; clearing the ad also lets a later
        // loadFb retry.
        sRewardedVideoAd = null;
        Log.d(StartUtil.TAG, "RewardedVideoUtil onError = " + adError.getErrorMessage());
        loadAdmob();
    }

    public static void setListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    private static void videoCompleted() {
        if (sListener != null) {
            // The reward set holds only the stored unit id, and the reward is a success with an
            // empty label and amount 0.
            HashSet<String> set = new HashSet<>();
            set.add(sAdUnitId);
            sListener.onRewardedVideoCompleted(set, MoPubReward.success("", 0));
        }
    }

    private static void videoClosed() {
        if (sListener != null) {
            sListener.onRewardedVideoClosed(sAdUnitId);
        }
        // After any close, Facebook or AdMob, the next Facebook ad starts loading.
        loadFb();
    }

    private static void videoStarted() {
        if (sListener != null) {
            sListener.onRewardedVideoStarted(sAdUnitId);
        }
    }

    private static void videoClicked() {
        if (sListener != null) {
            sListener.onRewardedVideoClicked(sAdUnitId);
        }
    }

    private static void videoLoadSuccess() {
        if (sListener != null) {
            sListener.onRewardedVideoLoadSuccess(sAdUnitId);
        }
    }

    private static void videoLoadFailure() {
        if (sListener != null) {
            sListener.onRewardedVideoLoadFailure(sAdUnitId, MoPubErrorCode.NO_FILL);
        }
    }

    public static void setAdUnitId(String pAdUnitId) {
        sAdUnitId = pAdUnitId;
    }
}
