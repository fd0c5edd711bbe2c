/*
 * Asks the server for a savings group's auction list, but only when the activity is started with
 * extras. It copies the group details from the intent into static fields and shows an info dialog.
 * It then builds a map of stored preferences plus the group id and enqueues the call with a
 * SavingsReportCallback built with this activity. showError shows errorMessage, or a generic
 * message, in an "Oops" dialog.
 */
package com.ixdenia.chit;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import callback.DismissCallback;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class SaingsReportActivity extends AppCompatActivity {

    public ArrayList<HashMap<String, String>> items;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public FontTextView titleView;
    public ChitChatReport report;
    public PrefsStore requestHelper;
    public ErrorDialog errorDialog;
    public String errorMessage;
    /** The last report reply as JSON text (set by SavingsReportCallback). */
    public String response;
    public String statusText;
    /**
     * These group fields are static, so they hold the last launch's extras until the next launch
     * with extras replaces them.
     */
    public static String groupName;
    public static String groupId;
    public static String amount;
    public static String auctionStart;
    public static String auctionEnd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savingsreportview);
        // Starts empty so the list exists before any reply arrives.
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.recycleView);
        titleView = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        DashboardHelper dh = new DashboardHelper(SaingsReportActivity.this);
        // Tapping the toolbar closes the activity.
        toolbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("Savings Bidding History");
        requestHelper = new PrefsStore(SaingsReportActivity.this);
        // Without extras, no request is sent and no dialog is shown.
        if (getIntent().getExtras() != null) {
            groupId = getIntent().getStringExtra("group_id");
            groupName = getIntent().getStringExtra("group_name");
            amount = getIntent().getStringExtra("amount");
            auctionStart = getIntent().getStringExtra("auc_start_time");
            auctionEnd = getIntent().getStringExtra("auc_end_time");
            DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
            HashMap<String,String> params = new HashMap<>();
            params.put("type","Auction_List");
            params.put("userid",requestHelper.getValue("userid"));
            params.put("eDevice","ANDROID");
            params.put("admin_id","10001");
            // If the intent has no "group_id" extra, this puts null.
            params.put("group_id",groupId);
            params.put("roleid",requestHelper.getValue("roleid"));
            params.put("token",requestHelper.getValue("token"));
            params.put("network1",requestHelper.getValue("network1"));
            params.put("network2",requestHelper.getValue("network2"));
            params.put("networktype",requestHelper.getValue("networktype"));
            params.put("latitude",requestHelper.getValue("latitude"));
            // The helper is given the preferences, the "longitude" key, the map and the service
            // class, and it returns the ApiService used for the call.
            ApiService dashboardService = RequestSteps.putPrefAndCreate(requestHelper, "longitude", params,
                    "longitude", ApiService.class);
            Call<Object> call = dashboardService.getResponse(params);
            // The reply is handled by a callback that holds this activity.
            call.enqueue(new SavingsReportCallback(SaingsReportActivity.this));
        }
    }

    /**
     * The title is always "Oops"; a null or empty errorMessage shows "Something Went Wrong" as the
     * message, and OK just dismisses.
     */
    public final void showError() {
        errorDialog = new ErrorDialog(SaingsReportActivity.this);
        errorDialog.setTitle("Oops");
        if (errorMessage == null || errorMessage.equals("")) {
            errorDialog.setMessage("Something Went Wrong");
        } else {
            errorDialog.setMessage(errorMessage);
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
