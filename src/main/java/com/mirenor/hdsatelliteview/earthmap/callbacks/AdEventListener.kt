package com.mirenor.hdsatelliteview.earthmap.callbacks

/**
 * Every callback gets only an int index, with no ad object or error detail.
 */
interface AdEventListener {
    fun onAdLoaded(index: Int)
    fun onAdFailed(index: Int)
    fun onAdClosed(index: Int)
    fun onAdClicked(index: Int)
}
