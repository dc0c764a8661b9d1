package com.mirenor.hdsatelliteview.earthmap.utils;

import android.content.SharedPreferences;

/**
 * The "street_view" preferences, opened lazily by MenuFragment's billing listener.
 */
public class SharedPrefs {
    public static SharedPreferences sharedPreferences;
}
