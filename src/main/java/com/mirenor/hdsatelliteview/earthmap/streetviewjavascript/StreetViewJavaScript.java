/*
 * Shows a map centered on a randomly chosen famous place, with bottom buttons that move the map to
 * another random place, to the device's network-provider location, or to a place returned by
 * PlacesActivity, and one that toggles satellite and normal map types. onCreate picks the first
 * random place and reads the "map" preferences before asking for the map, because onMapReady reads
 * both. The location listener writes the static lat and lng, which the current-location button
 * later reads, and every jump adds its own circle and marker without removing earlier ones. A
 * network banner check is posted in onResume and removed in onPause, and a side drawer holds
 * share, rate, feedback, privacy and more-apps actions.
 */
package com.mirenor.hdsatelliteview.earthmap.streetviewjavascript;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import adkit.nativeads.core.ui.view.loader.NativeAdLoader;

import com.facebook.ads.AdSize;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;
import com.mirenor.hdsatelliteview.earthmap.ads.AdBanner;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.dialogs.ExitRateDialog;
import com.mirenor.hdsatelliteview.earthmap.places_api.PlacesActivity;
import com.mirenor.hdsatelliteview.earthmap.utils.NetworkUtils;

import java.util.ConcurrentModificationException;

/**
 * Serves as the click listener for every bottom button and the place picker, dispatching on view
 * id in onClick, and as the map callback whose onMapReady fills mMap.
 */
public class StreetViewJavaScript extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {
    StreetViewPanorama streetPano;
    LatLng randomLatLng;
    LatLng pickedLatLng;
    /**
     * Request code for PlacesActivity; onActivityResult only reads the picked coordinates when it
     * sees this same value.
     */
    int REQUEST_PLACE_PICKER = 1;
    /**
     * Static, so the last fix is shared by every instance; 0.0 in both lat and lng is read by the
     * current-location button as "no fix yet".
     */
    public static double lat = 0.0f;
    public static double lng = 0.0f;
    private View drawerLayout;
    private ImageView drawerOpen;
    private TextView tC, tM, tS;
    private ImageView back, image;
    /**
     * Tracks whether the drawer is open, so onBackPressed can close the drawer instead of leaving
     * the activity.
     */
    private boolean drawerVisibility=false;
    private ImageView mapType, current, shuffle;
    private SharedPreferences prefs;

    public GoogleMap mMap;
    private TextView tx_shuffle;
    private TextView tx_current;
    private LinearLayout streetViewCreationFailedLayout, networkLayout;
    private FrameLayout fl_adplaceholder;
    private TextView placePicker, networkText;
    FrameLayout nativeAds;
    /**
     * Only onLocationChanged does work: it overwrites the static coordinates, which are read later
     * when the current-location button is tapped.
     */
    private LocationListener locationListener = new LocationListener() {
        // Provider status changed
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        // Provider enabled
        public void onProviderEnabled(String provider) {
        }
        // Provider disabled
        public void onProviderDisabled(String provider) {
        }
        // Location changed
        public void onLocationChanged(Location location) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    };

