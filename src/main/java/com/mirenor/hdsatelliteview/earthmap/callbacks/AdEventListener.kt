/*
 * Click callbacks for delete, share, navigate and item taps, each receiving an index.
 */
package com.mirenor.hdsatelliteview.earthmap.callbacks

interface AdEventListener {
    fun onDeleteClick(index: Int)
    fun onShareClick(index: Int)
    fun onNavigateClick(index: Int)
    fun onItemClick(index: Int)
}
