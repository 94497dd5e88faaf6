// Stand-in for Google Mobile Ads (AdMob), which is not served here.
// A banner: a plain view that shows the served text once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored; the SDK needs a size before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdMobNetwork.load(adUnitId, text -> {
            setText(text);
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(AdMobNetwork.ERROR_CODE_NO_FILL));
    }

    public void destroy() {
        setText(null);
    }
}
