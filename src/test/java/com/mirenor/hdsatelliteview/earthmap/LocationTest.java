/*
 * Exercises the my-location screen and the saved-location history against a real LocationHistoryDb
 * and Robolectric's shadowed location and geocoder services. setUp grants both location
 * permissions, enables the network provider with a fixed last-known fix, queues one
 * reverse-geocode address and opens the database. Every screen built afterwards therefore sees the
 * same position and address. Tests write rows through db and read them back through rows() or
 * getAllLocations. Started intents, toasts, dialogs and activity results show what each tap did.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mirenor.hdsatelliteview.earthmap.adapters.LocationHistoryDb;
import com.mirenor.hdsatelliteview.earthmap.ads2.AdManager;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.ui.Activity_LocationHistory;
import com.mirenor.hdsatelliteview.earthmap.ui.MyLocation;
import com.mirenor.hdsatelliteview.earthmap.ui.RouteFinderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** My location and the saved location history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.Geocoder.class, TestSupport.FinishedWith.class})
public class LocationTest {
    private LocationHistoryDb db;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is registered as the network provider's last-known location; it is the value the
        // tests expect as the camera target and in the shared text.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(59.91);
        fix.setLongitude(10.75);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // Queued on the TestSupport geocoder shadow; the address line asserted in the share text
        // and in the location label is this one.
        TestSupport.Geocoder.reverse.add(TestSupport.address("Karl Johans gate 1", 59.91, 10.75));
        // Opened once per test and used directly for inserting and counting rows, alongside the
        // screens under test.
        db = new LocationHistoryDb(app);
        db.open();
    }

    private static GoogleMap mapOf(MyLocation screen) {
        // A one-element array lets the lambda store the map, since Java lambdas capture only
        // effectively final locals. Idling lets the callback run before the slot is read;
        // otherwise null would come back.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.googleMap)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    private int rows() {
        // Closing the cursor after counting keeps repeated calls in one test from leaving cursors
        // open.
        Cursor cursor = db.getAllLocations();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void myLocationShowsThePositionSavesOnceAndShares() {
        MyLocation screen = Robolectric.buildActivity(MyLocation.class).setup().get();
        ShadowLooper.idleMainLooper();
        GoogleMap map = mapOf(screen);
        assertEquals(new LatLng(59.91, 10.75), map.getCameraPosition().target);
        assertTrue(map.isMyLocationEnabled());

        // Saving twice at the same position leaves one row: the second tap reports the duplicate
        // instead of inserting.
        screen.findViewById(R.id.save).performClick();
        assertEquals("Location saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());
        screen.findViewById(R.id.save).performClick();
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());

        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does, so
        // the text is read from the inner intent.
        screen.findViewById(R.id.loc).performClick();
        Intent share = TestSupport.nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Latitude: 59.91\nLongitude: 10.75\nAddress: Karl Johans gate 1"));
    }

    @Test
    public void givenCoordinatesAreShownWithoutSave() {
        // String extras with coor set to edit switch the screen to showing that point: the save
        // button is gone and the camera sits on the given coordinates.
        Intent intent = new Intent().putExtra("coor", "edit").putExtra("lat", "48.8584").putExtra("lng", "2.2945");
        MyLocation screen = Robolectric.buildActivity(MyLocation.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.findViewById(R.id.save).getVisibility());
        assertEquals(new LatLng(48.8584, 2.2945), mapOf(screen).getCameraPosition().target);
        // The label text is the address queued in setUp.
        assertEquals("Karl Johans gate 1", ((TextView) screen.findViewById(R.id.loc)).getText().toString());
    }

    @Test
    public void leavingMyLocationReturnsItsResultAndStopsTheUpdates() {
        ActivityController<MyLocation> controller = Robolectric.buildActivity(MyLocation.class).setup();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The activity itself is a registered location listener while it runs. After pause, stop
        // and destroy the list must be empty, so updates end with its lifecycle.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(controller.get()));
        assertEquals(Activity.RESULT_OK, TestSupport.resultOnBack(controller.get()));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    private Activity_LocationHistory openHistory() {
        Activity_LocationHistory history = Robolectric.buildActivity(Activity_LocationHistory.class).setup().get();
        ShadowLooper.idleMainLooper();
        return history;
    }

    @Test
    public void historyListsRowsAndEachRowOpensSharesNavigatesAndDeletes() {
        // Two rows are inserted, and the first inserted one appears at position 1 of 2, so the
        // list shows the newer row first.
        db.insertLocation("2026-01-01", "59.91", "10.75", "Karl Johans gate 1", "Oslo", "Norway");
        db.insertLocation("2026-01-02", "60.39", "5.32", "Bryggen", "Bergen", "Norway");
        Activity_LocationHistory history = openHistory();
        RecyclerView list = history.findViewById(R.id.my_listview);
        assertEquals(2, list.getAdapter().getItemCount());
        View oslo = TestSupport.row(list, 1).itemView;
        assertEquals("Oslo", ((TextView) oslo.findViewById(R.id.title)).getText().toString());
        assertEquals("Norway", ((TextView) oslo.findViewById(R.id.subTitle)).getText().toString());

        // A row tap opens MyLocation with that row's latitude and longitude as string extras, the
        // same form givenCoordinatesAreShownWithoutSave passes in.
        oslo.performClick();
        Intent open = TestSupport.nextStarted(history);
        assertEquals(MyLocation.class.getName(), open.getComponent().getClassName());
        assertEquals("59.91", open.getStringExtra("lat"));
        assertEquals("10.75", open.getStringExtra("lng"));

        // The navigation and share buttons each start one intent; sharing wraps a maps query built
        // from the row's lat,lng pair.
        oslo.findViewById(R.id.navi).performClick();
        assertEquals(RouteFinderActivity.class.getName(), TestSupport.nextStarted(history).getComponent().getClassName());
        oslo.findViewById(R.id.share).performClick();
        Intent share = TestSupport.nextStarted(history).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://maps.google.com/maps?q=59.91,10.75", share.getStringExtra(Intent.EXTRA_TEXT));

        // Deleting finishes the screen and removes only the tapped row. Reading column 2 without a
        // move call relies on getAllLocations returning a cursor already on its first row, where
        // column 2 holds the latitude.
        oslo.findViewById(R.id.delete).performClick();
        assertTrue(history.isFinishing());
        Cursor left = db.getAllLocations();
        assertEquals(1, left.getCount());
        assertEquals("60.39", left.getString(2));
        left.close();
    }

    @Test
    public void clearAllEmptiesTheHistory() {
        db.insertLocation("2026-01-01", "59.91", "10.75", "Karl Johans gate 1", "Oslo", "Norway");
        Activity_LocationHistory history = openHistory();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The Clear all control is found by its visible text, and the rows are cleared through the
        // confirming dialog's positive button. Idling lets posted work finish before counting.
        history.getWindow().getDecorView().findViewsWithText(found, "Clear all", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows());
        assertTrue(history.isFinishing());
    }

    @Test
    public void historyAsksForTheAgreementUntilItIsGivenAndReturnsItsResult() {
        // With no stored agreement, opening the history shows the dialog. Tapping agree without
        // the checkbox only shows the toast.
        Activity_LocationHistory history = openHistory();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree_btn).performClick();
        assertEquals("Accept privacy policy first", ShadowToast.getTextOfLatestToast());
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        // With the box checked, agree stores agree=true in the default preferences and dismisses
        // the dialog.
        agreement.findViewById(R.id.agree_btn).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(history).getBoolean("agree", false));
        assertFalse(agreement.isShowing());
        assertEquals(Activity.RESULT_OK, TestSupport.resultOnBack(history));

        // Resetting the shadow forgets the earlier dialog, so a null latest dialog after reopening
        // shows that the stored agreement suppresses it.
        ShadowAlertDialog.reset();
        openHistory();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adsGoAfterEveryThreeHistoryRows() {
        // Eight rows with distinct latitudes and names are inserted. The ad flag and one item in
        // AdManager's list are set before the history opens.
        for (int i = 1; i <= 8; i++) db.insertLocation("2026-01-0" + i, "59." + i, "10.75", "Street " + i, "Place " + i, "Norway");
        StreetViewData.favouritesAdFlag = 1;
        AdManager.Companion.initialize(RuntimeEnvironment.getApplication(), new AdManager.AdListener2() {}).getItems().add("ad");
        RecyclerView list = openHistory().findViewById(R.id.my_listview);
        // 11 is the 8 saved rows plus 3 extra rows. Positions 3 and 7 lack the title view that
        // history rows have, and position 8 shows the third inserted place.
        assertEquals(11, list.getAdapter().getItemCount());
        assertNull(TestSupport.row(list, 3).itemView.findViewById(R.id.title));
        assertNull(TestSupport.row(list, 7).itemView.findViewById(R.id.title));
        assertEquals("Place 3", ((TextView) TestSupport.row(list, 8).itemView.findViewById(R.id.title)).getText().toString());
    }
}
