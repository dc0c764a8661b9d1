package com.mirenor.hdsatelliteview.earthmap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mirenor.hdsatelliteview.earthmap.ads2.AdManager;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.services.PrefsHelper;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.MainActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.MenuItem;
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants;
import com.mirenor.hdsatelliteview.earthmap.utils.SharedPrefs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import geonames.GeoNamesServer;

/** What the tests share: a clean process state, the device's geocoder, and the GeoNames server. */
final class TestSupport {
    private static GeoNamesServer geoNames;

    /** The app keeps state in statics for the life of its process; each test starts a new one. */
    static void reset() throws Exception {
        AdConstants.prefs = null;
        AdConstants.sharedPreferences = null;
        AdConstants.preferences = null;
        SharedPrefs.sharedPreferences = null;
        StreetViewData.latLng = null;
        StreetViewData.addresses = null;
        StreetViewData.adIntervalSeconds = 10;
        setStatic(MainActivity.class, "locationGranted", false);
        setStatic(PrefsHelper.class, "instance", null);
        AdManager.Companion.setInstance(null);
        Geocoder.names.clear();
        Geocoder.reverse.clear();
        Geocoder.failures = 0;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Address address(String line, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setLocality(line);
        address.setSubLocality(line);
        address.setCountryName("Testland");
        address.setCountryCode("TL");
        return address;
    }

    /** The next screen the activity started, past the runtime-permission prompts BaseActivity asks for. */
    static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Taps the image of the main menu row whose photo is imageName, as the user does. */
    static void tapMenuImage(MainActivity menu, String imageName) {
        List<MenuItem> items = menu.getMenuItems();
        int position = -1;
        for (int i = 0; i < items.size(); i++) if (items.get(i).getImage().equals(imageName)) position = i;
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        row(list, position).itemView.findViewById(R.id.menu_item_image).performClick();
    }

    /** Presses back once the ad interval has passed; returns the result the screen held when it finished. */
    static int resultOnBack(Activity activity) {
        StreetViewData.adIntervalSeconds = 0;
        activity.onBackPressed();
        return ((FinishedWith) Shadow.extract(activity)).result;
    }

    /** A screen's result reaches its caller as it stood when the screen first finished. */
    @Implements(Activity.class)
    public static class FinishedWith extends ShadowActivity {
        Integer result;

        @Implementation
        protected void finish() {
            if (result == null) result = getResultCode();
            super.finish();
        }
    }

    /** Lays out a list and returns the row at position, scrolling it into view first. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Starts the GeoNames replacement once and points the app's client at it. Retrofit picks its
     * platform by the VM's name; on a device (Dalvik) it answers on the main thread, as the app
     * expects, so it is shown the device's name while it chooses.
     */
    static synchronized void startGeoNames() throws Exception {
        if (geoNames == null) {
            geoNames = GeoNamesServer.start(0);
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        System.setProperty("geonames.baseUrl", geoNames.baseUrl());
    }

    /** The device's geocoder: the tests say which addresses it knows. */
    @Implements(android.location.Geocoder.class)
    public static class Geocoder {
        static final Map<String, Address> names = new HashMap<>();
        static final List<Address> reverse = new ArrayList<>();
        /** How many reverse lookups fail first, as a device's geocoder does now and then. */
        static int failures;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            if (names.containsKey(name)) found.add(names.get(name));
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws java.io.IOException {
            if (failures > 0) {
                failures--;
                throw new java.io.IOException("lookup failed");
            }
            return new ArrayList<>(reverse);
        }
    }
}
