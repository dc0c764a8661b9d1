/*
 * Shows a GoogleMap centred on the street view location or the GPS position, and lets the user
 * switch the map type and pick a place. onCreate asks for the map with getMapAsync, and onMapReady
 * stores it in googleMap. The radio listener and moveCameraToSelection skip map work while
 * googleMap is still null. The map type is saved under "maptype" in the "map" preferences. A place
 * chosen in PlacesActivity (request 909) comes back through onActivityResult into selectedLatLng,
 * which moveCameraToSelection marks on the map.
 */
package com.mirenor.hdsatelliteview.earthmap.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;
import com.mirenor.hdsatelliteview.earthmap.application.GpsTracker;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.places_api.PlacesActivity;

public class MapTypeActivity extends BaseActivity implements OnMapReadyCallback {
    private TextView pickerText;
    private ImageView pickerIcon;
    private GoogleMap googleMap;
    private GpsTracker locationHelper;
    MarkerOptions marker;
    /**
     * Set only from a successful place pick. While it is null, moveCameraToSelection does nothing.
     */
    private LatLng selectedLatLng;

    /**
     * The request code 909 here must match the check in onActivityResult, or the result is
     * ignored.
     */
    private void openPlacePicker() {
        Intent intent = new Intent(this, PlacesActivity.class);
        startActivityForResult(intent, 909);
    }

    /**
     * Each call animates the camera to zoom 15 and adds a new 100 m circle and a marker with hue
     * 0. Earlier circles and markers are not removed, so repeated taps on the icon stack them.
     */
    private void moveCameraToSelection() {
        try {
            if (googleMap != null && selectedLatLng != null) {
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(selectedLatLng);

                builder.zoom(15);
                CameraPosition cPosition = builder.build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cPosition));
                marker = new MarkerOptions();
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(selectedLatLng);
                circleOptions.radius(100);
                circleOptions.strokeColor(285212927);
                circleOptions.strokeWidth(1);
                circleOptions.fillColor(0x110000FF);
                googleMap.addCircle(circleOptions);
                marker.position(selectedLatLng);
                marker.icon(BitmapDescriptorFactory.defaultMarker(0.0f));
                googleMap.addMarker(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        try {
            this.googleMap = googleMap;
            LatLng latLng;
            // The camera starts on the chosen street view location, else on the GpsTracker
            // position, at zoom 16.
            if (StreetViewData.latLng != null) {
                latLng = StreetViewData.latLng;
            } else {
                latLng = new LatLng(locationHelper.getLatitude(), locationHelper.getLongitude());
            }

            // The marker and camera use the same latLng, so the starting marker sits at the centre
            // of the view.
            googleMap.addMarker(new MarkerOptions().position(latLng).title("Marker in Sydney"));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // A canceled pick or another request code leaves the title and the selection unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 909) {
                if (data != null) {
                    String lat = data.getStringExtra("latitude");
                    String lng = data.getStringExtra("longitude");
                    String placeName = data.getStringExtra("placeName");
                    pickerText.setText(placeName);
                    // Both extras are parsed as doubles. The result overwrites any earlier
                    // selection.
                    selectedLatLng = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
                }
                // Posting defers the camera move to a later pass of the main looper instead of
                // running it inside the result callback. It is posted even when data is null; the
                // move then targets the previous selection, or does nothing if there is none.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        moveCameraToSelection();
                    }
                });

            }
        }
    }

    @Override
    public void onBackPressed() {
        // As in the history screen, the result depends on hasAdIntervalPassed() and is set before
        // the activity finishes.
        if (hasAdIntervalPassed()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layout_maptype);
        if (StreetViewData.latLng == null) {
            locationHelper = new GpsTracker(this);
        }
        markStartTime();
        locationHelper = new GpsTracker(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        try {
            // If no SupportMapFragment is found under R.id.map, the NullPointerException is caught
            // here. onMapReady then never runs and googleMap stays null.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pickerText = findViewById(R.id.picker);
        pickerIcon = findViewById(R.id.icon);
        RadioGroup group = findViewById(R.id.group);
        RadioButton radioNormal = findViewById(R.id.radioButton1);
        RadioButton radioHybrid = findViewById(R.id.radioButton2);
        RadioButton radioSatellite = findViewById(R.id.radioButton3);
        RadioButton radioTerrain = findViewById(R.id.radioButton4);

        // editor is shared by every listener call, and each branch applies its own write.
        final SharedPreferences preferences = getSharedPreferences("map", MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // Only the radio button is checked from the saved value. This happens before the listener
        // is attached, so it writes nothing and does not set the map's type. An unknown value
        // leaves no button checked.
        String maptype = preferences.getString("maptype", "normal");

        if (maptype.equalsIgnoreCase("normal")) {
            radioNormal.setChecked(true);
        } else if (maptype.equalsIgnoreCase("hybrid")) {
            radioHybrid.setChecked(true);
        } else if (maptype.equalsIgnoreCase("satellite")) {
            radioSatellite.setChecked(true);
        } else if (maptype.equalsIgnoreCase("terrain")) {
            radioTerrain.setChecked(true);
        }

        // Every branch stores the choice before touching the map. A change made before the map is
        // ready is therefore still saved, even though it cannot be applied yet.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    editor.putString("maptype", "normal");
                    editor.apply();
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                } else if (checkedId == R.id.radioButton2) {
                    editor.putString("maptype", "hybrid");
                    editor.apply();
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    }
                } else if (checkedId == R.id.radioButton3) {
                    editor.putString("maptype", "satellite");
                    editor.apply();
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    }
                } else if (checkedId == R.id.radioButton4) {
                    editor.putString("maptype", "terrain");
                    editor.apply();
                    if (googleMap != null) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    }
                }
            }
        });
        pickerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlacePicker();
            }
        });
        // Tapping the icon shows the current selection again without opening the picker.
        pickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveCameraToSelection();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(Object item) {

    }
}
