/*
 * Lets the user type an origin and a destination, turns each into coordinates through
 * LocationUtils geocoding, and opens a maps URL for the route through an app chooser. Each text
 * field feeds geocodeOrigin or geocodeDestination, either from the keyboard's search or done
 * action or from a press on the search card. Those methods store coordinates in four fields that
 * onClick later reads. A coordinate pair of exactly 0.0, 0.0 counts as not yet geocoded. The swap
 * button exchanges both the texts and the stored coordinates, so each text stays paired with its
 * coordinates.
 */
package com.mirenor.hdsatelliteview.earthmap.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.application.GpsTracker
import com.mirenor.hdsatelliteview.earthmap.utils.LocationUtils

class RouteFinderActivity : AppCompatActivity(), View.OnClickListener, TextView.OnEditorActionListener {
    private var originEditText: EditText? = null
    private var destEditText: EditText? = null
    private var swapButton: ImageView? = null

    /**
     * A pair left at 0.0, 0.0 is read by onClick as not yet geocoded, so a search press first
     * fills it in before any route opens.
     */
    private var origLat: Double = 0.toDouble()
    private var origLon: Double = 0.toDouble()
    private var destLat: Double = 0.toDouble()
    private var destLon: Double = 0.toDouble()

    /**
     * Filled from GpsTracker in onCreate; when either value is null, no reverse lookup is started.
     */
    private var currentLatitude: Double? = null
    private var currentLongitude: Double? = null

    /**
     * Assigned in onCreate before its getters are called.
     */
    private lateinit var gps: GpsTracker

    /**
     * Geocodes the destination field's text. Any exception from the lookup is printed and treated
     * like no match, so the user sees the same toast either way, and destLat and destLon keep
     * their earlier values.
     */
    private fun geocodeDestination() {
        val destinationLatLng = try {
            LocationUtils.getLatLngFromAddress(this, destEditText?.text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (destinationLatLng != null) {
            destLat = destinationLatLng.latitude
            destLon = destinationLatLng.longitude
            destEditText?.setText(
                destEditText?.text.toString()
            )

        } else {
            Toast.makeText(this, "Cannot find place!", Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Mirrors geocodeDestination for the origin field, writing origLat and origLon; on failure the
     * previous origin coordinates stay in place.
     */
    private fun geocodeOrigin() {
        val originLatLng = try {
            LocationUtils.getLatLngFromAddress(this, originEditText?.text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (originLatLng != null) {
            origLat = originLatLng.latitude
            origLon = originLatLng.longitude
            originEditText?.setText(
                originEditText?.text.toString()
            )
        } else {
            Toast.makeText(this, "Cannot find place!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks up the views from activity_route_finder and registers this activity as the
     * editor-action listener for both fields and the click listener for the swap button and search
     * card. It must run after setContentView, or the lookups find no views.
     */
    private fun bindViews() {
        originEditText = findViewById<EditText>(R.id.originEditText)
        destEditText = findViewById<EditText>(R.id.destEditText)

        originEditText?.setOnEditorActionListener(this)
        destEditText?.setOnEditorActionListener(this)

        swapButton = findViewById<ImageView>(R.id.newBtn)
        swapButton?.setOnClickListener(this)

        val btnSearch = findViewById(R.id.cardSearch) as CardView
        btnSearch.setOnClickListener(this)
    }

    /**
     * Handles the swap button and the search card; any exception thrown inside is printed rather
     * than ending the activity.
     */
    override fun onClick(v: View) {
       try {
           when (v.id) {
               R.id.newBtn -> {
                   // Swap origin and destination, coordinates and text
                   val tempLat = destLat
                   val tempLon = destLon

                   destLat = origLat
                   destLon = origLon

                   origLat = tempLat
                   origLon = tempLon

                   // The destination text is saved first because the next line overwrites it.
                   val theOrigin = destEditText?.text.toString()
                   destEditText?.setText(originEditText?.text.toString())
                   originEditText?.setText(theOrigin)

               }

               R.id.cardSearch -> {

                   // The branches are tried in order, so one press does at most one step. On a
                   // fresh screen, the first press only geocodes the origin, and the second press
                   // geocodes the destination and opens the route if that lookup succeeds.
                   if (origLat == 0.0 && origLon == 0.0)
                   {
                       geocodeOrigin()
                   } else if (destLat == 0.0 && destLon == 0.0) {
                       geocodeDestination()
                       // The coordinates are read after geocodeDestination returns, so a
                       // successful lookup is already in the URI; a failed one opens no route.
                       if (destLat != 0.0 || destLon != 0.0) {
                           val intent = Intent(
                               android.content.Intent.ACTION_VIEW,
                               Uri.parse("http://maps.google.com/maps?saddr=$origLat,$origLon&daddr=$destLat,$destLon")
                           )
                           startActivity(Intent.createChooser(intent, "Select to Open"))
                       }
                   } else if (originEditText?.text.toString() == "" && destEditText?.text.toString() == "") {
                       // Reached only when both coordinate pairs are already set and both fields
                       // are empty.
                       Toast.makeText(this, "Please enter complete location.", Toast.LENGTH_SHORT).show()
                   }   else{
                       // Both pairs are already set, so the route opens directly, with saddr as
                       // the origin and daddr as the destination, for example saddr=51.5,-0.12.
                       val intent = Intent(
                           Intent.ACTION_VIEW,
                           Uri.parse("http://maps.google.com/maps?saddr=$origLat,$origLon&daddr=$destLat,$destLon")
                       )
                       startActivity(Intent.createChooser(intent, "Select to Open"))
                   }


               }
           }
       }catch (e:Exception)
       {
           e.printStackTrace()
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_finder)


        gps = GpsTracker(this)
        bindViews()
        // Read once at creation time; nothing in this class refreshes them afterwards.
        currentLatitude = gps.getLatitude()
        currentLongitude = gps.getLongitude()

        if (currentLatitude!=null && currentLongitude!=null){
            // The reverse lookup runs on AsyncTask's background executor so it does not block the
            // main thread during onCreate.
            AsyncTask.execute {
               LocationUtils.getAddressFromLocation(this@RouteFinderActivity, currentLatitude!!, currentLongitude!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Geocodes a field when its keyboard search or done action fires, hiding the keyboard first.
     * It returns true for every action and every view, so the event always counts as handled.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        when (v?.id) {

            R.id.originEditText -> if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(originEditText?.windowToken, 0)
                geocodeOrigin()
            }

            R.id.destEditText -> if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(destEditText?.windowToken, 0)
                    geocodeDestination()
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }
        }
        return true
    }
}
