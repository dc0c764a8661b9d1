// Stand-in for the Google Maps SDK's OnMapReadyCallback (no Play services here): receives the stand-in map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
