// Stand-in for the Facebook Audience Network SDK, which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class MediaView extends LinearLayout {
    public MediaView(Context context) {
        super(context);
    }
}
