/*
 * Callback PlaceAdapter invokes with a tapped row's view and its position.
 */
package com.mirenor.hdsatelliteview.earthmap.places_api;

import android.view.View;

public interface OnPlaceClickListener {

    void onItemClick(View view, int position);
}
