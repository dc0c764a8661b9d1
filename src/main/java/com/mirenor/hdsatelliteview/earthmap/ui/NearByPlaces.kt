/*
 * Shows a three-column grid of nearby place categories: one full-width header image followed by
 * one tile per category. setupRecyclerView builds the mixed list, gives it to FamousPlacesAdapter
 * and sizes each cell by item type. Tapping a tile reaches onPlaceSelected, which opens the Maps
 * app with a text search for the category name. The back press reports RESULT_OK or
 * RESULT_CANCELED, depending on hasAdIntervalPassed.
 */
package com.mirenor.hdsatelliteview.earthmap.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.ads2.AdManager.AdListener2
import com.mirenor.hdsatelliteview.earthmap.ads2.AdManager
import com.mirenor.hdsatelliteview.earthmap.adapters.FamousPlacesAdapter
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity
import com.mirenor.hdsatelliteview.earthmap.g.NamedCount

/**
 * Clicks arrive through onPlaceSelected; the onItemClicked callback is left empty.
 */
class NearByPlaces : BaseActivity(), AdListener2, FamousPlacesAdapter.OnPlaceClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Holds an Int drawable id for the header and NamedCount objects for tiles. The span lookup
     * tells them apart by type, so any new header must not be a NamedCount.
     */
    private lateinit var places: ArrayList<Any>
    private lateinit var adapter: FamousPlacesAdapter
    /**
     * Passed to launchForResult with every maps launch from this screen.
     */
    private val requestCode = 937

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_comman_list)
        // The start time is marked before any ad work begins.
        markStartTime()
        loadBannerAd()
        // This activity serves as both the context and the ad listener.
        AdManager.initialize(this, this)
        // Assigns all four lateinit fields, so nothing may read them before this call.
        setupRecyclerView()
    }

    override fun onItemClicked(item: Any) {
    }

    /**
     * List order is grid order. Index 0 is the header, and indices 1–3 form the first row of
     * tiles.
     */
    private fun populatePlaces() {
        // A raw drawable id rather than a NamedCount, so it spans the full width.
        places.add(R.drawable.near_top)
        places.add(NamedCount(getString(R.string.airport), R.drawable.apt))
        places.add(NamedCount(getString(R.string.atm), R.drawable.atm))
        places.add(NamedCount(getString(R.string.bank), R.drawable.bnk))
        places.add(NamedCount(getString(R.string.gym), R.drawable.gym))
        places.add(NamedCount(getString(R.string.hospital), R.drawable.hos))
        places.add(NamedCount(getString(R.string.laundry), R.drawable.lad))
        places.add(NamedCount(getString(R.string.lawyer), R.drawable.law))
        places.add(NamedCount(getString(R.string.museum), R.drawable.mue))
        places.add(NamedCount(getString(R.string.mosque), R.drawable.msq))
        places.add(NamedCount(getString(R.string.post_office), R.drawable.pst))
        places.add(NamedCount(getString(R.string.restaurant), R.drawable.res))
        places.add(NamedCount(getString(R.string.food), R.drawable.fod))
        places.add(NamedCount(getString(R.string.bakery), R.drawable.bkr))
        places.add(NamedCount(getString(R.string.cardeal), R.drawable.crd))
        places.add(NamedCount(getString(R.string.car_rental), R.drawable.car))
        places.add(NamedCount(getString(R.string.car_repair), R.drawable.cap))
        places.add(NamedCount(getString(R.string.doctor), R.drawable.doc))
        places.add(NamedCount(getString(R.string.fire_station), R.drawable.frs))
        places.add(NamedCount(getString(R.string.police), R.drawable.pol))
        places.add(NamedCount(getString(R.string.university), R.drawable.uni))
        places.add(NamedCount(getString(R.string.travel_agency), R.drawable.tvl))
        places.add(NamedCount(getString(R.string.furniture_store), R.drawable.frs))
        places.add(NamedCount(getString(R.string.beauty_salon), R.drawable.sln))
        places.add(NamedCount(getString(R.string.book_shop), R.drawable.bks))
        places.add(NamedCount(getString(R.string.night_club), R.drawable.ncb))
        places.add(NamedCount(getString(R.string.court), R.drawable.cou))
        places.add(NamedCount(getString(R.string.bus_stop), R.drawable.bst))
        places.add(NamedCount(getString(R.string.aqa), R.drawable.aqu))
        places.add(NamedCount(getString(R.string.bar), R.drawable.bar))
        places.add(NamedCount(getString(R.string.cardeal), R.drawable.crd))
        places.add(NamedCount(getString(R.string.carwash), R.drawable.caw))
        places.add(NamedCount(getString(R.string.casino), R.drawable.cas))
        places.add(NamedCount(getString(R.string.church), R.drawable.chr))
        places.add(NamedCount(getString(R.string.cinem), R.drawable.cin))
        places.add(NamedCount(getString(R.string.city), R.drawable.cth))
        places.add(NamedCount(getString(R.string.clothsho), R.drawable.cls))
        places.add(NamedCount(getString(R.string.constr), R.drawable.cls))
        places.add(NamedCount(getString(R.string.dentist), R.drawable.den))
        places.add(NamedCount(getString(R.string.ebas), R.drawable.emb))
        places.add(NamedCount(getString(R.string.flower), R.drawable.flw))
        places.add(NamedCount(getString(R.string.foods), R.drawable.fdt))
        places.add(NamedCount(getString(R.string.gass), R.drawable.gas))
        places.add(NamedCount(getString(R.string.insur), R.drawable.ins))
        places.add(NamedCount(getString(R.string.libr), R.drawable.lib))
        places.add(NamedCount(getString(R.string.petshop), R.drawable.vet))
        places.add(NamedCount(getString(R.string.pharm), R.drawable.pha))
        places.add(NamedCount(getString(R.string.stadium), R.drawable.sta))
        places.add(NamedCount(getString(R.string.texii), R.drawable.txs))

    }

    private fun setupRecyclerView() {
        // A new list on each call. It is filled before the adapter is created, so the adapter
        // starts with every item.
        places = ArrayList()
        populatePlaces()
        adapter = FamousPlacesAdapter(places, this)
        recyclerView = findViewById(R.id.recycler_view)

        // Three columns. The 48 tiles after the header fill exactly 16 rows.
        layoutManager = GridLayoutManager(this, 3)

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: position 0 holds an Int and returns 3, taking the whole row; position 1
            // holds a NamedCount and returns 1.
            override fun getSpanSize(position: Int): Int {
                return if (places[position] is NamedCount) {
                    1
                } else {
                    // Header items span all columns.
                    layoutManager.spanCount
                }
            }
        }

// Set the layout manager on the RecyclerView.
        recyclerView.layoutManager = layoutManager

        // Set after the layout manager, so the first layout already uses the span lookup.
        recyclerView.adapter = adapter


    }

    override fun onPlaceSelected(place: NamedCount?) {
        // Open Google Maps searching for the place name
        try {
            // With coordinates 0,0 and a q parameter, the maps app runs a text search for the
            // name. A null place throws at the !! and lands in the catch below.
            val gmmIntentUri: Uri = Uri.parse("geo:0,0?q=${place!!.name}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Restricts the intent to that one package rather than letting any geo handler answer.
            mapIntent.setPackage("com.google.android.apps.maps")
            launchForResult(mapIntent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Tells the calling activity whether the ad interval has passed by way of the result code.
     */
    override fun onBackPressed() {
        if (hasAdIntervalPassed()) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
        finish()
    }
}
