/*
 * Lists the places of one category, chosen by the "selectedAction" intent extra, in a
 * RecyclerView, and can mix ad objects into the list. onCreate takes the list from PlaceCatalog
 * and inserts ads cached by AdManager when the category's StreetViewData flag is 1. It then builds
 * StreetViewAdapter over that same list. Tapping a Place copies its data into StreetViewData and
 * opens StreetViewDetail. Pressing back returns RESULT_OK or RESULT_CANCELED, depending on
 * hasAdIntervalPassed.
 */
package com.mirenor.hdsatelliteview.earthmap.custom_streetViews;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.ads2.AdManager;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;
import com.mirenor.hdsatelliteview.earthmap.services.PrefsHelper;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.PlaceCatalog;
import com.mirenor.hdsatelliteview.earthmap.streetviewjavascript.Place;
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants;

import java.util.ArrayList;
import java.util.List;

public class CommonList extends BaseActivity implements OnItemClickListener, AdManager.AdListener2 {

    private List < Object > items;
    StreetViewAdapter adapter;
    RecyclerView recyclerView;
    AdManager adManager;
    /**
     * adGap is the number of entries left between two ads, adPosition is the next index to get an
     * ad, and adCursor is the next ad to use. adPosition and adCursor are not reset between
     * insertAds calls on this instance.
     */
    private int adGap = 3;
    private int adPosition = 4;
    private int adCursor = 0;

    @Override
    public void onItemClicked(View view, int position, String str) {
        try {
            // Header and ad rows are ignored; only Place rows open the detail screen.
            if (position < this.items.size() && (this.items.get(position) instanceof Place)) {
                Place place = (Place) this.items.get(position);
                Intent intent = new Intent(this, StreetViewDetail.class);
                // The static fields are set before startActivity because StreetViewDetail reads
                // them, for example the title, in its onCreate.
                StreetViewData.latitude = place.getLatitude();
                StreetViewData.longitude = place.getLongitude();
                StreetViewData.selectedLatitude = place.getLatitude();
                StreetViewData.selectedLongitude = place.getLongitude();
                StreetViewData.title = place.getName();
                StreetViewData.imageRes = place.getIconRes();
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataReady(Object obj) {
    }

    /**
     * Walks the growing list. Because adPosition rises by adGap + 1 after each insert, i %
     * adPosition is zero only when i equals adPosition, so ads land at 4, 8, 12 and so on.
     * Example: 10 entries get ads at 4 and 8, the list grows to 12, and the loop ends at i = 12.
     */
    public void insertAds(ArrayList < Object > arrayList) {
        try {
            if (arrayList.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    if (i != 0 && i % adPosition == 0) {
                        Object obj;
                        // Cycles through the ads. With two ads the slots receive ad 0, ad 1, ad 0,
                        // and so on.
                        if (adCursor < arrayList.size()) {
                            obj = arrayList.get(adCursor);
                            adCursor++;
                        } else {
                            adCursor = 0;
                            obj = arrayList.get(adCursor);
                            adCursor++;
                        }
                        this.items.add(adPosition, obj);
                        adPosition += adGap + 1;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // setResult runs before super.onBackPressed finishes the activity, so the caller receives
        // the code.
        if (hasAdIntervalPassed()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mine_comman_list);
        markStartTime();
        adManager = AdManager.Companion.initialize(this, this);
        checkGpsEnabled();
        recyclerView = findViewById(R.id.recycler_view);
        loadBannerAd();
        if (PrefsHelper.getInstance(this).getBoolean(getString(R.string.remove)))
            Log.d("NoAds", "admobInter_remove");
        else Log.d("yexxxx", "admobInter_with");

        // adsEnabled stays false for Railway, Ports, Aqua and any unmatched action, and an
        // unmatched action also leaves items null, which the adapter counts as zero rows. Only
        // four cases set selectedCategory; the others keep its previous value.
        boolean adsEnabled = false;
        switch (getIntent().getExtras().getString("selectedAction", "")) {
            case "Airports":
                StreetViewData.selectedCategory = 0;
                adsEnabled = StreetViewData.airportsFlag == 1;
                this.items = PlaceCatalog.getAirports();
                break;
            case "World Wonders":
                StreetViewData.selectedCategory = 2;
                adsEnabled = StreetViewData.worldWondersFlag == 1;
                this.items = PlaceCatalog.getWorldWonders();
                break;
            case "Exploring US / Norway":
                StreetViewData.selectedCategory = 3;
                adsEnabled = StreetViewData.exploringFlag == 1;
                this.items = PlaceCatalog.getHistoricSites();
                break;
            case "Famous Places":
                StreetViewData.selectedCategory = 1;
                adsEnabled = StreetViewData.famousPlacesFlag == 1;
                this.items = PlaceCatalog.getFamousPlaces();
                break;
            case "Railway":
                this.items = PlaceCatalog.getStations();
                break;
            case "Ports":
                this.items = PlaceCatalog.getSeaports();
                break;
            case "Mountain":
                adsEnabled = StreetViewData.mountainFlag == 1;
                this.items = PlaceCatalog.getMountains();
                break;
            case "Rivers":
                adsEnabled = StreetViewData.riversFlag == 1;
                this.items = PlaceCatalog.getRivers();
                break;
            case "Aqua":
                this.items = PlaceCatalog.getBeaches();
                break;
        }
        if (adsEnabled) {
            // Cached ads go into items here, before the adapter exists. The cache is then cleared
            // and the manager reinitialised with false. An empty cache takes the true branch
            // instead.
            if (adManager.getItems().size() > 0) {
                insertAds(adManager.getItems());
                adManager.clear();
                adManager.initPreferences(AdConstants.adUnitId, 5, false);
            } else {
                adManager.initPreferences(AdConstants.adUnitId, 5, true);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter holds this same list object, so the ads inserted above appear in it.
        adapter = new StreetViewAdapter(this, this.items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
