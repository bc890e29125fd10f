// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.LoadAdError, not served on Maven Central.
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return "No ads in this build";
    }
}
