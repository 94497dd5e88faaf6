/*
 * Runs the three ad features once in a set-up Robolectric activity and prints what each produces:
 * BannerUtil's bottom banner, a rewarded video through MoPubRewardedUtil, and a native ad opened
 * full screen in AdActivity. Every placement is served first, and each looper idle lets the posted
 * answers of the networks arrive.
 */
package com.almenia;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.FacebookNetwork;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library's example: an app's part under Robolectric, the Android host here, with the ad
 * networks' stand-ins serving what a real network would. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // The three placements are the native banner, the rewarded video and the "native"
        // placement that the last part loads.
        FacebookNetwork.serve(Configure.nativeBannerId, "Acme Cars", "Fast cars for all", "Install");
        FacebookNetwork.serve(Configure.videoId, "Acme Games", "A racing game", "Play");
        FacebookNetwork.serve("native", "Acme Boats", "Boats on sale this week", "Shop now");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BannerUtil.loadBanner(activity);
        // The banner is added 5 s after loadBanner, so the clock is moved 5 s before the content
        // is read.
        looper.idleFor(Duration.ofSeconds(5));
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Banner at the bottom: " + ((TextView) content.getChildAt(0)).getText());

        // As in MoPubRewardedUtilTest, the unit id and listener are set before init starts a load.
        MoPubRewardedUtil.setAdUnitId("rewarded-unit");
        MoPubRewardedUtil.setListener((MoPubRewardedVideoListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MoPubRewardedVideoListener.class}, (proxy, method, args) -> {
                    System.out.println("Rewarded listener: " + method.getName() + " " + args[0]);
                    return null;
                }));
        MoPubRewardedUtil.init(activity);
        looper.idle();
        System.out.println("Rewarded video loaded: " + MoPubRewardedUtil.isLoaded());
        MoPubRewardedUtil.showVideo();
        // Runs the posted video callbacks, which the proxy prints.
        looper.idle();

        final NativeAd nativeAd = new NativeAd(activity, "native");
        nativeAd.buildLoadAdConfig().withAdListener((NativeAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NativeAdListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAdLoaded")) {
                        // Starting AdActivity only from onAdLoaded hands over an ad that already
                        // has content.
                        AdActivity.startActivity(activity, nativeAd);
                    }
                    return null;
                }));
        nativeAd.loadAd();
        looper.idle();
        // The intent queued by startActivity builds the real AdActivity, whose title, desc and
        // actionText fields are read directly.
        AdActivity screen = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        System.out.println("Ad screen: " + screen.title.getText() + " / " + screen.desc.getText() + " / ["
                + screen.actionText.getText() + "]");
    }
}
