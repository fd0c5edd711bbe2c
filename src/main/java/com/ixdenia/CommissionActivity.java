/*
 * Loads commission data for the signed-in user and gives connectivity feedback. onCreate shows a
 * progress dialog, assembles the request map from fixed values and sessionStore, and attaches a
 * CommissionCallback built on this activity. onResume and onDestroy register and release this
 * activity as the one static ConnectivityReceiver listener, and its loss events raise a retry
 * Snackbar. Toolbar and tab colors come from stored preferences.
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.listeners.CommissionCallback;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CommissionPlan;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * CommissionActivity requests the commission data from the backend API
 * and shows a tab layout with a view pager.
 *
 * <p>It implements {@link ConnectivityReceiver.ConnectivityListener} to show a
 * Snackbar with a retry action when the internet connection is lost.</p>
 */
public class CommissionActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener {
    public Toolbar toolbar;
    /**
     * These lists are static and shared by every instance; each onCreate replaces commissionPlans
     * and commissionList with new empty lists, and plans is not assigned here.
     */
    public static ArrayList<CommissionPlan> commissionPlans, commissionList, plans;
    public ErrorDialog alertDialog;
    public ProgressDialog2 loadingDialog;
    /**
     * dialogMessage is reset to empty in onCreate and read by both dialog methods.
     */
    public String responseBody = "", dialogMessage = "";
    public RelativeLayout coordinatorLayout;
    public PrefsStore sessionStore;
    public FontTextView titleText;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @java.lang.Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showplans);

        toolbar = this.findViewById(R.id.toolbar1);
        titleText = this.findViewById(R.id.toolbar_title);

        dialogMessage = "";

        this.getIntent().getExtras();

        coordinatorLayout = this.findViewById(R.id.coordinatorLayout);
        sessionStore = new PrefsStore(this);
        PrefsStore.getText("userid");

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setOnTabSelectedListener(this);
        // Mode 0 is TabLayout.MODE_SCROLLABLE, so tabs scroll sideways instead of sharing the
        // width.
        tabLayout.setTabMode(0);

        titleText.setText("Commission");

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CommissionActivity.this.finish();
            }
        });

        // The progress dialog is shown before the request is sent and is kept in a field that
        // outlives onCreate.
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();


        ArrayList<CommissionPlan> arrayList = new ArrayList<>();
        commissionPlans = new ArrayList<>();
        commissionList = new ArrayList<>();

        // The map starts with admin_id, helpers add more entries using sessionStore and the keys
        // given, then version, device id and roleid are put directly.
        final HashMap paramMap = androidx.recyclerview.widget.RequestSteps.mapOf("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "userid", paramMap, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "token", paramMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "parent", paramMap, "parent", "type", "commissions");
        paramMap.put("appversion", "2.8.9");
        paramMap.put("appversioncode", DashboardHelper.requestCode);
        paramMap.put("deviceid", DashboardHelper.pendingMessage);

        sessionStore.getClass();
        paramMap.put("roleid", PrefsStore.getText("roleid"));

        // The reply is handled by a CommissionCallback constructed with this activity.
        RestClient.createApiInterfaceWithRetry().getResponse(paramMap).X(new CommissionCallback(this));


        // Color.parseColor throws on a malformed value and the catch only logs it, so a bad font
        // color also skips the toolbar and tab colors. The title color is skipped only for exactly
        // "#ffffff", so "#FFFFFF" is still applied; a color of "#3F51B5" paints both toolbar and
        // tabs.
        try {
            sessionStore.getClass();
            String color = PrefsStore.getText("color");
            sessionStore.getClass();
            String fontColor = PrefsStore.getText("fontcolor");

            if (fontColor != null && fontColor.length() > 0 && !fontColor.equals("#ffffff")) {
                titleText.setTextColor(Color.parseColor(fontColor));
            }

            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                tabLayout.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @java.lang.Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener is cleared only if it still points here, so a newer activity that
        // registered in its own onResume keeps its registration.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }

    @java.lang.Override
    public final void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().getClass();
        // Set on every resume, replacing any listener another screen registered, since the field
        // holds one listener.
        ConnectivityReceiver.connectivityListener = this;
    }

    /**
     * Callback will be called when there is change
     * in network connectivity.
     */
    @java.lang.Override
    public final void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is handled; the indefinite Snackbar stays until its action is
        // tapped or it is dismissed, and reconnecting does not remove it.
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RETRY", new RetryClickListener());

            snackbar.getView();
            snackbar.show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both dialog methods read dialogMessage when called, so it must be set first; this one uses
     * it as the title and closes the activity on OK.
     */
    public final void showExitDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle(dialogMessage);
        alertDialog.setMessage("");
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows dialogMessage as the body; OK closes this screen and starts Splash, and finish only
     * schedules the close, so startActivity from this context still runs.
     */
    public final void showRestartDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        alertDialog.setMessage(dialogMessage);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                finish();
                Intent restartActivity = new Intent(CommissionActivity.this, Splash.class);
                startActivity(restartActivity);
            }
        });
        alertDialog.show();
    }

    /**
     * RetryClickListener for Snackbar
     */
    public final class RetryClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {

            // Checks the network at tap time; tapping the action dismisses the Snackbar, so if
            // still offline a new one with a fresh listener is shown, and if online nothing more
            // happens.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {

            } else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RETRY", new RetryClickListener());

                snackbar.getView();
                snackbar.show();
            }

        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

    }
}
