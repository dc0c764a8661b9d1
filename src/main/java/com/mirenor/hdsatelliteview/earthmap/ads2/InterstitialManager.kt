/*
 * Keeps one shared InterstitialManager and creates the app-private preferences kept in AdConstants
 * when none exist yet. initialize creates the instance on its first call and returns that same
 * instance afterwards.
 */
package com.mirenor.hdsatelliteview.earthmap.ads2

import android.content.Context
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants

class InterstitialManager {
    companion object {
        private var instance: InterstitialManager? = null

        // Singleton approach
        @Synchronized
        fun initialize(listener: InterstitialListener): InterstitialManager {
            setAdListener(listener)
            if (getInstance() == null) {
                setInstance(InterstitialManager())
            }
            return getInstance()!!
        }

        fun getInstance(): InterstitialManager? {
            return instance
        }

        fun setInstance(instance: InterstitialManager?) {
            InterstitialManager.instance = instance
        }


        fun setAdListener(listener: InterstitialListener?) {
            // The listener is not retained.
        }
    }

    /**
     * Takes the context directly, so it needs no earlier initialize call; preferences already
     * present in AdConstants are left as they are.
     */
    fun initPreferences(
        adId: String,
        context: Context,
        startMRECActive: Boolean
    ) {
        if (AdConstants.sharedPreferences == null) {
            AdConstants.sharedPreferences = context.getSharedPreferences("street_view", Context.MODE_PRIVATE)
        }
    }


    interface InterstitialListener {
    }
}
