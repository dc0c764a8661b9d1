// Stand-in for Unity Ads (an ad service, not rebuilt here): there is no ad network, so no ad ever
// becomes ready and the splash screen moves on by itself; showing one reports an error to the listeners.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final String TAG = "UnityAds";
    private static final List<IUnityAdsListener> LISTENERS = new CopyOnWriteArrayList<>();

    public UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        Log.i(TAG, "initialised for game " + gameId + (testMode ? " (test mode)" : "") + "; no ad network here");
    }

    public static void addListener(IUnityAdsListener listener) {
        LISTENERS.add(listener);
    }

    public static void load(String placementId) {
        Log.i(TAG, "no ad network here: placement " + placementId + " will not become ready");
    }

    public static boolean isReady() {
        return false;
    }

    /** Nothing is ever ready, so every listener is told the show failed. */
    public static void show(Activity activity) {
        for (IUnityAdsListener listener : LISTENERS) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready");
        }
    }
}
