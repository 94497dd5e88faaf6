/*
 * Checks that MoPubRewardedUtil reports Facebook's rewarded video, or AdMob's when Facebook has no
 * fill and AdMob ids are set, through MoPub listener callbacks under the configured ad unit id. A
 * proxy listener turns each callback into a string in calls and keeps the last MoPubReward, and
 * each test compares the whole sequence. The util's state is static, so setUp sets the unit id and
 * listener before every test.
 */
package com.almenia;

import android.content.Context;
import android.os.Looper;

import com.facebook.ads.FacebookNetwork;
import com.google.android.gms.ads.AdMobNetwork;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoPubRewardedUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Each call as its name, the ad unit id (or ids) and any error code. */
    private final List<String> calls = new ArrayList<>();
    private MoPubReward reward;

    @Before
    public void setUp() {
        MoPubRewardedUtil.setAdUnitId("unit");
        MoPubRewardedUtil.setListener((MoPubRewardedVideoListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MoPubRewardedVideoListener.class}, (proxy, method, args) -> {
                    // A MoPubErrorCode as the second argument marks a failure, and the code is
                    // appended, as in "onRewardedVideoLoadFailure unit NO_FILL".
                    boolean error = args.length > 1 && args[1] instanceof MoPubErrorCode;
                    calls.add(method.getName() + " " + args[0] + (error ? " " + args[1] : ""));
                    // The second argument of onRewardedVideoCompleted is the reward; it is kept
                    // for the checks on its label and amount.
                    if (args.length > 1 && args[1] instanceof MoPubReward) {
                        reward = (MoPubReward) args[1];
                    }
                    return null;
                }));
    }

    /** Leaves no ad held or loading for the next test: what is ready is shown, then every load fails. */
    @After
    public void tearDown() {
        // Clears the AdMob ids a test set, so the next test meets a Facebook error with no
        // fallback.
        Configure.admobAppId = "";
        Configure.admobVideoId = "";
        FacebookNetwork.clear();
        AdMobNetwork.clear();
        MoPubRewardedUtil.setListener(null);
        // A still-loaded ad is shown to use it up; idle then runs its callbacks and the load that
        // closing starts.
        if (MoPubRewardedUtil.isLoaded()) {
            MoPubRewardedUtil.showVideo();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookVideoLoadsShowsAndReportsUnderTheAdUnitId() {
        FacebookNetwork.serve(Configure.videoId, "Acme", "Fast cars", "Play");
        MoPubRewardedUtil.init(context);
        idle();
        assertTrue(MoPubRewardedUtil.isLoaded());
        MoPubRewardedUtil.showVideo();
        idle();
        // Closing starts a new load, and with the video still served it succeeds: hence the fifth
        // call and isLoaded true at the end.
        assertEquals(asList("onRewardedVideoLoadSuccess unit", "onRewardedVideoStarted unit",
                "onRewardedVideoCompleted [unit]", "onRewardedVideoClosed unit",
                "onRewardedVideoLoadSuccess unit"), calls);
        assertEquals("", reward.getLabel());
        assertEquals(0, reward.getAmount());
        assertTrue(MoPubRewardedUtil.isLoaded());
    }

    @Test
    public void facebookErrorWithoutAdMobFailsWithNoFillAndPollingLoadsAgain() {
        MoPubRewardedUtil.init(context);
        idle();
        // Nothing is served and no AdMob ids are set, so the only call is a NO_FILL failure.
        assertEquals(singletonList("onRewardedVideoLoadFailure unit NO_FILL"), calls);

        FacebookNetwork.serve(Configure.videoId, "Acme", "Fast cars", "Play");
        // Serving alone does not load: isLoaded is false until the looper runs, and one idle with
        // no clock advance then brings the ad in.
        assertFalse(MoPubRewardedUtil.isLoaded());
        idle();
        assertTrue(MoPubRewardedUtil.isLoaded());
    }

    @Test
    public void facebookErrorWithAdMobSetLoadsAndShowsAdMob() {
        Configure.admobAppId = "admob-app";
        Configure.admobVideoId = "admob-video";
        AdMobNetwork.serve("admob-video", "AdMob video");
        MoPubRewardedUtil.init(context);
        idle();
        assertTrue(MoPubRewardedUtil.isLoaded());

        // The load that closing starts finds neither network serving.
        AdMobNetwork.clear();
        MoPubRewardedUtil.showVideo();
        idle();
        // AdMob's video yields the same started, completed and closed calls as Facebook's, so the
        // listener sees no difference between the networks.
        assertEquals(asList("onRewardedVideoLoadSuccess unit", "onRewardedVideoStarted unit",
                "onRewardedVideoCompleted [unit]", "onRewardedVideoClosed unit",
                "onRewardedVideoLoadFailure unit NO_FILL"), calls);
        assertFalse(MoPubRewardedUtil.isLoaded());
    }
}
