/*
 * Builds a tabbed info screen: a ViewPager fed by the inner TabPagerAdapter, with a TabLayout
 * bound to it so the tab labels come from the adapter's page titles. onCreate fills the adapter
 * with a privacy policy page and an app info page. A beta page is added as well when
 * PrefsHelper.hasValue matches "beta" against "on" in the PrefsStore. The TabLayout is held in a
 * static field, which onDestroy releases.
 */
package com.ixdenia;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.BetaUpdateFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Views.FontTextView;

import helpers.PrefsHelper;

import app.prefs.PrefsStore;
import app.ui.PrivacyPolicyFragment;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

public class AppInfoParentActivitu extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public ViewPager viewPager;
    /**
     * Static, so it can outlive the activity instance; onDestroy clears it.
     */
    public static TabLayout tabLayout;
    public FontTextView toolbarTitle;
    public ArrayList<String> tabTitles;
    public FloatingActionButton fab;
    public PrefsStore prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtrans);
        tabTitles = new ArrayList<>();
        tabTitles.add("APP INFO");
        tabTitles.add("ZenpayBETA UPDATE");
        viewPager = findViewById(R.id.viewpager);
        toolbarTitle = findViewById(R.id.toolbar_title);
        fab = findViewById(R.id.fab);
        prefs = new PrefsStore(this);
        fab.setVisibility(View.GONE);

        toolbarTitle.setText("");

        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setOnTabSelectedListener(this);
        // This is bound before the adapter exists. The TabLayout picks the adapter up when
        // setAdapter runs below and then builds one tab per page title.
        tabLayout.setupWithViewPager(viewPager);
        // 1 is TabLayout.MODE_FIXED, so the tabs share the width instead of scrolling.
        tabLayout.setTabMode(1);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        PrivacyPolicyFragment privacyFragment = new PrivacyPolicyFragment();
        pagerAdapter.fragments.add(privacyFragment);
        pagerAdapter.pageTitles.add("Zenpay Privacy Policy");

        AppinfoActivity appInfoFragment = new AppinfoActivity();
        pagerAdapter.fragments.add(appInfoFragment);
        pagerAdapter.pageTitles.add("APP INFO");

        // Only this check changes the page count: 3 pages when it matches, otherwise 2.
        if(PrefsHelper.hasValue(prefs,"beta","on")){
            BetaUpdateFragment betaUpdateFragment = new BetaUpdateFragment();
            pagerAdapter.fragments.add(betaUpdateFragment);
            pagerAdapter.pageTitles.add("Zenpay BETA");
        }

        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only while it still points at this activity's own tab
        // view, so a newer instance that already replaced it keeps its value.
        if (tabLayout != null && tabLayout == findViewById(R.id.sliding_tabs)) {
            tabLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

    }


    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Pages come from two raw lists kept in step by index, so fragments[i] is shown at position i
     * under pageTitles[i]. Both lists must be appended together, because getCount follows
     * fragments only and getPageTitle indexes pageTitles with the same position.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList pageTitles = new ArrayList();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // The fragments are created up front in onCreate, so this returns the stored instance
            // rather than building a new one; position 0 is the privacy policy page.
            Object fragments = this.fragments.get(position);

            return (Fragment) fragments;
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            Object pageTitles = this.pageTitles.get(position);

            return (CharSequence) pageTitles;
        }
    }


}
