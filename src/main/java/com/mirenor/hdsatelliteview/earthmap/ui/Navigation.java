/*
 * Starts a voice-driven route. Tapping the animated microphone launches speech recognition, and
 * the first recognised phrase is sent as a navigation query to an external maps app. onCreate also
 * shows the day text and a place name. The place name comes from the cached StreetViewData
 * addresses when they exist; otherwise it is looked up on a worker thread from the tracker's fix.
 * The recognizer's answer returns through onActivityResult under request code 100.
 */
package com.mirenor.hdsatelliteview.earthmap.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;
import com.mirenor.hdsatelliteview.earthmap.application.GpsTracker;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Navigation extends BaseActivity implements View.OnClickListener {

    ImageView voiceInput;
    private FrameLayout adContainer;
    private GpsTracker gpsTracker;
    private TextView titleText;
    private TextView locationText;

    /**
     * Uses the free-form language model and the default locale. On a device with no recognizer,
     * ActivityNotFoundException is turned into a toast.
     */
    private void startVoiceRecognition() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

            // Message to display while listening
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak");
            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Not getting voice try again", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // If Voice recognition is successful then it returns RESULT_OK
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        // The recognizer's intent is also set as this activity's result before
                        // navigating. Candidate phrases come best first, so result.get(0) is the
                        // top guess; for "central station" the URI becomes
                        // google.navigation:q=central station.
                        setResult(RESULT_OK,data);
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        Uri navigationIntentUri = null;
                        try {
                            navigationIntentUri = Uri.parse("google.navigation:q=" + result.get(0));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                            // With the intent restricted to one package, a device without that app
                            // throws ActivityNotFoundException, which is caught and shown as a
                            // toast.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivityForResult(mapIntent, 587);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Something went wrong plz try agian later", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                            Toast.makeText(this, "Something went wrong plz try agian later", Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Toast.makeText(this, "Something went wrong plz try agian later", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result code reflects hasAdIntervalPassed() and is set before super.onBackPressed()
        // finishes the activity.
        if (hasAdIntervalPassed()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {

        try {
            startVoiceRecognition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_navigation);
        adContainer = findViewById(R.id.fl_adplaceholder);
        e.e.a.a.a.a.b.c(this, adContainer);
        loadBannerAd();
        markStartTime();
        titleText = findViewById(R.id.d_txt);
        locationText = findViewById(R.id.loc);


        titleText.setText(getCurrentDay());
        gpsTracker = new GpsTracker(Navigation.this);
        List<Address> addresses = StreetViewData.addresses;

        if (addresses != null && addresses.size() > 0) {

                try {

                    String subLocality = addresses.get(0).getSubLocality();

                    locationText.setText(subLocality);

                } catch (Exception e) {
                    e.printStackTrace();
                }

        } else {
            // Without cached addresses, the city name is fetched on a worker thread. The label is
            // updated through runOnUiThread, because views may only be touched from the UI thread,
            // and only when a name was found.
            Thread t = new Thread() {
                @Override
                public void run() {
                    super.run();
                    String city = getCityName(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (city != null) {
                                locationText.setText(city);
                            }
                        }
                    });
                }
            };
            t.start();
        }

        try {

            int navigationAdFlag = StreetViewData.navigationAdFlag;


        } catch (Exception e) {
            e.printStackTrace();
        }
        voiceInput = findViewById(R.id.voice_input);

        // The heart animation runs on the microphone icon from creation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.heart);
        voiceInput.startAnimation(animation);
        voiceInput.setOnClickListener(this);
    }

    @Override
    public void onCallback(Object result) {}
}
