/*
 * Sets up a tabbed screen built from a ViewPager and a TabLayout, and hides the toolbar whenever a
 * tab other than INFO is selected. onCreate wires the views, shows a progress dialog and enqueues
 * one sBook_data request whose map is filled from fixed values and stored preferences. The reply
 * goes to GalleryTabsCallback, which is given this activity. The stored color and fontcolor
 * preferences tint the toolbar, tabs and title, and intent extras can open a message dialog.
 * Between onResume and onPause the activity is ConnectivityReceiver's static listener, and a lost
 * connection shows a retry snackbar.
 */
package com.ixdenia.gallery;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.gallery.tabs.GalleryTabsCallback;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class GalleryTabActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener
{
    public String title = "";
    public String responseJson;
    public Toolbar toolbar;
    /**
     * Static, so it outlives this instance; onDestroy clears it only when it still holds this
     * activity's own view.
     */
    public static TabLayout tabLayout;
    public FontTextView titleView;
    public ViewPager viewPager;
    public RelativeLayout coordinatorLayout;
    public PrefsStore preferences;
    public ProgressDialog2 progressDialog;
    public static ArrayList<HashMap<String, String>> items;
    public static ArrayList<HashMap<String,String>> filteredItems;
    public static ArrayList<HashMap<String,String>> pendingItems;
    public static ArrayList<HashMap<String,String>> cachedItems;
    public RelativeLayout toolbarLayout;
    public DashboardHelper appUtils;

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showplans);
        toolbar = findViewById(R.id.toolbar1);
        titleView = findViewById(R.id.toolbar_title);
        toolbarLayout = findViewById(R.id.rl_toolbar);
        toolbarLayout.setVisibility(View.VISIBLE);
        appUtils=new DashboardHelper(GalleryTabActivity.this);
        setSupportActionBar(toolbar);
        getIntent().getExtras();
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        preferences = new PrefsStore(GalleryTabActivity.this);
        String member_id = preferences.getText("userid");
        titleView.setText(preferences.getText("sbooktitle"));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // From here on, onTabSelected switches the toolbar's visibility as tabs change.
        tabLayout.setOnTabSelectedListener(this);
        titleView.setText("");
        toolbar.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                GalleryTabActivity.this.finish();
            }
        });

        progressDialog = new ProgressDialog2(GalleryTabActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        // Nothing in this class dismisses the dialog; it is held in a public field that the
        // callback receiving this activity can reach.
        progressDialog.show();
        // Request map for the sBook_data call. The filter fields pby, ptype, read, sort and count
        // are sent empty, and the remaining entries come from the helper calls below, each handed
        // the preference store, a preference key and the request key.
        HashMap<String, String> teeTimeConfirm = new HashMap<String, String>();
        teeTimeConfirm.put("type", "sBook_data");
        teeTimeConfirm.put("pby", "");
        teeTimeConfirm.put("ptype", "");
        teeTimeConfirm.put("read", "");
        teeTimeConfirm.put("sort", "");
        teeTimeConfirm.put("count", "");
        RequestParamSteps.putPrefAndValue(preferences, "userid", teeTimeConfirm, "userid", "eDevice", "ANDROID");
        teeTimeConfirm.put("admin_id", "10001");
        FormSteps.putPref(preferences, "roleid", teeTimeConfirm, "roleid");
        FormSteps.putPref(preferences, "token", teeTimeConfirm, "token");
        FormSteps.putPref(preferences, "network1", teeTimeConfirm, "network1");
        FormSteps.putPref(preferences, "network2", teeTimeConfirm, "network2");
        FormSteps.putPref(preferences, "networktype", teeTimeConfirm, "networktype");
        FormSteps.putPref(preferences, "latitude", teeTimeConfirm, "latitude");
        // Like the calls above, this helper is handed the longitude keys; it also returns the
        // ApiService that sends the map on the next line.
        ApiService apiService = RequestSteps.putPrefAndCreate(preferences, "longitude", teeTimeConfirm, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(teeTimeConfirm);
        // enqueue runs the request asynchronously, so onCreate goes on to the styling and extras
        // steps before any reply arrives.
        call.enqueue(new GalleryTabsCallback(GalleryTabActivity.this));
        // Color.parseColor throws on a string it cannot parse, and the catch keeps the layout
        // colors for anything not yet applied. A valid fontcolor followed by a bad color still
        // tints the title.
        try {
            String color = preferences.getText("color");
            String fontcolor=preferences.getText("fontcolor");
            if (fontcolor != null && fontcolor.length()>0) {
                titleView.setTextColor(Color.parseColor(fontcolor));
            }
            if (color != null && color.length()>0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                tabLayout.setBackgroundColor(Color.parseColor(color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A dialog appears only when a popup extra is present and equals an empty string or Yes.
        // Its text comes from body, or from message when body is absent; with neither extra,
        // nothing is shown.
        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey("popup")){
                if(getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")){
                    if(getIntent().getExtras().containsKey("body")){
                        appUtils.showPrettyDialog(getIntent().getStringExtra("body"));
                    }
                    else if(getIntent().getExtras().containsKey("message")){
                        appUtils.showPrettyDialog(getIntent().getStringExtra("message"));
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance();
        // The listener is a static slot, so only the most recently resumed activity receives
        // connectivity changes.
        ConnectivityReceiver.connectivityListener = this;
    }

    @Override
    public void onPause() {
        // Cleared only while it still points to this activity, so a screen that registered itself
        // since then keeps its registration.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
        super.onPause();
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reconnecting does nothing here, and any retry snackbar already on screen is left as it
        // is.
        if(isConnected){
            return;
        }

        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new GalleryTabActivity.RetryClickListener());
        snackbar.getView();
        snackbar.show();
    }
    /**
     * Tapping the retry action dismisses the snackbar and then checks the active network. While
     * still offline it shows a new snackbar with a new listener, so the prompt repeats until a
     * connection exists.
     */
    public final class RetryClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            final ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();

            // getActiveNetworkInfo returns null when no network is active, which counts as offline
            // here.
            if(activeNetworkInfo != null && activeNetworkInfo.isConnected()){
                return;
            }

            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new GalleryTabActivity.RetryClickListener());
            snackbar.getView();
            snackbar.show();
        }
    }




    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The toolbar is shown only on the INFO tab
        if(tab.getText().toString().equalsIgnoreCase("INFO")) {
            toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Compares against this activity's own view, so a newer instance that has already replaced
        // the static field is not cleared.
        if (tabLayout != null && tabLayout == findViewById(R.id.sliding_tabs)) {
            tabLayout = null;
        }
        super.onDestroy();

    }
}
