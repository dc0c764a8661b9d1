/*
 * Shows the saved location history rows from LocationHistoryDb in a RecyclerView, with null slots
 * and ad objects mixed in among the PlaceInfo entries. onCreate reads the cursor into items, sets
 * the adapter, then may splice in ads that adManager already holds. The adapter calls back with a
 * list position for delete, share, navigate and item taps, and each handler casts the object in
 * items at that position. Delete and clear-all change the database and then restart the activity,
 * so the list is rebuilt from the database rather than edited in place. The agreement dialog is
 * shown from onCreate until the "agree" preference is stored.
 */
package com.mirenor.hdsatelliteview.earthmap.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.ads2.AdManager;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.adapters.LocationHistoryAdapter;
import com.mirenor.hdsatelliteview.earthmap.adapters.LocationHistoryDb;
import com.mirenor.hdsatelliteview.earthmap.callbacks.AdEventListener;
import com.mirenor.hdsatelliteview.earthmap.f.PlaceInfo;
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants;

import java.util.ArrayList;

public class Activity_LocationHistory extends BaseActivity implements
        AdEventListener, AdManager.AdListener2 {
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * Mixed list that is handed to the adapter: PlaceInfo rows, null slots, and ad objects added
     * by insertAds. Positions from the adapter index into this list.
     */
    ArrayList<Object> items;
    LocationHistoryAdapter adapter;
    LocationHistoryDb dbHelper;
    /**
     * Stays null if open() or getAllLocations() throws. onCreate and onItemClick both test for
     * that.
     */
    Cursor cursor;
    /**
     * itemCount counts only database rows read so far, not the null slots inserted between them.
     */
    int selectedPosition, itemCount = 0;
    CheckBox agreeCheckBox;
    Button readButton, agreeButton;
    RecyclerView recyclerView;
    TextView emptyLabel;
    private LinearLayoutManager layoutManager;
    FrameLayout adPlaceholder;
    /**
     * Index of the next ad in the list passed to insertAds. It returns to 0 once the ads run out,
     * so ads are reused in turn.
     */
    private int adCursor = 0;
    private int adInterval = 3;
    /**
     * List index where the next ad goes. It starts at adInterval, and each insertion moves it on
     * by adInterval + 1, which gives 3, 7, 11 and so on.
     */
    private int nextAdPosition = 3;
    private AdManager adManager;

    /**
     * Builds and shows the agreement dialog only while the "agree" preference is still false. Once
     * it has been stored as true, dialog stays unset.
     */
    private void showPrivacyDialog() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean agreed = prefs.getBoolean("agree", false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.policy_agreement, null);

        agreeCheckBox = subView.findViewById(R.id.checkbox);
        agreeButton = subView.findViewById(R.id.agree_btn);
        readButton = subView.findViewById(R.id.read_btn);

        // This listener can only be clicked inside the shown dialog, and dialog is assigned
        // whenever that dialog is shown, so dialog.dismiss() has a target.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Agreement is saved, and the dialog closed, only with the checkbox ticked.
                // Otherwise a toast is shown and nothing is written. apply() writes in the
                // background.
                if (agreeCheckBox.isChecked()) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("agree", true);
                    editor.apply();
                    dialog.dismiss();
                } else {
                    Toast.makeText(Activity_LocationHistory.this, "Accept privacy policy first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens the policy page in whatever app handles ACTION_VIEW for that URI.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://privacy.example/app-policy.html");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
        if (!agreed) {
            agreeCheckBox.setText("Accept privacy policy first.");
            dialogBuilder = new AlertDialog.Builder(Activity_LocationHistory.this, R.style.AlertDialog);
            dialogBuilder
                    .setTitle("License agreement")
                    .setView(subView)
                    .setCancelable(true);

            dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Takes a View so it fits the signature of an onClick handler. It asks for confirmation before
     * anything is deleted.
     */
    public void clearall(View v) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you want to clear location history permanently?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            try {
                                dbHelper.deleteAll();
                                Toast.makeText(getApplicationContext(), "History clear successfully", Toast.LENGTH_LONG).show();
                                // Restarting rebuilds the list from the now empty table. If
                                // deleteAll throws, the restart and the dialog cancel are skipped
                                // and the error is only logged.
                                reloadActivity();
                                dialog.cancel();

                            } catch (Exception e) {
                                Log.i("db", "onCreate: " + e);
                            }

                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Object item) {

    }

    /**
     * Deletes the row whose id (column 0) the entry at the tapped position holds, then
     * restarts the screen. If that slot holds null or an ad object, the cast or call throws and the
     * outer catch swallows it.
     */
    @Override
    public void onDeleteClick(int position) {
        try {
            PlaceInfo entry = (PlaceInfo) items.get(position);
            int id = entry.getId();
            try {
                dbHelper.deleteById(id);
            } catch (Exception e) {
                Log.i("db", "onCreate: " + e);
            }
            // The toast and the restart run even when deleteById threw, because that error is
            // caught just above.
            Toast.makeText(getApplicationContext(), "Deleted successfully", Toast.LENGTH_LONG).show();
            reloadActivity();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Inserts an ad item after every adInterval entries of the list.
    public void insertAds(ArrayList<Object> adItems) {
        if (adItems.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (i == nextAdPosition) {
                    Object item;
                    if (adCursor < adItems.size()) {
                        item = adItems.get(adCursor);
                        adCursor++;
                    } else {
                        adCursor = 0;
                        item = adItems.get(adCursor);
                        adCursor++;
                    }
                    items.add(nextAdPosition, item);
                    nextAdPosition += adInterval + 1;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finishes this instance and starts the same intent again, so onCreate runs from scratch and
     * all list and ad fields start over. overridePendingTransition(0, 0) and
     * FLAG_ACTIVITY_NO_ANIMATION hide the swap.
     */
    public void reloadActivity() {
        try {
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the entry as a maps query "latitude,longitude".
     */
    @Override
    public void onShareClick(int position) {

        // The bound check only rejects positions past the end. A null slot makes entry null, and
        // the getLatitude call inside the try then throws NullPointerException, which is caught
        // and printed.
        if (position < items.size()) {
            PlaceInfo entry = (PlaceInfo) items.get(position);
            try {
                String location = "http://maps.google.com/maps?q=" + entry.getLatitude() + "," + entry.getLongitude();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " My Current Location\n");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, location);
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens navigation with the entry's id, which is column 0 of the history row.
     */
    @Override
    public void onNavigateClick(int position) {
        if (position < items.size()) {
            PlaceInfo entry = (PlaceInfo) items.get(position);
            Intent intent = new Intent(this, RouteFinderActivity.class);
            intent.putExtra("coor", "navi");
            intent.putExtra("address", entry.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK when hasAdIntervalPassed() (from BaseActivity) returns true,
        // and RESULT_CANCELED otherwise. The result is set before super.onBackPressed() finishes
        // the activity.
        if (hasAdIntervalPassed()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationhistory);
        // items must exist before the cursor loop and insertAds use it.
        items = new ArrayList<>();
        loadBannerAd();
        layoutManager = new LinearLayoutManager(this);
        showPrivacyDialog();
        loadBannerAd();
        markStartTime();
        adManager = AdManager.Companion.initialize(this, this);
        recyclerView = findViewById(R.id.my_listview);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        emptyLabel = findViewById(R.id.label);
        recyclerView.setLayoutManager(layoutManager);

        dbHelper = new LocationHistoryDb(this);
        try {
            dbHelper.open();
            cursor = dbHelper.getAllLocations();
        } catch (Exception e) {
            Log.i("db", "onCreate: " + e);
        }
        // If the query failed, cursor is null and nothing below runs: no adapter is set and the
        // empty label stays hidden.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // reserve an empty slot every fourth entry
                    if (itemCount != 0 && itemCount % 4 == 0) {
                        items.add(itemCount, null);
                    }
                    itemCount++;
                    PlaceInfo placeInfo = new PlaceInfo();
                    // Column order from getAllLocations(): 0 row id, 1 passed to reset(), 2
                    // latitude, 3 longitude, 4–6 address, locality and country.
                    placeInfo.setId(cursor.getInt(0));
                    placeInfo.reset(cursor.getString(1));
                    placeInfo.setLatitude(cursor.getString(2));
                    placeInfo.setLongitude(cursor.getString(3));
                    placeInfo.setAddress(cursor.getString(4));
                    placeInfo.setLocality(cursor.getString(5));
                    placeInfo.setCountry(cursor.getString(6));
                    items.add(placeInfo);
                }
                while (cursor.moveToNext());

            }

            try {
                if (items.size() > 0) {
                    // The adapter is created only after the loop has filled items, so the list is
                    // complete when the adapter is first bound.
                    adapter = new LocationHistoryAdapter(this, items, this);
                    recyclerView.setAdapter(adapter);

                    // Ads already held by adManager are inserted only when favouritesAdFlag is 1.
                    // The manager is then cleared and re-initialised. The last initPreferences
                    // argument differs between this branch and the no-ads branch.
                    if (adManager.getItems().size() > 0) {
                        if (StreetViewData.favouritesAdFlag == 1) {
                            insertAds(adManager.getItems());
                            adManager.clear();
                            adManager.initPreferences(AdConstants.nativeAdId, 5, false);
                        }
                    } else {
                        adManager.initPreferences(AdConstants.nativeAdId, 5, true);

                    }
                } else {
                    // With no rows, the empty label and ad placeholder appear only when
                    // favouritesAdFlag is 1.
                    if (StreetViewData.favouritesAdFlag == 1) {
                        emptyLabel.setVisibility(View.VISIBLE);
                        adPlaceholder.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(int position) {
        // Guarded only by cursor being non-null. The tapped slot is cast to PlaceInfo, and its
        // latitude and longitude strings are passed to MyLocation in edit mode.
        if (cursor != null) {
            PlaceInfo entry = (PlaceInfo) items.get(position);
            String latitude = entry.getLatitude();
            String longitude = entry.getLongitude();
            Intent intent = new Intent(this, MyLocation.class);
            intent.putExtra("coor", "edit");
            intent.putExtra("lat", latitude);
            intent.putExtra("lng", longitude);
            startActivity(intent);
        }
    }
}
