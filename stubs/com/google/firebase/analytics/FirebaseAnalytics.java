// Stand-in for Firebase Analytics' FirebaseAnalytics: events are kept in memory only (the last 500), never
// sent anywhere. The app logs both as logEvent(name, bundle) and in the obfuscated form a(bundle, name).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final int MAX_EVENTS = 500;
    private static FirebaseAnalytics instance;

    private final List<Object[]> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            if (events.size() == MAX_EVENTS) {
                events.remove(0);
            }
            events.add(new Object[] {name, params == null ? null : new Bundle(params)});
        }
    }

    /** Obfuscated call form used across the app: a(bundle, name) == logEvent(name, bundle). */
    public void a(Bundle params, String name) {
        logEvent(name, params);
    }

    /** The events logged so far, each as {name, copy of the bundle}; for tests. */
    public List<Object[]> loggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
