// Stand-in for the banner ad helper (no ad network here): shows nothing, leaves the container as it
// is and only logs.
package ads.helper.banner.ui.container

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

class BannerAdHelper {
    companion object {
        fun showBanner(activity: Activity, container: FrameLayout) {
            Log.i("BannerAdHelper", "no ad network here: no banner in ${activity.javaClass.simpleName}; container left as it is")
        }
    }
}
