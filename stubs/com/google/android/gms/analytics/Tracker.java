// Stand-in for a Google Analytics tracker (com.google.android.gms.analytics.Tracker). Plain: hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void setSampleRate(double sampleRate) {}

    public void send(Map<String, String> hit) {}
}