    /**
     * True while the map shows the normal type; the map type button reads it to decide which type
     * to switch to next.
     */
    private boolean normalMapShown = true;
    /**
     * Created on the main thread during construction, so the network check it posts runs on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * On success shows a green "Connected" banner for one second and stops; on failure shows a red
     * banner and reposts itself every 2000 ms until the network returns or onPause removes it.
     */
    Runnable checkNetworkConnection = new Runnable() {
        public void run() {

            boolean connected = NetworkUtils.isNetworkAvailable(getApplicationContext());
            if (connected) {
                networkText.setText("Connected");
                networkLayout.setBackgroundColor(Color.parseColor("#FF057E01"));
                networkLayout.setVisibility(View.VISIBLE);
                // Posted on a separate Handler, so onPause's removeCallbacks on handler does not
                // cancel this one-second hide.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        networkLayout.setVisibility(View.GONE);
                    }
                }, 1000);
            } else {
                networkText.setText("Not Connected");
                networkLayout.setBackgroundColor(Color.RED);
                networkLayout.setVisibility(View.VISIBLE);
                // Keep checking until the connection is back
                handler.postDelayed(checkNetworkConnection, 2000);
            }
        }
    };


    // Picks a random place from the catalog
    private void pickRandomPlace() {
        // Any failure from the catalog is only logged, so randomLatLng keeps its previous value,
        // which is still null if the first pick fails.
        try {
            int randomIndex = PlaceCatalog.pickRandomFamousPlaceIndex();
            Place randomPlace = (Place) PlaceCatalog.getFamousPlaces().get(randomIndex);
            randomLatLng = new LatLng(randomPlace.getLatitude(), randomPlace.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 9 is the code startLocationUpdates passes when it asks for location
        // permission.
        switch (requestCode) {
            case 9:
                // Only the first result is checked, which belongs to ACCESS_COARSE_LOCATION, the
                // first entry in the requested array; on grant startLocationUpdates runs again and
                // now registers the listener.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startLocationUpdates();
                } else {
                    Toast.makeText(this, "Deny causes some function cannot work!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must run after setContentView; it wires the bottom buttons, the place picker and the Street
     * View button to onClick.
     */
    private void bindViews() {
        placePicker = findViewById(R.id.placePicker);
        placePicker.setOnClickListener(this);
        current = findViewById(R.id.current);
        shuffle = findViewById(R.id.shuffle);
        streetViewCreationFailedLayout = findViewById(R.id.streetNotFoundLayout);
        networkLayout = findViewById(R.id.networkLayout);
        networkText = findViewById(R.id.networkText);
        tx_current = findViewById(R.id.currentBar);
        tx_shuffle = findViewById(R.id.shuffleBar);
        mapType = findViewById(R.id.mapType);
        openStreetViewBtn = findViewById(R.id.openStreetView);
        openStreetViewBtn.setOnClickListener(this);

        mapType.setOnClickListener(this);
        shuffle.setOnClickListener(this);
        current.setOnClickListener(this);

    }

    private Button openStreetViewBtn;

    /**
     * Each onClick case except map type starts by hiding the back arrow, the image and the native
     * ad placeholder.
     */
    private void hidden() {
        back.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        fl_adplaceholder.setVisibility(View.GONE);
    }

    /**
     * Resets all three bottom icons and labels to their unselected look; the caller then
     * highlights the one that was tapped.
     */
    private void changeColor() {
        mapType.setImageResource(R.drawable.normal);
        current.setImageResource(R.drawable.current_location);
        shuffle.setImageResource(R.drawable.ic_shuffle);
        tS.setTextColor(ContextCompat.getColor(this, R.color.grey));
        tC.setTextColor(ContextCompat.getColor(this, R.color.grey));
        tM.setTextColor(ContextCompat.getColor(this, R.color.grey));
    }



    /**
     * Hands the coordinates to the external Maps app as a Street View intent; the result comes
     * back to onActivityResult under request code 213.
     */
    private void openStreetView(double lat, double lng) {
        try {

            // For lat 48.8584 and lng 2.2945 this builds "google.streetview:cbll=48.8584,2.2945".
            String uri = "google.streetview:cbll=" + String.valueOf(lat) + "," + String.valueOf(lng);
            Uri gmmIntentUri = Uri.parse(uri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Restricting the intent to the Maps app package means that, when that app is absent,
            // starting the activity throws, and the catch only logs it.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivityForResult(mapIntent, 213);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for permission only when neither fine nor coarse location is granted; if either one is
     * held it goes on to register the listener.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The result arrives asynchronously in onRequestPermissionsResult under code 9, which
            // calls this method again once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 9);
        } else {
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Uses only the network provider, with updates at most every 1000 ms and after 50 m of
            // movement; if that provider is disabled, no updates are registered and a toast is
            // shown.
            if (mLocationManager != null && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER
                        , 1000, 50, locationListener);
            else
                Toast.makeText(this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each tap on the drawer button shows the drawer and finds the drawer views again, setting
     * their click listeners anew each time.
     */
    private void setUpDrawerMenu() {
        if (!drawerVisibility) {
            drawerVisibility = true;
            drawerLayout.setVisibility(View.VISIBLE);
        }


        // nativeAds is assigned only here, and onBackPressed touches it only while
        // drawerVisibility is true, which this method sets first.
        nativeAds = findViewById(R.id.nativeFrame);
        LinearLayout share = findViewById(R.id.share);
        LinearLayout rate = findViewById(R.id.rate);
        LinearLayout privacy = findViewById(R.id.privacy);
        LinearLayout feed = findViewById(R.id.feed);
        LinearLayout more = findViewById(R.id.more);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerVisibility = false;
                drawerLayout.setVisibility(View.GONE);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this activity both as the context and as the callback target of the
                // rating dialog.
                new ExitRateDialog(StreetViewJavaScript.this, R.style.CustomDialog, 1, StreetViewJavaScript.this).show();
            }
        });
        feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback(2);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBlogPage();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeveloperPage();
            }
        });
    }


    @Override
    public void onCallback(Object o) {

    }

    /**
     * Runs after onCreate has already called pickRandomPlace and read prefs, because
     * getMapAsync is called later. If randomLatLng is null, the first dereference throws into the
     * catch and no marker or circle is drawn.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            // The normal type is set first, then replaced below by the type saved under "maptype".
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            LatLng startLatLng = new LatLng(randomLatLng.latitude, randomLatLng.longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(startLatLng);
            googleMap.addMarker(markerOptions);
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(startLatLng));
            CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
            cameraPosition.target(startLatLng);
            cameraPosition.zoom(15f);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()));
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(randomLatLng);
            // A 100 m radius circle; 0x110000FF is ARGB blue with alpha 0x11, about 7 percent
            // opacity, for both stroke and fill.
            circleOptions.radius(100);
            circleOptions.strokeColor(0x110000FF);
            circleOptions.strokeWidth(1);
            circleOptions.fillColor(0x110000FF);
            googleMap.addCircle(circleOptions);
            String maptype = prefs.getString("maptype", "normal");
            // Only "satellite" clears normalMapShown; with "hybrid" or "terrain" saved, the flag
            // stays true, so the first map type tap switches to satellite.
            if (maptype.equals("normal"))
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            else if (maptype.equals("satellite")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                // The map type button then toggles back to NORMAL first.
                normalMapShown = false;
            }
            else if (maptype.equals("hybrid"))
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            else googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // PlacesActivity must return latitude and longitude as numeric strings; Double.parseDouble
        // throws on null or non-numeric text. If data is null, pickedLatLng keeps its previous value.
        if (requestCode == REQUEST_PLACE_PICKER) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String lat = data.getStringExtra("latitude");
                    String lng = data.getStringExtra("longitude");
                    String pName = data.getStringExtra("placeName");
                    placePicker.setText(pName);
                    pickedLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

                }
                // Posted so the camera and marker work runs after onActivityResult returns, once
                // the activity is back on the main thread's queue.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (streetPano != null) {
                            try {
                                // The 5000 is the search radius in meters around the picked point
                                // for a nearby panorama; any exception here sends the user to the
                                // Maps app's Play Store page.
                                streetPano.setPosition(new LatLng(pickedLatLng.latitude, pickedLatLng.longitude), 5000);
                            } catch (Exception e) {
                                StreetViewJavaScript.this.startActivity(
                                        new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
                            }
                        }

                        if (mMap != null) {
                            CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
                            cameraPosition.target(pickedLatLng);
                            cameraPosition.zoom(15f);
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()));
                            marker = new MarkerOptions();
                            mMap.addCircle(new CircleOptions()
                                    .center(pickedLatLng)
                                    .radius(100)
                                    .strokeColor(0x110000FF)
                                    .strokeWidth(1)
                                    .fillColor(0x110000FF));
                            marker.position(pickedLatLng);
                            // Hue 0 gives a red marker for picked places, unlike yellow for random
                            // places and green for the current location.
                            marker.icon(BitmapDescriptorFactory.defaultMarker(0));
                            mMap.addMarker(marker);
                        }
                    }
                });

            }
        } else if (requestCode == 213) {
            int interStreetViewFlag = StreetViewData.interStreetViewFlag;
        }

    }

    /**
     * Reused by each jump: every tap builds a fresh MarkerOptions into this field before adding it
     * to the map.
     */
    MarkerOptions marker;

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes the drawer and its native ad frame and keeps the
        // activity.
        if (drawerVisibility) {
            drawerLayout.setVisibility(View.GONE);
            drawerVisibility = false;
            nativeAds.setVisibility(View.GONE);
        } else {

            // The result tells the caller whether hasAdIntervalPassed held when the user left;
            // finish follows super.onBackPressed.
            if (hasAdIntervalPassed())
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Every case resets the bottom bar through hidden or changeColor before acting, and the
        // map work is posted so it runs after the click returns.
        switch (view.getId()) {
            case R.id.shuffle:
                hidden();
                changeColor();
                shuffle.setImageResource(R.drawable.s_selected);
                tS.setTextColor(ContextCompat.getColor(this, R.color.theme));

                // Picks a new random place before the posted runnable reads randomLatLng. The
                // onResume call restarts the network check, which the runnable then hides.
                pickRandomPlace();
                onResume();

                tx_current.setBackgroundColor(Color.TRANSPARENT);
                tx_shuffle.setBackgroundColor(Color.WHITE);
                // Each shuffle tap adds a new circle and marker at the new random place; earlier
                // ones stay on the map.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        networkLayout.setVisibility(View.GONE);
                        if (streetPano != null)
                            streetPano.setPosition(randomLatLng);
                        if (mMap != null) {

                            CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
                            cameraPosition.target(randomLatLng);
                            cameraPosition.zoom(15f);
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()));

                            marker = new MarkerOptions();
                            mMap.addCircle(new CircleOptions()
                                    .center(randomLatLng)
                                    .radius(100)
                                    .strokeColor(0x110000FF)
                                    .strokeWidth(1)
                                    .fillColor(0x110000FF));

                            marker.position(randomLatLng);
                            // Hue 60 gives a yellow marker for random places.
                            marker.icon(BitmapDescriptorFactory.defaultMarker(60));
                            mMap.addMarker(marker);
                        }
                    }
                });
                break;
            case R.id.current:
                hidden();
                changeColor();
                current.setImageResource(R.drawable.c_selected);
                tC.setTextColor(ContextCompat.getColor(this, R.color.theme));
                // A fix that is exactly at 0,0 is treated the same as no fix, so the toast is
                // shown and nothing moves.
                if (lat == 0.0f && lng == 0.0f)
                    Toast.makeText(this, "Waiting for location, Check your internet connection", Toast.LENGTH_SHORT).show();
                else {
                    try {

                        tx_current.setBackgroundColor(Color.WHITE);
                        tx_shuffle.setBackgroundColor(Color.TRANSPARENT);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (streetPano != null)
                                    streetPano.setPosition(new LatLng(lat, lng));
                                if (mMap != null) {
                                    LatLng currentLatLng = new LatLng(lat, lng);
                                    CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
                                    cameraPosition.target(currentLatLng);
                                    cameraPosition.zoom(15f);
                                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()));
                                    marker = new MarkerOptions();
                                    mMap.addCircle(new CircleOptions()
                                            .center(currentLatLng)
                                            .radius(100)
                                            .strokeColor(0x110000FF)
                                            .strokeWidth(1)
                                            .fillColor(0x110000FF));
                                    marker.position(currentLatLng);
                                    // Hue 120 gives a green marker for the current location.
                                    marker.icon(BitmapDescriptorFactory.defaultMarker(120));
                                    mMap.addMarker(marker);
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.mapType:
                hidden();
                changeColor();
                mapType.setImageResource(R.drawable.m_selected);
                tM.setTextColor(ContextCompat.getColor(this, R.color.theme));
                // Toggles only between satellite and normal, whatever type onMapReady loaded from
                // preferences.
                if (normalMapShown) {
                    try {
                        normalMapShown = false;
                        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        normalMapShown = true;
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.openStreetView:
                hidden();
                // Always opens the last random place, not a picked place or the current location;
                // before any random place exists, nothing happens.
                if (randomLatLng != null) {
                    try {
                        openStreetView(randomLatLng.latitude, randomLatLng.longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.placePicker:
                try {
                    hidden();
                    tx_shuffle.setBackgroundColor(Color.TRANSPARENT);
                    tx_current.setBackgroundColor(Color.TRANSPARENT);
                    // The chosen place comes back in onActivityResult as "latitude", "longitude"
                    // and "placeName" extras under REQUEST_PLACE_PICKER.
                    Intent intent = new Intent(StreetViewJavaScript.this, PlacesActivity.class);
                    this.startActivityForResult(intent, REQUEST_PLACE_PICKER);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only ConcurrentModificationException is caught here; if one is thrown, onCreate returns
        // early and the map and buttons are never set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.temp);
            back = findViewById(R.id.back);
            image = findViewById(R.id.img);
            drawerOpen = findViewById(R.id.drawer);
            tC = findViewById(R.id.tC);
            tM = findViewById(R.id.tM);
            tS = findViewById(R.id.tS);
            markStartTime();

            drawerLayout = findViewById(R.id.layout_drawer);
            fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
            LinearLayout ad_container = findViewById(R.id.bannerAds);
            // The banner goes into the bannerAds container and the native ad into
            // fl_adplaceholder, which hidden later hides.
            new AdBanner(this, ad_container, AdSize.BANNER_HEIGHT_50, getString(R.string.fbBannerAds));
            NativeAdLoader.showNativeAd(this, fl_adplaceholder);
            loadBannerAd();
            // Asks for location permission or starts updates before the map exists; the fix is
            // only stored in lat and lng until the current button uses it.
            startLocationUpdates();
            // Must be assigned before onMapReady reads the saved map type.
            prefs = getSharedPreferences("map", Context.MODE_PRIVATE);
            // Orientation is left unspecified only on API 26; every other version is locked to
            // portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Must run before getMapAsync, because onMapReady reads randomLatLng.
            pickRandomPlace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getMapAsync delivers the map later to this activity's onMapReady, after onCreate has
            // returned and bindViews has run.
            if (mMap == null) {
                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
            }
            bindViews();
            drawerOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUpDrawerMenu();
                }
            });
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Removes any pending network recheck so the red-banner loop stops while the activity is
        // not in the foreground.
        handler.removeCallbacks(checkNetworkConnection);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a fresh network check each time the activity comes to the foreground, pairing
        // with the removal in onPause.
        handler.post(checkNetworkConnection);
    }


}
