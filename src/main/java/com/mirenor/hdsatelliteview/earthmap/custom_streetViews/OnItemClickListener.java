/*
 * Callback for a tapped list item, giving its view, position and text.
 */
package com.mirenor.hdsatelliteview.earthmap.custom_streetViews;

import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(View view, int position, String item);
}
