// Stand-in for Google Mobile Ads (AdMob), which is not served here.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
