// Stand-in for the Google Maps SDK's BitmapDescriptor (no Play services here): records which marker image was asked for.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;
    private final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }

    /** The default marker's hue in degrees, or NaN for a resource image. */
    public float getHue() {
        return hue;
    }
}
