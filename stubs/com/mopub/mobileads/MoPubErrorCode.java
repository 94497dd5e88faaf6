// Stand-in for the MoPub SDK, which is not served here: types only.
package com.mopub.mobileads;

/**
 * This stub has only NO_FILL, unlike MoPub, which defines many error codes.
 */
public enum MoPubErrorCode {
    NO_FILL
}
