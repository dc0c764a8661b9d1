/*
 * Shows the place picked in CommonList under a title read from StreetViewData.title. Two tabs,
 * "MapView" and "Wiki", sit in a ViewPager linked to a TabLayout. SectionsPagerAdapter keeps the
 * fragments and tab labels in parallel lists filled by addFragment.
 */
package com.mirenor.hdsatelliteview.earthmap.custom_streetViews;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirenor.hdsatelliteview.earthmap.R;
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StreetViewDetail extends BaseActivity {

    private TextView titleView;
    private TabLayout tabLayout;

    @Override
    public void onDataReady(Object obj) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.street_view_main);
        loadBannerAd();
        ViewPager viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        titleView = findViewById(R.id.title);
        // The TabLayout is linked before the adapter exists. It builds its tabs once setAdapter
        // runs, labelling each with getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.addFragment(new MireNorFragment(), "MapView");
        sectionsPagerAdapter.addFragment(new WikipediaFragment(), "Wiki");
        viewPager.setAdapter(sectionsPagerAdapter);
        // The text is whatever the last CommonList tap stored, or empty if there was none.
        titleView.setText(StreetViewData.title);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index i of fragments and of titles describes the same page, and addFragment keeps the
         * two lists the same length.
         */
        private final List < Fragment > fragments = new ArrayList < > ();
        private final List < String > titles = new ArrayList < > ();

        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        public void addFragment(Fragment fragment, String str) {
            fragments.add(fragment);
            titles.add(str);
        }
    }
}
