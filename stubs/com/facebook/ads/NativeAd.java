// Stand-in for the Facebook Audience Network SDK, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /** Each view in clickableViews, and only those, reports onAdClicked to the ad's listener. */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> config.listener.onAdClicked(this));
        }
    }
}
