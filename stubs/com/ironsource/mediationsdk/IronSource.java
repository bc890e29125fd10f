// Stand-in for the IronSource mediation SDK's entry point (com.ironsource.mediationsdk.IronSource), which no
// registry serves. By default an ad network with no fill: a load reports "no fill" to the listener, a show reports
// that it failed, no rewarded video is available. Each call is printed ("ironsource: CALL") and kept in calls().
// With the system property ironsource.fill=true (a test's own call, or the start's step "ads fill") it has an ad:
// a load reports ready, a shown interstitial reports opened, succeeded, closed; a rewarded video opened, started,
// ended, rewarded, closed. Callbacks come on the main thread after the call returns, as the SDK's do.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import java.util.ArrayList;
import java.util.List;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static final List<String> calls = new ArrayList<>();
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialLoaded;

    /** The calls the app made, in order (for tests). */
    public static synchronized List<String> calls() { return new ArrayList<>(calls); }

    private static synchronized void call(String name) {
        calls.add(name);
        System.out.println("ironsource: " + name);
    }

    private static boolean fill() { return Boolean.getBoolean("ironsource.fill"); }

    private static void later(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    private static IronSourceError noFill() { return new IronSourceError(509, "No ads to show"); }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) { call("init"); }

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void setRewardedVideoListener(RewardedVideoListener listener) { rewardedVideoListener = listener; }

    public static void setInterstitialListener(InterstitialListener listener) { interstitialListener = listener; }

    public static void loadInterstitial() {
        call("loadInterstitial");
        interstitialLoaded = fill();
        later(() -> {
            InterstitialListener l = interstitialListener;
            if (l == null) return;
            if (interstitialLoaded) l.onInterstitialAdReady(); else l.onInterstitialAdLoadFailed(noFill());
        });
    }

    public static void showInterstitial() {
        call("showInterstitial");
        boolean shown = interstitialLoaded;
        interstitialLoaded = false;
        later(() -> {
            InterstitialListener l = interstitialListener;
            if (l == null) return;
            if (!shown) { l.onInterstitialAdShowFailed(noFill()); return; }
            l.onInterstitialAdOpened();
            l.onInterstitialAdShowSucceeded();
            l.onInterstitialAdClosed();
        });
    }

    public static boolean isRewardedVideoAvailable() { return fill(); }

    public static void showRewardedVideo() {
        call("showRewardedVideo");
        boolean shown = fill();
        later(() -> {
            RewardedVideoListener l = rewardedVideoListener;
            if (l == null) return;
            if (!shown) { l.onRewardedVideoAdShowFailed(noFill()); return; }
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoAdStarted();
            l.onRewardedVideoAdEnded();
            l.onRewardedVideoAdRewarded(new Placement());
            l.onRewardedVideoAdClosed();
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) { call("loadBanner"); }
}
