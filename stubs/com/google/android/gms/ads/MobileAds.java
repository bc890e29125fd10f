// Stand-in for the Google Mobile Ads SDK entry point (com.google.android.gms.ads.MobileAds), which no registry
// serves. Plain: no ad network starts; the listener is told at once that initialization is complete.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
    }
}
