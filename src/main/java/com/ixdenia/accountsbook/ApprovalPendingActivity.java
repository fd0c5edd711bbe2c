/*
 * Loads the user's approval list from the server, shows it in a two-tab ViewPager, and runs an
 * approve-then-OTP flow on a chosen item. onCreate builds the tabs and a hidden OTP bottom sheet,
 * then starts the asynchronous list request. When a successful response arrives, the parsed rows
 * are saved through DashboardHelper and the pager adapter is attached with ApprovalItemListener.
 * That listener opens an approval sheet for the item whose title it receives and stores that title
 * in prefs; the OTP confirm button later sends it back with the entered code. Server errors and
 * failures reach the user through showMessageDialog, which reads the shared message field.
 */
package com.ixdenia.accountsbook;

import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import app.ui3.ApprovalPagerAdapter;
import app.api.ApiService;
import app.api.RechargeCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui2.ApprovalResponseCallback2;
import app.ui2.ApprovalStatusClick;
import app.ui2.ApprovalSubmitClick;
import app.ui2.DismissPendingDialogListener;
import app.ui2.OtpCountDownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity listing the approvals and confirming them with an OTP
 *
 */
public class ApprovalPendingActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Last list response, turned back into JSON text; the Action and message fields are read from
     * this string.
     */
    public String responseJson;
    /**
     * Text shown by showMessageDialog. Every caller sets it first, because the dialog reads this
     * field rather than taking a parameter.
     */
    public String message;
    /**
     * Rows of the list response, one map per element of the data array, rebuilt on each response.
     */
    public ArrayList<HashMap<String, String>> approvalList;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ArrayList<String> unusedTabTitles;
    /**
     * Titles used both for the tabs added by hand in onCreate and for the pager adapter.
     */
    public ArrayList<String> tabTitles;
    public ErrorDialog messageDialog;
    /**
     * Preference store shared by the list request, the approval sheet and the OTP request;
     * ca_bus_id, written in onPaymentStarted, is read back by the OTP confirm button.
     */
    public PrefsStore prefs;
    public TextView errorView;
    public BottomSheetDialog approveSheet;
    public BottomSheetDialog otpSheet;
    public EditText otpInput;
    public FontTextView otpMessageView;
    public Edittext_ipay statusInput;
    /**
     * Holds the OTP sheet layout after onCreate, but each approval sheet overwrites it. The OTP
     * child views were already captured into their own fields, so they stay usable.
     */
    public View sheetView;
    public Button confirmButton;
    public Button resendButton;
    public TextView otpTextView;
    public TextView otpWaitingView;
    public String extraStatus;
    public DashboardHelper helper;
    public FloatingActionButton fab;

    // Loads the approval list from the server
    public final void loadApprovals() {
        // Shows a progress dialog that every callback path dismisses. The request runs
        // asynchronously, so this method returns before any rows exist.
        DialogManager.getInstance().showInfo(ApprovalPendingActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> map = new HashMap<>();
        RequestParamSteps.putPrefAndValue(prefs, "userid", map, "userid", "eDevice", "ANDROID");
        // Fixed fields select the list operation (type CA, sub_type LIST, ca_type
        // MY_APPROVAL_LIST); the OTP request keeps type CA but uses different sub fields.
        map.put("admin_id", "10001");
        map.put("type", "CA");
        map.put("sub_type", "LIST");
        map.put("ca_type", "MY_APPROVAL_LIST");
        FormSteps.putPref(prefs, "roleid", map, "roleid");
        RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "appversion", "2.8.9");

        ApiService apiInterface = ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.appVersionCode, ApiService.class);
        // The whole parameter map goes to getResponse. enqueue runs the call off the main thread
        // and delivers the result to the callback below on the main thread.
        Call<Object> call = apiInterface.getResponse(map);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    // The body is re-serialised so that DashboardHelper.getJsonString can read
                    // single fields from the text.
                    responseJson = "";
                    responseJson = RestClient.createGson().toJson(response.body());
                    // A fresh list on every response, so a reload replaces rows rather than
                    // appending to them.
                    approvalList = new ArrayList<HashMap<String, String>>();

                    JsonObjectWrapper obj = null;
                    JsonArrayWrapper array = null;
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                    String Action = DashboardHelper.getJsonString("Action",responseJson);
                    // Only an Action value of "1" counts as success; any other value shows the
                    // server's message instead of the list.
                    if(Action.equals("1")){
                        obj = new JsonObjectWrapper(responseJson);
                        message = DashboardHelper.getJsonString("message",responseJson);
                        try {
                            // A response with Action 1 but no data array lands in the catch below
                            // with array still null. In that case an empty list is still saved and
                            // the pager is still set up.
                            array = new JsonObjectWrapper(responseJson).getJsonArray("data");
                        } catch (JSONException e) {
                            // without a data array the list stays empty
                        }
                        if (array != null) {
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JsonObjectWrapper jobject = DashboardHelper.getJsonObjectAt(array,i);
                                    // Each element is converted by Gson into a LinkedHashMap,
                                    // which keeps the field order of the JSON object.
                                    LinkedHashMap<String, String> mYaLhashMap = RestClient.createGson().fromJson(jobject.toString(), new LinkedHashMapTypeToken().getType());
                                    approvalList.add(mYaLhashMap);
                                }
                            }
                        }
                        // The list is saved before the adapter is created; the adapter itself
                        // receives only the titles and the listener, not the rows.
                        helper.saveListForKey(approvalList, "approvalist", ApprovalPendingActivity.this);
                        // Fixed mode spreads the tabs over the full width. setupWithViewPager
                        // below then removes the tabs added in onCreate and rebuilds them from the
                        // adapter's page titles.
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        PagerAdapter adapter = new ApprovalPagerAdapter(getSupportFragmentManager(),tabTitles,new ApprovalItemListener());
                        viewPager.setAdapter(adapter);
                        // Bind the tabs to the ViewPager
                        tabLayout.setupWithViewPager(viewPager);
                    }else{
                        message = DashboardHelper.getJsonString("message",responseJson);
                        showMessageDialog();
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in the success path, including text that is not JSON, ends here
                    // with a generic message. The progress dialog was already dismissed at the top
                    // of the try.
                    message = "Unable to load approvals. Please try again.";
                    showMessageDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network or conversion failure: onResponse never runs, so the progress dialog
                // must be dismissed here as well.
                DialogManager.getInstance().dismissInfo();
                message = "Unable to load approvals. Please check your connection and try again.";
                showMessageDialog();
            }
        });

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
    /**
     * Builds a new untitled dialog on each call from the current message field, with an OK button
     * whose dismiss callback does nothing.
     */
    public final void showMessageDialog() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle("");
        messageDialog.setMessage(message);
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new EmptyActionCallback());
        messageDialog.show();

    }
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Callback handed to ApprovalPagerAdapter. Only onPaymentStarted has a body; the other events
     * are ignored.
     */
    public final class ApprovalItemListener implements RechargeCallback {

        ApprovalItemListener(){
            super();
        }

        @Override
        public void onRechargeResult(int responsecode, String message) {

        }

        @Override
        public void onOrderCreated(int orderid, String busId, String customerId, String amount, String walletbalance, List<Map> listdata) {

        }

        @Override
        public void onPageLoaded(int currentPage) {


        }

        @Override
        public void onSubmitted(int submitedPage, String busId, String customerId) {

        }

        @Override
        public void onPaymentStarted(int responseCode, String title, String userId, String walletBalance, String txnResponse) {
            // The title argument serves as the item id. It is stored as ca_bus_id and later sent
            // as ca_id by the OTP confirm button.
            String selected = title;
            prefs.putText("ca_bus_id", selected);
            // A new sheet and layout are inflated on every call, replacing the previous
            // approveSheet, statusInput and sheetView.
            approveSheet = new BottomSheetDialog(ApprovalPendingActivity.this,R.style.AppBottomSheetDialogTheme);
            sheetView = getLayoutInflater().inflate(R.layout.approvecustomer, null);
            statusInput = sheetView.findViewById(R.id.addstatus);
            Edittext_ipay addremarks = sheetView.findViewById(R.id.remarksinput);
            // Taps on the status field and on update go to separate listener classes that receive
            // this activity; the update listener also receives the remarks field.
            statusInput.setOnClickListener(new ApprovalStatusClick(ApprovalPendingActivity.this));
            Button_ipay update = sheetView.findViewById(R.id.btn_update);
            Button_ipay cancel = sheetView.findViewById(R.id.btn_cancel);
            update.setOnClickListener(new ApprovalSubmitClick(ApprovalPendingActivity.this,addremarks));
            cancel.setOnClickListener(new DismissPendingDialogListener(ApprovalPendingActivity.this));
            approveSheet.setContentView(sheetView);
            // Outside taps and back dismiss this sheet, unlike the OTP sheet, which ignores
            // outside taps.
            approveSheet.setCanceledOnTouchOutside(true);
            approveSheet.setCancelable(true);
            approveSheet.show();

        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtrans);

        ImageView backbutton = (ImageView) findViewById(R.id.back_btn);
        prefs = new PrefsStore(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setOnTabSelectedListener(this);
        // Scrollable mode is only temporary: the tabs switch to fixed mode at the end of onCreate
        // and again when the list loads.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = findViewById(R.id.viewpager);
        // helper must be set before loadApprovals, because the response handler saves the list
        // through it.
        helper = new DashboardHelper(ApprovalPendingActivity.this);
        FontTextView toolbarTitile = (FontTextView) findViewById(R.id.toolbar_title);
        toolbarTitile.setText("View Reports");

        tabTitles = new ArrayList<>();
        tabTitles.add("Pending");
        tabTitles.add("My Approval");
        // This only starts the request. Its callback cannot run until onCreate returns, so the OTP
        // sheet and the hand-added tabs below are always in place first.
        loadApprovals();

        // The OTP sheet is built once and kept hidden; outside taps do not dismiss it.
        otpSheet = new BottomSheetDialog( ApprovalPendingActivity.this);
        sheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet,null);

        otpSheet.setContentView(sheetView);
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.hide();

        confirmButton = sheetView.findViewById(R.id.btn_confirm);
        resendButton = sheetView.findViewById(R.id.resend_otp);
        otpMessageView = sheetView.findViewById(R.id.msg_otp);
        otpInput = sheetView.findViewById(R.id.otp_field);
        otpTextView = sheetView.findViewById(R.id.otp_text);
        otpWaitingView = sheetView.findViewById(R.id.otp_waiting);
        errorView = sheetView.findViewById(R.id.error_msg);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP field sends nothing. It hides resend, shows the waiting text and an
                // Invalid OTP error, and starts a new OtpCountDownTimer bound to this activity on
                // each such tap.
                if(RowSteps.textLength(otpInput) == 0){
                    resendButton.setVisibility(View.GONE);
                    otpWaitingView.setVisibility(View.VISIBLE);
                    String error = "Invalid OTP";
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(error);
                    otpWaitingView.setVisibility(View.VISIBLE);
                    OtpCountDownTimer coundDown = new OtpCountDownTimer(ApprovalPendingActivity.this);
                    coundDown.start();
                }else{
                    // A non-empty code is sent with sub_type APPROVAL and ca_type OTP, together
                    // with the status, remarks, transaction id and item id found in prefs.
                    DialogManager.getInstance().showInfo(ApprovalPendingActivity.this, "Please Wait", "While Processing");

                    HashMap<String, String> map = new HashMap<>();

                    RequestParamSteps.putPrefAndValue(prefs, "userid", map, "userid", "eDevice", "ANDROID");
                    map.put("admin_id", "10001");
                    map.put("type", "CA");
                    map.put("sub_type", "APPROVAL");
                    map.put("ca_type", "OTP");
                    TextSteps.putFieldText(otpInput, map, "ca_otp");
                    FormSteps.putPref(prefs, "ca_status", map, "ca_status");
                    FormSteps.putPref(prefs, "ca_remarks", map, "ca_remarks");
                    // Pref keys and request keys differ here: approvetxnid goes out as ca_txnid,
                    // and ca_bus_id as ca_id.
                    FormSteps.putPref(prefs, "approvetxnid", map, "ca_txnid");
                    FormSteps.putPref(prefs, "ca_bus_id", map, "ca_id");
                    FormSteps.putPref(prefs, "roleid", map, "roleid");
                    RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "appversion", "2.8.9");

                    ApiService client = ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.appVersionCode, ApiService.class);
                    Call<Object> callotp = client.getResponse(map);
                    // The reply is handled by ApprovalResponseCallback2, which receives this
                    // activity.
                    callotp.enqueue(new ApprovalResponseCallback2(ApprovalPendingActivity.this));
                }
            }
        });
        fab.setVisibility(View.GONE);

        // Adds one tab per title in list order, giving Pending and My Approval until a successful
        // list response rebuilds them.
        if (tabTitles != null) {
            if (tabTitles.size() > 0) {
                for (int i = 0; i < tabTitles.size(); i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(String.valueOf(tabTitles.get(i)));
                    tabLayout.addTab(tab);
                }
            }
        }

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }





}
