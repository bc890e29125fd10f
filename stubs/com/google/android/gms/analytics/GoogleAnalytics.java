// Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics; play-services-analytics is not
// served by Maven Central). Plain: trackers drop every hit.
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
