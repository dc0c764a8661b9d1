/*
 * Drives the consent screen, the main menu grid, its side drawer and its back handling under
 * Robolectric. Results are read from started intents, dialogs, toasts and stored preferences. Menu
 * rows are tapped by image name through TestSupport.tapMenuImage, and tapMenu idles the looper
 * before taking the next started intent. Location rows such as setting start nothing until
 * ACCESS_FINE_LOCATION is granted and the menu has received its permission result with request
 * code 1. A denial leads to the app details settings screen instead.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.CommonList;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.StreetViewJavaScript;
import com.mirenor.hdsatelliteview.earthmap.ui.Activity_LocationHistory;
import com.mirenor.hdsatelliteview.earthmap.ui.MapTypeActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.MyLocation;
import com.mirenor.hdsatelliteview.earthmap.ui.Navigation;
import com.mirenor.hdsatelliteview.earthmap.ui.NearByPlaces;
import com.mirenor.hdsatelliteview.earthmap.ui.RouteFinderActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.MainActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.Privacy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Consent, the main menu, its drawer and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.Geocoder.class, TestSupport.FinishedWith.class})
public class MenuTest {
    // Set by openMenu and used by tapMenu, so openMenu must run first in each test that taps rows.
    private MainActivity menu;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private MainActivity openMenu() {
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return menu;
    }

    /** Taps a menu row's image and returns the screen it started, if any. */
    private Intent tapMenu(String imageName) {
        TestSupport.tapMenuImage(menu, imageName);
        // Idling before reading lets a start posted by the tap be recorded.
        ShadowLooper.idleMainLooper();
        return TestSupport.nextStarted(menu);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void consentNeedsTheBoxThenOpensTheMenu() {
        Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        Context app = privacy.getApplicationContext();
        // Accept before the checkbox is ticked does nothing: no screen starts and the stored
        // acceptance stays 0.
        privacy.findViewById(R.id.accecpt).performClick();
        assertNull(TestSupport.nextStarted(privacy));
        assertEquals(0, app.getSharedPreferences("EbrainSol", 0).getInt("is_user_accept", 0));

        privacy.findViewById(R.id.visitPP).performClick();
        assertEquals("https://developer.example/privacy-policy.html",
                TestSupport.nextStarted(privacy).getDataString());

        // With the box ticked first, accept stores 1, opens the menu and finishes the consent
        // screen.
        privacy.findViewById(R.id.chack).performClick();
        privacy.findViewById(R.id.accecpt).performClick();
        assertEquals(1, app.getSharedPreferences("EbrainSol", 0).getInt("is_user_accept", 0));
        assertEquals(MainActivity.class.getName(), target(TestSupport.nextStarted(privacy)));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void menuListsEveryDestinationAndOpensItsScreen() {
        openMenu();
        // 13 rows are loaded. The four list rows all open CommonList and are told apart only by
        // the selectedAction extra.
        assertEquals(13, menu.getMenuItems().size());
        assertEquals("Famous Places", commonListAction(tapMenu("ic_famous_places")));
        assertEquals("World Wonders", commonListAction(tapMenu("ic_explore_world")));
        assertEquals("Exploring US / Norway", commonListAction(tapMenu("ic_explore_africa")));
        assertEquals("Airports", commonListAction(tapMenu("ic_famous_airport")));
        assertEquals(NearByPlaces.class.getName(), target(tapMenu("ic_nearby_places")));
        assertEquals(Navigation.class.getName(), target(tapMenu("ic_voice_navigation")));
        assertEquals(Activity_LocationHistory.class.getName(), target(tapMenu("ic_favourite_location")));
        // ic_route_map is expected to start nothing from this tap.
        assertNull(tapMenu("ic_route_map"));
    }

    private static String commonListAction(Intent intent) {
        assertEquals(CommonList.class.getName(), target(intent));
        return intent.getStringExtra("selectedAction");
    }

    @Test
    public void locationScreensAskForPermissionUntilGranted() {
        openMenu();
        // Without the location permission, the setting row starts nothing and shows a dialog. Its
        // positive button requests the permission with code 1.
        assertNull(tapMenu("setting"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(menu).getLastRequestedPermission().requestCode);

        // The shadow grant and the GRANTED callback together stand for the user's approval; after
        // both, the four location rows open their screens.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        menu.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MapTypeActivity.class.getName(), target(tapMenu("setting")));
        assertEquals(StreetViewJavaScript.class.getName(), target(tapMenu("ic_street_view")));
        assertEquals(RouteFinderActivity.class.getName(), target(tapMenu("ic_driving_route")));
        assertEquals(MyLocation.class.getName(), target(tapMenu("your_location")));
    }

    @Test
    public void deniedPermissionSendsTheUserToSettings() {
        openMenu();
        // A DENIED result shows a dialog whose positive button opens this app's page in system
        // settings, addressed by package: plus the package name.
        menu.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = TestSupport.nextStarted(menu);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + menu.getPackageName(), settings.getDataString());
    }

    @Test
    public void drawerSharesRatesMailsAndOpensPages() {
        openMenu();
        // reat opens the drawer layout, and the taps that follow happen while it is open.
        menu.findViewById(R.id.reat).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_drawer).getVisibility());

        menu.findViewById(R.id.share).performClick();
        // Share and feedback go through choosers, so each payload is read from EXTRA_INTENT; the
        // shared text ends with a store link for this package.
        Intent share = TestSupport.nextStarted(menu).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + menu.getPackageName()));

        menu.findViewById(R.id.feed).performClick();
        Intent mail = TestSupport.nextStarted(menu).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        menu.findViewById(R.id.privacy).performClick();
        assertEquals("https://blog.example/apps-as-ad-supported.html", TestSupport.nextStarted(menu).getDataString());
        menu.findViewById(R.id.more).performClick();
        assertTrue(TestSupport.nextStarted(menu).getDataString().contains("developer?id="));

        // In the rate dialog, second only toasts thanks and starts nothing, while four opens this
        // app's store page.
        menu.findViewById(R.id.rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.second).performClick();
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(menu));
        rate.findViewById(R.id.four).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + menu.getPackageName(),
                TestSupport.nextStarted(menu).getDataString());

        // Under the test runner, purchase ends in the cancel toast.
        menu.findViewById(R.id.purchase).performClick();
        assertEquals("Transaction cancel!", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, menu.findViewById(R.id.layout_drawer).getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        openMenu();
        menu.findViewById(R.id.reat).performClick();
        // The first back only closes the open drawer and keeps the menu running.
        menu.onBackPressed();
        assertEquals(View.GONE, menu.findViewById(R.id.layout_drawer).getVisibility());
        assertFalse(menu.isFinishing());

        // With the drawer closed, back shows the exit dialog. Idling 200 ms advances the paused
        // looper so work queued that far ahead has run before the dialog and finishing are
        // checked.
        menu.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_no).performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());

        // Choosing yes in a new exit dialog finishes the menu.
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(menu.isFinishing());
    }
}
