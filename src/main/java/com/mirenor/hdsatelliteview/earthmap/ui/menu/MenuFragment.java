/*
 * Hosts the main menu list and turns taps on its rows into screen launches. onCreate takes the
 * rows from the host MainActivity. onCreateView requests an interstitial, creates the c_2 instance
 * held in billingProcessor, sets a MenuAdapter that reports taps back to onItemClicked, and adds a
 * banner. onItemClicked dispatches on the tapped row's image name: most names start an activity
 * through launchActivity, some only when MainActivity reports location permission, and one calls
 * showRemoveAdsPrompt. Errors are caught and printed, and in onItemClicked also shown as a short
 * toast.
 */
package com.mirenor.hdsatelliteview.earthmap.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.CommonList;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.OnItemClickListener;
import com.mirenor.hdsatelliteview.earthmap.ads.AdBanner;
import com.mirenor.hdsatelliteview.earthmap.ads.InterstitialAdManager;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.StreetViewJavaScript;
import com.mirenor.hdsatelliteview.earthmap.ui.Activity_LocationHistory;
import com.mirenor.hdsatelliteview.earthmap.ui.MapTypeActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.MyLocation;
import com.mirenor.hdsatelliteview.earthmap.ui.Navigation;
import com.mirenor.hdsatelliteview.earthmap.ui.NearByPlaces;
import com.mirenor.hdsatelliteview.earthmap.ui.RouteFinderActivity;
import com.mirenor.hdsatelliteview.earthmap.utils.ResultListener;
import com.mirenor.hdsatelliteview.earthmap.utils.SharedPrefs;

import e.b.a.a.a.c_2;
import e.b.a.a.a.h_2;

import java.util.List;

public class MenuFragment extends Fragment implements OnItemClickListener, ResultListener {

    private List<Object> menuItems;
    /**
     * Set in onCreateView, and showRemoveAdsPrompt depends on it. If its construction throws it
     * stays null, and the remove-ads tap ends in the error toast.
     */
    c_2 billingProcessor;
    c_2.c_3 billingListener = new c_2.c_3() {
        // Stores purchase_flag as true in the preferences held by SharedPrefs. It opens the
        // private street_view file first only when nothing else has set that shared static field.
        @Override
        public void d(String productId, h_2 details) {
            if (SharedPrefs.sharedPreferences==null){
                SharedPrefs.sharedPreferences= (getContext().getSharedPreferences("street_view", Context.MODE_PRIVATE));
            }
            SharedPrefs.sharedPreferences.edit().putBoolean("purchase_flag",true).apply();

        }

        // Only logs a fixed message; the error code and throwable are dropped.
        @Override
        public void b(int errorCode, Throwable error) {
            Log.v("error","billingError");
        }

        // a and c do nothing.
        @Override
        public void a() {

        }

        @Override
        public void c() {

        }
    };



    /**
     * Every menu launch goes through here, so each passes the same arguments to launchWithAd
     * instead of starting the activity directly.
     */
    private void launchActivity(Intent intent){

    InterstitialAdManager.Companion.launchWithAd(getActivity(), intent, 4.0,
            "MainModule", false);

    }


    /**
     * Results are not used; the override only forwards to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * ResultListener callback that ignores its result.
     */
    @Override
    public void onResult(Object result) {

    }

