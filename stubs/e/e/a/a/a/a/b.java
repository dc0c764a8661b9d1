// Stand-in for an ad display helper, under the name its caller uses (no ad network here): shows
// nothing, leaves the container as it is and only logs.
package e.e.a.a.a.a;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public final class b {
    private b() {
    }

    public static void c(Activity activity, FrameLayout container) {
        Log.i("AdDisplay", "no ad network here: no ad in " + activity.getClass().getSimpleName()
                + "; container left as it is");
    }
}
