// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAdOptions, not served on Maven Central.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