    /**
     * imageName is the drawable name the adapter bound for the tapped row, so it, not position,
     * picks the action. A row whose image name has no matching case does nothing.
     */
    @Override
    public void onItemClicked(View v, int position, String imageName) {

        try {
            // This runs on every tap before dispatch. The location checks below read
            // locationGranted, which this call leaves as it is.
            MainActivity.Companion.setWillNativeAd(false);

            Log.d("willNativeAd", " when Clickd " + MainActivity.Companion.getWillNativeAd());


            // Each case has its own try, so a failed launch shows the toast and still reaches its
            // break. The outer try catches what escapes, such as a failed cast of the host to
            // MainActivity in the ic_street_view branch, whose permission check sits outside its
            // inner try.
            switch (imageName) {
                case "ic_famous_places":
                    try {
                        // The four CommonList launches differ only in the selectedAction extra:
                        // Famous Places here, then World Wonders, Exploring US / Norway and
                        // Airports.
                        launchActivity(new Intent(getContext(), CommonList.class).putExtra("selectedAction", "Famous Places"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();

                    }

                    break;


                case "ic_nearby_places":

                    try {
                        launchActivity(new Intent(getContext(), NearByPlaces.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();

                    }


                    break;
                case "ic_explore_world":

                    try {
                        launchActivity(new Intent(getContext(), CommonList.class).putExtra("selectedAction", "World Wonders"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();

                    }


                    break;

                case "ic_explore_africa":
                    try {
                        launchActivity(new Intent(getContext(), CommonList.class).putExtra("selectedAction", "Exploring US / Norway"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case "setting":

                    try {
                        // setting, ic_street_view, ic_driving_route and your_location launch only
                        // when locationGranted is true. Otherwise the host's
                        // requestLocationPermission2 runs and nothing is launched. Nothing in this
                        // fragment relaunches after the request, so the user must tap again.
                        if (MainActivity.Companion.getLocationGranted()) {
                            launchActivity(new Intent(getContext(), MapTypeActivity.class));
                        } else {
                            ((MainActivity) getActivity()).requestLocationPermission2();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
                    }


                    break;

                case "ic_street_view":
                    if (MainActivity.Companion.getLocationGranted()) {
                        try {
                            launchActivity(new Intent(getContext(), StreetViewJavaScript.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Something went wrong plz try agian later", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ((MainActivity) getActivity()).requestLocationPermission2();
                    }

                    break;
                // ic_route_map, like any name reaching default, does nothing on tap.
                case "ic_route_map":


                    break;
                case "ic_driving_route":
                    try {
                        if (MainActivity.Companion.getLocationGranted()) {
                            launchActivity(new Intent(getContext(), RouteFinderActivity.class));
                        } else {
                            ((MainActivity) getActivity()).requestLocationPermission2();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
                    }


                    break;

                case "ic_voice_navigation":

                    try {
                        launchActivity(new Intent(getContext(), Navigation.class));


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
                    }


                    break;

                case "your_location":


                    try {
                        if (MainActivity.Companion.getLocationGranted()) {
                            launchActivity(new Intent(getContext(), MyLocation.class));
                        } else {

                            ((MainActivity) getActivity()).requestLocationPermission2();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
                    }


                    break;
                case "ic_remove_ads":

                    try {
                        // Uses billingProcessor, so onCreateView must have run first; a null there
                        // is caught below and shows the toast.
                        showRemoveAdsPrompt();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
                    }


                    break;
                case "ic_famous_airport":
                    try {
                        launchActivity(new Intent(getContext(), CommonList.class).putExtra("selectedAction", "Airports"));


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();

                    }


                    break;
                case "ic_favourite_location":

                    try {
                        launchActivity(new Intent(getContext(), Activity_LocationHistory.class));


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
                    }

                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Something went wrong plz try again later", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            setHasOptionsMenu(true);
            MainActivity activity = (MainActivity) getActivity();
            // If the host is not a MainActivity the cast throws, the exception is only printed,
            // and menuItems stays null. Casting through List<?> lets a list of another element
            // type pass as List<Object>; the cast is unchecked, so a wrong element type surfaces
            // only at the adapter's MenuItem cast.
            menuItems = (List<Object>) (List<?>) activity.getMenuItems();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        // One try covers every step, so if an early step throws, the later ones are skipped. The
        // list may then get no layout manager or adapter and the banner may not be added, while
        // the inflated view is still returned.
        try {

            // The interstitial is requested on every view creation, before any tap can reach
            // launchActivity.
            InterstitialAdManager.Companion.loadAd(getActivity(), getString(R.string.fbInterstistile));


            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Created before the adapter is set, so billingProcessor exists by the time a row can
            // be tapped; billingListener is handed to it here.
            billingProcessor = new c_2(getContext(), getString(R.string.inAppKey), billingListener);
            // The host activity serves as the adapter's Context for drawable lookups, and this
            // fragment serves as its click listener.
            recyclerView.setAdapter(new MenuAdapter(getActivity(), menuItems, this));


            LinearLayout bannerAds = rootView.findViewById(R.id.bannerAds);
            // The AdBanner instance is not kept; only its construction with the bannerAds
            // container is used.
            new AdBanner(getContext(), bannerAds, AdSize.BANNER_HEIGHT_50, getString(R.string.fbBannerAds));



        } catch (Exception e) {
            e.printStackTrace();

        }

        return rootView;
    }


    void showRemoveAdsPrompt() {
        // Calls A with the host activity and the R.string.remove text.
        billingProcessor.A(getActivity(), getString(R.string.remove));

    }


}
