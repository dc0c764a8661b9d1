/*
 * Builds the main menu screen and its side drawer. On a fresh start it parses menu entries from a
 * bundled JSON asset into a list exposed through getMenuItems, then shows MenuFragment. The
 * drawer's visibility is mirrored in drawerOpen. openDrawer sets it, and the close icon or the
 * back key clears it. onCreate starts banner and native ad loading, and a background thread stores
 * the current GPS position into StreetViewData. requestLocationPermission2 and
 * onRequestPermissionsResult both write the shared locationGranted flag.
 */
package com.mirenor.hdsatelliteview.earthmap.ui.menu

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.ads2.AdManager
import com.mirenor.hdsatelliteview.earthmap.ads2.InterstitialManager
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity
import com.mirenor.hdsatelliteview.earthmap.application.GpsTracker
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData
import com.mirenor.hdsatelliteview.earthmap.dialogs.ExitRateDialog
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants

import java.io.IOException

import org.json.JSONArray
import org.json.JSONException

class MainActivity : BaseActivity(), View.OnClickListener, BaseActivity.AdLoadListener, AdManager.AdListener2,
    InterstitialManager.InterstitialListener {

    private lateinit var gpsTracker: GpsTracker

    /**
     * Filled only by loadMenuItems, which onCreate skips when there is saved state, so a recreated
     * activity starts with this list empty.
     */
    private val menuItems = ArrayList<MenuItem>()


    /**
     * onBackPressed reads this flag to choose between closing the drawer and showing the exit
     * dialog. setDrawerOpen lets other code change it without touching the view.
     */
    private var drawerOpen = false

    private lateinit var interstitialManager: InterstitialManager

    private var menuButton: ImageView? = null

    /**
     * Bound only inside openDrawer, so the drawer must have been opened once before
     * onBackPressed's drawer branch or getAdFrame can read it.
     */
    private lateinit var adFrame: FrameLayout
    private lateinit var layoutDrawer: View



    companion object{
        var willNativeAd = true
        private val permissionRequestCode = 1
        /**
         * Readable everywhere but written only in this class, by the two permission methods.
         */
        var locationGranted = false
            private set
    }


    /**
     * Every array element needs all five string keys, because getString throws JSONException on a
     * missing one. Items parsed before a failure stay in the list. For example, with three objects
     * where the second lacks "price", only the first is added and the third is never read.
     */
    private fun loadMenuItems() {
        try {
            val jsonString = readMenuJson()
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val name = jsonObject.getString("name")
                val description = jsonObject.getString("description")
                val price = jsonObject.getString("price")
                val category = jsonObject.getString("category")
                val photo = jsonObject.getString("photo")
                val menuItem = MenuItem(name, description, price, category, photo)
                menuItems.add(menuItem)
            }
        } catch (e: IOException) {
            Log.e(MainActivity::class.java.name, "Unable to parse JSON file.", e)
        } catch (e: JSONException) {
            Log.e(MainActivity::class.java.name, "Unable to parse JSON file.", e)
        }

    }

    /**
     * Because onBackPressed never calls super, the back key does not pop this back-stack entry.
     */
    private fun showMenuFragment() {
        try {
            val menuFragment = MenuFragment()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment_container, menuFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onClick(v: View) {

    }

    /**
     * Sizes the buffer from available() and fills it with one read call, then decodes it as UTF-8.
     * On IOException it returns null instead of throwing.
     */
    private fun readMenuJson(): String? {
        try {
            val inputStream = assets.open("menu_items_json.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

    }


    /**
     * Only the visibility change is guarded by drawerOpen. The views are looked up and their
     * listeners set again on every call, and each setOnClickListener replaces the previous
     * listener rather than adding another.
     */
    private fun openDrawer() {
        if(!drawerOpen){
            drawerOpen = true
            layoutDrawer.visibility = View.VISIBLE
        }
        adFrame = findViewById<FrameLayout>(R.id.nativeFrame)
        val share = findViewById<LinearLayout>(R.id.share)
        val rate = findViewById<LinearLayout>(R.id.rate)
        val privacy = findViewById<LinearLayout>(R.id.privacy)
        val feed = findViewById<LinearLayout>(R.id.feed)
        val more = findViewById<LinearLayout>(R.id.more)

        val close = findViewById<ImageView>(R.id.close)
        val pro = findViewById<LinearLayout>(R.id.purchase)
        // Resets the same three things as the drawer branch of onBackPressed, so the two close
        // paths leave identical state.
        close.setOnClickListener {
            layoutDrawer.visibility = View.GONE
            drawerOpen = false
            adFrame.visibility = View.GONE

        }
        pro.setOnClickListener { removeAds() }
        share.setOnClickListener { shareApp() }
        rate.setOnClickListener {
            // Passes 1 as the third argument, where the back-key exit dialog passes 0. Inside the
            // lambda, this still refers to the activity.
            val dialog = ExitRateDialog(this@MainActivity, R.style.CustomDialog, 1, this)
            dialog.show()

        }
        feed.setOnClickListener { sendFeedback(3) }
        privacy.setOnClickListener { openBlogPage() }
        more.setOnClickListener { openDeveloperPage() }

    }
    /**
     * Returns the activity's own list, not a copy, so later additions are visible to callers.
     */
    public fun getMenuItems(): List<MenuItem> {
        return menuItems
    }

    /**
     * Each load callback issues a new native ad request with this activity as the listener.
     */
    override fun onAdLoaded(adObject: Any?) {
        loadAd(AdConstants.nativeAdId,this)
    }

    override fun onBackPressed() {
        if (drawerOpen) {
            drawerOpen = false
            layoutDrawer.visibility = View.GONE
            adFrame.visibility = View.GONE
        } else {
            val dialog = ExitRateDialog(this@MainActivity, R.style.CustomDialog, 0, this)
            dialog.show()
        }

    }

    /**
     * setContentView must come before the findViewById calls. layoutDrawer is bound before the
     * menu button's click listener can open the drawer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_menu)
        // Created before the background thread below, which reads its coordinates.
        gpsTracker = GpsTracker(this)
        AdManager.initialize(this, this)
        interstitialManager = InterstitialManager.initialize(this)
        interstitialManager.initPreferences(AdConstants.nativeAdId, this, false)
        layoutDrawer = findViewById<View>(R.id.layout_drawer)

        loadBannerAd()
        // The native ad is requested at creation only when drawerAdFlag is exactly 1.
        if (StreetViewData.drawerAdFlag == 1) {
            loadAd(AdConstants.nativeAdId, this)

        }
        // The click listener must be set after layoutDrawer is bound, because openDrawer toggles
        // that view.
        menuButton = findViewById<ImageView>(R.id.reat)
        menuButton!!.setOnClickListener { openDrawer() }

        // Only a fresh start loads the items and adds the fragment. After recreation, the
        // FragmentManager restores the fragment it already had.
        if (savedInstanceState == null) {
            loadMenuItems()
            showMenuFragment()
            willNativeAd = true
            Log.d("willNativeAd", " onCreat $willNativeAd")
        }
        // Reads GPS and resolves the city off the main thread. Any exception is only printed, so
        // StreetViewData.latLng can stay unset.
        object : Thread() {
            override fun run() {
                super.run()
                try {
                    StreetViewData.latLng = LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude())
                    getCityName(gpsTracker.getLatitude(), gpsTracker.getLongitude())

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }.start()


    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("Permitions", "On Request")

        if (requestCode == permissionRequestCode) {
            Log.d("Permitions", "Request Code Match")
            // Cleared before the results are checked, so an empty grantResults (a cancelled
            // request) leaves it false.
            locationGranted = false


            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Log.d("Permitions", "Denied")
                locationGranted = false

                // A true rationale re-asks through a dialog. A false one also covers a denial the
                // system will no longer prompt for, so the user is sent to the settings screen
                // instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                    AlertDialog.Builder(layoutInflater.context).setTitle("Location Permission")
                            .setMessage("Permission Need to use Location based features.").setCancelable(false)
                            .setPositiveButton("Ok") { _, _ ->


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    requestPermissions(
                                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                        permissionRequestCode
                                    )
                                }
                            }.show()
                } else {
                    Log.d("Permitions", "   rashnals else")
                    locationGranted = false
                    AlertDialog.Builder(layoutInflater.context).setTitle("Location Permission.")
                            .setMessage("Go Settings > App Permission > Allow Location Permission.").setCancelable(false)
                            .setPositiveButton("Settings") { _, _ ->
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The package-scheme URI makes the settings screen open this app's
                                // details page.
                                intent.data = Uri.fromParts("package", layoutInflater.context.packageName, null)
                                startActivity(intent)
                            }.show()


                }
            }else if (grantResults.isNotEmpty()) {
                locationGranted = true
                Log.d("Permitions", "   allows")
            }
        }

    }

    /**
     * Only shows a prompt. The final grant state arrives later in onRequestPermissionsResult,
     * because the request uses the same request code.
     */
    fun requestLocationPermission2() {
        if (ContextCompat.checkSelfPermission(layoutInflater.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationGranted = false
            Log.d("Permitions", "   Ask")
            AlertDialog.Builder(this).setTitle("Location Permission")
                    .setMessage("Permission Need to use Location based features.").setCancelable(false)
                    .setPositiveButton("Allow") { _, _ ->

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), permissionRequestCode)
                        }
                    }.show()

        } else {
            locationGranted = true
            Log.d("Permitions", "   Ask else")
        }
    }

    /**
     * Replaces the view that openDrawer, the close icon and onBackPressed toggle.
     */
    fun setLayoutDrawer(layoutDrawer: View) {
        this.layoutDrawer = layoutDrawer
    }

    fun getLayoutDrawer(): View {
        return layoutDrawer
    }

    fun getAdFrame(): FrameLayout {
        return adFrame
    }

    fun setDrawerOpen(drawerOpen: Boolean) {
        this.drawerOpen = drawerOpen
    }

}
