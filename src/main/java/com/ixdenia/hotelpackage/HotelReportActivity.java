/*
 * Shows a hotel commission report for a date range whose two ends both start as today. onCreate
 * wires a floating button that opens the same full-screen hotelbooking popup as
 * HotelCustomActivity, with report-specific listeners, and then calls loadReport. loadReport sends
 * the report request with an info dialog up. Its callback either shows an error, restarts the app,
 * or turns the data array into row maps, which are kept in SessionStore and shown through
 * HotelReportAdapter. showProgress shows the errorMessage field in a dialog.
 */
package com.ixdenia.hotelpackage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import session.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import hotel.ui.HotelReportAdapter;
import hotel.ui.IdleTextWatcher3;
import hotel.ui.IdleTextWatcher4;
import hotel.ui.ReportCommissionClickListener;
import hotel.ui.ReportDatePickerListener;
import hotel.ui.ReportDismissListener;

import callbacks.DismissCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelReportActivity extends AppCompatActivity{

    public com.ixdenia.Views.Button_ipay confirmButton;
    public Button_ipay cancelButton;
    public Edittext_ipay nameInput;
    public Edittext_ipay notesInput;
    public Edittext_ipay serviceTypeInput;
    public PopupWindow popupWindow;
    public static final int NO_FLAG = 0;
    public PrefsStore preferences;
    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    public String responseBody;
    public HotelReportAdapter reportAdapter;
    /**
     * Rows of the latest non-empty report; the same list is stored in SessionStore and given to
     * the adapter.
     */
    public ArrayList<HashMap<String, String>> reportRows;
    /**
     * Reset to an empty string at the start of each onResponse, and set from the reply's message
     * when Action is 0 or 5; showProgress displays it.
     */
    public String errorMessage;
    public ErrorDialog progressDialog;
    /**
     * Both dates are sent as yyyy-MM-dd strings; changing them and calling loadReport again
     * requests a different range.
     */
    public String fromDate;
    public String toDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelbookingreport);
        addButton = this.findViewById(R.id.fab);
        recyclerView=this.findViewById(R.id.recyclerViewmemberbalance);

        FontTextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Hotel Booking report");

        // Both ends start as the same day, so the first load covers only today.
        Date d = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        fromDate=df.format(d);
        toDate=df.format(d);

        DashboardHelper appUtils = new DashboardHelper(this);
        preferences = new PrefsStore(HotelReportActivity.this);
        // Each tap inflates a fresh hotelbooking popup and overwrites the popup and view fields
        // with its views.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View activityView) {
                LayoutInflater inflater = LayoutInflater.from(HotelReportActivity.this);
                View popupView = inflater.inflate(R.layout.hotelbooking, null);
                TextInputLayout serviceLayout = popupView.findViewById(R.id.noteslayout);
                TextInputLayout notesLayout = popupView.findViewById(R.id.marginlayout);
                serviceLayout.setVisibility(View.VISIBLE);
                FontBoldTextView complaintIdLabel = popupView.findViewById(R.id.complaintIdLabel);
                // Cancel button
                cancelButton = popupView.findViewById(R.id.btn_cancel);

                // Confirm button
                confirmButton = popupView.findViewById(R.id.btn_confirm);

                // Input fields
                nameInput = popupView.findViewById(R.id.marginnameadd);
                notesInput = popupView.findViewById(R.id.marginnnotesadd);
                serviceTypeInput = popupView.findViewById(R.id.service_type);

                // Create the PopupWindow
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // MATCH_PARENT in both directions makes the form cover the screen. The final true
                // passed when creating it makes it focusable, so its inputs can take keyboard
                // input.
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null)); // Transparent background

                // Set animation style for the popup
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                // Focus the popup window
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                // Show the popup
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                // Set up button actions
                cancelButton.setOnClickListener(new ReportDismissListener(HotelReportActivity.this));
                // These listeners receive this activity rather than the popup, and they are
                // attached after the popup is already showing.
                confirmButton.setOnClickListener(new ReportCommissionClickListener(HotelReportActivity.this));

                // Service type input click
                serviceTypeInput.setOnClickListener(new ReportDatePickerListener(HotelReportActivity.this));

                nameInput.addTextChangedListener(new IdleTextWatcher3());
                notesInput.addTextChangedListener(new IdleTextWatcher4());

            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar1);
        toolbar.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                HotelReportActivity.this.finish();
            }
        });

        // Called unconditionally, so every creation of the activity sends a new request.
        loadReport();
    }

    /**
     * Builds the request map from fixed values, preferences and the current date range, then
     * enqueues it. The info dialog opened first is dismissed in both onResponse and onFailure.
     */
    public void loadReport()
    {
        DialogManager.getInstance().showInfo(HotelReportActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> teeTimeConfirm = new HashMap<String, String>();
        teeTimeConfirm.put("type", "Hotels_Commission_Report");
        teeTimeConfirm.put("eDevice", "ANDROID");
        teeTimeConfirm.put("admin_id", "10001");
        FormSteps.putPref(preferences, "userid", teeTimeConfirm, "userid");
        FormSteps.putPref(preferences, "token", teeTimeConfirm, "token");
        // Besides the roleid keys, this helper is handed the appversion key and value, which sit
        // next to the appversioncode taken from DashboardHelper.
        RequestParamSteps.putPrefAndValue(preferences, "roleid", teeTimeConfirm, "roleid", "appversion", "2.8.9");
        teeTimeConfirm.put("appversioncode", DashboardHelper.requestCode);
        // A null date is sent as an empty string rather than put into the map as null.
        teeTimeConfirm.put("fromdate", fromDate==null?"":fromDate);
        teeTimeConfirm.put("todate", toDate==null?"":toDate);
        FormSteps.putPref(preferences, "network1", teeTimeConfirm, "network1");
        FormSteps.putPref(preferences, "network2", teeTimeConfirm, "network2");
        FormSteps.putPref(preferences, "networktype", teeTimeConfirm, "networktype");
        FormSteps.putPref(preferences, "latitude", teeTimeConfirm, "latitude");
        ApiService apiService = RequestSteps.putPrefAndCreate(preferences, "longitude", teeTimeConfirm, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(teeTimeConfirm);
        call.enqueue(new Callback<Object>()
        {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                int i = 0;
                try {
                    errorMessage = "";
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    // Gson re-serializes the already-parsed body into a JSON string, so the JSON
                    // wrappers and DashboardHelper lookups can read it.
                    responseBody = RestClient.createGson().toJson(response.body());
                    try {
                        JsonObjectWrapper responseResult = new JsonObjectWrapper(responseBody);
                        // Action 0 shows the reply's message as an error, and Action 5 passes it
                        // to resetAndRestartApp; either way no rows are read. Any other or missing
                        // Action falls through to the data array.
                        if (responseResult.has("Action") == true && responseResult.getString("Action").equals("0") == true) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(errorMessage);
                            return;
                        } else if (responseResult.has("Action") == true && responseResult.getString("Action").equals("5") == true) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.resetAndRestartApp(errorMessage);
                            return;
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed here is only logged, and the data parse
                        // below is still tried.
                        e.printStackTrace();
                    }
                    try {
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        // A missing or empty data array only shows a toast; the adapter from an
                        // earlier load, if any, stays on the list.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            reportRows = new ArrayList<HashMap<String, String>>();
                            HashMap<String, String> uploadworkPlanItem = new HashMap<String, String>();
                            while (i < jsonArray.length()) {
                                JsonObjectWrapper json = DashboardHelper.getJsonObject(jsonArray, i);
                                // Each array element is printed back to JSON and decoded by Gson
                                // through HashMapTypeToken into a map of its fields, giving one
                                // map per row in array order.
                                uploadworkPlanItem = (HashMap<String, String>) RestClient.createGson().fromJson(json.toString(), new HashMapTypeToken().getType());
                                reportRows.add(uploadworkPlanItem);
                                i++;
                            }
                            // The list is published to the SessionStore singleton first, and the
                            // adapter is built from that same stored list.
                            SessionStore.getInstance().reportRows = reportRows;
                            reportAdapter = new HotelReportAdapter(HotelReportActivity.this, SessionStore.getInstance().reportRows);
                            recyclerView.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(HotelReportActivity.this, "No data Found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // On a network or conversion failure only the info dialog is closed; nothing is shown
            // and no rows change.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Builds a new dialog on each call showing errorMessage; OK dismisses the dialog the field
     * currently holds.
     */
    public void showProgress() {

        progressDialog = new ErrorDialog(HotelReportActivity.this);
        progressDialog.setTitle("");
        progressDialog.setMessage(errorMessage);
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }



}
