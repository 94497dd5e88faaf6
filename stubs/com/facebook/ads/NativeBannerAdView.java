// Stand-in for the Facebook Audience Network SDK, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50
    }

    /** A plain view that shows the served advertiser name and call-to-action. */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText(ad.config.bannerText());
        return view;
    }
}
