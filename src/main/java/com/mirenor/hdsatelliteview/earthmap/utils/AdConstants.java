package com.mirenor.hdsatelliteview.earthmap.utils;

import android.content.SharedPreferences;

/**
 * Ad unit ids filled from remote config by StartScreen, and the "street_view" preferences that
 * each caller opens lazily under its own name.
 */
public class AdConstants {
    public static String bannerId = "";
    public static String nativeAdId = "";
    public static String interOther = "";
    public static String interSplash = "";
    public static String adUnitId = "";
    public static String adId = "";

    public static SharedPreferences prefs;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences preferences;
}
