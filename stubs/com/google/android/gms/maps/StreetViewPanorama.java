// Stand-in for the Google Maps SDK's StreetViewPanorama (no Play services here): remembers the requested position, shows nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class StreetViewPanorama {
    private LatLng position;

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The radius (metres) only matters for finding real imagery, so it is ignored here. */
    public void setPosition(LatLng position, int radius) {
        this.position = position;
    }
}
