// Stand-in for the Google Maps SDK's CameraUpdateFactory (no Play services here): builds camera changes the stand-in map applies.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import java.util.Objects;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        Objects.requireNonNull(position, "position");
        return new CameraUpdate(current -> position);
    }

    /** Moves to the target, keeping the current zoom. */
    public static CameraUpdate newLatLng(LatLng target) {
        Objects.requireNonNull(target, "target");
        return new CameraUpdate(current -> new CameraPosition.Builder().target(target).zoom(current.zoom).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        Objects.requireNonNull(target, "target");
        return new CameraUpdate(current -> new CameraPosition.Builder().target(target).zoom(zoom).build());
    }

    /** Sets the zoom, keeping the current target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(current -> new CameraPosition.Builder().target(current.target).zoom(zoom).build());
    }
}
