/*
 * Hosts a contacts screen as a single-tab ViewPager. One ContactsFragment titled "Contacts" is
 * added to TabPagerAdapter, and the TabLayout is bound to the pager so its tab takes that title.
 * The toolbar, title and tab strip colors come from the "color" and "fontcolor" session values
 * when those are present.
 */
package com.ixdenia;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.ContactsFragment;
import app.prefs.PrefsStore;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

public class DisplayContacts extends AppCompatActivity implements TabLayout.OnTabSelectedListener {


    public FontTextView titleText;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public PrefsStore session;


    public DisplayContacts() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaycontacts);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        // The value 1 is TabLayout.MODE_FIXED, so the tabs share the width instead of scrolling.
        tabLayout.setTabMode(1);
        session = new PrefsStore(this);
        TabPagerAdapter madapter = new TabPagerAdapter(getSupportFragmentManager());
        ContactsFragment recharge_overviews = new ContactsFragment();
        // Fragments and titles are kept in parallel lists. Every fragment added needs a title at
        // the same index, or getPageTitle fails for that position.
        madapter.mFragments.add(recharge_overviews);
        madapter.mFragmentTitles.add("Contacts");
        viewPager.setAdapter(madapter);

        ArrayList<String> tabtitles = new ArrayList<>();

        tabtitles.add("CONTACTS");
        tabLayout.setOnTabSelectedListener(this);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        setSupportActionBar(toolbar);

        // Color.parseColor throws on a string it does not recognize; the catch logs the error and
        // keeps the layout's colors. The font color is applied first, so it stays even when the
        // background color fails to parse.
        try {
            String color = session.getText("color");
            String fontcolor = session.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                titleText.setTextColor(Color.parseColor(fontcolor));
            }
            if (color != null && color.length() > 0) {
                tabLayout.setBackgroundColor(Color.parseColor(color));
                toolbar.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }






    }

    /**
     * Tab events are registered here but do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Serves fragments and titles by position from two lists that the activity fills before
     * attaching the adapter. getCount follows the fragment list.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> mFragments = new ArrayList<>();
        public final ArrayList<String> mFragmentTitles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }


    }
}
