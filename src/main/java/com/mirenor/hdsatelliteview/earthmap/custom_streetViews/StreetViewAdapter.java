/*
 * Binds a mixed list to rows. Index 0 must hold an Integer drawable id, shown as a header image;
 * Place entries become titled rows with an icon; any other object becomes an ad placeholder row.
 * getItemViewType marks these cases and onCreateViewHolder picks the layout from that value.
 * onBindViewHolder fills only header and Place rows. Clicks reach the OnItemClickListener along
 * with the row's adapter position.
 */
package com.mirenor.hdsatelliteview.earthmap.custom_streetViews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.Place;

import java.util.List;

public class StreetViewAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

    private OnItemClickListener listener;
    private List < Object > items;
    private Activity activity;

    public StreetViewAdapter(Activity activity, List < Object > list, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        items = list;
        listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * The view type is the row index itself for the header and Place rows, and -1 for anything
     * else. For example, a Place at index 5 gets type 5, and only -1 selects the ad layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return position;
        }
        return items.get(position) instanceof Place ? position : -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are left unbound here; their placeholder is not filled.
        if (getItemViewType(position) != -1) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (position == 0) {
                itemViewHolder.topImage.setVisibility(View.VISIBLE);
                // The first entry must be an Integer resource id. The card part of the shared
                // layout is hidden so only the image shows.
                int intValue = (Integer) items.get(0);
                itemViewHolder.topImage.setImageResource(intValue);
                itemViewHolder.cardView.setVisibility(View.GONE);
                return;
            }
            Place place = (Place) items.get(position);
            itemViewHolder.title.setText(place.getName());
            itemViewHolder.topImage.setVisibility(View.GONE);
            itemViewHolder.icon.setImageResource(place.getIconRes());
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it stays correct after rows shift.
                    // The listener used is the one most recently set.
                    listener.onItemClicked(view, holder.getAdapterPosition(), "");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        if (viewtype == -1) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_small, viewGroup, false));
        }
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commanstreet_item, viewGroup, false));
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        FrameLayout placeholder;

        AdViewHolder(View view) {
            super(view);
            placeholder = view.findViewById(R.id.fl_adplaceholder);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon, topImage;
        LinearLayout cardView;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text);
            icon = view.findViewById(R.id.icon);
            cardView = view.findViewById(R.id.card_view);
            topImage = view.findViewById(R.id.top);
        }
    }
}
