// Stand-in for a Google Analytics tracker (com.google.android.gms.analytics.Tracker). Hits go nowhere: each is
// printed ("google-analytics: HIT") and kept in hits() for tests.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final List<Map<String, String>> hits = new ArrayList<>();

    /** The hits sent so far by every tracker ("&ec" category, "&ea" action, "&el" label). */
    public static synchronized List<Map<String, String>> hits() { return new ArrayList<>(hits); }

    public void setSampleRate(double sampleRate) {}

    public void send(Map<String, String> hit) {
        synchronized (Tracker.class) { hits.add(hit); }
        System.out.println("google-analytics: " + hit.get("&ec") + "/" + hit.get("&ea"));
    }
}
