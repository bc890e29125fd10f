// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdListener, not served on Maven Central.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
