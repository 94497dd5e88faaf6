// Stand-in for the Facebook Audience Network SDK, which is not served here.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
