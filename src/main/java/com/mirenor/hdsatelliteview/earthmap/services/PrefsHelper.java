/*
 * Reads boolean flags from the app's default SharedPreferences through a lazily created shared
 * instance.
 */
package com.mirenor.hdsatelliteview.earthmap.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private static PrefsHelper instance;
    private SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static  PrefsHelper getInstance(Context context){
        if (instance != null){
            return instance;
        }
        instance = new PrefsHelper(context);
        return instance;
    }

    public boolean getBoolean(String key){
        // A key that was never stored reads as false.
        return  prefs.getBoolean(key,false);
    }

}
