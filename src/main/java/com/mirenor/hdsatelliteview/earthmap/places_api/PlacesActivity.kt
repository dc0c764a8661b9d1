/*
 * Lets the user search places by name and returns the chosen one to the calling activity as
 * latitude, longitude and placeName extras with RESULT_OK. Each edit of the search field trims the
 * text into query and starts a remote search with the first username. A response with results
 * replaces places and the adapter's list, while a body without results retries once with the
 * second username. Tapping a listed row returns that entry of places, and the search icon instead
 * geocodes query on the device and returns the first match. The adapter and onItemClick both read
 * places, so the two must be updated together.
 */
package com.mirenor.hdsatelliteview.earthmap.places_api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

class PlacesActivity : BaseActivity(), View.OnClickListener, OnPlaceClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PlaceAdapter
    lateinit var frameLayout: FrameLayout
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var searchButton: Button
    private lateinit var backButton: ImageView
    private lateinit var cancelButton: ImageView
    private lateinit var searchIcon: ImageView

    private lateinit var searchView: EditText
    /**
     * Latest successful results; the adapter rows are a copy of this list in the same order, so a
     * row position indexes it directly in onItemClick.
     */
    var places: List<SearchResponse.Place>? = ArrayList()
    private var searchCall: Call<SearchResponse>? = null
    private lateinit var preferences: SharedPreferences
    /**
     * Both usernames are overwritten in onCreate from stored preferences; when a key is missing,
     * the default passed to getString is used.
     */
    var firstUsername: String = "YOUR_GEONAMES_USERNAME_1"
    var secondUsername: String = "YOUR_GEONAMES_USERNAME_2"
    /**
     * Trimmed search text from the latest edit; the retry and the geocode path reuse it rather
     * than rereading the field.
     */
    var query: String = ""
    var maxLimit: String = "100"
    /**
     * These two codes tell onResponse which attempt answered, so a failed first attempt retries
     * and a failed second one does not.
     */
    var firstRequestCode: Int = 101
    var secondRequestCode: Int = 102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_places)

        preferences = applicationContext.getSharedPreferences("EbrainSol", MODE_PRIVATE)
        firstUsername = preferences.getString("username1", "").toString()
        secondUsername = preferences.getString("username2", "").toString()
        searchButton = findViewById(R.id.btn_srch)
        backButton = findViewById(R.id.back)
        searchIcon = findViewById(R.id.searchBtn)
        cancelButton = findViewById(R.id.cencle)
        frameLayout = findViewById(R.id.fl_adplaceholder)

        backButton.setOnClickListener(this)
        searchIcon.setOnClickListener(this)
        cancelButton.setOnClickListener(this)

        searchView = findViewById(R.id.searchView)

        // A failure to show the keyboard is only printed, so the screen still opens.
        try {
            val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Trim characters <= ' ' from both ends of the typed text
                var startIndex = 0
                var endIndex = searchView.text.toString().length - 1
                var startFound = false

                // For "  paris " (length 8), startIndex moves from 0 to 2 at 'p', then endIndex
                // moves from 7 to 6 at 's', giving subSequence(2, 7) = "paris". An empty or
                // all-blank text ends with startIndex just past endIndex and gives an empty query.
                while (startIndex <= endIndex) {
                    if (!startFound) {
                        if (searchView.text.toString()[startIndex] > ' ') startFound =
                            true else startIndex++
                    } else {
                        if (searchView.text.toString()[endIndex] > ' ') break else endIndex--
                    }
                }
                query = searchView.text.toString().subSequence(startIndex, endIndex + 1).toString()
                // A search starts on every edit, including one that leaves the query empty, and
                // always with the first username, so each new text gets its own retry.
                searchPlaces(query, maxLimit, firstUsername, firstRequestCode)
                // The cancel button follows the raw text, not the trimmed query, so it shows even
                // when only spaces were typed.
                if (s.isNotEmpty()) {
                    cancelButton.visibility = View.VISIBLE
                } else {
                    cancelButton.visibility = View.GONE
                    searchIcon.visibility = View.VISIBLE
                }
            }
        })
        searchButton.setOnClickListener(this)

        recyclerView = findViewById(R.id.rv_places)
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager


        // The adapter gets a copy typed as Any; later updates reach it through setList, not by
        // changing places in place.
        adapter = PlaceAdapter(this, ArrayList<Any>(places!!), this)
        recyclerView.adapter = adapter
    }

    override fun onDataChanged(item: Any?) {
        TODO("not implemented")
    }


    /**
     * Returns the tapped place and closes; pos comes from the adapter, whose list is set from
     * places at the same time, so the two stay aligned.
     */
    override fun onItemClick(view: View, pos: Int) {
        val returnIntent = Intent()
        returnIntent.putExtra("latitude", places!![pos].lat)
        returnIntent.putExtra("longitude", places!![pos].lng)
        returnIntent.putExtra("placeName", places!![pos].name)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }


    fun searchPlaces(
        word: String,
        maxLim: String,
        username: String,
        requestCode: Int
    ) {
        val service = GeoNamesClient.getClient()
            .create(GeoNamesService::class.java)

        val call = service.searchPlaces(word, maxLim, username)
        // An answer to an earlier text must not replace this one's, so that search is cancelled.
        searchCall?.cancel()
        searchCall = call

        call.enqueue(object : Callback<SearchResponse> {
            override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {
                Log.d("response", "onResponse code " + response.code())
                // Only a successful response with a body is used; a successful response with no
                // body does nothing, and among unsuccessful codes only 401 resets the icons.
                if (response.isSuccessful) {
                    val body: SearchResponse? = response.body()

                    if (body != null) {
                        val geonames = body.geonames
                        // A body without geonames counts as a failed lookup and keeps the listed
                        // places. The first request retries once with secondUsername under
                        // secondRequestCode. If that retry also fails, only the icons are reset,
                        // so the retries never loop.
                        if (geonames != null) {
                            places = geonames
                            frameLayout.visibility = View.GONE
                            adapter.setList(ArrayList<Any>(places!!))
                            Log.d("response", "onResponse when Get Result " + requestCode + "  " + username)
                            searchIcon.visibility = View.GONE
                        } else if (requestCode == firstRequestCode) {
                            Log.d("response", "onResponse For first fail " + requestCode)
                            frameLayout.visibility = View.VISIBLE
                            // The retry passes query, the latest trimmed text, rather than word,
                            // so if the user typed again meanwhile, the retry searches the newer
                            // text.
                            searchPlaces(query, maxLimit, secondUsername, secondRequestCode)
                        } else if (requestCode == secondRequestCode) {
                            Log.d("response", "Geo Code For " + requestCode)
                            searchIcon.visibility = View.VISIBLE
                            cancelButton.visibility = View.GONE
                        }
                    }
                } else if (response.code() == 401) {
                    searchIcon.visibility = View.VISIBLE
                    cancelButton.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<SearchResponse>, t: Throwable) {
                // Handle network failures or errors; a cancelled search was replaced by a newer one
                if (call.isCanceled) return
                searchIcon.visibility = View.VISIBLE
                Log.e("Responce", "onFailure: getFlightsDataForAirlineAndFlight2: $t")
            }
        })
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }

            // Clearing the text fires afterTextChanged, which hides this button, shows the search
            // icon and starts a search for the empty query.
            R.id.cencle -> {
                if (searchView.text.isNotEmpty()) {
                    searchView.setText("")
                }
            }

            R.id.searchBtn -> {
                // Geocoding runs on the device with the last trimmed query, not through the remote
                // search, and the coordinates are put into the extras as strings here.
                if (searchView.text.isNotEmpty()) {
                    val myLatLng = geocodeAddress(this, query)
                    if (myLatLng != null) {
                        val returnIntent = Intent()
                        returnIntent.putExtra("latitude", myLatLng.latitude.toString())
                        returnIntent.putExtra("longitude", myLatLng.longitude.toString())
                        returnIntent.putExtra("placeName", query)
                        setResult(Activity.RESULT_OK,returnIntent)
                        finish()
                    }else{
                        Toast.makeText(this,"Please try another keyword ...",Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }


    /**
     * Asks the platform Geocoder for up to five matches and keeps only the first. It returns null
     * when the lookup returns null, when there are no matches, or when an IOException is caught;
     * other exceptions reach the caller.
     */
    fun geocodeAddress(context: Context, strAddress: String): LatLng? {
        val geoCoder = Geocoder(context)

        var latLng: LatLng? = null

        try {
            val addresses = geoCoder.getFromLocationName(strAddress, 5) ?: return null

            if (addresses.isNotEmpty()) {

                latLng = LatLng(addresses[0].latitude, addresses[0].longitude)
            } else {

                Log.d("PlaceHave", " rely ")
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        Log.d("LocationUp", "  " + latLng)

        return latLng
    }



}
