/*
 * Shows GeoNames search results in a RecyclerView, each row carrying two lines of place text and a
 * country flag loaded by Glide. Items are held as plain Objects but cast to SearchResponse.Place
 * when bound. Taps go to the OnPlaceClickListener with the row position, and setList swaps the
 * whole list and redraws it.
 */
package com.mirenor.hdsatelliteview.earthmap.places_api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirenor.hdsatelliteview.earthmap.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {
    ArrayList<Object> items;
    Context context;

    private OnPlaceClickListener listener;

    public PlaceAdapter(Context context, List<Object> items, OnPlaceClickListener listener) {
        this.context = context;
        // The caller must pass an ArrayList; any other List type fails this cast with
        // ClassCastException.
        this.items = (ArrayList<Object>) items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each entry must be a SearchResponse.Place or this cast throws; any of its fields may be
        // null, so each is copied over an empty-string default first.
        SearchResponse.Place item = (SearchResponse.Place) items.get(position);
        String toponymName, countryCode, placeName, adminName1;
        toponymName = "";
        countryCode = "";
        placeName = "";
        adminName1 = "";

        if (item.getToponymName() != null)
            toponymName = item.getToponymName();

        if (item.getCountryCode() != null) {
            countryCode = item.getCountryCode();
            try {
                // The flag URL uses the lowercased code, so countryCode "NO" requests the
                // no/shiny/24.png image; the placeholder drawable shows until it loads.
                Glide.with(context)
                        .load("https://www.countryflags.io/" + countryCode.toLowerCase() + "/shiny/24.png")
                        .placeholder(R.drawable.shiny)
                        .listener(new RequestListener<Drawable>() {

                            // Returning false lets Glide still put the drawable into flagImage;
                            // this listener only hides the progress bar.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // hide the loading indicator once the flag is shown
                                if (holder.progressBar.getVisibility() == View.VISIBLE)
                                    holder.progressBar.setVisibility(View.GONE);

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's default failure handling; the
                                // progress bar is left as it was.
                                return false;
                            }
                        })
                        .into(holder.flagImage);

            } catch (Exception e) {
                // Errors thrown while building the request are only logged, so the row still gets
                // its text.
                Log.i("glide", "onBindViewHolder: " + e);
            }
        }
        if (item.getName() != null)
            placeName = item.getName();

        String fclName = "";
        if (item.getFclName() != null)
            fclName = item.getFclName();

        String countryName = "";
        if (item.getCountryName() != null)
            countryName = item.getCountryName();

        if (item.getAdminName1() != null)
            adminName1 = item.getAdminName1();

        // Missing parts stay empty, so name Oslo with no admin area and code NO reads "Oslo ,
        // ,NO".
        holder.placeText.setText(placeName + " ," + adminName1 + " ," + countryCode);
        // The fixed " , ," leaves an empty slot before the country name: toponym Oslo, class city
        // and country Norway give "Oslo ,city , ,Norway".
        holder.descriptionText.setText(toponymName + " ," + fclName + " , ," + countryName);

        //click listener for search tap
        holder.placeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not a fresh adapter position.
                listener.onItemClick(v, position);
            }
        });

        //animate view
        animateView(holder.placeLayout);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.places_item, parent, false);

        return new ViewHolder(view);
    }

    public void animateView(View view) {
        // Fades the row in over 800 ms; it runs on every bind, so recycled rows fade in again
        // while scrolling.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.5f);
        animation.setDuration(800);
        view.startAnimation(animation);
    }

    /**
     * Looks up each row's child views once at creation so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView flagImage;
        TextView descriptionText;
        TextView placeText;
        ProgressBar progressBar;
        RelativeLayout placeLayout;

        public ViewHolder(View itemView) {
            super(itemView);


            flagImage = itemView.findViewById(R.id.iv_flage);
            descriptionText = itemView.findViewById(R.id.tv_discription);
            placeText = itemView.findViewById(R.id.tv_place);
            progressBar = itemView.findViewById(R.id.progressBar);
            placeLayout = itemView.findViewById(R.id.placeClick);

        }
    }

    public void setList(List<Object> modelList) {

        // Same ArrayList requirement as the constructor; notifyDataSetChanged then rebinds every
        // visible row.
        this.items = (ArrayList<Object>) modelList;
        Log.d("response", " setMyList  " + items.size());
        notifyDataSetChanged();
    }

}
