package com.mirenor.hdsatelliteview.earthmap.utils

import android.content.Context
import android.location.Geocoder

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

object LocationUtils {

    /**
     * The first geocoder match for the text, or null when there is none.
     */
    fun getLatLngFromAddress(context: Context, address: String): LatLng? {
        val matches = Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1)
        if (matches.isNullOrEmpty()) return null
        return LatLng(matches[0].latitude, matches[0].longitude)
    }

    /**
     * The first address line for the position, or null when the geocoder finds none.
     */
    fun getAddressFromLocation(context: Context, latitude: Double, longitude: Double): String? {
        val matches = Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
        if (matches.isNullOrEmpty()) return null
        return matches[0].getAddressLine(0)
    }
}
