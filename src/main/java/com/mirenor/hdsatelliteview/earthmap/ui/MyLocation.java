/*
 * Shows a map centred either on the device position or on coordinates passed in the launching
 * intent, marks a point, reverse-geocodes it, and lets the user share or store it. onCreate reads
 * the map-type preference, opens the history store and asks for the map asynchronously. When the
 * intent has no "coor" extra, onCreate also seeds a position from the last known fix and
 * subscribes to provider updates; otherwise it sets fromIntent and hides the save button.
 * onMapReady and onLocationChanged both redraw the map and write the shared fields latitude,
 * longitude and address, which save and clickshare later read. When StreetViewData's static latLng
 * and addresses are set, they replace the tracker's fix and a fresh geocoder lookup.
 */
package com.mirenor.hdsatelliteview.earthmap.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.adapters.LocationHistoryDb;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;
import com.mirenor.hdsatelliteview.earthmap.application.GpsTracker;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyLocation extends BaseActivity implements LocationListener, OnMapReadyCallback {


    private TextView locationText;
    private LinearLayout saveButton;
    private LinearLayout shareButton;

    /**
     * Builds a plain-text message from the current latitude, longitude, address and the moment of
     * the tap, and offers it through the system share chooser. Nothing happens until address has
     * been filled by onMapReady or onLocationChanged, so a point that was never geocoded cannot be
     * shared.
     */
    public void clickshare(View view) {
        try {
            if (address != null) {
                try {
                    String letsShare = "Latitude: " + latitude +
                            "\nLongitude: " + longitude +
                            "\nAddress: " + address +
                            "\nDate Time: " + Calendar.getInstance().getTime();

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, letsShare);
                    startActivity(Intent.createChooser(sharingIntent, "Select prefered Service"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First address line of the latest geocoded point. It stays null until a lookup returns a
     * non-empty list, and save and clickshare do nothing while it is null.
     */
    String address;
    GpsTracker gpsTracker;
    GoogleMap googleMap;
    /**
     * Request code passed with the runtime permission request in onMapReady.
     */
    int requestCode = 1;
    LocationManager locationManager;
    String bestProvider;
    Location lastLocation;
    /**
     * Coordinates of the point last shown on the map. onMapReady and onLocationChanged write them,
     * and save and clickshare read them; they hold 0.0 until one of those runs.
     */
    double latitude;
    double longitude;
    LocationHistoryDb dbHelper;

    SupportMapFragment mapFragment;



    @Override
    public void onBackPressed() {
        // The result code tells the caller whether hasAdIntervalPassed() held when the user left:
        // RESULT_OK if it did, RESULT_CANCELED otherwise. setResult must come before
        // super.onBackPressed(), which finishes the activity and delivers the result.
        if (hasAdIntervalPassed()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
        finish();
    }

    String mapType;
    /**
     * True when the activity was opened with a "coor" extra to show a given point. In that mode it
     * turns off the my-location layer, live updates and saving.
     */
    private boolean fromIntent = false;
    /**
     * Both come from the first geocoded address in onMapReady and are stored with the point in
     * save; onLocationChanged does not refresh them.
     */
    private String subLocality;
    private String countryName;

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            googleMap = map;
            // The request is made only when neither fine nor coarse permission is granted. Runtime
            // requests exist only from API 23 (M), so older devices skip it. With permission, the
            // my-location layer is enabled only in live mode, because in fromIntent mode the
            // displayed point is not the device's.
            if (ContextCompat.checkSelfPermission(MyLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(MyLocation.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, requestCode);
                }
            } else {
                if (!fromIntent) {
                    googleMap.setMyLocationEnabled(true);
                }
            }
            if (googleMap != null) {
                // Clearing first removes markers from any earlier draw, so only the markers added
                // below remain.
                googleMap.clear();
                // mapType comes from the "maptype" preference. "normal", "hybrid", "satellite" and
                // "terrain" select the map type of that name; any other value falls back to normal.
                if (mapType.equals("normal")) {

                    try {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mapType.equals("hybrid")) {

                    try {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mapType.equals("satellite")) {
                    try {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mapType.equals("terrain")) {
                    try {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                List<Address> addresses = null;

                try {
                    MarkerOptions markerOptions = new MarkerOptions();
                    // A marker is placed at the tracker's fix in both modes, even when the camera
                    // then moves to the passed coordinates.
                    markerOptions.position(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.a));
                    googleMap.addMarker(markerOptions);

                    LatLng latLng = null;

                    if (fromIntent) {
                        // The "lat" and "lng" extras arrive as strings and are parsed with
                        // Double.parseDouble; "51.5" and "-0.12" become LatLng(51.5, -0.12). A
                        // malformed value throws NumberFormatException, which the surrounding
                        // catch absorbs before the camera moves.
                        if (getIntent().getStringExtra("lat") != null) {

                            String lat = getIntent().getStringExtra("lat");
                            String lng = getIntent().getStringExtra("lng");
                            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

                            try {
                                locationText.setText(getCityName(latLng.latitude, latLng.longitude));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.latitude = Double.parseDouble(lat);
                            this.longitude = Double.parseDouble(lng);

                        }
                    } else {
                        // A point stored in StreetViewData takes priority over the tracker's
                        // current fix.
                        if (StreetViewData.latLng == null) {
                            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                        } else {
                            latLng = StreetViewData.latLng;
                        }
                        this.latitude = latLng.latitude;
                        this.longitude = latLng.longitude;
                    }
                    if (latLng != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                        // moveCamera centres on latLng at once, and animateCamera then changes
                        // only the zoom, to 15, keeping that centre.
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0F));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    if (fromIntent) {
                        if (getIntent().getStringExtra("lat") != null && getIntent().getStringExtra("lng") != null) {
                            // Asks for at most one result. getFromLocation throws IOException when
                            // the lookup cannot be done, and the catch below then leaves addresses
                            // null.
                            addresses = geocoder.getFromLocation(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng")), 1);
                        }
                    } else {
                        // Cached addresses in StreetViewData are reused instead of a new lookup,
                        // matching the latLng choice above.
                        if (StreetViewData.addresses == null) {
                            addresses = geocoder.getFromLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), 1);
                        } else {
                            addresses = StreetViewData.addresses;
                        }

                    }
                    if (addresses != null) {
                        // The first result supplies the country and sub-locality that save stores
                        // with the point.
                        countryName = addresses.get(0).getCountryName();
                        subLocality = addresses.get(0).getSubLocality();


                    }
                    if (addresses != null && addresses.size() != 0) {
                        // getAddressLine(0) is the first formatted line of the address; it becomes
                        // the text used for sharing and saving.
                        this.address = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_mylocation);
        Log.i("dskfljsdkfsdf", "DatabaseHelper: ");
        locationText = findViewById(R.id.loc);
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share);


        checkGpsEnabled();
        loadBannerAd();
        markStartTime();

        // The map type is read once, from the "map" preferences file under key "maptype", with
        // "normal" as the default. It must be set before getMapAsync below, because onMapReady
        // reads mapType.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("map", MODE_PRIVATE);
        mapType = settings.getString("maptype", "normal");
        try {
            // A failure to open the history store is only logged, and the activity continues; save
            // later uses dbHelper.
            dbHelper = new LocationHistoryDb(this);
            dbHelper.open();

        } catch (Exception e) {
            Log.i("db", "onCreate: " + e);
        }
        // Created before the map is requested, because onMapReady reads its latitude and
        // longitude.
        gpsTracker = new GpsTracker(MyLocation.this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // onMapReady is called back on the main thread once the map is available.
        mapFragment.getMapAsync(this);


        // Shows the cached sub-locality as the label straight away, but only in live mode. In
        // "coor" mode, onMapReady writes the city name for the passed point instead.
        List<Address> addresses = StreetViewData.addresses;

        if (addresses != null) {


            if (addresses.size() > 0) {

                String savedSubLocality = addresses.get(0).getSubLocality();
                if (savedSubLocality != null) {

                    if (getIntent().getStringExtra("coor")==null){

                        locationText.setText(savedSubLocality);
                    }

                }
            }
        }


    // No "coor" extra means live mode, in which the map follows the device.
    if (getIntent().getStringExtra("coor")==null){
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // With an empty Criteria and enabledOnly set to true, getBestProvider returns the best
            // enabled provider, or null when none is enabled.
            bestProvider = locationManager.getBestProvider(criteria, true);
            // Either permission is enough. When neither is granted, onCreate returns at once,
            // which also skips the click listeners wired at its end.
            if (ContextCompat.checkSelfPermission(MyLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(MyLocation.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                lastLocation = locationManager.getLastKnownLocation(bestProvider);
            } else {
                // Without location permission the rest of the setup is skipped
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drawing the last known fix gives a marker before the first update arrives. If googleMap
        // is still null, onLocationChanged draws nothing.
        if (lastLocation != null) {
            onLocationChanged(lastLocation);
        }

        if (locationManager != null) {
            try {
                if (ContextCompat.checkSelfPermission(MyLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(MyLocation.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // Requests updates with a minimum interval of 60000 ms and a minimum distance
                    // of 1000 m; each update redraws the map through onLocationChanged on the main
                    // thread.
                    locationManager.requestLocationUpdates(bestProvider, 60000, 1000, this);
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

      }else {
        // Passed-coordinate mode requests no location updates and hides saving, because save
        // stores nothing in this mode.
        fromIntent = true;
        saveButton.setVisibility(View.GONE);
      }

        // The share button is wired to shareApp(), not to clickshare.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareApp();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                save(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates registered in onCreate. locationManager stays null in
        // passed-coordinate mode, hence the check.
        if (locationManager != null) locationManager.removeUpdates(this);
        gpsTracker.toggleUpdates(0);

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.d("Latitude", "status");
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.d("Latitude", "enable");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.d("Latitude", "disable");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Redraws the map from a fresh fix: the same map-type choice as onMapReady, one marker, a
        // camera move with zoom 15, then a reverse-geocode that refreshes address. Before the map
        // is ready the fix is dropped entirely, so latitude and longitude are not updated either.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap != null) {
            googleMap.clear();
            if (mapType.equals("normal")) {

                try {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mapType.equals("hybrid")) {

                try {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mapType.equals("satellite")) {
                try {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mapType.equals("terrain")) {
                try {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures while drawing are swallowed. latitude and longitude are assigned last, so
            // they change only if the marker and camera calls succeeded.
            try {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.a));
                googleMap.addMarker(markerOptions);

                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0F));
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
            } catch (Exception e) {

            }
            List<Address> addresses = null;
            // The lookup runs on the thread that delivers the update, which is the main thread for
            // the listener registered in onCreate.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Only address is refreshed here; subLocality and countryName keep whatever onMapReady
            // found.
            if (addresses != null && addresses.size() != 0) {
                this.address = addresses.get(0).getAddressLine(0);
            }
        }
    }



    /**
     * Stores the current point in the history database once per distinct latitude/longitude pair.
     * In passed-coordinate mode it only shows a notice, and only when an "id" extra is present,
     * and stores nothing. In live mode it needs a geocoded address. Coordinates are compared as
     * their String.valueOf text, so 51.5 and 51.50001 count as different points.
     */
    public void save(View view) {
        try {
            if (fromIntent) {
                try {
                    if (getIntent().getStringExtra("id") == null) {
                        return;
                    }
                    Toast.makeText(this, "Under Progress", Toast.LENGTH_SHORT).show();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!fromIntent) {
                if (address != null) {
                    try {
                        Date today = Calendar.getInstance().getTime();
                        String lat = String.valueOf(latitude);
                        String lng = String.valueOf(longitude);
                        Log.v("lloocc", lat);
                        Log.v("llooccllnngg", lng);
                        try {
                            // An existing entry for the same coordinate strings gives an "Already
                            // Exist" toast and no insert.
                            if (dbHelper.hasLocation(lat, lng)) {
                                Toast.makeText(MyLocation.this, "Already Exist", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The row holds the Date.toString() text of the current time, the two
                            // coordinate strings, the address line, and the sub-locality and
                            // country name, which can be null.
                            dbHelper.insertLocation(today.toString(), lat, lng, address, subLocality, countryName);
                            Toast.makeText(MyLocation.this, "Location saved", Toast.LENGTH_SHORT).show();
                        } catch (SQLException e1) {
                            Log.i("db", "onCreate: " + e1);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: callback results are not used on this screen.
     */
    @Override
    public void onCallback(Object result) {}
}
