// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest, not served on Maven Central.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
