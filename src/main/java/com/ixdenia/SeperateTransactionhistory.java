/*
 * Shows one order's details, filled from intent extras: the service type, the account text, and
 * either an image source or a provider key for the logo. A single-tab pager holds the detail page.
 * Theme colors come from stored preferences and are applied on create and on each resume. When the
 * intent asks for a popup, a dialog shows its body or message text. All of onCreate runs inside
 * one try block, so a failure is only logged and leaves the screen set up as far as it got.
 */
package com.ixdenia;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.listeners.TabPagerAdapter;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;

public class SeperateTransactionhistory extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public FontTextView transactionTypeView;
    public FontTextView amountView;
    /**
     * Holds the image source from the "opcode" extra, or the provider key when that extra is empty
     * or absent.
     */
    public String opCode = "";
    public ImageView userImage;
    public Toolbar toolbar;
    public RelativeLayout parentLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ArrayList<String> tabTitles;
    public FontTextView toolbarTitle;
    public String logoPath = "";
    public DashboardHelper alertHelper;
    public PrefsStore prefs;
    /**
     * Holds the "accountno" extra, which is shown in amountView.
     */
    public StringBuilder amountBuilder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_detail);
        try {
            AppBarLayout main_appbar = findViewById(R.id.main_appbar);
            prefs = new PrefsStore(this);
            tabTitles = new ArrayList<>();
            opCode = "";
            // The single title yields one tab and one page.
            tabTitles.add("Order Details");
            viewPager = findViewById(R.id.viewpager);
            alertHelper = new DashboardHelper(SeperateTransactionhistory.this);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setOnTabSelectedListener(this);
            userImage = findViewById(R.id.user);
            toolbar = findViewById(R.id.toolbar);
            toolbarTitle = findViewById(R.id.toolbar_title);
            parentLayout = findViewById(R.id.parentlayout);
            userImage = findViewById(R.id.user);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            transactionTypeView = findViewById(R.id.transaction_type);
            amountView = findViewById(R.id.txn_amnt);
            // Without extras, opCode stays empty and the logo branch below is taken.
            if (getIntent().getExtras() != null) {
                amountBuilder = new StringBuilder();
                amountBuilder.append(getIntent().getStringExtra("accountno"));
                transactionTypeView.setText(getIntent().getStringExtra("servicetype") + "\t\tORDER");
                amountView.setText(amountBuilder);
                opCode = getIntent().getStringExtra("opcode");
            }

            // A null or empty opcode falls back to a logo file: the stored "service_logo_path"
            // prefix, then the provider key, then ".png".
            if (opCode != null && opCode.length() > 0) {
                com.bumptech.glide.Glide.with(this).load(opCode).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(userImage);
            } else {
                opCode = getIntent().getStringExtra("provider_key");
                logoPath = prefs.getText("service_logo_path") + opCode + ".png";
                com.bumptech.glide.Glide.with(this).load(logoPath).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(userImage);
            }
            prefs = new PrefsStore(this);
            // Tapping anywhere on the toolbar closes this screen.
            toolbar.setOnClickListener(view -> SeperateTransactionhistory.this.finish());
            setupTabs();
            applyThemeColors();
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("popup")) {
                // A popup is shown only for the values "" and "Yes", and "body" takes precedence
                // over "message".
                if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {
                    if (getIntent().getExtras().containsKey("body")) {
                        alertHelper.showPrettyDialog(getIntent().getStringExtra("body"));
                    } else if (getIntent().getExtras().containsKey("message")) {
                        alertHelper.showPrettyDialog(getIntent().getStringExtra("message"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Adds one empty-text tab per title, then binds a TabPagerAdapter over the same titles and
     * links the tab layout to the pager.
     */
    public final void setupTabs() {
        if (tabTitles != null && tabTitles.size() > 0) {
            for (int i = 0; i < tabTitles.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText("");
                tabLayout.addTab(tab);
            }
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, 0);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * An empty preference leaves that group of views at their layout colors. A value that cannot
     * be parsed throws inside the try, and because font colors are applied first, a bad font color
     * also skips the background step.
     */
    public final void applyThemeColors() {
        try {
            String themeBg = prefs.getText("color");
            String fontColor = prefs.getText("fontcolor");
            if (fontColor.length() > 0) {
                transactionTypeView.setTextColor(Color.parseColor(fontColor));
                amountView.setTextColor(Color.parseColor(fontColor));
                toolbarTitle.setTextColor(Color.parseColor(fontColor));
            }
            if (themeBg.length() > 0) {
                parentLayout.setBackgroundColor(Color.parseColor(themeBg));
                toolbar.setBackgroundColor(Color.parseColor(themeBg));
                tabLayout.setBackgroundColor(Color.parseColor(themeBg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the colors so that changes saved while another screen was on top show up here.
        applyThemeColors();
    }
}
