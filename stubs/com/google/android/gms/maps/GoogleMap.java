// Stand-in for the Google Maps SDK's GoogleMap (no Play services here): keeps state, draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps map type, markers, circles, camera and my-location flag for tests to read back; each
 * camera update is applied to the stored position and nothing is drawn.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    GoogleMap() {}

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(Objects.requireNonNull(options, "options"));
    }

    public void addCircle(CircleOptions options) {
        circles.add(Objects.requireNonNull(options, "options"));
    }

    /** Markers added since the last clear(), oldest first. */
    public List<MarkerOptions> getMarkers() {
        return List.copyOf(markers);
    }

    /** Circles added since the last clear(), oldest first. */
    public List<CircleOptions> getCircles() {
        return List.copyOf(circles);
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = Objects.requireNonNull(update, "update").applyTo(camera);
    }

    /** No animation here: the camera jumps at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * No location-permission check here, unlike the Maps SDK, which throws SecurityException
     * without one.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
