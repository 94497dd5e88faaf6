/*
 * Tests BannerUtil's single bottom banner in a plain activity's content frame, driving time with
 * Robolectric's paused main looper while FacebookNetwork and AdMobNetwork decide what each load
 * gets. loadBanner starts the cycle, hide and display toggle it, and destroying the activity ends
 * it; each test checks the banner text at chosen seconds. Configure's banner ids are static, so
 * tearDown restores them and empties both networks.
 */
package com.almenia;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.FacebookNetwork;
import com.google.android.gms.ads.AdMobNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A "No fill." error makes BannerUtil reload every 200 s for good, so the methods run in name order:
 * the one that times the 100 s reload before those that meet a Facebook error.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BannerUtilTest {
    /**
     * Read at class load, so tearDown can restore the id that the second test blanks.
     */
    private static final String NATIVE_BANNER_ID = Configure.nativeBannerId;
    private ActivityController<Activity> controller;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // The controller is kept so a test can take the activity through destroy.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        FacebookNetwork.clear();
        AdMobNetwork.clear();
        Configure.nativeBannerId = NATIVE_BANNER_ID;
        Configure.admobBanner = "";
    }

    private static void idle(long seconds) {
        // idleFor moves the looper clock forward and runs every task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The one banner at the bottom of the activity's content, with its text. */
    private String bannerText() {
        // Exactly one child: a reload must replace the banner, not add a second one.
        assertEquals(1, content.getChildCount());
        View banner = content.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Each banner view here is a TextView; a Facebook one reads advertiser, " | " and
        // call-to-action, for example "Acme | Install".
        return ((TextView) banner).getText().toString();
    }

    @Test
    public void bannerShowsAfter5sHidesAndReloadsEvery100sWhileShown() {
        FacebookNetwork.serve(Configure.nativeBannerId, "Acme", "Fast cars", "Install");
        BannerUtil.loadBanner(activity);
        // Loaded at second 0: the frame is empty at second 4 and holds the Acme banner at second
        // 5.
        idle(4);
        assertEquals(0, content.getChildCount());
        idle(1);
        assertTrue(bannerText().contains("Acme"));
        View banner = content.getChildAt(0);

        BannerUtil.hide();
        idle(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        FacebookNetwork.serve(Configure.nativeBannerId, "Beta", "Boats", "Open");
        // At second 105, while hidden, the banner still reads Acme even though Beta is now served.
        idle(100);
        assertTrue(bannerText().contains("Acme"));

        BannerUtil.display();
        // Displayed again at second 105, the banner keeps Acme through second 204 and turns to
        // Beta at second 205.
        idle(99);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(bannerText().contains("Acme"));
        idle(1);
        assertTrue(bannerText().contains("Beta"));
    }

    @Test
    public void facebookErrorFallsBackToAdMobUntilFacebookServesThenReloadsEvery200s() {
        Configure.admobBanner = "admob-banner";
        AdMobNetwork.serve("admob-banner", "AdMob banner");
        // Nothing is served for the native banner id, so Facebook answers "No fill." and the AdMob
        // unit fills the banner by second 5.
        BannerUtil.loadBanner(activity);
        idle(5);
        assertEquals("AdMob banner", bannerText());

        // With no native banner id, the Facebook banner AdView for bannerId is loaded.
        Configure.nativeBannerId = "";
        FacebookNetwork.serve(Configure.bannerId, "Acme", "Fast cars", "Install");
        idle(100);
        assertTrue(content.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(bannerText().contains("Acme"));

        FacebookNetwork.serve(Configure.bannerId, "Beta", "Boats", "Open");
        idle(199);
        assertTrue(bannerText().contains("Acme"));
        idle(1);
        assertTrue(bannerText().contains("Beta"));
    }

    @Test
    public void noAdMobIdShowsNothingOnFacebookErrorAndDestroyEndsReloads() {
        // admobBanner is "" after the previous test's tearDown, so the Facebook error leaves the
        // frame empty.
        BannerUtil.loadBanner(activity);
        idle(5);
        assertEquals(0, content.getChildCount());

        controller.pause().stop().destroy();
        FacebookNetwork.serve(Configure.nativeBannerId, "Acme", "Fast cars", "Install");
        // A full 200 s passes with Acme served, yet nothing appears once the activity is
        // destroyed.
        idle(200);
        assertEquals(0, content.getChildCount());
    }
}
