/*
 * Checks RouteFinderActivity and Navigation, with the geocoder shadow given Oslo and Bergen in
 * setUp. The route search geocodes the origin and then the destination. A failure shows a toast,
 * and nothing starts until both are found. Then it starts a chooser whose inner intent holds a
 * maps URL with saddr and daddr as lat,lng. Navigation shows today's day and the place from
 * StreetViewData.addresses, starts speech recognition and navigates to the first thing recognised.
 * getCityName is checked to retry after failed reverse lookups.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.ui.Navigation;
import com.mirenor.hdsatelliteview.earthmap.ui.RouteFinderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The route finder and voice navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.Geocoder.class, TestSupport.FinishedWith.class})
public class RouteTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.Geocoder.names.put("Oslo", TestSupport.address("Oslo", 59.91, 10.75));
        TestSupport.Geocoder.names.put("Bergen", TestSupport.address("Bergen", 60.39, 5.32));
    }

    private static String routeUrl(Activity activity) {
        // The started intent is a chooser. The route is the data string of its EXTRA_INTENT.
        Intent chooser = TestSupport.nextStarted(activity);
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    @Test
    public void searchGeocodesOriginThenDestinationAndSwapSwapsThem() {
        RouteFinderActivity route = Robolectric.buildActivity(RouteFinderActivity.class).setup().get();
        EditText origin = route.findViewById(R.id.originEditText);
        EditText destination = route.findViewById(R.id.destEditText);
        origin.setText("Atlantis");
        route.findViewById(R.id.cardSearch).performClick();
        assertEquals("Cannot find place!", ShadowToast.getTextOfLatestToast());

        origin.setText("Oslo");
        route.findViewById(R.id.cardSearch).performClick();
        // Once the origin is found but the destination is still empty, a search starts nothing and
        // shows no new error.
        assertNull(TestSupport.nextStarted(route));
        destination.setText("Atlantis");
        route.findViewById(R.id.cardSearch).performClick();
        assertEquals("Cannot find place!", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(route));
        destination.setText("Bergen");
        route.findViewById(R.id.cardSearch).performClick();
        // Oslo (59.91, 10.75) becomes saddr and Bergen (60.39, 5.32) becomes daddr, joined as
        // lat,lng with no spaces.
        assertEquals("http://maps.google.com/maps?saddr=59.91,10.75&daddr=60.39,5.32", routeUrl(route));

        // newBtn swaps the two texts, so the next search gives the reversed URL.
        route.findViewById(R.id.newBtn).performClick();
        assertEquals("Bergen", origin.getText().toString());
        assertEquals("Oslo", destination.getText().toString());
        route.findViewById(R.id.cardSearch).performClick();
        assertEquals("http://maps.google.com/maps?saddr=60.39,5.32&daddr=59.91,10.75", routeUrl(route));
    }

    @Test
    public void voiceNavigationShowsDayAndPlaceAndNavigatesToWhatWasSaid() {
        StreetViewData.addresses = Collections.singletonList(TestSupport.address("Grunerlokka", 59.92, 10.76));
        Navigation navigation = Robolectric.buildActivity(Navigation.class).setup().get();
        // "dd" is the day of the month with two digits, for example "07".
        assertEquals(new SimpleDateFormat("dd").format(new Date()),
                ((TextView) navigation.findViewById(R.id.d_txt)).getText().toString());
        assertEquals("Grunerlokka", ((TextView) navigation.findViewById(R.id.loc)).getText().toString());

        navigation.findViewById(R.id.voice_input).performClick();
        Intent speech = TestSupport.nextStarted(navigation);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Speech gives two candidates, and only the first, "Oslo S", goes into the q= query.
        ArrayList<String> said = new ArrayList<>(List.of("Oslo S", "Oslo"));
        shadowOf(navigation).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        Intent maps = TestSupport.nextStarted(navigation);
        assertEquals("google.navigation:q=Oslo S", maps.getDataString());
        // The navigation intent is aimed at the Google Maps app by package name.
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertEquals(Activity.RESULT_OK, TestSupport.resultOnBack(navigation));
    }

    @Test
    public void cityNameIsLookedUpAgainAfterAFailedLookup() {
        StreetViewData.addresses = Collections.singletonList(TestSupport.address("Grunerlokka", 59.92, 10.76));
        Navigation navigation = Robolectric.buildActivity(Navigation.class).setup().get();
        TestSupport.Geocoder.reverse.add(TestSupport.address("Grunerlokka", 59.92, 10.76));
        // With one failure set, the lookup still returns the name. With five, it returns null.
        // Setting one again makes it succeed, so an earlier null result does not stop later
        // lookups.
        TestSupport.Geocoder.failures = 1;
        assertEquals("Grunerlokka", navigation.getCityName(59.92, 10.76));
        TestSupport.Geocoder.failures = 5;
        assertNull(navigation.getCityName(59.92, 10.76));
        TestSupport.Geocoder.failures = 1;
        assertEquals("Grunerlokka", navigation.getCityName(59.92, 10.76));
    }
}
