/*
 * Shows the English Wikipedia article named by StreetViewData.title in a WebView. If the layout
 * with the WebView fails to inflate, a layout without it is shown instead and nothing is loaded.
 */
package com.mirenor.hdsatelliteview.earthmap.custom_streetViews;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.mirenor.hdsatelliteview.earthmap.R;


public class WikipediaFragment extends Fragment {
    public WikipediaFragment() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        try {
            view = inflater.inflate(R.layout.wikipedia,
                    container, false);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback returns at once, so the URL code below runs only with the WebView
            // layout.
            view = inflater.inflate(R.layout.wikipedia_without_web,
                    container, false);
            return view;
        }
        try {
            final WebView browser = view.findViewById(R.id.webview);
            String url = "https://en.wikipedia.org/wiki/" + StreetViewData.title;
            url = url.replace(" ", "_");
            Log.d("wikipediaurl", url);
            browser.loadUrl(url);
            final String finalUrl = url;
            browser.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // URLs that start with the article URL, such as its #section links, are loaded
                    // here. Any other URL gets the default WebViewClient handling.
                    if (url != null && url.startsWith(finalUrl)) {
                        view.loadUrl(url);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public void onStop() {
        super.onStop();
    }
}
