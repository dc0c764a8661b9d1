/*
 * Puts a Facebook Audience Network banner into a LinearLayout supplied by the caller. If the
 * stored purchase flag is set, it hides that container instead. The constructor makes this choice,
 * and showBanner attaches the view and starts the load.
 */
package com.mirenor.hdsatelliteview.earthmap.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants;

public class AdBanner {

    private LinearLayout container;
    private AdView adView;
    private AdListener adListener;

    public AdBanner(Context context, LinearLayout adContainer, AdSize bannerSize, String adUnitId) {
        this.container = adContainer;
        adView = new AdView(context,adUnitId, bannerSize);

        // the banner is shown only while the purchase flag is not set
        if (AdConstants.preferences == null) {
            // The preferences object is cached in the static AdConstants.preferences, so later
            // banners reuse it rather than fetching it again.
            AdConstants.preferences = context.getSharedPreferences("street_view", Context.MODE_PRIVATE);
        }
        if (!AdConstants.preferences.getBoolean("purchase_flag", false)) {
            showBanner();
        }
        else adContainer.setVisibility(View.GONE);
    }

    private void showBanner() {
        // The AdView is in the container before the request starts. Of the listener callbacks,
        // only onError does anything: it logs the error.
        container.addView(adView);
        adListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("Tobin", "onAdFailedToLoad: MobBanner" + adError);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }
}
