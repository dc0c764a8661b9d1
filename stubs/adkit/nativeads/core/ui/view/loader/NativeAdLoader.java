// Stand-in for the native ad loader (no ad network here): shows nothing, leaves the container as it
// is and only logs.
package adkit.nativeads.core.ui.view.loader;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void showNativeAd(Activity activity, FrameLayout container) {
        Log.i("NativeAdLoader", "no ad network here: no native ad in " + activity.getClass().getSimpleName()
                + "; container left as it is");
    }
}
