/*
 * Checks the StreetViewJavaScript map screen. setUp resets support state and sets the static lat
 * and lng to zero. open() builds the activity through a kept controller and turns the looper, then
 * fetches the GoogleMap with getMapAsync and turns the looper again. The tests tell markers apart
 * by hue: 60 for a shuffled famous place, 120 for a location fix and 0 for a picked place. Other
 * tests cover PlaceCatalog's random index, the network bar's timing, the drawer and back handling.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mirenor.hdsatelliteview.earthmap.places_api.PlacesActivity;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.Place;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.PlaceCatalog;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.StreetViewJavaScript;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The street view map screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.Geocoder.class, TestSupport.FinishedWith.class})
public class StreetViewTest {
    // The controller is kept so that a test can drive pause, stop and destroy.
    private ActivityController<StreetViewJavaScript> controller;
    private StreetViewJavaScript screen;
    // Assigned by the getMapAsync callback in open(), so it is null until the second idle has run.
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Static fields keep their values between tests in one process, so they are set to zero
        // before each test.
        StreetViewJavaScript.lat = 0;
        StreetViewJavaScript.lng = 0;
    }

    private void open() {
        controller = Robolectric.buildActivity(StreetViewJavaScript.class).setup();
        screen = controller.get();
        ShadowLooper.idleMainLooper();
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        ShadowLooper.idleMainLooper();
    }

    private MarkerOptions lastMarker() {
        List<MarkerOptions> markers = map.getMarkers();
        // Gives the most recently added marker, and throws if the map has none.
        return markers.get(markers.size() - 1);
    }

    private static Set<LatLng> famousPlaces() {
        Set<LatLng> places = new HashSet<>();
        for (Object item : PlaceCatalog.getFamousPlaces()) {
            // The catalog also holds items that are not Place. Only Place entries are collected,
            // and as LatLng values so a position can be looked up by its coordinates.
            if (item instanceof Place) places.add(new LatLng(((Place) item).getLatitude(), ((Place) item).getLongitude()));
        }
        return places;
    }

    @Test
    public void mapMarksARandomFamousPlaceAndShuffleMovesOn() {
        open();
        // At start the first marker is a famous place, with the circle and the camera on it.
        LatLng start = map.getMarkers().get(0).getPosition();
        assertTrue(famousPlaces().contains(start));
        assertEquals(start, map.getCircles().get(0).getCenter());
        assertEquals(start, map.getCameraPosition().target);

        screen.findViewById(R.id.shuffle).performClick();
        ShadowLooper.idleMainLooper();
        // Shuffle adds a second marker instead of moving the first one.
        assertEquals(2, map.getMarkers().size());
        assertEquals(60f, lastMarker().getIcon().getHue(), 0);
        assertTrue(famousPlaces().contains(lastMarker().getPosition()));
        assertEquals(lastMarker().getPosition(), map.getCameraPosition().target);

        screen.findViewById(R.id.mapType).performClick();
        // The mapType button toggles between satellite and normal.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        screen.findViewById(R.id.mapType).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        screen.findViewById(R.id.openStreetView).performClick();
        Intent street = TestSupport.nextStarted(screen);
        assertEquals("com.google.android.apps.maps", street.getPackage());
        // The street-view intent goes to the maps app with a cbll= position.
        assertTrue(street.getDataString().startsWith("google.streetview:cbll="));
    }

    @Test
    public void randomPlaceIsNeverTheHeader() {
        // Each of 500 draws must lie between 1 and size minus 1, so index 0 is never returned.
        for (int i = 0; i < 500; i++) {
            int index = PlaceCatalog.pickRandomFamousPlaceIndex();
            assertTrue(index >= 1 && index < PlaceCatalog.getFamousPlaces().size());
        }
    }

    @Test
    public void currentLocationWaitsForAFixThenMarksIt() {
        // Granting both location permissions and enabling the network provider lets the screen ask
        // for updates. A click before any fix only shows the waiting toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        open();
        screen.findViewById(R.id.current).performClick();
        assertEquals("Waiting for location, Check your internet connection", ShadowToast.getTextOfLatestToast());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(59.91);
        fix.setLongitude(10.75);
        // simulateLocation delivers the fix to the registered listeners. The next click then adds
        // a marker with hue 120 at it.
        shadowOf(locations).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.current).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(new LatLng(59.91, 10.75), lastMarker().getPosition());
        assertEquals(120f, lastMarker().getIcon().getHue(), 0);

        // After the full teardown, no location listener may remain registered.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void pickedPlaceIsMarked() {
        open();
        screen.findViewById(R.id.placePicker).performClick();
        Intent picker = TestSupport.nextStarted(screen);
        assertEquals(PlacesActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("latitude", "-33.85678").putExtra("longitude", "151.21530").putExtra("placeName", "Sydney Opera House"));
        ShadowLooper.idleMainLooper();
        assertEquals("Sydney Opera House", ((TextView) screen.findViewById(R.id.placePicker)).getText().toString());
        assertEquals(new LatLng(-33.85678, 151.2153), lastMarker().getPosition());
        assertEquals(0f, lastMarker().getIcon().getHue(), 0);
        assertEquals(new LatLng(-33.85678, 151.2153), map.getCameraPosition().target);
    }

    @Test
    public void networkBarShowsTheConnectionState() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as not connected, so the bar shows at start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        TextView text = screen.findViewById(R.id.networkText);
        View bar = screen.findViewById(R.id.networkLayout);
        assertEquals("Not Connected", text.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // After connecting, the text reads "Connected" within 2000 ms, and the bar is gone 1000 ms
        // after that.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("Connected", text.getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void drawerOpensSharesAndCloses() {
        open();
        screen.findViewById(R.id.drawer).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_drawer).getVisibility());
        screen.findViewById(R.id.share).performClick();
        // Share starts a chooser, and its inner intent is an ACTION_SEND.
        Intent share = TestSupport.nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        screen.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_drawer).getVisibility());

        screen.findViewById(R.id.drawer).performClick();
        // Back with the drawer open only closes the drawer and does not finish the screen. A later
        // back then gives RESULT_OK.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_drawer).getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, TestSupport.resultOnBack(screen));
    }
}
