/*
 * Drives the push service, the banner containers, the billing listener and the interstitial
 * launcher under Robolectric, with the TestSupport shadows from @Config installed. Each test
 * checks what those leave behind: posted notifications, banner children, log lines, stored
 * preferences and started intents. Every test begins from TestSupport.reset(). The push helper
 * builds a RemoteMessage from key/value pairs and idles the main looper, so work the service posts
 * has run before notifications are counted.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;
import com.mirenor.hdsatelliteview.earthmap.ads.InterstitialAdManager;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;
import com.mirenor.hdsatelliteview.earthmap.services.FcmFireBaseMessagingService;
import com.mirenor.hdsatelliteview.earthmap.ui.Navigation;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Banners, interstitial launches, the remove-ads purchase, and push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.Geocoder.class, TestSupport.FinishedWith.class})
public class AdsAndPushTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    // Counts all notifications the shadowed manager has recorded so far in this test, so each
    // later assertion sees the running total.
    private static int notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().size();
    }

    private static void push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments are read in pairs as key, value; an odd count reads past the end of the array
        // and throws.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.setupService(FcmFireBaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pushForAnAppNotInstalledPostsANotification() {
        // Android creates the manifest's providers at start; Picasso's gives Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The first push carries an icon, a feature image and a store link for a package that is
        // not installed; it is the one expected to post a notification.
        push("icon", "http://127.0.0.1:9/icon.png", "title", "Try this", "short_desc", "A new app",
                "feature", "http://127.0.0.1:9/feature.png", "app_url", STORE + "com.example.promoted");
        assertEquals(1, notifications());

        // The second push drops the feature key and uses a bare icon value; the count staying at 1
        // shows it posts nothing.
        push("icon", "i", "title", "Try this", "short_desc", "A new app", "app_url", STORE + "com.example.promoted");
        assertEquals(1, notifications());

        // Registers the promoted package as installed in the shadow package manager. The third
        // push targets an app already on the device and must post nothing either.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        push("icon", "i", "title", "Try this", "short_desc", "A new app", "feature", "f",
                "app_url", STORE + "com.example.installed");
        assertEquals(1, notifications());
    }

    private static LinearLayout banner(Activity activity) {
        return activity.findViewById(R.id.banner_ad);
    }

    @Test
    public void bannersShowUntilAPurchaseIsReported() {
        // setup() runs the activity through create, start and resume; idling afterwards lets work
        // posted during startup run before the first banner child is inspected.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(banner(menu).getChildAt(0) instanceof AdView);
        LinearLayout menuBanner = menu.findViewById(R.id.bannerAds);
        assertTrue(menuBanner.getChildAt(0) instanceof AdView);

        // Under the test runner, tapping remove-ads only logs billingError and writes nothing to
        // the street_view preferences.
        TestSupport.tapMenuImage(menu, "ic_remove_ads");
        assertEquals("billingError", ShadowLog.getLogsForTag("error").get(0).msg);
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("street_view", 0).getAll().size());

        // After this listener call with the remove string, a freshly built Navigation has an empty
        // banner container and a fresh menu hides its banner, so the change outlives the activity
        // that received it.
        BaseActivity.Companion.getBillingProcessor().listener.d(menu.getString(R.string.remove), null);
        Navigation after = Robolectric.buildActivity(Navigation.class).setup().get();
        assertEquals(0, banner(after).getChildCount());
        MainActivity menuAfter = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, menuAfter.findViewById(R.id.bannerAds).getVisibility());
    }

    @Test
    public void launchWithAdStartsAtOnceWhenNoAdIsShown() {
        Activity from = Robolectric.buildActivity(Navigation.class).setup().get();
        Intent target = new Intent(from, MainActivity.class);
        // With no interstitial loaded, the launch starts target at once for both 4.0 and 2.0.
        InterstitialAdManager.Companion.launchWithAd(from, target, 4.0, "Test", false);
        assertEquals(target, TestSupport.nextStarted(from));
        InterstitialAdManager.Companion.launchWithAd(from, target, 2.0, "Test", false);
        assertEquals(target, TestSupport.nextStarted(from));

        // Even after a load is requested for the interstitial unit, the launch still starts target
        // directly, and passing true also leaves from finishing.
        InterstitialAdManager.Companion.loadAd(from, from.getString(R.string.fbInterstistile));
        InterstitialAdManager.Companion.launchWithAd(from, target, 3.0, "Test", true);
        assertEquals(target, TestSupport.nextStarted(from));
        assertTrue(from.isFinishing());
    }
}
