// Stand-in for the interstitial ad display helper (no ad network here): shows nothing and only logs;
// the callbacks are not called, as no ad opens or closes.
package ads.sdk.core.common.helper.display.util;

import android.app.Activity;
import android.util.Log;

import com.mirenor.hdsatelliteview.earthmap.utils.ActivityCallbacks;

public final class AdHelper {
    private AdHelper() {
    }

    public static void showAd(Activity activity, String adId, ActivityCallbacks callbacks, Object extra) {
        String in = activity == null ? "no activity" : activity.getClass().getSimpleName();
        Log.i("AdHelper", "no ad network here: ad " + adId + " not shown in " + in);
    }
}
