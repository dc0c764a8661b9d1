/*
 * Reads a device position from LocationManager, preferring the network provider and using GPS only
 * when the network gave no fix. The constructor calls getLocation at once, which stores the last
 * known fix and caches its coordinates for getLatitude and getLongitude. This object is registered
 * for updates, but its callbacks are empty, so a newer position appears only after another
 * getLocation call.
 */
package com.mirenor.hdsatelliteview.earthmap.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class GpsTracker implements LocationListener {
    private final Context context;

    public GpsTracker(Context context) {
        this.context = context;
        getLocation();
    }

    boolean isGpsEnabled = false;

    boolean isNetworkEnabled = false;

    Location location = null;
    double latitude, longitude;

    protected LocationManager locationManager;

    /**
     * Takes the latitude from the stored fix when one exists and otherwise returns the cached
     * value, which is 0.0 if no fix was ever found.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    @SuppressLint("WrongConstant")
    public Location getLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Getting the GPS status
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Getting Network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGpsEnabled || isNetworkEnabled) {
                if (isNetworkEnabled) {
                    // Either fine or coarse permission is enough. With neither, the method returns
                    // null without touching location, so any earlier fix stays in the field.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Neither location permission has been granted
                        return null;
                    }
                    // Asks for updates at most every 10000 ms and after 5 m of movement. The
                    // position itself comes from the last known fix, which can be null.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 5, this);
                    Log.d("Network", "Network Enabled");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }

                if (isGpsEnabled) {
                    // GPS is consulted only when the network step left location null, so a network
                    // fix wins when both providers are enabled.
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 5, this);

                        Log.d("GPS", "GPS Enabled");

                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, such as a SecurityException from the provider calls, is swallowed, and
            // the method returns whatever location holds.
            e.printStackTrace();
        }

        return location;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /* 0 removes the location listener updates, 1 requests GPS updates again */
    @SuppressLint("MissingPermission")
    public void toggleUpdates(int track) {
        // Any value other than 0 or 1 changes nothing. Both branches rely on getLocation having
        // set locationManager.
        if (track == 0)
            locationManager.removeUpdates(this);
        else if (track == 1)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 5, this);
    }

}
