/*
 * Sets up a tabbed screen from the profilekyc layout, with a ViewPager filled by
 * ProfilePagerAdapter and a TabLayout tied to that pager.
 */
package com.ixdenia.profilekyc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import adapters.ProfilePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;

public class ProfileMainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilekyc);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ProfilePagerAdapter(getSupportFragmentManager()));
        TabLayout tabs = (TabLayout) findViewById(R.id.sliding_tabs);
        // This call comes after setAdapter so that the TabLayout can build its tabs from the
        // adapter's pages.
        tabs.setupWithViewPager(pager);
    }
}
