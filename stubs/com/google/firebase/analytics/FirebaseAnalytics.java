// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which no registry serves.
// Events go nowhere: each is printed ("firebase-analytics: NAME PARAMS") and kept in events() for tests.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** The names of the events logged so far. */
    public static synchronized List<String> events() { return new ArrayList<>(events); }

    public void logEvent(String name, Bundle params) {
        synchronized (FirebaseAnalytics.class) { events.add(name); }
        System.out.println("firebase-analytics: " + name + (params == null || params.isEmpty() ? "" : " " + params));
    }
}
