/*
 * Holds static ad placement ids and click settings that AdActivity and BannerUtil read; the static
 * initializer sets the Facebook ids the first time the class is used. Empty AdMob ids make
 * BannerUtil skip its AdMob fallback.
 */
package com.almenia;

public class Configure {
	public static String enterId;
	static String nativeId;
	public static String bannerId;
	public static String interstitialId;
	public static String videoId;
	public static String nativeBannerId;
	static String appNameId = "app_name";
	static String iconNameId = "app_icon";

	// Fb 进入的 百分比
	public static int pro = Integer.valueOf("40");
	/**
	 * A non-zero entry makes the media, icon, title or description clickable in AdActivity, in
	 * that order.
	 */
	public static int[] fbCtr = new int[]{0, 0, 0, 0};

	// Admob interstital id
	static String admobInId = "";
	// Admob App ID
	static String admobAppId = "";
	static String admobVideoId = "";
	// Admob Banner ID
	static String admobBanner = "";

	static {
		// Runs once, when the class is first initialised.
		initId();
	}

	private static void initId() {
		enterId = "FB_PLACEMENT_ID_NATIVE";
		nativeId = "FB_PLACEMENT_ID_NATIVE";
		bannerId = "FB_PLACEMENT_ID_BANNER";
		interstitialId = "";
		videoId = "FB_PLACEMENT_ID_VIDEO";
		nativeBannerId = "FB_PLACEMENT_ID_NATIVE_BANNER";
	}
}
