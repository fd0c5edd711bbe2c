/*
 * Builds a member details screen: a toolbar that closes the screen when tapped, and a scrollable
 * tab strip bound to a ViewPager whose pages come from TabPagerAdapter. onCreate creates twelve
 * fragments, each with an empty arguments bundle, and adds them with their tab titles in display
 * order. Only then does it attach the adapter to the pager. Last, it reads the stored "color" and
 * "fontcolor" strings from PrefsStore and applies them to the toolbar, the tab strip and the
 * title.
 */
package com.ixdenia.memberinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.ui.MemberSalesReportFragment;

import app.prefs.PrefsStore;

import java.util.ArrayList;

import app.transactions.PersonalFragment;
import app.transactions.BusinessFragment;
import app.transactions.TransactionHistoryFragment;
import app.transactions.WalletFragment;
import app.transactions.SettingsFragment;
import app.transactions.TxnErrorsFragment;
import app.transactions.ComplaintsFragment;
import app.transactions.MessagesFragment;
import app.transactions.TransactionListFragment;
import app.transactions.TxnErrorHistoryFragment;
import app.transactions.DistributorFragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class MemberInfoViewActivity extends AppCompatActivity {
    /**
     * Source of the saved theme colors, read under the keys "color" and "fontcolor" at the end of
     * onCreate.
     */
    public PrefsStore colorConfig;


    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_info_view);
        colorConfig = new PrefsStore(this);
        new MemberInfoViewActivity();
        tabLayout= findViewById(R.id.tabLayout);
        viewPager= findViewById(R.id.viewPager);
        toolbarTitle= findViewById(R.id.toolbar_title);

        toolbar = findViewById(R.id.toolbar1);
        // The listener is on the whole toolbar, so a tap anywhere on it, not only on a navigation
        // icon, finishes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Bound before the adapter exists; the tab strip builds its tabs from the adapter's page
        // titles once viewPager.setAdapter runs below, and scrollable mode lets all twelve titles
        // be reached by scrolling rather than squeezing them.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The order of the addFragment calls is the order of the tabs, and index i in the adapter
        // is both page i and title i. Titles need not match the class: "Collection" shows
        // TransactionListFragment and "History" shows TxnErrorHistoryFragment.
        TabPagerAdapter adapter= new TabPagerAdapter(getSupportFragmentManager());

        // Each tab fragment gets an empty arguments bundle
        Bundle personalArgs = new Bundle();
        Fragment personalFragment = new PersonalFragment();
        personalFragment.setArguments(personalArgs);
        adapter.addFragment(personalFragment, "Personal");

        Bundle businessArgs = new Bundle();
        Fragment businessFragment = new BusinessFragment();
        businessFragment.setArguments(businessArgs);
        adapter.addFragment(businessFragment, "Business");

        Bundle distributorArgs = new Bundle();
        Fragment distributorFragment = new DistributorFragment();
        distributorFragment.setArguments(distributorArgs);
        adapter.addFragment(distributorFragment, "Distributor");

        Bundle settingsArgs = new Bundle();
        Fragment settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(settingsArgs);
        adapter.addFragment(settingsFragment, "Settings");

        Bundle transactionsArgs = new Bundle();
        Fragment transactionsFragment = new TransactionHistoryFragment();
        transactionsFragment.setArguments(transactionsArgs);
        adapter.addFragment(transactionsFragment, "Transactions");

        Bundle txnErrorsArgs = new Bundle();
        Fragment txnErrorsFragment = new TxnErrorsFragment();
        txnErrorsFragment.setArguments(txnErrorsArgs);
        adapter.addFragment(txnErrorsFragment, "Txn Errors");

        Bundle complaintsArgs = new Bundle();
        Fragment complaintsFragment = new ComplaintsFragment();
        complaintsFragment.setArguments(complaintsArgs);
        adapter.addFragment(complaintsFragment, "Complaints");

        Bundle messagesArgs = new Bundle();
        Fragment messagesFragment = new MessagesFragment();
        messagesFragment.setArguments(messagesArgs);
        adapter.addFragment(messagesFragment, "Messages");

        Bundle walletArgs = new Bundle();
        Fragment walletFragment = new WalletFragment();
        walletFragment.setArguments(walletArgs);
        adapter.addFragment(walletFragment, "Wallet");

        Bundle collectionArgs = new Bundle();
        Fragment collectionFragment = new TransactionListFragment();
        collectionFragment.setArguments(collectionArgs);
        adapter.addFragment(collectionFragment, "Collection");

        Bundle historyArgs = new Bundle();
        Fragment historyFragment = new TxnErrorHistoryFragment();
        historyFragment.setArguments(historyArgs);
        adapter.addFragment(historyFragment, "History");

        Bundle salesArgs = new Bundle();
        Fragment salesFragment = new MemberSalesReportFragment();
        salesFragment.setArguments(salesArgs);
        adapter.addFragment(salesFragment, "Sales");


        // Set only after every fragment is added, so the pager reads the final count of twelve the
        // first time it asks.
        viewPager.setAdapter(adapter);
        // Color.parseColor throws on a string it cannot read, and the catch only prints the trace.
        // Because both colors share this block, a bad font color also stops the background from
        // being applied, which leaves the layout defaults.
        try {
            String bkg_color = colorConfig.getText("color");
            String font_color= colorConfig.getText("fontcolor");
            if (font_color!= null) {
                if (font_color.length() > 0) {
                    // The comparison is exact and case sensitive: "#ffffff" keeps the layout's
                    // title color, while "#FFFFFF" passes and is applied as white.
                    if (!font_color.equals("#ffffff")) {
                        toolbarTitle.setTextColor(Color.parseColor(font_color));
                    }
                }
            }
            if (bkg_color!= null) {
                if (bkg_color.length() > 0) {
                    // One stored color paints both the toolbar and the tab strip.
                    toolbar.setBackgroundColor(Color.parseColor(bkg_color));
                    tabLayout.setBackgroundColor(Color.parseColor(bkg_color));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so they stay
     * the same length and aligned by index.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final void addFragment(Fragment f, String title) {
            fragments.add(f);
            titles.add(title);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns the instance built in onCreate; FragmentPagerAdapter calls this only for a
            // position it has no fragment for yet in the fragment manager.
            return fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
