/*
 * Handles callbacks for an Audience Network banner ad; only a failed load does anything, logging
 * the error code, and the other callbacks are left empty.
 */
package com.mirenor.hdsatelliteview.earthmap.application

import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class BannerAdListener : AdListener {
    override fun onError(ad: Ad, adError: AdError) {
        Log.i("Riley", "onAdFailedToLoad: MobBanner" + adError.errorCode)
    }

    override fun onAdLoaded(ad: Ad) {
    }

    override fun onAdClicked(ad: Ad) {
        // Ad clicked callback
    }

    override fun onLoggingImpression(ad: Ad) {
        // Ad impression logged callback
    }
}
