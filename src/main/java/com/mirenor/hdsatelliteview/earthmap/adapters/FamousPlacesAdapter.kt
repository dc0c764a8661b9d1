/*
 * Feeds a RecyclerView of famous places from a mixed list: item 0 is a drawable resource id shown
 * as a full-width header image, NamedCount items become tappable rows with a name and icon, and
 * any other object becomes an ad row. getItemViewType picks the kind and onCreateViewHolder
 * inflates ad_small for ad rows and items_famous for everything else. onBindViewHolder fills only
 * the header and place rows and sends place taps to OnPlaceClickListener.
 */
package com.mirenor.hdsatelliteview.earthmap.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.g.NamedCount

class FamousPlacesAdapter(
    val items: ArrayList<Any>,
    val listener: OnPlaceClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Marks ad rows; positions are never negative, so this value cannot clash with a header or
     * place type.
     */
    private val adViewType = -1

    override fun getItemCount(): Int {
        return items.size
    }

    // The first item is the header image; places use their position as view type
    override fun getItemViewType(position: Int): Int {
        // Example: items [headerRes, placeA, adObj, placeB] give types 0, 1, -1, 3, so a place
        // holder is only reused for the same position.
        return if (position == 0) position else if (items[position] is NamedCount) position else adViewType
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            // Item 0 must be an Int resource id, or this cast throws.
            var headerImageRes = items[position] as Int
            val viewHolder = holder as PlaceViewHolder
            viewHolder.iconView.visibility = View.GONE
            viewHolder.topView.visibility = View.VISIBLE
            viewHolder.topView.setImageResource(headerImageRes)
            viewHolder.textView.visibility = View.GONE
        } else if (items[position] is NamedCount) {
            val viewHolder = holder as PlaceViewHolder
            val place = items[position] as NamedCount
            viewHolder.textView.text = place.name
            viewHolder.iconView.setImageResource(place.iconRes)

            // The tap reads items[position] with the position captured at bind time, not the
            // holder's current position.
            holder.itemView.setOnClickListener {
                listener.onPlaceSelected(items[position] as NamedCount)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == adViewType) {
            AdViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ad_small, parent, false)
            )
        } else PlaceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.items_famous, parent, false)
        )

    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val adPlaceholder = view.findViewById<FrameLayout>(R.id.fl_adplaceholder)


    }

    inner class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        public val textView: TextView = view.findViewById(R.id.text)
        public val iconView: ImageView = view.findViewById(R.id.icon)
        public val topView: ImageView = view.findViewById(R.id.top)


    }

    interface OnPlaceClickListener {
        fun onPlaceSelected(place: NamedCount?)
    }
}
