// Stand-in for the Facebook Audience Network SDK, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * Ignores the ad and the layout and shows nothing, unlike the SDK's AdChoices view.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
