/*
 * Checks the place search in PlacesActivity and the map-type screen that opens it, all under
 * Robolectric. Before each activity is built, the two usernames are saved to the "EbrainSol"
 * preferences. A test then types text and turns the main looper until the answers fill the list. A
 * tapped row or a geocoded text comes back as a RESULT_OK intent with string extras latitude,
 * longitude and placeName. One test uses reflection to replace GeoNamesClient's static Retrofit
 * client with one that holds back a single request, and puts the old client back in a finally
 * block.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mirenor.hdsatelliteview.earthmap.places_api.GeoNamesClient;
import com.mirenor.hdsatelliteview.earthmap.places_api.PlacesActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.MapTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The place search against the GeoNames replacement, and the map-type screen that uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.Geocoder.class, TestSupport.FinishedWith.class})
public class PlaceSearchTest {

    @Before
    public void setUp() throws Exception {
        // Support state is reset before the GeoNames answers are started, so every test starts
        // from the same state.
        TestSupport.reset();
        TestSupport.startGeoNames();
    }

    private static PlacesActivity openSearch(String username1, String username2) {
        // commit() writes at once, so both names are stored before setup() runs the activity's
        // creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("EbrainSol", 0).edit()
                .putString("username1", username1).putString("username2", username2).commit();
        return Robolectric.buildActivity(PlacesActivity.class).setup().get();
    }

    /** Runs the main looper until done holds or five seconds have passed, as answers come back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms make the five-second limit. The sleep gives network threads time to
        // answer, and the idle runs the callbacks they posted to the main looper. If done never
        // becomes true, the loop just ends and the caller's assertions report the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Types into the search box and waits, boundedly, for the replacement's answer to be listed. */
    private static RecyclerView type(PlacesActivity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(R.id.searchView)).setText(text);
        RecyclerView list = search.findViewById(R.id.rv_places);
        // This only waits for the list to go from empty to filled. When the list already has rows,
        // it returns at once.
        waitFor(() -> list.getAdapter().getItemCount() != 0);
        return list;
    }

    @Test
    public void typedNameListsMatchesAndTheTappedOneIsReturned() throws Exception {
        PlacesActivity search = openSearch("demo", "other");
        RecyclerView list = type(search, "paris");
        assertEquals(2, list.getAdapter().getItemCount());
        View first = TestSupport.row(list, 0).itemView;
        // Each row shows the name, region and country code joined by " ,".
        assertEquals("Paris ,Île-de-France ,FR", ((TextView) first.findViewById(R.id.tv_place)).getText().toString());
        // cencle is shown while the box holds text. The cancel test below shows it becomes GONE
        // once the box is cleared.
        assertEquals(View.VISIBLE, search.findViewById(R.id.cencle).getVisibility());

        // Tapping a row sets the result and finishes the activity. The coordinates come back as
        // strings exactly as the answer gave them, for example "2.3488".
        first.findViewById(R.id.placeClick).performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("48.85341", result.getStringExtra("latitude"));
        assertEquals("2.3488", result.getStringExtra("longitude"));
        assertEquals("Paris", result.getStringExtra("placeName"));
        assertTrue(search.isFinishing());
    }

    private static String firstRowName(RecyclerView list) {
        return ((TextView) TestSupport.row(list, 0).itemView.findViewById(R.id.tv_place)).getText().toString();
    }

    @Test
    public void anAnswerWithoutPlacesLeavesTheShownRowsTappable() throws Exception {
        PlacesActivity search = openSearch("demo", "demo");
        RecyclerView list = type(search, "paris");
        // With both usernames emptied, the "london" search finds no places. The wait ends when
        // cencle stops being VISIBLE, after which searchBtn must be VISIBLE and the old Paris rows
        // must still answer a tap.
        search.setFirstUsername("");
        search.setSecondUsername("");
        ((EditText) search.findViewById(R.id.searchView)).setText("london");
        waitFor(() -> search.findViewById(R.id.cencle).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchBtn).getVisibility());
        TestSupport.row(list, 0).itemView.findViewById(R.id.placeClick).performClick();
        assertEquals("Paris", shadowOf(search).getResultIntent().getStringExtra("placeName"));
    }

    @Test
    public void aSlowAnswerToAnEarlierTextDoesNotReplaceTheNewerOne() throws Exception {
        PlacesActivity search = openSearch("demo", "demo");
        // release holds back the "paris" request. answered is counted down when the interceptor
        // finishes, whether it went ahead or gave up after five seconds.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        Retrofit app = GeoNamesClient.getClient();
        // callFactory() is the Retrofit client's OkHttpClient. newBuilder() keeps its settings and
        // adds only the delaying interceptor.
        OkHttpClient slow = ((OkHttpClient) app.callFactory()).newBuilder().addInterceptor(chain -> {
            // Only requests whose q parameter is exactly "paris" are held back. "london" passes
            // straight through.
            if (!"paris".equals(chain.request().url().queryParameter("q"))) return chain.proceed(chain.request());
            try {
                release.await(5, TimeUnit.SECONDS);
                return chain.proceed(chain.request());
            } catch (InterruptedException e) {
                // An interceptor may only throw IOException, so the interruption is turned into
                // InterruptedIOException.
                throw new java.io.InterruptedIOException();
            } finally {
                answered.countDown();
            }
        }).build();
        // The static field is private, so setAccessible is needed. set(null, …) works because the
        // field is static.
        Field client = GeoNamesClient.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, app.newBuilder().client(slow).build());
        try {
            ((EditText) search.findViewById(R.id.searchView)).setText("paris");
            RecyclerView list = type(search, "london");
            // The "paris" request is released only after London is listed, so its answer arrives
            // last.
            release.countDown();
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            // About half a second of looper turns gives the late "paris" answer time to reach the
            // list. The first row must still start with London.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(firstRowName(list), firstRowName(list).startsWith("London"));
        } finally {
            // The original client is put back even when an assertion fails, so other tests use it
            // unchanged.
            client.set(null, app);
        }
    }

    @Test
    public void emptyFirstUsernameFallsBackToTheSecond() throws Exception {
        // With username1 empty, the search still lists two rows for "london".
        PlacesActivity search = openSearch("", "demo");
        assertEquals(2, type(search, "london").getAdapter().getItemCount());
    }

    @Test
    public void searchIconGeocodesTheTextAndCancelClearsIt() throws Exception {
        // The box text "  Eiffel Tower " only matches this key once its surrounding spaces are
        // trimmed.
        TestSupport.Geocoder.names.put("Eiffel Tower", TestSupport.address("Eiffel Tower", 48.8584, 2.2945));
        PlacesActivity search = openSearch("demo", "demo");
        EditText box = search.findViewById(R.id.searchView);
        box.setText("nowhere at all");
        search.findViewById(R.id.searchBtn).performClick();
        // Text the geocoder cannot match shows this toast, and no result is set.
        assertEquals("Please try another keyword ...", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.cencle).performClick();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.cencle).getVisibility());

        box.setText("  Eiffel Tower ");
        search.findViewById(R.id.searchBtn).performClick();
        Intent result = shadowOf(search).getResultIntent();
        // The geocoded doubles come back as strings: 48.8584 becomes "48.8584".
        assertEquals("48.8584", result.getStringExtra("latitude"));
        assertEquals("2.2945", result.getStringExtra("longitude"));
        assertEquals("Eiffel Tower", result.getStringExtra("placeName"));
    }

    @Test
    public void mapTypeIsSavedAndAppliedAndAPickedPlaceIsMarked() {
        MapTypeActivity screen = Robolectric.buildActivity(MapTypeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A one-element array holds the map, because the lambda cannot assign a local variable.
        // The second idle lets the getMapAsync callback run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.radioButton3).performClick();
        // radioButton3 saves "satellite" under "maptype" in the "map" preferences and also applies
        // it to the map.
        assertEquals("satellite", screen.getSharedPreferences("map", 0).getString("maptype", ""));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
        screen.findViewById(R.id.radioButton4).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map[0].getMapType());

        screen.findViewById(R.id.picker).performClick();
        Intent picker = TestSupport.nextStarted(screen);
        assertEquals(PlacesActivity.class.getName(), picker.getComponent().getClassName());
        // Clicking picker starts exactly one activity.
        assertNull(TestSupport.nextStarted(screen));
        Intent place = new Intent().putExtra("latitude", "41.89021").putExtra("longitude", "12.49223")
                .putExtra("placeName", "Colosseum");
        // The picked place sets the picker's text, moves the camera, centres a circle on it and
        // adds a marker as the last one. Pressing back then gives RESULT_OK.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, place);
        ShadowLooper.idleMainLooper();
        LatLng colosseum = new LatLng(41.89021, 12.49223);
        assertEquals("Colosseum", ((TextView) screen.findViewById(R.id.picker)).getText().toString());
        assertEquals(colosseum, map[0].getCameraPosition().target);
        assertEquals(colosseum, map[0].getCircles().get(0).getCenter());
        assertEquals(colosseum, map[0].getMarkers().get(map[0].getMarkers().size() - 1).getPosition());
        assertEquals(Activity.RESULT_OK, TestSupport.resultOnBack(screen));
    }
}
