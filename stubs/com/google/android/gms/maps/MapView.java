// Stand-in for the Google Maps SDK's MapView (no Play services here): an empty FrameLayout holding one GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.Objects;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onLowMemory() {}

    public void onDestroy() {}

    public void onSaveInstanceState(Bundle outState) {}

    /** Hands this view's map to the callback on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        Objects.requireNonNull(callback, "callback");
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
