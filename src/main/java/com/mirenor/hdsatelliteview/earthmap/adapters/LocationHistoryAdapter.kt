/*
 * Shows a RecyclerView of saved locations from a mixed list: PlaceInfo entries become rows with
 * locality, country and navigate, share and delete buttons, and any other object becomes an
 * ad_small row that the adapter leaves unfilled. getItemViewType decides the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills location rows and
 * routes their taps to AdEventListener by adapter position.
 */
package com.mirenor.hdsatelliteview.earthmap.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.callbacks.AdEventListener
import com.mirenor.hdsatelliteview.earthmap.f.PlaceInfo

class LocationHistoryAdapter(
    private val context: Activity,
    private val items: ArrayList<Any>,
    val listener: AdEventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Ad-row type; every location row's type is its position, which is zero or more, so only ad
     * slots get -1.
     */
    private var adViewType = -1

    override fun getItemCount(): Int {
        return items.size
    }

    // Location items use their position as view type; anything else is an ad slot
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is PlaceInfo) position else adViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows are skipped, so their placeholder stays as inflated.
        if (getItemViewType(position) != adViewType) {
            // A failed cast or any other binding error is swallowed, leaving the row with whatever
            // content it already held.
            try {
                (holder as LocationViewHolder).apply {
                    var item: PlaceInfo = items[position] as PlaceInfo

                    titleView.text = item.locality
                    subTitleView.text = item.country

                    // Each listener reads holder.adapterPosition at tap time. That position counts
                    // ad slots too, and it is RecyclerView.NO_POSITION if the row is no longer
                    // bound.
                    itemView.setOnClickListener {
                        // Row, navi, share and delete taps go to onItemClick, onNavigateClick,
                        // onShareClick and onDeleteClick respectively.
                        listener.onItemClick(holder.adapterPosition)
                    }
                    naviView.setOnClickListener {
                        listener.onNavigateClick(holder.adapterPosition)
                    }
                    shareView.setOnClickListener {
                        listener.onShareClick(holder.adapterPosition)
                    }
                    deleteView.setOnClickListener {
                        listener.onDeleteClick(holder.adapterPosition)
                    }


                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == adViewType) {
            AdViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ad_small, parent, false)
            )
        } else {
            LocationViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_locationhistory, parent, false)
            )
        }
    }

    inner class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder, from the list_locationhistory ids title,
         * subTitle, share, navi and delete.
         */
        internal var titleView: TextView = view.findViewById(R.id.title)
        internal var subTitleView: TextView = view.findViewById(R.id.subTitle)
        internal var shareView: ImageView = view.findViewById(R.id.share)
        internal var naviView: ImageView = view.findViewById(R.id.navi)
        internal var deleteView: ImageView = view.findViewById(R.id.delete)


    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var adPlaceholder = view.findViewById<FrameLayout>(R.id.fl_adplaceholder)


    }

}
