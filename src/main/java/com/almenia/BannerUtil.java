/*
 * Keeps a banner at the bottom of one activity and refreshes it on a main-looper timer. run
 * reschedules itself and, when no banner is shown or the shown one is visible in a resumed
 * activity, loads a Facebook native banner or plain banner. A Facebook error falls back to an
 * AdMob banner. Each loaded banner replaces the last through remove followed by show. The most
 * recently created instance is held softly so that the static hide and display can change the
 * banner's visibility.
 */
package com.almenia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;

public class BannerUtil extends AdListener implements NativeAdListener, Runnable {
	/**
	 * When this is unset or cleared, hide and display do nothing.
	 */
	private static SoftReference<BannerUtil> sInstance;
	private AdRequest mAdRequest;
	private AdView admobView;
	private Ad mAdView;
	private Activity mActivity;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * 100 seconds in milliseconds; onError raises it to 200 seconds after a no-fill error.
	 */
	private static long DELAYED_TIME = Integer.valueOf("100") * 1000;
	/**
	 * Tags the refresh message so startRunnable can check for a pending one; the mask keeps it in
	 * 0..65535.
	 */
	private static final int WHAT = BannerUtil.class.getSimpleName().hashCode() & 0xffff;

	private BannerUtil(Activity activity) {
		// Each new instance overwrites this, so hide and display act on the latest banner.
		sInstance = new SoftReference<>(this);
		mActivity = activity;
		AdRequest.Builder builder = new AdRequest.Builder();
		// Requests from these devices are sent as AdMob test requests.
		for (String id : testIds) {
			builder.addTestDevice(id);
		}
		mAdRequest = builder.build();
	}

	public static void loadBanner(Activity activity) {
		new BannerUtil(activity).start();
	}

	static String[] testIds = {
			"1418E7A461D3D6556AFA9CF0FB5F4B6E",
			"B152BDB06A0497661EF8107093C28D3F",
			"83AD451262B91F3BAA7F2CF306494E51",
	};

	private void start() {
		// The first load happens 5 seconds after loadBanner.
		startRunnable(5000L);
	}

	@Override
	public void run() {
		// A destroyed activity ends the cycle.
		if (mActivity.isDestroyed()) {
			return;
		}
		// Rescheduling before loading keeps the cycle going whatever the load does.
		startRunnable(DELAYED_TIME);
		// A hidden banner or a paused activity skips this round's load but not the next round.
		if (mShowView == null || (isResumed() && mShowView.getVisibility() == View.VISIBLE)) {
			loadTempBanner();
		}
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// A Facebook banner replaces any AdMob banner, which is destroyed here.
		if (admobView != null) {
			admobView.destroy();
			admobView = null;
		}
		// Detaches the previous view and destroys the previous Facebook ad before the new one is
		// kept.
		remove();
		mAdView = ad;
		if (ad instanceof NativeBannerAd) {
			View adView = NativeBannerAdView.render(mActivity, (NativeBannerAd) mAdView, NativeBannerAdView.Type.HEIGHT_50);
			show(adView);
		} else if (ad instanceof com.facebook.ads.AdView) {
			show((com.facebook.ads.AdView) ad);
		}
	}

	private View mShowView;

	@Override
	public void onError(Ad ad, AdError error) {
		String errorMessage = error.getErrorMessage();
		Log.d(StartUtil.TAG, "FacebookBanner onError = " + errorMessage);
		// DELAYED_TIME is static, so after a no-fill error the longer interval holds for later
		// cycles and later instances too.
		if (errorMessage.startsWith("No fill.")) {
			DELAYED_TIME = 200000L;
		}
		// Every Facebook error tries AdMob, but loadAdmob returns at once while an AdMob view
		// already exists.
		loadAdmob();
	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onMediaDownloaded(Ad ad) {
	}

	private void show(View view) {
		mShowView = view;
		FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layParams.gravity = Gravity.BOTTOM;
		// The gravity anchors the banner to the bottom, over the activity's existing content.
		mActivity.addContentView(view, layParams);
	}

	private void loadTempBanner() {
		// The native banner id takes precedence when both ids are set; with neither set, nothing
		// loads.
		if (!TextUtils.isEmpty(Configure.nativeBannerId)) {
			NativeBannerAd adView = new NativeBannerAd(mActivity, Configure.nativeBannerId);
			adView.buildLoadAdConfig().withAdListener(this);
			adView.loadAd();
		} else if (!TextUtils.isEmpty(Configure.bannerId)) {
			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(mActivity, Configure.bannerId, AdSize.BANNER_HEIGHT_50);
			adView.buildLoadAdConfig().withAdListener(this);
			adView.loadAd();
		}
	}

	private boolean isResumed() {
		try {
			Method method = Activity.class.getMethod("isResumed");
			return (boolean) method.invoke(mActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the reflective call fails, the activity counts as resumed so refreshes are not
		// blocked.
		return true;
	}

	public static void hide() {
		bannerEvent(1);
	}

	public static void display() {
		bannerEvent(0);
	}

	/**
	 * Posting to the main handler lets callers on any thread use this; type 0 shows the banner and
	 * any other value makes it INVISIBLE, which keeps its space.
	 */
	private static void bannerEvent(final int type) {
		if (sInstance != null && sInstance.get() != null) {
			final BannerUtil bannerUtil = sInstance.get();
			bannerUtil.mHandler.post(
					new Runnable() {
						@Override
						public void run() {
							View showView = bannerUtil.mShowView;
							if (showView != null) {
								if (type == 0) {
									showView.setVisibility(View.VISIBLE);
									showView.requestLayout();
								} else {
									showView.setVisibility(View.INVISIBLE);
								}
							}
						}
					});
		}
	}

	private void loadAdmob() {
		// At most one AdMob view exists; it is released only when a Facebook banner loads.
		if (TextUtils.isEmpty(Configure.admobBanner) || admobView != null) {
			return;
		}
		admobView = new AdView(mActivity);
		admobView.setAdUnitId(Configure.admobBanner);
		admobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		admobView.setAdListener(this);
		admobView.loadAd(mAdRequest);
	}

	@Override
	public void onAdLoaded() {
		Log.d(StartUtil.TAG, "admob banner onAdLoaded");
		// The parent check stops the same view from being added twice when it reloads.
		if (admobView != null && admobView.getParent() == null) {
			remove();
			show(admobView);
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d(StartUtil.TAG, "admob banner failed = " + errorCode);
	}

	private void startRunnable(long delayTime) {
		// Only one refresh message can be pending, so repeated calls never run parallel cycles.
		if (!mHandler.hasMessages(WHAT)) {
			Message message = Message.obtain(mHandler, this);
			message.what = WHAT;
			mHandler.sendMessageDelayed(message, delayTime);
		}
	}

	private void remove() {
		if (mShowView != null) {
			ViewGroup parent = (ViewGroup) mShowView.getParent();
			if (parent != null) {
				parent.removeView(mShowView);
			}
			mShowView = null;
		}
		// mAdView holds only Facebook ads; an AdMob view is detached above but not destroyed here.
		if (mAdView != null) {
			mAdView.destroy();
			mAdView = null;
		}
	}

}
