/*
 * Checks the place-list screens, the place catalog's coordinates, a place's detail screen and the
 * nearby-category grid. CommonList is opened with a selectedAction extra. Tapping a place writes
 * its title, coordinates and category into StreetViewData's static fields, and the detail tests
 * set those fields before building StreetViewDetail. Map state is read by fetching the GoogleMap
 * through getMapAsync and idling the looper. Outgoing intents are read through
 * TestSupport.nextStarted.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.CommonList;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.MireNorFragment;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewDetail;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.Place;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.PlaceCatalog;
import com.mirenor.hdsatelliteview.earthmap.ui.NearByPlaces;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The place lists, a place's detail tabs, and the nearby-place categories. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.Geocoder.class, TestSupport.FinishedWith.class})
public class PlaceListTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static CommonList openList(String action) {
        Intent intent = new Intent().putExtra("selectedAction", action);
        CommonList list = Robolectric.buildActivity(CommonList.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void listShowsHeaderAndPlacesAndOpensTheTappedPlace() {
        CommonList airports = openList("Airports");
        RecyclerView list = airports.findViewById(R.id.recycler_view);
        // 17 entries, with a header row at position 0; the header keeps its top view shown and
        // hides the card that place rows use.
        assertEquals(17, list.getAdapter().getItemCount());
        View header = TestSupport.row(list, 0).itemView;
        assertEquals(View.VISIBLE, header.findViewById(R.id.top).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.card_view).getVisibility());

        View dublin = TestSupport.row(list, 3).itemView;
        assertEquals("Dublin Airport", ((TextView) dublin.findViewById(R.id.text)).getText().toString());
        // A tap starts the detail screen and leaves the chosen place in StreetViewData's static
        // fields, which the next lines read back.
        dublin.performClick();
        assertEquals(StreetViewDetail.class.getName(), TestSupport.nextStarted(airports).getComponent().getClassName());
        assertEquals("Dublin Airport", StreetViewData.title);
        assertEquals(53.4260792, StreetViewData.latitude, 1e-9);
        assertEquals(-6.2506969, StreetViewData.longitude, 1e-9);
        // Airports map to category 0.
        assertEquals(0, StreetViewData.selectedCategory);

        // The other three actions are checked only for holding more than 20 entries each.
        for (String action : new String[]{"Famous Places", "World Wonders", "Exploring US / Norway"}) {
            RecyclerView other = openList(action).findViewById(R.id.recycler_view);
            assertTrue(action, other.getAdapter().getItemCount() > 20);
        }
        assertEquals(Activity.RESULT_OK, TestSupport.resultOnBack(airports));
    }

    /** Checks that the named place of a list lies within a tenth of a degree of lat, lng. */
    private static void assertAt(List<Object> places, String name, double lat, double lng) {
        boolean found = false;
        // Items of any other type are skipped, every Place with the name must match within the
        // tolerance, and a name matching nothing fails the test.
        for (Object item : places) {
            if (item instanceof Place && ((Place) item).getName().equals(name)) {
                assertEquals(name, lat, ((Place) item).getLatitude(), 0.1);
                assertEquals(name, lng, ((Place) item).getLongitude(), 0.1);
                found = true;
            }
        }
        assertTrue(name, found);
    }

    @Test
    public void placesLieWhereTheirNamesSay() {
        // Reads the catalog's lists directly, with no screen built; the first two checks put two
        // differently named entries from two lists at the same point.
        assertAt(PlaceCatalog.getSeaports(), "Carolina ports", 32.78, -79.93);
        assertAt(PlaceCatalog.getFamousPlaces(), "North Carolina State Ports Authority", 32.78, -79.93);
        assertAt(PlaceCatalog.getWorldWonders(), "One World Trade Center", 40.71, -74.01);
        assertAt(PlaceCatalog.getWorldWonders(), "Hanging Rock, New South Wales", -31.48, 151.2);
        assertAt(PlaceCatalog.getFamousPlaces(), "Church of the Nativity", 31.70, 35.21);
        assertAt(PlaceCatalog.getHistoricSites(), "Ryfylke", 59.25, 6.2);
    }

    @Test
    public void detailShowsThePlaceOnTheMapAndItsWikiPage() {
        // The fields are set before the detail screen is built, and the title, marker and camera
        // checks below expect exactly these values.
        StreetViewData.title = "Eiffel Tower";
        StreetViewData.latitude = 48.8584;
        StreetViewData.longitude = 2.2945;
        StreetViewDetail detail = Robolectric.buildActivity(StreetViewDetail.class).setup().get();
        // A MireNorFragment is added with commitNow so its view exists at once, and its satellite
        // control is tapped before the detail views are checked.
        MireNorFragment loading = new MireNorFragment();
        detail.getSupportFragmentManager().beginTransaction().add(loading, "loading").commitNow();
        loading.getView().findViewById(R.id.satellite).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Eiffel Tower", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals("MapView", tabs.getTabAt(0).getText().toString());
        assertEquals("Wiki", tabs.getTabAt(1).getText().toString());

        GoogleMap[] map = new GoogleMap[1];
        ((MapView) detail.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        LatLng place = new LatLng(48.8584, 2.2945);
        // Expected map state: one marker and the camera at the place, zoom 15, and normal type
        // until hybrid or satellite is tapped.
        assertEquals(place, map[0].getMarkers().get(0).getPosition());
        assertEquals(place, map[0].getCameraPosition().target);
        assertEquals(15, map[0].getCameraPosition().zoom, 0);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map[0].getMapType());
        detail.findViewById(R.id.hybrid).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map[0].getMapType());
        detail.findViewById(R.id.satellite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());

        // Street view opens in the maps app by package, with a streetview URI carrying the place's
        // lat,lng.
        detail.findViewById(R.id.openStreetView).performClick();
        Intent street = TestSupport.nextStarted(detail);
        assertEquals("google.streetview:cbll=48.8584,2.2945", street.getDataString());
        assertEquals("com.google.android.apps.maps", street.getPackage());

        WebView wiki = detail.findViewById(R.id.webview);
        // The wiki page address is built from the title with its space turned into an underscore.
        assertEquals("https://en.wikipedia.org/wiki/Eiffel_Tower", shadowOf(wiki).getLastLoadedUrl());
    }

    @Test
    public void mapTabUsesTheStoredMapType() {
        StreetViewData.latitude = 1;
        StreetViewData.longitude = 2;
        // commit() writes synchronously, so the stored terrain map type is in place before the
        // screen is built.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("map", 0)
                .edit().putString("maptype", "terrain").commit();
        StreetViewDetail detail = Robolectric.buildActivity(StreetViewDetail.class).setup().get();
        ShadowLooper.idleMainLooper();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) detail.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map[0].getMapType());
    }

    @Test
    public void nearbyCategoryIsSearchedInMaps() {
        NearByPlaces nearby = Robolectric.buildActivity(NearByPlaces.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = nearby.findViewById(R.id.recycler_view);
        // 49 entries, with a header at position 0; position 2 is the ATM category with its icon
        // set.
        assertEquals(49, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, TestSupport.row(grid, 0).itemView.findViewById(R.id.top).getVisibility());
        View atm = TestSupport.row(grid, 2).itemView;
        assertEquals("ATM", ((TextView) atm.findViewById(R.id.text)).getText().toString());
        assertTrue(((ImageView) atm.findViewById(R.id.icon)).getDrawable() != null);
        // A category tap starts a geo query in the maps app, with 0,0 as the point and the
        // category name as q.
        atm.performClick();
        Intent maps = TestSupport.nextStarted(nearby);
        assertEquals("geo:0,0?q=ATM", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertEquals(Activity.RESULT_OK, TestSupport.resultOnBack(nearby));
    }
}
