/*
 * Shows a Google map centred on the position held in StreetViewData, with a marker, zoom 15 and
 * the map type stored in the "map" preferences. onCreateView wires up the MapView and the buttons
 * and asks for the map asynchronously. onMapReady then copies the position into the fragment's own
 * fields, which the Street View button reads. That button launches the Google Maps app's Street
 * View with request code 467, and when that activity returns, onActivityResult may show an ad.
 * onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy are forwarded to the MapView.
 */
package com.mirenor.hdsatelliteview.earthmap.custom_streetViews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import ads.sdk.core.common.helper.display.util.AdHelper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.utils.ActivityCallbacks;
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants;

public class MireNorFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback, ActivityCallbacks {
    private GoogleMap googleMap;
    private SharedPreferences preferences;
    private Button normalButton, satelliteButton, hybridButton, openStreetViewButton;
    private MapView mapView;
    /**
     * Both stay 0.0 until onMapReady copies StreetViewData's position in, and the Street View
     * button treats 0.0 in either one as no position.
     */
    double latitude = 0.0, longitude = 0.0;
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 467 is the request code that openStreetView passes to startActivityForResult, so this
        // runs after returning from Street View. resultCode and data are not checked, so the ad
        // logic runs whatever the Maps app returns.
        if (requestCode == 467) {
            // The ad is shown only when StreetViewData.interStreetViewDetailFlag is exactly 1.
            if (StreetViewData.interStreetViewDetailFlag == 1) {
                // This fragment is passed as the ActivityCallbacks, and its onResult does nothing.
                AdHelper.showAd(getActivity(), AdConstants.adId, this, null);
            }
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_location_fragment,
                parent, false);
        MapsInitializer.initialize(getActivity());
        // onMapReady reads this, and it is assigned here before getMapAsync is called.
        preferences = getContext().getSharedPreferences("map", Context.MODE_PRIVATE);

        mapView = view.findViewById(R.id.map);
        openStreetViewButton = view.findViewById(R.id.openStreetView);
        // The MapView gets onCreate with the saved state before getMapAsync asks it for the map.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(this);

        normalButton = view.findViewById(R.id.normal);
        satelliteButton = view.findViewById(R.id.satellite);
        hybridButton = view.findViewById(R.id.hybrid);
        normalButton.setOnClickListener(this);
        satelliteButton.setOnClickListener(this);
        hybridButton.setOnClickListener(this);
        openStreetViewButton.setOnClickListener(this);
        return view;
    }

    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        LatLng latLng = new LatLng(StreetViewData.latitude,
                StreetViewData.longitude);

        // The Street View button uses these copies, not StreetViewData, so it can only open Street
        // View once the map is ready.
        latitude = StreetViewData.latitude;
        longitude = StreetViewData.longitude;
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        googleMap.addMarker(markerOptions);
        CameraPosition.Builder newCameraPosition = new CameraPosition.Builder();
        newCameraPosition.target(latLng);
        newCameraPosition.zoom(15);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition.build()));
        try {
            // Any stored value other than "normal", "satellite" or "hybrid" gives terrain, and
            // with nothing stored the default "normal" applies. The marker and camera are set
            // before this try, so if it fails they stay and the map keeps its current type.
            String type = preferences.getString("maptype", "normal");

            if (type.equals("normal")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (type.equals("satellite")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else if (type.equals("hybrid")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onStart() {
        super.onStart();
    }

    /**
     * These buttons change only the current map. They never write "maptype", so the stored choice
     * is read again unchanged the next time the map is ready. Before onMapReady there is no map,
     * so a tap then changes nothing.
     */
    public void onClick(View view) {
        if (googleMap == null) return;
        switch (view.getId()) {
            case R.id.normal: {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            break;
            case R.id.satellite: {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
            break;
            case R.id.hybrid: {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            break;
            case R.id.openStreetView: {
                // Both must be non-zero, so a position such as latitude 0.0, longitude 32.5 does
                // nothing.
                if (latitude != 0.0 && longitude != 0.0) {
                    openStreetView(latitude, longitude);
                }
            }
            break;
            default:
                break;
        }

    }

    // Opens the Street View of the given position in the Google Maps app.
    private void openStreetView(double latitude, double longitude) {
        try {
            // For example, 48.8584 and 2.2945 give "google.streetview:cbll=48.8584,2.2945".
            Uri uri = Uri.parse("google.streetview:cbll=" + String.valueOf(latitude) + "," + String.valueOf(longitude));
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is bound to the Google Maps package. If no activity can handle it,
            // startActivityForResult throws, the catch logs the error and the tap has no effect.
            i.setPackage("com.google.android.apps.maps");
            startActivityForResult(i, 467);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    public void onStop() {
        super.onStop();
    }


    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResult(Object value) {

    }

}
