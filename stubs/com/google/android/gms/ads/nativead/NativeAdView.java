// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAdView, not served on
// Maven Central: a plain frame holding the ad's own views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
