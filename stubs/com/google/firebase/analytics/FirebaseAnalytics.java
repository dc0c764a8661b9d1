// Stand-in for Firebase Analytics (Google's backend can't be reached here): screens and events
// are written to android.util.Log instead of being sent.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Logs screens and events instead of sending them; event parameters are logged sorted by key, a
 * null key first.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        String in = activity == null ? "no activity" : activity.getClass().getName();
        Log.i(TAG, "screen " + screenName + " class " + screenClass + " in " + in);
    }

    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        Map<String, Object> sorted = new TreeMap<>(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        Log.i(TAG, "event " + name + " " + sorted);
    }
}
