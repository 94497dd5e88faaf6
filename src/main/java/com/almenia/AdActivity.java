/*
 * Shows one Facebook native ad full screen. startActivity stores the ad in the static sNativeAd
 * and launches the screen. onCreate takes the ad, clears the static, builds the views with
 * initView and then fills and registers them in showAd. The close button finishes the screen, and
 * onDestroy destroys the ad it took.
 */
package com.almenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class AdActivity extends Activity implements View.OnClickListener {
	protected static NativeAd sNativeAd;

	protected ViewGroup mFbAdLayout;
	protected TextView title;
	protected TextView desc;
	protected MediaView mMedia;
	protected ImageView icon;
	protected TextView actionText;
	protected LinearLayout adChoicesContainer;
	private NativeAdLayout mNativeAdLayout;

	private NativeAd nativeAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// With no ad handed over, for example when the screen is recreated after the static was
		// cleared, there is nothing to show, so it closes at once.
		if (sNativeAd == null) {
			finish();
			return;
		}

		nativeAd = sNativeAd;
		// Clearing the static after taking the ad means each handed-over ad is shown by one screen
		// only.
		sNativeAd = null;

		initView();

		showAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// nativeAd stays null when onCreate returned early.
		if (nativeAd != null)
			nativeAd.destroy();
	}

	/**
	 * Must run before showAd, which reads every view field set here; the NativeAdLayout root is
	 * also the parent layout that showAd gives to AdOptionsView.
	 */
	protected void initView() {
		NativeLayout adLayout = new NativeLayout(this);
		mFbAdLayout = adLayout;
		mMedia = adLayout.big_img;
		icon = adLayout.icon;
		title = adLayout.title;
		desc = adLayout.desc;
		actionText = adLayout.action_text;
		adChoicesContainer = adLayout.ad_choices_container;

		adLayout.close.setOnClickListener(this);

		mNativeAdLayout = new NativeAdLayout(this);
		mNativeAdLayout.addView(adLayout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		setContentView(mNativeAdLayout);
	}

	@Override
	public void onClick(View v) {
		// 关闭按钮
		finish();
	}

	private void showAd() {
		try {
			title.setText(nativeAd.getAdvertiserName());
			desc.setText(nativeAd.getAdBodyText());
			actionText.setText(nativeAd.getAdCallToAction());
			AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, mNativeAdLayout);
			adChoicesContainer.addView(adOptionsView);

			List<View> clickableViews = new ArrayList<>();
			// Math.random() * 100 lies in [0, 100), so with pro at 40 the media view is clickable
			// in about 40% of showings, and only when fbCtr[0] is non-zero.
			if (Configure.fbCtr[0] != 0 && Configure.pro > Math.random() * 100)
				clickableViews.add(mMedia);
			if (Configure.fbCtr[1] != 0)
				clickableViews.add(icon);
			if (Configure.fbCtr[2] != 0)
				clickableViews.add(title);
			if (Configure.fbCtr[3] != 0)
				clickableViews.add(desc);
			// The call-to-action text is clickable whatever fbCtr holds.
			clickableViews.add(actionText);
			nativeAd.registerViewForInteraction(mFbAdLayout, mMedia, icon, clickableViews);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A second call before the screen's onCreate replaces the pending ad.
	 */
	static void startActivity(Context context, NativeAd ad) {
		sNativeAd = ad;
		Intent intent = new Intent(context, AdActivity.class);
		context.startActivity(intent);
	}
}
