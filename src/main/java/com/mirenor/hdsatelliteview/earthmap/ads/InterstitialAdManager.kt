/*
 * Keeps one app-wide Facebook Audience Network interstitial in companion state and uses it to gate
 * screen changes. loadAd creates or refreshes the shared ad unless the stored purchase_flag is
 * set, and showAd shows the ad or starts a reload. launchWithAd shows the ad before starting an
 * activity when configType is 3.0; otherwise it starts the activity straight away. The shared
 * interstitialAdListener is switched to a navigating listener while an ad gates a launch and back
 * to a logging listener on each loadAd call, so loadAd must run before launchWithAd.
 */
package com.mirenor.hdsatelliteview.earthmap.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants

class InterstitialAdManager {


    companion object {
        /**
         * Shared by all callers; null until the first loadAd.
         */
        var interstitialAd: InterstitialAd? = null
        /**
         * Replaced on every loadAd call, so it holds a navigating listener only until the next
         * load.
         */
        var interstitialAdListener: InterstitialAdListener? = null


        fun loadAd(context: Context, adsIds: String): InterstitialAd {
            // The listener is reset before any branch runs, even when no load request follows.
            interstitialAdListener = LoggingAdListener()
            // Preferences are opened lazily here so the purchase_flag check below has a store to
            // read.
            if (AdConstants.sharedPreferences == null) {
                AdConstants.sharedPreferences = context.getSharedPreferences(
                    "street_view",
                    Context.MODE_PRIVATE
                )
            }
            if (interstitialAd == null) {
                interstitialAd = InterstitialAd(context, adsIds)
                // When purchase_flag is true the ad object is created but never loaded, so
                // launches go ahead without showing an ad.
                if (!AdConstants.sharedPreferences!!.getBoolean("purchase_flag", false)) {
                    val loadAdConfig =
                        interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener)
                            .build()
                    interstitialAd!!.loadAd(loadAdConfig)
                    Log.d("mInterstitlesAd", "== facebook request ads " + adsIds)
                }
            } else if (interstitialAd!!.isAdLoaded()) {
                Log.d("mInterstitlesAd", "facebook Already loaded")
            } else {
                // An existing but unloaded ad is destroyed and replaced by a new one that always
                // uses R.string.fbInterstistile rather than adsIds.
                interstitialAd!!.destroy()
                interstitialAd = InterstitialAd(context, context.getString(R.string.fbInterstistile))
                if (!AdConstants.sharedPreferences!!.getBoolean("purchase_flag", false)) {
                    val loadAdConfig =
                        interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener)
                            .build()
                    interstitialAd!!.loadAd(loadAdConfig)
                    Log.d("mInterstitlesAd", "facebook else request")
                }
            }
            // Every branch leaves interstitialAd assigned, so this cast does not see null.
            return interstitialAd as InterstitialAd
        }

        fun showAd(context: Context) {
            if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
                interstitialAd!!.show()
            } else {
                // Only a load is started here; the listener set by loadAd just logs when the ad
                // arrives, so this call shows nothing.
                loadAd(context, context.getString(R.string.fbInterstistile))
            }
        }

        fun launchWithAd(
            context: Activity,
            newIntent: Intent,
            configType: Double,
            eventName: String,
            finishAfter: Boolean
        ) {
            Log.d("ConfigType", "Recive  " + configType)
            StreetViewData.logScreenView(context, eventName, "Module Clicked "+eventName);
            // configType is compared exactly: 3.0 tries an ad, 4.0 skips it and logs NoAds, and
            // any other value logs Error and also navigates without an ad.
            if (configType == 3.0) {
                Log.d("ConfigType", "Recive  " + configType)
                interstitialAdListener =
                    NavigatingAdListener(context, newIntent, finishAfter, eventName, configType)
                // interstitialAd must already exist from loadAd or showAd, or the !! throws; an
                // unloaded or invalidated ad falls through to direct navigation.
                if (interstitialAd!!.isAdLoaded() && !interstitialAd!!.isAdInvalidated) {
                    // Once the ad is shown, its listener starts the activity when it is dismissed.
                    interstitialAd!!.setAdListener(interstitialAdListener)
                    interstitialAd!!.show()
                } else {
                    context.startActivity(newIntent)
                    if (finishAfter) {
                        context.finish()
                    }
                }
            } else if (configType == 4.0) {
                Log.d("ConfigType", "Recive  " + configType)
                StreetViewData.logScreenView(context, eventName, "NoAds "+eventName+" "+configType);
                context.startActivity(newIntent)
                if (finishAfter) {
                    context.finish()
                }
            } else {
                Log.d("ConfigType", "Recive  " + configType)
                StreetViewData.logScreenView(context, eventName, "Error "+eventName+" "+configType);
                context.startActivity(newIntent)
                if (finishAfter) {
                    context.finish()
                }
            }
        }

        /**
         * Holds back the navigation of one launchWithAd call until the user dismisses the ad, and
         * logs impressions and clicks with the event name and config type.
         */
        private class NavigatingAdListener(
            private val activity: Activity, private val intent: Intent, private val finishAfter: Boolean,
            private val eventName: String, private val configType: Double
        ) : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {

            }


            override fun onInterstitialDismissed(ad: Ad) {
                // Requesting the next ad first sets the shared listener field back to a
                // LoggingAdListener, then navigation proceeds.
                loadAd(activity, activity.getString(R.string.fbInterstistile));
                activity.startActivity(intent)
                if (finishAfter) {
                    activity.finish()
                }
            }


            override fun onLoggingImpression(ad: Ad) {
                StreetViewData.logScreenView(activity, eventName, "FB IMP "+eventName+" "+configType);
            }


            override fun onAdClicked(ad: Ad) {
                StreetViewData.logScreenView(activity, eventName, "FB Clicked "+eventName+" "+configType);
            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }
        }

        /**
         * Passed with every load request that loadAd makes; its callbacks only write debug log
         * lines and change no state.
         */
        private class LoggingAdListener : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.d("mInterstitlesAd", "Displayed");

            }


            override fun onInterstitialDismissed(ad: Ad) {
                Log.d("mInterstitlesAd", "Dismissed");

            }


            override fun onError(ad: Ad, adError: AdError) {
                Log.d("mInterstitlesAd", "Errors");

            }

            override fun onAdLoaded(ad: Ad) {
                Log.d("mInterstitlesAd", "Loaded");

            }

            override fun onAdClicked(ad: Ad) {
                Log.d("mInterstitlesAd", "Clicked update RTDB");

            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d("mInterstitlesAd", "Impression  update RTDB");
            }
        }
    }
}
