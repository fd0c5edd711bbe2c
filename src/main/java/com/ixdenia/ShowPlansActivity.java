/*
 * Requests recharge plans for a number or account and shows them in a scrollable tab strip over a
 * pager. onCreate reads the request values from intent extras and shows a progress dialog. It then
 * builds the request fields from those values and stored user data, and queues the call with a
 * ShowPlansCallback that holds this activity. The plan lists are static, so they are shared with
 * that callback rather than owned by one screen. While the screen is resumed, it listens for
 * connectivity changes and shows a retry snackbar when the connection drops.
 */
package com.ixdenia;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.ShowPlansCallback;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.OfferItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowPlansActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener {
    public Toolbar toolbar;
    /**
     * message is used as the error dialog's title; the other strings are filled from intent extras
     * in onCreate.
     */
    public String number, apiKey, label = "", message = "", rechargeType, typeParams = "", offerCircle;
    public TabLayout tabLayout;
    public RelativeLayout coordinatorLayout;
    public ProgressDialog2 progressDialog;
    public ViewPager viewPager;
    public Bundle extras;
    public FontTextView toolbarTitle;
    public PrefsStore prefs;
    public ErrorDialog errorDialog;
    /**
     * Static, so their contents outlive this activity; onCreate replaces tabPlans and offerPlans
     * with empty lists each time it runs.
     */
    public static ArrayList<OfferItem> plans, tabPlans, offerPlans;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showplans);
        toolbar = findViewById(R.id.toolbar1);
        toolbarTitle = findViewById(R.id.toolbar_title);

        new DashboardHelper(this);
        // apiKey, rechargeType, typeParams and number start empty, so the request below carries
        // values for them even when the intent has no extras.
        apiKey = "";
        rechargeType = "";
        message = "";
        typeParams = "";
        number = "";
        extras = getIntent().getExtras();
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        prefs = new PrefsStore(this);
        PrefsStore.getText("userid");

        if (extras != null) {
            apiKey = getIntent().getExtras().getString("APIKEY");
            rechargeType = getIntent().getExtras().getString("RCTYPE");
            number = getIntent().getExtras().getString("NUMBER");
            typeParams = getIntent().getExtras().getString("typeparamsforplans");
            // An "OFFERCIRCLE" of "0" is sent as an empty circle; any other value is sent as
            // given.
            offerCircle = (getIntent().getExtras().getString("OFFERCIRCLE").equals("0") ? "" : getIntent().getExtras().getString("OFFERCIRCLE"));
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        toolbarTitle.setText("Recharge Plans");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPlansActivity.this.finish();
            }
        });
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        // Shown before the request is queued, so it is on screen before any response is handled.
        progressDialog.show();
        new ArrayList<>();
        tabPlans = new ArrayList<>();
        offerPlans = new ArrayList<>();
        // Request fields combine the intent values, the stored userid, token and roleid, and the
        // network1, network2 and networktype values from prefs.
        HashMap<String, String> arams = new HashMap<>();
        arams.put("admin_id", "10001");
        arams.put("userid", prefs.getText("userid"));
        arams.put("token", prefs.getText("token"));
        arams.put("provider_key", apiKey);
        arams.put("type", typeParams);
        arams.put("service_type", rechargeType);
        arams.put("roleid", prefs.getText("roleid"));
        arams.put("circle", offerCircle);
        arams.put("eDevice", "ANDROID");
        arams.put("appversion", "2.8.9");
        arams.put("appversioncode", DashboardHelper.requestCode);
        arams.put("network1", prefs.getText("network1"));
        arams.put("network2", prefs.getText("network2"));
        arams.put("networktype", prefs.getText("networktype"));
        // The number goes under "account" when typeParams is "ROffer" and under "number" for any
        // other type.
        arams.put((typeParams.equals("ROffer") ? "account" : "number"), number);
        // The helper receives the fields, the "deviceid" key, a pending value from DashboardHelper
        // and the ApiService class. Its result's getResponse call is queued, and the outcome is
        // handled by ShowPlansCallback.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(arams, "deviceid", DashboardHelper.pendingMessage, ApiService.class)
                .getResponse(arams).enqueue(new ShowPlansCallback(this));
        // Null or empty color preferences keep the layout colors; a value that Color.parseColor
        // rejects throws and is only logged.
        try {
            String themeBg = prefs.getText("color");
            String fontColor = prefs.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                toolbarTitle.setTextColor(Color.parseColor(fontColor));
            }
            if (themeBg != null && themeBg.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(themeBg));
                tabLayout.setBackgroundColor(Color.parseColor(themeBg));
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
     * Shows the current message as the title of an error dialog whose OK button closes this
     * screen.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle(message);
        errorDialog.setMessage("");
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new app.listener.DismissCallback() { @Override public void onOk() { finish(); } });
        errorDialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppController.getInstance();
        // Stores this activity in the receiver's static listener field, so network changes reach
        // onNetworkConnectionChanged.
        ConnectivityReceiver.connectivityListener = this;
    }

    @Override
    public final void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported; regaining it shows nothing. LENGTH_INDEFINITE keeps
        // the snackbar up until it is dismissed, for example by tapping RETRY.
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RETRY", new ConnectivityRetryListener());
            snackbar.getView();
            snackbar.show();
        }
    }

    /**
     * Checks the active network when RETRY is tapped. If the network is still down, a fresh
     * snackbar with the same action is shown, so the prompt stays on screen.
     */
    public final class ConnectivityRetryListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(ShowPlansActivity.this.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                return;
            }
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RETRY", new ConnectivityRetryListener());
            snackbar.getView();
            snackbar.show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static listener only if it still points here, so a listener set by an
        // instance that resumed later is kept.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }
}
