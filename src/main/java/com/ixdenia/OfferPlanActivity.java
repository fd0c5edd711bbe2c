/*
 * Shows the recharge offer screen. onCreate reads the provider key, recharge type, number, plan
 * type and circle from the launching intent, shows a progress dialog and enqueues a plans request.
 * OfferPlanResponseCallback handles the reply, and onCreate then tints the toolbar and tabs from
 * stored colours. While resumed, the activity is the connectivity listener, so a lost connection
 * shows a snackbar whose RETRY checks the network again. onDestroy clears that listener only if it
 * still points here. showErrorDialog shows failure text and closes the screen when OK is tapped.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.OfferPlanResponseCallback;
import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import android.support.v4.media.ServiceCallSteps;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.OfferItem;
import callbacks.DismissCallback;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.fragment.app.FragmentPagerAdapter;

public class OfferPlanActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener {
    /**
     * Request inputs taken from the intent. errorMessage is read by showErrorDialog, which falls
     * back to a generic text when it is empty.
     */
    public String rechargeType, apiKey, label = "", errorMessage = "", typeParams = "", number, circle;
    public RelativeLayout coordinatorLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;
    /**
     * Static, so the list is shared by all instances and outlives any single activity.
     */
    public static ArrayList<OfferItem> items;
    public String responseJson;
    public Bundle extras;
    public PrefsStore session;
    public ErrorDialog errorDialog;
    public ProgressDialog2 progressDialog;

    public FontTextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offerplans);
        // These are reset to empty strings so they are non-null even when the intent carries no
        // extras; circle is not reset here.
        apiKey = "";
        rechargeType = "";
        errorMessage = "";
        typeParams = "";
        number = "";
        extras = getIntent().getExtras();
        new DashboardHelper(this);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        this.session = new PrefsStore(this);
        this.session.getText("userid");
        if (this.extras != null) {
            this.apiKey = getIntent().getExtras().getString("APIKEY");
            this.rechargeType = getIntent().getExtras().getString("RCTYPE");
            this.number = getIntent().getExtras().getString("NUMBER");
            this.typeParams = getIntent().getExtras().getString("typeparamsforplans");
            this.circle = getIntent().getExtras().getString("OFFERCIRCLE");
            // A circle of "0" is sent as an empty string and any other value passes through
            // unchanged. For example, OFFERCIRCLE "0" gives circle "", while "12" stays "12".
            String cir = "0";
            if (!this.circle.equals(cir)) {
                this.circle = getIntent().getExtras().getString("OFFERCIRCLE");
            } else {
                this.circle = "";
            }
        }
        this.tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        this.titleView = findViewById(R.id.toolbar_title);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.toolbar =  findViewById(R.id.toolbar1);
        // Tapping anywhere on the toolbar finishes the activity.
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfferPlanActivity.this.finish();
            }
        });
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        this.titleView.setText("Recharge Offer");
        final String finalApikey = this.apiKey;
        this.progressDialog = new ProgressDialog2(OfferPlanActivity.this);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        // The dialog is shown before the request is enqueued, so it covers the whole wait; nothing
        // in this class dismisses it.
        this.progressDialog.show();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // Request parameters: the intent values go to provider_key, type, service_type, circle and
        // account. The login values userid, token and roleid, and the network fields, come from
        // the stored session.
        HashMap parms = new HashMap<>();
        parms.put("admin_id", "10001");
        parms.put("userid", this.session.getText("userid"));
        parms.put("token", this.session.getText("token"));
        parms.put("provider_key", finalApikey);
        parms.put("type", this.typeParams);
        parms.put("service_type", this.rechargeType);
        parms.put("circle", this.circle);
        parms.put("account", this.number);
        parms.put("roleid", this.session.getText("roleid"));
        parms.put("eDevice", "ANDROID");
        
        parms.put("appversion", "2.8.9");
        parms.put("appversioncode", DashboardHelper.requestCode);
        
        parms.put("network1", this.session.getText("network1"));
        parms.put("network2", this.session.getText("network2"));
        parms.put("networktype", this.session.getText("networktype"));
        // The helper receives the map, the "deviceid" key with DashboardHelper.pendingMessage, and
        // ApiService.class, and returns the service whose getResponse call is enqueued. enqueue
        // returns at once, and OfferPlanResponseCallback handles the reply asynchronously with
        // this activity.
        ServiceCallSteps.putAndCreateService(parms, "deviceid", DashboardHelper.pendingMessage, ApiService.class).getResponse(parms).enqueue(new OfferPlanResponseCallback(this));
        
        // Color.parseColor throws IllegalArgumentException on a malformed string such as "#12G".
        // If getText returns null, the length call throws instead. Either way the catch lets
        // onCreate finish with the layout's default colours.
        try {
            String color = this.session.getText("color");
            String fontcolor = this.session.getText("fontcolor");
            // An empty colour string means no custom colour; the default stays.
            if (color.length() > 0) {
                this.toolbar.setBackgroundColor(Color.parseColor(color));
                this.tabLayout.setBackgroundColor(Color.parseColor(color));
            }
            if (fontcolor.length() > 0) {
                this.titleView.setTextColor(Color.parseColor(fontcolor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three tab selection callbacks have empty bodies.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppController.getInstance();
        // The listener is a single static field, so only the most recently resumed screen is
        // notified of connectivity changes.
        ConnectivityReceiver.connectivityListener = this;
    }

    /**
     * The dialog has only an OK button, and OK finishes the activity, so an error always ends this
     * screen.
     */
    public final void showErrorDialog() {
        this.errorDialog = new ErrorDialog(this);
        this.errorDialog.setTitle("");
        // The null check runs first so length is never called on null; a null or empty message
        // gets the generic text.
        if (this.errorMessage == null || this.errorMessage.length() <= 0) {
            this.errorDialog.setMessage("SomeThing Went Wrong Try Again Later...");
        } else {
            this.errorDialog.setMessage(this.errorMessage);
        }
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {

            @Override
            public void onDismiss() {
                OfferPlanActivity.this.finish();
            }
        });
        this.errorDialog.show();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Only a lost connection is reported; regaining it shows nothing. -2 is
     * Snackbar.LENGTH_INDEFINITE, so the bar stays until its action is used or it is replaced.
     */
    @Override
    public final void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(this.coordinatorLayout, "No internet connection!", -2);
            snackbar.setAction("RETRY", new RetryClickListener());
            snackbar.getView();
            snackbar.show();
        }
    }


    /**
     * RETRY checks the active network again. If the device is still offline, it shows a new
     * indefinite snackbar with another RetryClickListener, so the prompt returns on every tap
     * until a connection exists.
     */
    public final class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null NetworkInfo
            // means there is no active network and is treated as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) OfferPlanActivity.this.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Snackbar snackbar = Snackbar.make(OfferPlanActivity.this.coordinatorLayout, "No internet connection!", -2);
                snackbar.setAction("RETRY", new RetryClickListener());
                snackbar.getView();
                snackbar.show();
            }
        }
    }

    /**
     * Pager adapter backed by two parallel lists: the fragment at index i has the title at index
     * i. Callers must add to both lists in the same order, or getPageTitle can throw
     * IndexOutOfBoundsException.
     */
    public final class OfferPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public OfferPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public final Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        @Override
        public final int getCount() {
            return this.mFragmentList.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) this.mFragmentTitleList.get(position);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static listener is cleared only if it still refers to this activity. This lets a
        // newer screen that registered in its own onResume keep its registration, and stops the
        // static field from holding a destroyed activity.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }
}
