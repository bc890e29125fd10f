// Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics): play-services-analytics 18.0.1
// was not served here. Trackers print and keep their hits (Tracker).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
