// Stand-in for the Google Maps SDK's SupportMapFragment (no Play services here): an empty view holding one GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import java.util.Objects;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Hands this fragment's map to the callback on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        Objects.requireNonNull(callback, "callback");
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
