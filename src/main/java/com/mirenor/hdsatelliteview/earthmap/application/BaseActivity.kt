/*
 * Abstract base activity that gives its subclasses location permission handling, a GPS check,
 * banner ads, an ad-interval timer, reverse geocoding and in-app purchase wiring. onCreate sets
 * orientation, builds the shared billingProcessor around billingListener, and asks for location
 * permission unless both location permissions are held. A purchase is recorded as purchase_flag in
 * the "street_view" preferences kept in AdConstants.prefs, which loadBannerAd reads before it
 * shows a banner. markStartTime and hasAdIntervalPassed share startTime to measure elapsed seconds
 * against StreetViewData.adIntervalSeconds. Pressing back shows an interstitial through
 * InterstitialAdManager and then finishes the activity.
 */
package com.mirenor.hdsatelliteview.earthmap.application

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.firebase.messaging.FirebaseMessaging
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.ads.InterstitialAdManager
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData
import com.mirenor.hdsatelliteview.earthmap.utils.ActivityCallbacks
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants

import e.b.a.a.a.c_2
import e.b.a.a.a.h_2

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), ActivityCallbacks {

    /**
     * Request code shared by requestLocationPermission and onRequestPermissionsResult; the result
     * handler only counts grants that come back with this code.
     */
    private val REQUEST_CODE_LOCATION = 123


    companion object {
        /**
         * Companion property, so one instance is shared by every BaseActivity; each onCreate
         * replaces it, and reading it before any onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var billingProcessor: c_2
    }




    /**
     * Passed to c_2 in onCreate; b shows a toast for codes 0 and 1, c logs one of two messages
     * depending on billingProcessor.w for R.string.remove, and d stores the purchase flag.
     */
    private var billingListener: c_2.c_3 = object : c_2.c_3 {
        override fun a() {

        }

        // Billing response codes: 0 = purchase succeeded, 1 = cancelled by the user
        override fun b(i: Int, throwable: Throwable?) {
            // Codes other than 0 and 1 produce no toast.
            when (i) {
                1 -> {

                    showToast("Transaction cancel!")
                }
                0 -> {

                    showToast("Successful purchase this item!")
                }
            }
        }

        override fun c() {
            if (!billingProcessor.w(getString(R.string.remove))) {
                Log.d("BillingInitializing", "Please Perchase RemoveAds")
            } else {
                Log.d("Perchasd", "Thanks Perchase RemoveAds")
            }
        }

        override fun d(productId: String, details: h_2?) {
            // Opens the preferences lazily in the same way as loadBannerAd, so whichever runs
            // first sets AdConstants.prefs.
            if (AdConstants.prefs == null) {
                AdConstants.prefs = getSharedPreferences("street_view", MODE_PRIVATE)
            }
            // apply writes in the background; later loadBannerAd calls see the flag and add no new
            // banner, while banners already added stay.
            AdConstants.prefs!!.edit().putBoolean("purchase_flag", true).apply()
        }

    }


    /**
     * setCancelable(false) stops back or outside taps from closing the dialog, so the user must
     * pick Yes, which opens location settings, or No, which cancels it through
     * CancelClickListener.
     */
    private fun showGpsDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
            .setCancelable(false)
            .setPositiveButton("Yes", object:DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            })
            .setNegativeButton("No",CancelClickListener)
        val alert = builder.create()
        alert.show()
    }

    /**
     * Returns true only when fine and coarse location are both granted; one missing grant gives
     * false.
     */
    private fun hasLocationPermission(): Boolean {
        val ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        val ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
        val ACCESS_ALL_LOCATION = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)


        // check if all permissions are granted
        var allSuccess = true
        for (i in ACCESS_ALL_LOCATION.indices) {
            if (checkCallingOrSelfPermission(ACCESS_ALL_LOCATION[i]) != PackageManager.PERMISSION_GRANTED)
                allSuccess = false
        }
        return allSuccess
    }

    private fun requestLocationPermission() {

        val ACCESS_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        val ACCESS_ALL_LOCATION =
            arrayOf(ACCESS_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Below Android M nothing is requested, because runtime permission requests start at that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(ACCESS_ALL_LOCATION, REQUEST_CODE_LOCATION)
        }


    }

    /**
     * A result with any other request code leaves permissionsGranted false and so takes the denied
     * branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<String>,grantResults: IntArray) {


        var permissionsGranted = false
        if (requestCode === REQUEST_CODE_LOCATION) {
            permissionsGranted = true
            // Once a denied result sets false, the && check keeps it false; for example [GRANTED,
            // DENIED] goes true then false, while an empty grantResults leaves it true.
            for (result in grantResults) {
                if (permissionsGranted && result == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = true
                } else {
                    permissionsGranted = false
                }
            }
        }

        if (permissionsGranted)
        {
            Log.d("Permitions","Granteed")
        }
        else
        {
            // The toast appears only when the system says a rationale should be shown; if neither
            // permission reports one, the denial ends silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(this, "Location Please Allow Permissions denied.", Toast.LENGTH_SHORT).show()
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Toast.makeText(this, "Location Please Allow Permissions denied.", Toast.LENGTH_SHORT).show()
                return
            }
        }
    }


    /**
     * Milliseconds set by markStartTime; while it is still 0, the elapsed time is counted from the
     * epoch.
     */
    private var startTime: Long = 0


    private fun showToast(msg: String) {
        val toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG)
        toast.show()
    }

    fun hasAdIntervalPassed(): Boolean {
        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime
        // Integer division truncates, so 4999 ms counts as 4 seconds.
        val elapsedSeconds = (elapsedTime / 1000).toInt()
        Log.v("valueA",elapsedSeconds.toString())
        return elapsedSeconds >= StreetViewData.adIntervalSeconds
    }

     /**
      * The second type assignment replaces text/plain, so the intent is sent as message/rfc822;
      * with no app to handle the chooser a toast is shown instead.
      */
     open fun sendFeedback(REQUEST : Int) {
        val intent =  Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val to = arrayOf("feedback@streetview.example")
        intent.putExtra(Intent.EXTRA_EMAIL, to)
        intent.putExtra(Intent.EXTRA_SUBJECT, "3D StreetView Feedback")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        intent.type = "message/rfc822"
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    "Send feedback using"
                )
            )
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                this@BaseActivity, "No email clients installed.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Counts attempts across the recursive retries in getCityName.
     */
    private var retries = 0
    /**
     * Reverse-geocodes one result, stores the list in StreetViewData.addresses and returns
     * subLocality or else locality, or null when the geocoder returns null. An empty list or an
     * IOException retries recursively while retries is at most 4, so at most five geocoder calls
     * are made; each finally resets retries to 0 as the calls unwind.
     */
    fun getCityName(lat: Double, lng: Double): String? {
        Log.d("getCityDa","$lat"+"ddd"+lng)
        var subLocality: String? = null
        try {
            retries++
            val geocoder = Geocoder(this, Locale.getDefault())
            val addresses = geocoder.getFromLocation(lat, lng, 1)

            return if (addresses != null) {
                try {
                    StreetViewData.addresses = addresses
                } catch (e: Exception) {
                }
                // An empty list makes this index throw IndexOutOfBoundsException, which leads into
                // the retry path.
                val city = addresses[0].locality
                val state = addresses[0].getAddressLine(1)
                val country = addresses[0].getAddressLine(2)
                var countrycode = addresses[0].countryCode

                subLocality = addresses[0].subLocality
                Log.d("getCityDa", ""+city)
                Log.d("getState", ""+state)
                Log.d("getCountry", ""+country)
                Log.v("helloHello", addresses[0].toString())

                // A null country code also differs from "PK", so it subscribes too.
                if (countrycode != "PK")
                {

                    FirebaseMessaging.getInstance().subscribeToTopic("jordan")
                }

                if (subLocality!= null)
                {
                    Log.v("helloPermisses",subLocality)
                }
                else
                {
                    Log.v("helloPermisses","null")
                }

                // For example, a null subLocality and a locality of "Leeds" return "Leeds".
                if (subLocality != null) subLocality else city
            } else null

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            if (retries <= 4) return getCityName(lat, lng)
        } catch (e: IOException) {
            e.printStackTrace()
            if (retries <= 4) return getCityName(lat, lng)
        } finally {
            retries = 0
        }

        return null
    }

    /**
     * Two-digit day of the month from the current date, e.g. "07" on the seventh.
     */
    val currentDay: String
        get() {
            val sdf = SimpleDateFormat("dd")
            return sdf.format(Date())
        }

     fun markStartTime() {
        startTime = System.currentTimeMillis()
    }



    /**
     * The layout must contain a LinearLayout with id banner_ad, because its result is used without
     * a null check.
     */
    fun loadBannerAd() {
        if (AdConstants.prefs == null) {
            AdConstants.prefs = getSharedPreferences("street_view", MODE_PRIVATE)
        }

        if (!AdConstants.prefs!!.getBoolean("purchase_flag", false)) {

            val linearLayout = findViewById<LinearLayout>(R.id.banner_ad)
            val adView = AdView(this, getString(R.string.fbBannerAds), AdSize.BANNER_HEIGHT_50)
            if (!AdConstants.prefs!!.getBoolean("purchase_flag", false)) {
                // Add the ad view to your activity layout
                linearLayout.addView(adView)

                val bannerAdListener = BannerAdListener()

                // The listener is attached through the load config, so load failures are only
                // logged by BannerAdListener.
                val loadAdConfig = adView.buildLoadAdConfig().withAdListener(bannerAdListener).build()
                // Request an ad
                adView.loadAd(loadAdConfig)
            } else {
                linearLayout.visibility = View.GONE
            }
        }
    }

    protected fun openDeveloperPage() {val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));startActivity(intent)}
    fun openBlogPage() {try { val docsIntent = Intent(Intent.ACTION_VIEW);docsIntent.data = Uri.parse("https://blog.example/apps-as-ad-supported.html");startActivity(docsIntent)} catch (ex: Exception) {ex.printStackTrace()}}
    /**
     * Uses the same R.string.remove id that the billing listener's c callback checks.
     */
    fun removeAds() {billingProcessor.A(this, getString(R.string.remove))}
    fun loadAd(adString: String,listener: AdLoadListener){}

    protected fun shareApp() {val shareIntent = Intent(Intent.ACTION_SEND);shareIntent.type = "text/plain";shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));val shareMessage = "https://play.google.com/store/apps/details?id=" + packageName;shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)))}




    /**
     * Only the GPS provider is checked; the dialog appears when it is off, even if other providers
     * are on.
     */
    fun checkGpsEnabled() {val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager ;if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {showGpsDialog(); }}

    protected fun launchForResult(intent: Intent, requestCode: Int) {startActivityForResult(intent, requestCode)}

    /**
     * billingProcessor.t gets the result first, and super runs only when it returns false.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {if (!billingProcessor.t(requestCode, resultCode, data)) {super.onActivityResult(requestCode, resultCode, data)}}



    override fun onBackPressed() {
        // super.onBackPressed is not called; finish closes this activity right after showAd is
        // called.
        InterstitialAdManager.showAd(this@BaseActivity);Log.d("ConfigType", "Recive  BaseBack");finish()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except exactly 26, where orientation is left
        // unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED} else {requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT}
        // Replaces the shared companion instance on each create and passes the application context
        // rather than the activity.
        billingProcessor = c_2(applicationContext, getString(R.string.inAppKey), billingListener)
        // The request is made again on every create until both permissions are granted.
        if (hasLocationPermission()) {Log.d("Permition", "Doing")} else {requestLocationPermission()}
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }



    interface AdLoadListener{
    }



}
