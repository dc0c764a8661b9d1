/*
 * Static values shared between screens. CommonList writes the chosen place's coordinates, title
 * and icon here, and StreetViewDetail reads the title. The integer flags default to 1, and
 * CommonList enables list ads for a category only when its flag equals 1. logScreenView reports a
 * screen view to Firebase Analytics.
 */
package com.mirenor.hdsatelliteview.earthmap.custom_streetViews;

import android.app.Activity;
import android.location.Address;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StreetViewData {
    /**
     * latitude and longitude receive the same values as selectedLatitude and selectedLongitude in
     * CommonList.onItemClicked.
     */
    public static double latitude;
    public static double longitude;
    public static String title;
    public static double selectedLongitude;
    public static double selectedLatitude;
    public static int imageRes;
    public static int selectedCategory;

    public static List < Address > addresses;
    public static LatLng latLng;


    public static int theatresFlag = 1;
    public static int favouritesAdFlag = 1;
    public static int navigationAdFlag = 1;
    public static int routeAdFlag = 1;
    public static int wondersFlag = 1;
    public static int rangeFlag = 1;
    public static int viewFlag = 1;
    public static int greatViewFlag = 1;
    public static int extraFlag = 1;
    public static int mountainFlag = 1;
    public static int airportsFlag = 1;
    public static int worldWondersFlag = 1;
    public static int exploringFlag = 1;
    public static int riversFlag = 1;
    public static int theatresCount = 1;


    public static int interNavigationRouteFlag = 1;
    public static int interNavigationVoiceFlag = 1;
    public static int interStreetViewDetailFlag = 1;
    public static int interStreetViewSplashFlag = 1;
    public static int adIntervalSeconds = 10;

    public static int locationAdFlag = 1;
    public static int placesAdFlag = 1;
    public static int streetViewAdFlag = 1;
    public static int greatViewCount = 1;
    public static int nearbyAdFlag = 1;
    public static int famousPlacesFlag = 1;
    public static int usPlacesAdFlag = 1;
    public static int settingsAdFlag = 1;
    public static int exitAdFlag = 1;
    public static int drawerAdFlag = 1;
    public static int rateAdFlag = 1;
    public static int interEnteringFlag = 1;
    public static int interOnBackFlag = 1;
    public static int interStreetViewFlag = 1;

    /**
     * Sets the current screen, then logs an event named by category. The event's bundle holds the
     * open time as text and the screen name, keyed by the category string.
     */
    public static void logScreenView(Activity ctx, String screenName, String category) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.setCurrentScreen(ctx, screenName, category);
        Bundle bundle = new Bundle();
        bundle.putString("OpenTime", getUtcDate().toString());
        bundle.putString(category, screenName);
        mFirebaseAnalytics.logEvent(category, bundle);
    }


    /**
     * A Date holds only an instant, so the result equals the current time whatever zone the
     * calendar uses. Its toString, used in logScreenView, formats it in the device's default zone.
     */
    public static Date getUtcDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return new Date(calendar.getTimeInMillis());
    }


}
