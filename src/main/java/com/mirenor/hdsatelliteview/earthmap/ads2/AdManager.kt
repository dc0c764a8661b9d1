/*
 * Keeps one shared AdManager plus an application context, and uses that context to create the
 * app-private preferences kept in AdConstants. initialize must be called first: it creates the
 * instance only on its first call but replaces the stored context on every call, and
 * initPreferences does nothing until a context is stored.
 */
package com.mirenor.hdsatelliteview.earthmap.ads2

import android.content.Context
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants

class AdManager {
    companion object {
        private var instance: AdManager? = null
        private var appContext: Context? = null

        // Singleton approach
        @Synchronized
        fun initialize(context: Context, listener: AdListener2): AdManager {
            if (getInstance() == null) {
                setInstance(AdManager())
            }
            setAppContext(context)
            setAdListener(listener)
            return getInstance()!!
        }

        fun getInstance(): AdManager? {
            return instance
        }

        fun setInstance(instance: AdManager?) {
            AdManager.instance = instance
        }

        fun setAppContext(appContext: Context?) {
            AdManager.appContext = appContext
        }

        fun setAdListener(adListener: AdListener2?) {
            // The listener is not retained.
        }
    }

    val items: ArrayList<Any> = ArrayList()

    fun clear() {
        items.clear()
    }

    /**
     * Preferences already set in AdConstants by any caller are kept; an exception from
     * getSharedPreferences is printed and leaves the field unset.
     */
    fun initPreferences(adId: String, precache: Int, startMRECActive: Boolean) {
        try {
            val ctx = appContext
            if (ctx == null) {
                return
            }
            if (AdConstants.sharedPreferences == null) {
                AdConstants.sharedPreferences = ctx.getSharedPreferences("street_view", Context.MODE_PRIVATE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface AdListener2 {
    }
}
