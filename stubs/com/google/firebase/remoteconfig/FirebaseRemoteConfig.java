// Stand-in for Firebase Remote Config (Google's backend can't be reached here): there is no server,
// so the active values are the in-app defaults, parsed from the app's XML resource.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one shared map of defaults that setDefaults fills from an XML resource; getString and
 * getLong read that map, giving "" and 0 for a missing key or a value that does not parse as a
 * long.
 */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Replaces the defaults with the resource's <defaultsMap> of <entry><key>K</key><value>V</value></entry>. */
    public synchronized void setDefaults(int xmlResourceId) {
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlResourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "entry" -> key = value = null;
                        case "key" -> key = parser.nextText().trim();
                        case "value" -> value = parser.nextText();
                        default -> { }
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("entry") && key != null) {
                    parsed.put(key, value == null ? "" : value);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("unreadable remote config defaults resource " + xmlResourceId, e);
        } finally {
            parser.close();
        }
        defaults.clear();
        defaults.putAll(parsed);
    }

    /** No server to fetch from: completes at once and successfully, leaving the defaults active. */
    public Task<Boolean> fetchAndActivate() {
        // Firebase answers true only when fetched values were newly activated, but this stub
        // answers true without fetching anything.
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        return defaults.getOrDefault(key, "");
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
