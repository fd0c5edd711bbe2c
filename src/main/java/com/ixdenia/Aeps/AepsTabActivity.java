/*
 * Hosts a tabbed AEPS screen: the balance label shows the stored balance after a rupee sign, and a
 * ViewPager shows pages from AepsTabPagerAdapter. onCreate fills the adapter with one
 * MicroAtmFragment, given an empty argument Bundle and a title taken from SessionStore, then
 * attaches the adapter to the pager. Tapping the toolbar closes the activity.
 */
package com.ixdenia.Aeps;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import solbera.MicroAtmFragment;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

public class AepsTabActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FontTextView bal_title;

    public StringBuilder currentbalance;
    public PrefsStore session;
    public FontTextView toolbarTitle;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upitabactivity);
        new DashboardHelper(AepsTabActivity.this);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        bal_title = findViewById(R.id.bal_title);
        bal_title.setVisibility(View.VISIBLE);
        session = new PrefsStore(AepsTabActivity.this);
        currentbalance = new StringBuilder();
        currentbalance.append("\u20b9");
        // With a stored balance of 1250.50 the label reads ₹1250.50; the value is shown exactly as
        // stored, with no formatting.
        currentbalance.append(session.getString("balance"));
        bal_title.setText(currentbalance);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        toolbarTitle.setText("AePS");
        // Linking the TabLayout before the adapter exists works because TabLayout listens for the
        // pager's adapter being set and builds its tabs at that point.
        tabLayout.setupWithViewPager(viewPager);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        AepsTabPagerAdapter adapter = new AepsTabPagerAdapter(getSupportFragmentManager());
        int mode = MicroAtmFragment.DEFAULT_MODE;
        Bundle args = new Bundle();
        Fragment fr = new MicroAtmFragment();
        fr.setArguments(args);
        String title = SessionStore.getInstance().aepsTabTitle;
        adapter.fragments.add(fr);
        adapter.titles.add(title);
        viewPager.setAdapter(adapter);

    }
    /**
     * Serves pages from two parallel lists, so position p maps to fragments[p] and titles[p].
     * getCount uses only fragments, so every fragment added needs a title added with it, or
     * getPageTitle goes out of range.
     */
    public final class AepsTabPagerAdapter extends FragmentPagerAdapter{
        public final ArrayList fragments = new ArrayList<>();
        public final ArrayList titles = new ArrayList<>();
        public AepsTabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }
    }

}
