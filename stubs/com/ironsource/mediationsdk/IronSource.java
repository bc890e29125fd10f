// Stand-in for the IronSource mediation SDK's entry point (com.ironsource.mediationsdk.IronSource), which no
// registry serves. Plain: nothing is loaded or shown, no rewarded video is ever available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void setRewardedVideoListener(RewardedVideoListener listener) {}

    public static void setInterstitialListener(InterstitialListener listener) {}

    public static void loadInterstitial() {}

    public static void showInterstitial() {}

    public static boolean isRewardedVideoAvailable() { return false; }

    public static void showRewardedVideo() {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {}
}
