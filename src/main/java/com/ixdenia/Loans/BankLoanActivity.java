/*
 * Shows a Banks screen with a tab strip and pager, and sends one request for the bank loan list
 * when it is created. onCreate wires the views, shows a progress dialog and resets the static
 * offer lists. It then builds a parameter map from fixed values and stored preferences and
 * enqueues it with BankLoanCallback, which receives this activity and so its public fields.
 * showMessageDialog shows an OK dialog whose button closes the screen.
 */
package com.ixdenia.Loans;

import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import callback.DismissCallback;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.loans.ui.BankLoanCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.OfferItem;

import java.util.ArrayList;
import java.util.HashMap;

public class BankLoanActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    public Toolbar toolbar;
    public FontTextView tittle;
    public ViewPager viewPager;
    public ProgressDialog2 progressDialog;
    public PrefsStore prefs;
    public TabLayout tabLayout;
    public ErrorDialog alertDialog;
    public final String dialogTitle = "";
    public String msg = "";
    /** The last bank list reply as JSON text (BankLoanCallback reads Action, path and data from it). */
    public String label;

    /**
     * Static, so one copy is shared by every instance and can be reached from other classes.
     * onCreate replaces bankPlans and bankOffers with new empty lists on each creation; banks is
     * not assigned here.
     */
    public static ArrayList<OfferItem> bankPlans,bankOffers,banks;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankplans);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        tittle = (FontTextView) findViewById(R.id.toolbar_title);
        DashboardHelper firstScreen = new DashboardHelper(this);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        prefs =new PrefsStore(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // The activity is registered as the tab listener, but its three tab callbacks below do
        // nothing.
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        tittle.setText("Banks");

        toolbar.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           }
        );
        //Set Progress Bar
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        // Shown before the request is sent, so it covers the wait for the reply.
        progressDialog.show();

        // allocated but never stored
        new ArrayList<OfferItem>();
        bankPlans = new ArrayList<OfferItem>();
        bankOffers = new ArrayList<OfferItem>();

        // The map starts with the fixed admin_id and gains each further field in the order below
        // before it is sent.
        HashMap<String, String> param = RequestSteps.mapOf("admin_id", "10001");
        FormSteps.putPref(prefs, "userid", param, "userid");
        FormSteps.putPref(prefs, "token", param, "token");
        RequestParamSteps.putPrefAndValue(prefs, "roleid", param, "roleid", "type", "sLoan_Banks");
        param.put("eDevice", "ANDROID");
        param.put("appversion", "2.8.9");
        param.put("appversioncode", DashboardHelper.APP_VERSION_CODE);
        FormSteps.putPref(prefs, "network1", param, "network1");
        FormSteps.putPref(prefs, "network2", param, "network2");
        FormSteps.putPref(prefs, "networktype", param, "networktype");
        // The service comes from ServiceCallSteps, which also receives param, the deviceid key and
        // DashboardHelper.APP_DEVICE_ID.
        ApiService service = ServiceCallSteps.putAndCreateService(param, "deviceid", DashboardHelper.APP_DEVICE_ID, ApiService.class);
        // The reply goes to BankLoanCallback, which is given this activity.
        service.getResponse(param).enqueue(new BankLoanCallback(this));
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {} @Override public void onTabReselected(TabLayout.Tab tab) {} @Override public void onTabSelected(TabLayout.Tab tab) {} // tab callbacks, not used here

    /**
     * The title is the empty dialogTitle and the message is empty. Pressing OK finishes the
     * activity rather than only closing the dialog.
     */
    public void showMessageDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle(dialogTitle);
        alertDialog.setMessage("");
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClicked() {
                finish();
            }
        });
        alertDialog.show();
    }
}
