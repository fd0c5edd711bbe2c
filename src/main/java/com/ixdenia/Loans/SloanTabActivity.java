/*
 * Hosts two tabs, Apply Loan and Payouts, in a ViewPager, with a settings button that expands edit
 * and photo actions and a menu that leads to the other loan screens. onCreate finds the views,
 * starts with the actions collapsed, wires the buttons, then fills a TabPagerAdapter and attaches
 * it to the pager. The stored verify_otp_show setting, checked against the value Yes, decides
 * whether the photo action is shown and which of two menus is inflated. The expanded flag records
 * whether the actions are open; the settings button sets it and collapseOptions clears it.
 */
package com.ixdenia.Loans;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsStore;
import app.loans.ui.LoanApplyFragment;
import app.loans.ui.SloansReportFragment;
import session.SessionStore;
import util.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

public class SloanTabActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backBtn;
    public PrefsStore prefs;
    public FontTextView title;
    public LinearLayout listLayout, tableLayout, photoFabLayout, editFabLayout;
    public FloatingActionButton editFab, photoFab;
    public Toolbar toolbar;
    public ImageButton fab;
    public boolean expanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sloanstab);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        prefs = new PrefsStore(this);

        title = (FontTextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        // The title comes from the shared SessionStore instance rather than a fixed string.
        title.setText(SessionStore.getInstance().screenTitle);


        // The pager is linked before its adapter exists; the tabs take their labels from the
        // adapter's page titles once it is set at the end of onCreate.
        tabLayout.setupWithViewPager(viewPager);

        editFab = (FloatingActionButton) findViewById(R.id.fabEdit);
        photoFab = (FloatingActionButton) findViewById(R.id.fabPhoto);
        fab = (ImageButton) findViewById(R.id.fab);
        listLayout = (LinearLayout) findViewById(R.id.listviewdata);
        photoFabLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        tableLayout = (LinearLayout) findViewById(R.id.tableview);
        editFabLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        // Needs fab and all four layouts, so it runs only after they are found. The screen opens
        // collapsed.
        collapseOptions();


        setSupportActionBar(toolbar);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        photoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SloansUrlActivity.class);
                startActivity(intent);
            }
        });
        editFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Here the edit action opens LoansActivity directly, while LoansActivity's own
                // edit action sends a report request.
                startActivity(new Intent(SloanTabActivity.this, LoansActivity.class));

            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (expanded) {
                    collapseOptions();

                } else {

                    // For example, when verify_otp_show is checked as Yes the photo action
                    // appears, and otherwise it is GONE. Opening the panel always shows at least
                    // the edit action.
                    if (PrefsHelper.hasValue(prefs, "verify_otp_show", "Yes")) {
                        photoFabLayout.setVisibility(View.VISIBLE);
                    } else {
                        photoFabLayout.setVisibility(View.GONE);
                    }
                    editFabLayout.setVisibility(View.VISIBLE);
                    // GONE here but INVISIBLE in collapseOptions, so the list and table layouts
                    // free their space only while the panel is open.
                    listLayout.setVisibility(View.GONE);
                    tableLayout.setVisibility(View.GONE);
                    expanded = true;


                }
            }
        });

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Both adapter lists are filled in pairs before setAdapter. Index 0 is LoanApplyFragment
        // titled Apply Loan, and index 1 is SloansReportFragment titled Payouts.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment applyFragment = new LoanApplyFragment();
        applyFragment.setArguments(new Bundle());
        adapter.fragments.add(applyFragment);
        adapter.titles.add("Apply Loan");
        Fragment payoutsFragment = new SloansReportFragment();
        payoutsFragment.setArguments(new Bundle());
        adapter.fragments.add(payoutsFragment);
        adapter.titles.add("Payouts");
        viewPager.setAdapter(adapter);
    }

    /**
     * Pager adapter backed by two parallel lists: position i returns fragments[i] and titles[i],
     * and getCount follows fragments. Both lists must therefore keep the same length and order.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (PrefsHelper.hasValue(prefs,"verify_otp_show", "Yes")) {
            // The menu resource depends on the same verify_otp_show check used for the photo
            // action.
            getMenuInflater().inflate(R.menu.loansmenu, menu);
        } else {
            getMenuInflater().inflate(R.menu.otpnomenu, menu);
        }
        return true;
    }

    /**
     * Clears expanded, hides all four layouts with INVISIBLE and resets the button icon to the
     * settings image.
     */
    public void collapseOptions() {

        listLayout.setVisibility(View.INVISIBLE);
        tableLayout.setVisibility(View.INVISIBLE);
        editFabLayout.setVisibility(View.INVISIBLE);
        photoFabLayout.setVisibility(View.INVISIBLE);
        fab.setImageResource(R.drawable.ic_settings_black_24dp);

        expanded = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        // Each option picks a target screen: option1 LoansActivity, option2 SloansUrlActivity,
        // option3 BankLoanActivity, option4 SloansTnC. Any other id goes to the default handling
        // and starts nothing here.
        switch (item.getItemId()) {
            case R.id.option1:
                intent = new Intent(SloanTabActivity.this, LoansActivity.class);
                break;
            case R.id.option2:
                intent = new Intent(getApplicationContext(), SloansUrlActivity.class);
                break;
            case R.id.option3:
                intent = new Intent(getApplicationContext(), BankLoanActivity.class);
                break;
            case R.id.option4:
                intent = new Intent(getApplicationContext(), SloansTnC.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }
}
