/*
 * Loads a retailer incentive scheme list from the server and shows it as column titles, a reversed
 * list of plan rows, a list of plan types and a row of slab buttons for the selected plan.
 * Selecting a plan, through PlanSubmitCallback, rebuilds the plan rows and buttons and stores that
 * plan's Type under "subtypeplan" in PrefsStore. The proceed button then asks the server for an
 * estimate and opens a popup with the returned plan data and pay amount. The OTP bottom sheet
 * confirms or resends the enrollment, reusing the same stored preference values plus any "rdata"
 * entries kept in extraData. Most state lives in public fields written by the Retrofit callbacks
 * and read by the click listeners and by helper classes that receive this activity.
 */
package com.ixdenia.schemes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TextSteps;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.PlanAdapter;
import app.ui3.PlansAdapter;
import app.ui3.SchemeEnrollmentAdapter;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.api.SubmitCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.FormField;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import session.MapHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import listeners.DismissCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.scheme.EnrollmentCallback;
import app.scheme.OtpCountdownTimer;
import app.scheme.PopupCloseListener;
import app.scheme.ReferralClickListener2;
import app.scheme.SchemeEnrollmentOtpCallback;
import app.scheme.SlabSelectListener;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

/**
 * Screen for choosing and enrolling in an incentive scheme plan. Its fields are public and are
 * shared with listener and callback classes that are given this activity.
 */
public class SchemeEnrollmentActivity extends AppCompatActivity {
    public DashboardHelper helper;
    public ImageView backButton, leftPlansButton, rightPlansButton;
    public BottomSheetDialog bottomSheet;
    /**
     * Holds the running OTP countdown. showOtpSheet cancels the old one before starting a new one,
     * and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    public ImageButton depositHistoryButton;
    public TextView errorMessageView, otpTextView, otpWaitingView;
    public EditText otpField;
    public Button cancelButton, confirmOtpButton, payButton, resendOtpButton;
    public ArrayList<FormField> listItems, schemeItems;
    /**
     * planRows, plans and rawPlans hold the same map objects for each plan. A key removed from a
     * map through one list is gone in all three. planRows is the list shown by planAdapter, in
     * reversed order.
     */
    public ArrayList<HashMap<String, String>> planRows, plans, allRows, uniqueRows, rawPlans;
    /**
     * Both the conditions popup and the scheme popup are stored here, so the field refers to
     * whichever was opened last.
     */
    public PopupWindow popupWindow;
    public PrefsStore preferences;
    public RecyclerView schemeList, plansList, popupRecycler;
    public RecyclerView schemeRecycler;
    /**
     * conditions holds the response's "Conditions" entries as strings. planTypes holds each plan's
     * "Type" value in the same reversed order as planRows.
     */
    public ArrayList<String> conditions, planTitles, planTypes, chargesList, eligibilityList;
    /**
     * message holds the last server message. An empty or null value makes showError show the
     * connectivity text instead.
     */
    public String message, action, rawResponse, payAmount;
    public Button_ipay proceedButton;
    /**
     * Position of the selected plan within the reversed planRows list. It is 0 after every fetch
     * and is set from the adapter's callback on selection.
     */
    public int selectedIndex = 0;
    /**
     * addPlanButton overwrites inputLayout on every call, so it refers to the clickable area of
     * the most recently added slab button.
     */
    public LinearLayout inputLayout, addButtonLayout, schemeTitleLayout, conditionsLayout;
    public FontTextView toolbarTitle;
    /**
     * The response's "data" array in server order. The buttons of a plan are read from here,
     * because the copies of the rows in the map lists have had "buttons" removed.
     */
    public JsonArrayWrapper planArray;
    public LinearLayoutManager layoutManager;
    /**
     * planData is the estimate's "data" object and feeds the scheme popup. extraData is its
     * "rdata" object, and every entry of it is added to both OTP requests.
     */
    public HashMap<String, String> planData, extraData;
    public PlansAdapter planAdapter;
    public PlanAdapter typeAdapter;
    public LayoutInflater layoutInflater, conditionInflater;

    public ErrorDialog alertDialog;
    public View otpSheetView;
    public ProgressDialog2 progressDialog;

    /**
     * Dismisses the dialog created by the last showProgress call. showProgress must have run
     * before this, or progressDialog is null.
     */
    public static void hideProgress(SchemeEnrollmentActivity activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * Posts the scheme list request and rebuilds every list, adapter and button row from the
     * reply. Both showSuccessAndRefresh and onCreate call it, so each call starts from freshly
     * created lists.
     */
    public final void fetchSchemes() {
        DialogManager.getInstance().showInfo(SchemeEnrollmentActivity.this, "Please Wait", "While Processing");
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", "Retailer_Incentive_Scheme");
        // The arguments pass the userid preference key together with the eDevice/ANDROID pair.
        RequestParamSteps.putPrefAndValue(preferences, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.versionCode);
        FormSteps.putPref(preferences, "roleid", params, "roleid");
        FormSteps.putPref(preferences, "token", params, "token");
        FormSteps.putPref(preferences, "network1", params, "network1");
        FormSteps.putPref(preferences, "network2", params, "network2");
        FormSteps.putPref(preferences, "networktype", params, "networktype");
        FormSteps.putPref(preferences, "latitude", params, "latitude");
        FormSteps.putPref(preferences, "longitude", params, "longitude");
        // Builds the ApiService and passes the "subtype" preference key under the "sub_type"
        // parameter name.
        ApiService service = RequestSteps.putPrefAndCreate(preferences, "subtype", params, "sub_type", ApiService.class);
        service.getResponse(params).enqueue(new Callback<Object>() {
            // The outer catch only logs, so any failure while parsing leaves the screen with
            // whatever lists were already assigned.
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    // The lists are replaced here rather than cleared, so adapters built from an
                    // earlier reply keep their old lists until they are replaced below.
                    SchemeEnrollmentActivity.this.rawResponse = "";
                    SchemeEnrollmentActivity.this.plans = new ArrayList<>();
                    SchemeEnrollmentActivity.this.planRows = new ArrayList<>();
                    SchemeEnrollmentActivity.this.allRows = new ArrayList<>();
                    SchemeEnrollmentActivity.this.uniqueRows = new ArrayList<>();
                    SchemeEnrollmentActivity.this.planTitles = new ArrayList<>();
                    SchemeEnrollmentActivity.this.schemeItems = new ArrayList<>();
                    // The body arrives as a generic Object, so it is turned back into a JSON
                    // string and every later lookup parses that string.
                    SchemeEnrollmentActivity.this.rawResponse = RestClient.createGson().toJson(response.body());
                    Log.d("stocktrasnfer", "" + SchemeEnrollmentActivity.this.rawResponse);
                    SchemeEnrollmentActivity.this.planTypes = new ArrayList<>();
                    SchemeEnrollmentActivity.this.rawPlans = new ArrayList<>();
                    new ArrayList<>();
                    try {
                        JsonObjectWrapper datajson = new JsonObjectWrapper(SchemeEnrollmentActivity.this.rawResponse);
                        // Action "5" restarts the app with the server message, and "0" shows it as
                        // an error. Neither case returns, so the data parsing below still runs and
                        // usually fails into the catch blocks.
                        if (datajson.has("Action")) {
                            if (datajson.getString("Action").equals("5")) {
                                SchemeEnrollmentActivity.this.message = DashboardHelper.getJsonString("message", SchemeEnrollmentActivity.this.rawResponse);
                                DashboardHelper.resetAndRestartApp(SchemeEnrollmentActivity.this.message);
                            } else if (datajson.getString("Action").equals("0")) {
                                SchemeEnrollmentActivity.this.message = DashboardHelper.getJsonString("message", SchemeEnrollmentActivity.this.rawResponse);
                                DashboardHelper.showError(SchemeEnrollmentActivity.this.message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                        // If "data" or "Conditions" is missing, the exception skips the rest of
                        // this block, including the titles, adapters and buttons.
                        SchemeEnrollmentActivity.this.planArray = DashboardHelper.getJsonArrayFromString("data", SchemeEnrollmentActivity.this.rawResponse);
                        SchemeEnrollmentActivity.this.conditions = new ArrayList<>();
                        JsonArrayWrapper conditionArray = DashboardHelper.getJsonArrayFromString("Conditions", SchemeEnrollmentActivity.this.rawResponse);
                        for (int i2 = 0; i2 < conditionArray.length(); i2++) {
                            SchemeEnrollmentActivity.this.conditions.add(conditionArray.get(i2).toString());
                        }
                        for (int i3 = 0; i3 < SchemeEnrollmentActivity.this.planArray.length(); i3++) {
                            JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(SchemeEnrollmentActivity.this.planArray, i3);
                            // Parsing into a LinkedHashMap keeps the JSON key order. That order
                            // decides the column titles added at the end of this block.
                            LinkedHashMap rowMap = (LinkedHashMap) RestClient.createGson().fromJson(jsonObject.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                            }.getType());
                            // One map object is added to three lists, so the "charges" and
                            // "eligibility" removals below also change the rows held by plans and
                            // rawPlans.
                            SchemeEnrollmentActivity.this.rawPlans.add(rowMap);
                            SchemeEnrollmentActivity.this.plans.add(rowMap);
                            SchemeEnrollmentActivity.this.planRows.add(rowMap);
                        }
                        SchemeEnrollmentActivity.this.eligibilityList = new ArrayList<>();
                        SchemeEnrollmentActivity.this.chargesList = new ArrayList<>();
                        // charges and eligibility are moved out of each row into their own lists.
                        // Those lists only get an entry for rows that have the key, so with 3 rows
                        // of which only the last has "charges", chargesList has 1 entry at index
                        // 0.
                        for (int i4 = 0; i4 < SchemeEnrollmentActivity.this.planRows.size(); i4++) {
                            if (SchemeEnrollmentActivity.this.planRows.get(i4).containsKey("charges")) {
                                SchemeEnrollmentActivity.this.chargesList.add(SchemeEnrollmentActivity.this.planRows.get(i4).get("charges"));
                                SchemeEnrollmentActivity.this.planRows.get(i4).remove("charges");
                            }
                            if (SchemeEnrollmentActivity.this.planRows.get(i4).containsKey("eligibility")) {
                                SchemeEnrollmentActivity.this.eligibilityList.add(SchemeEnrollmentActivity.this.planRows.get(i4).get("eligibility"));
                                SchemeEnrollmentActivity.this.planRows.get(i4).remove("eligibility");
                            }
                            // Collects the Type value of each row in server order. It is reversed
                            // later to match planRows.
                            SchemeEnrollmentActivity.this.planTypes.add(SchemeEnrollmentActivity.this.planRows.get(i4).get("Type"));
                        }
                        // allRows is filled before the deduplication because uniqueRows is the
                        // same list object as plans. Rows removed below also vanish from plans,
                        // but allRows still holds every row.
                        SchemeEnrollmentActivity.this.allRows.addAll(SchemeEnrollmentActivity.this.plans);
                        SchemeEnrollmentActivity.this.uniqueRows = SchemeEnrollmentActivity.this.plans;
                        // Drop every row whose key set repeats the key set of an earlier row
                        for (int i5 = 0; i5 < SchemeEnrollmentActivity.this.uniqueRows.size(); i5++) {
                            // Compares each row with every later row, so the first row of each
                            // distinct key set survives.
                            for (int j = i5 + 1; j < SchemeEnrollmentActivity.this.uniqueRows.size(); j++) {
                                if (SchemeEnrollmentActivity.this.uniqueRows.get(i5).keySet().equals(SchemeEnrollmentActivity.this.uniqueRows.get(j).keySet())) {
                                    // The j-- rechecks the row that shifted into slot j. With key
                                    // sets A, A, A: at j=1 it removes a row, j becomes 0, the loop
                                    // raises it to 1, it removes again, and one row is left.
                                    SchemeEnrollmentActivity.this.uniqueRows.remove(j);
                                    j--;
                                }
                            }
                        }
                        // uniqueRows is only empty when "data" had no rows.
                        if (SchemeEnrollmentActivity.this.uniqueRows != null && SchemeEnrollmentActivity.this.uniqueRows.size() > 0) {
                            SchemeEnrollmentActivity.this.planTitles = new ArrayList<>();
                            SchemeEnrollmentActivity.this.listItems = new ArrayList<>();
                            // Titles come from every key except "buttons" of every distinct row. A
                            // key shared by two distinct rows is therefore added twice.
                            for (int i6 = 0; i6 < SchemeEnrollmentActivity.this.uniqueRows.size(); i6++) {
                                new FormField();
                                for (String key : SchemeEnrollmentActivity.this.uniqueRows.get(i6).keySet()) {
                                    if (!key.equals("buttons")) {
                                        SchemeEnrollmentActivity.this.planTitles.add(key);
                                    }
                                }
                            }
                            if (SchemeEnrollmentActivity.this.planTitles != null && SchemeEnrollmentActivity.this.planTitles.size() > 0) {
                                // For each title, builds a FormField whose items list has one
                                // empty FormField for each row in allRows that contains that key.
                                for (int i7 = 0; i7 < SchemeEnrollmentActivity.this.planTitles.size(); i7++) {
                                    FormField schemeForm = new FormField();
                                    String title = SchemeEnrollmentActivity.this.planTitles.get(i7);
                                    SchemeEnrollmentActivity.this.listItems = new ArrayList<>();
                                    for (int i8 = 0; i8 < SchemeEnrollmentActivity.this.allRows.size(); i8++) {
                                        // This strips "buttons" from the shared row maps, so the
                                        // maps shown by planAdapter no longer carry it. Buttons
                                        // are read from planArray instead.
                                        SchemeEnrollmentActivity.this.allRows.get(i8).remove("buttons");
                                        for (String key2 : SchemeEnrollmentActivity.this.allRows.get(i8).keySet()) {
                                            FormField form = new FormField();
                                            if (SchemeEnrollmentActivity.this.planTitles.get(i7).equals(key2)) {
                                                if (!key2.equals("buttons")) {
                                                    String.valueOf(SchemeEnrollmentActivity.this.allRows.get(i8).get(key2));
                                                }
                                                SchemeEnrollmentActivity.this.listItems.add(form);
                                            }
                                        }
                                        // The assignment repeats for each row but always points at
                                        // the same listItems. After the inner loop, schemeForm
                                        // holds all matches for the title.
                                        schemeForm.items = SchemeEnrollmentActivity.this.listItems;
                                    }
                                    // schemeItems ends with one FormField per entry in planTitles,
                                    // including any duplicates.
                                    SchemeEnrollmentActivity.this.schemeItems.add(schemeForm);
                                }
                            }
                        }
                        ArrayList<String> schemeTitles = new ArrayList<>();
                        SchemeEnrollmentActivity.this.schemeTitleLayout.removeAllViews();
                        SchemeEnrollmentActivity.this.schemeTitleLayout.removeAllViewsInLayout();
                        // Headers follow the key order of the first distinct row. If "data" was
                        // empty, get(0) throws here, and the outer catch skips the adapters and
                        // buttons.
                        Set<String> keys = SchemeEnrollmentActivity.this.uniqueRows.get(0).keySet();
                        int titleIndex = 0;
                        for (String key3 : keys) {
                            SchemeEnrollmentActivity.this.addSchemeTitle(titleIndex, key3);
                            titleIndex++;
                        }
                        // Shows the plans in reverse server order. Position 0 on screen is the
                        // last element of planArray.
                        Collections.reverse(SchemeEnrollmentActivity.this.planRows);
                        // planAdapter starts at the first shown plan, matching the buttons and
                        // stored plan type set below.
                        SchemeEnrollmentActivity.this.selectedIndex = 0;
                        // The callback passed to the adapter is how a plan selection reaches
                        // sendRequest.
                        SchemeEnrollmentActivity.this.planAdapter = new PlansAdapter(SchemeEnrollmentActivity.this.planRows, SchemeEnrollmentActivity.this, new PlanSubmitCallback(), SchemeEnrollmentActivity.this.selectedIndex);
                        SchemeEnrollmentActivity.this.schemeRecycler.setAdapter(SchemeEnrollmentActivity.this.planAdapter);
                        SchemeEnrollmentActivity.this.planAdapter.notifyDataSetChanged();
                        try {
                            SchemeEnrollmentActivity.this.addButtonLayout.removeAllViews();
                            SchemeEnrollmentActivity.this.addButtonLayout.removeAllViewsInLayout();
                            // With 3 plans, reversed planRows shows planArray[2] at position 0, so
                            // size()-1 = 2 picks that plan's buttons.
                            JsonObjectWrapper lastPlan = DashboardHelper.getJsonObjectAt(SchemeEnrollmentActivity.this.planArray, SchemeEnrollmentActivity.this.planRows.size() - 1);
                            // The "buttons" value is read as a string and parsed again as an array
                            // of objects. Each object must have text, charges, slab_id, button_id
                            // and show, or the exception stops the loop partway.
                            String button = lastPlan.getString("buttons");
                            JsonArrayWrapper buttonArray = new JsonArrayWrapper(button);
                            for (int i = 0; i < buttonArray.length(); i++) {
                                SchemeEnrollmentActivity.this.addPlanButton(buttonArray.getJSONObject(i).getString("text"), buttonArray.getJSONObject(i).getString("charges"), buttonArray.getJSONObject(i).getString("slab_id"), buttonArray.getJSONObject(i).getString("button_id"), buttonArray.getJSONObject(i).getString("show"));
                            }
                            // The stored plan Type is sent as sub_type by the estimate and OTP
                            // requests.
                            SchemeEnrollmentActivity.this.preferences.putText("subtypeplan", lastPlan.getString("Type"));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        SchemeEnrollmentActivity.this.selectedIndex = 0;
                        // Reversed so planTypes positions match the reversed planRows.
                        Collections.reverse(SchemeEnrollmentActivity.this.planTypes);
                        // The type list gets its own PlanSubmitCallback, so a selection made there
                        // also rebuilds the plan rows and buttons.
                        SchemeEnrollmentActivity.this.typeAdapter = new PlanAdapter(SchemeEnrollmentActivity.this.planTypes, SchemeEnrollmentActivity.this, new PlanSubmitCallback(), SchemeEnrollmentActivity.this.selectedIndex);
                        SchemeEnrollmentActivity.this.schemeList.setAdapter(SchemeEnrollmentActivity.this.typeAdapter);
                        SchemeEnrollmentActivity.this.typeAdapter.notifyDataSetChanged();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }

            // Only closes the wait dialog. No error is shown, and the previous lists stay as they
            // were.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Requests an enrollment estimate for the chosen plan and slab. It sends the values stored
     * under the slab, button, charge, text and show preference keys, with "subtypeplan" sent as
     * sub_type.
     */
    public final void requestEstimate() {
        showProgress();
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", "Ret_Enrollment_Estimation");
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.versionCode);
        FormSteps.putPref(preferences, "slabid", params, "slabid");
        FormSteps.putPref(preferences, "buttonid", params, "buttonid");
        FormSteps.putPref(preferences, "charges", params, "charges");
        FormSteps.putPref(preferences, "text", params, "text");
        FormSteps.putPref(preferences, "show", params, "show");
        FormSteps.putPref(preferences, "roleid", params, "roleid");
        FormSteps.putPref(preferences, "token", params, "token");
        FormSteps.putPref(preferences, "network1", params, "network1");
        FormSteps.putPref(preferences, "network2", params, "network2");
        FormSteps.putPref(preferences, "networktype", params, "networktype");
        FormSteps.putPref(preferences, "latitude", params, "latitude");
        FormSteps.putPref(preferences, "longitude", params, "longitude");
        // If no plan has been selected since install, this reads whatever PrefsStore returns for
        // an unset "subtypeplan".
        FormSteps.putPref(preferences, "subtypeplan", params, "sub_type");
        // Also builds the ApiService, passing the userid preference key.
        ApiService service = RequestSteps.putPrefAndCreate(preferences, "userid", params, "userid", ApiService.class);
        service.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    SchemeEnrollmentActivity.hideProgress(SchemeEnrollmentActivity.this);
                    SchemeEnrollmentActivity.this.message = "";
                    SchemeEnrollmentActivity.this.rawResponse = "";
                    // Serialises the body into rawResponse and reads "Action" from it in the same
                    // statement.
                    SchemeEnrollmentActivity.this.action = DashboardHelper.getJsonString("Action", SchemeEnrollmentActivity.this.rawResponse = RestClient.createGson().toJson(response.body()));
                    // Re-enables the most recently added slab button area.
                    SchemeEnrollmentActivity.this.inputLayout.setEnabled(true);
                    Log.d("schemeres", "" + SchemeEnrollmentActivity.this.rawResponse);
                    // Action "1" shows the estimate popup, "5" restarts the app, and any other
                    // value shows the server message as an error.
                    if (SchemeEnrollmentActivity.this.action.equals("1")) {
                        String action = DashboardHelper.getJsonString("Action", SchemeEnrollmentActivity.this.rawResponse);
                        SchemeEnrollmentActivity.this.progressDialog.dismiss();
                        if (action.equals("1")) {
                            // pay_amt is later rendered as HTML on the popup's pay button.
                            SchemeEnrollmentActivity.this.payAmount = DashboardHelper.getJsonString("pay_amt", SchemeEnrollmentActivity.this.rawResponse);
                            try {
                                JsonObjectWrapper jsonObject = new JsonObjectWrapper(SchemeEnrollmentActivity.this.rawResponse);
                                JsonObjectWrapper jsonobjectpaln = DashboardHelper.getJsonObjectByKey("data", SchemeEnrollmentActivity.this.rawResponse);
                                SchemeEnrollmentActivity.this.planData = new HashMap<>();
                                SchemeEnrollmentActivity.this.extraData = new HashMap<>();
                                new HashMap<>();
                                // Each pass parses the whole "data" object again, so planData ends
                                // as the full object as one map, not one entry per pass.
                                for (int i2 = 0; i2 < jsonobjectpaln.names().length(); i2++) {
                                    SchemeEnrollmentActivity.this.planData = (HashMap) RestClient.createGson().fromJson(jsonobjectpaln.toString(), new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                }
                                // Without a top-level "rdata" object, extraData stays the empty
                                // map from above.
                                if (jsonObject.has("rdata")) {
                                    // Same pattern as above: the whole "rdata" object becomes
                                    // extraData, whatever the loop count.
                                    JsonObjectWrapper rDataJson = jsonObject.getJSONObject("rdata");
                                    for (int i = 0; i < rDataJson.names().length(); i++) {
                                        SchemeEnrollmentActivity.this.extraData = (HashMap) RestClient.createGson().fromJson(rDataJson.toString(), new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                    }
                                }
                                // The popup reads the planData field that was just filled.
                                SchemeEnrollmentActivity.this.showSchemePopup(SchemeEnrollmentActivity.this.planData, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (SchemeEnrollmentActivity.this.action.equals("5")) {
                        // The session-reset case: the server message is passed to the app restart
                        // helper.
                        SchemeEnrollmentActivity.this.progressDialog.dismiss();
                        SchemeEnrollmentActivity.this.message = DashboardHelper.getJsonString("message", SchemeEnrollmentActivity.this.rawResponse);
                        DashboardHelper.resetAndRestartApp(SchemeEnrollmentActivity.this.message);
                    } else {
                        // Any Action other than "1" or "5", such as "0", falls here.
                        SchemeEnrollmentActivity.this.progressDialog.dismiss();
                        SchemeEnrollmentActivity.this.message = DashboardHelper.getJsonString("message", SchemeEnrollmentActivity.this.rawResponse);
                        SchemeEnrollmentActivity.this.showError();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // message is cleared here, so the dialog shows the connectivity text.
                SchemeEnrollmentActivity.hideProgress(SchemeEnrollmentActivity.this);
                SchemeEnrollmentActivity.this.message = "";
                SchemeEnrollmentActivity.this.showError();
            }
        });
    }

    /**
     * Prepares the OTP bottom sheet for a new code. It empties the field, shows the waiting text,
     * hides the error and the resend button, and shows the sheet when it is non-null. The
     * countdown is restarted even when sheet is null.
     */
    public final void showOtpSheet(BottomSheetDialog sheet) {
        this.otpField.setText("");
        this.otpWaitingView.setVisibility(View.VISIBLE);
        this.errorMessageView.setVisibility(View.GONE);
        // Cancelling first keeps at most one countdown alive when the sheet is opened again.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.resendOtpButton.setVisibility(View.GONE);
        this.otpWaitingView.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        // The timer is given this activity, so it can change the sheet views stored in these
        // fields.
        this.countDownTimer = new OtpCountdownTimer(this).start();
    }

    /**
     * Inflates one column header into schemeTitleLayout. The order of calls gives the
     * left-to-right order of the headers.
     */
    public final void addSchemeTitle(int i, String title) {
        View itemView = this.layoutInflater.inflate(R.layout.newschemelayout, this.schemeTitleLayout, false);
        TextView titileview = (TextView) itemView.findViewById(R.id.schemesdata);
        Resources resources;
        int colorId;
        // These four titles are drawn at 12sp in the schemetext colour. Every other title is drawn
        // at 11sp in white.
        if (title.equals("Extra Incentives") || title.equals("Targets") || title.equals("Extra Benefits") || title.equals("Targets & Conditions")) {
            titileview.setTextSize(12.0f);
            resources = getResources();
            colorId = R.color.schemetext;
        } else {
            titileview.setTextSize(11.0f);
            resources = getResources();
            colorId = R.color.white;
        }
        titileview.setTextColor(resources.getColor(colorId));
        // The "Type" column keeps its header view but shows no text, so the columns stay aligned.
        if (title.equals("Type")) {
            title = "";
        }
        titileview.setText(title);
        this.schemeTitleLayout.addView(itemView);
    }

    /**
     * Adds one slab button to addButtonLayout and points inputLayout at its clickable area.
     * Clicking it hands slab_id, charge, buttonid, show and text to SlabSelectListener.
     */
    public final void addPlanButton(String text, String charge, String slab_id, String buttonid, String show) {
        View addPack = this.layoutInflater.inflate(R.layout.incentivebutton, this.addButtonLayout, false);
        TextView titile = (TextView) addPack.findViewById(R.id.titlevalue);
        LinearLayout bottomSheetLy = (LinearLayout) addPack.findViewById(R.id.bottom_sheet);
        TextView charges = (TextView) addPack.findViewById(R.id.chargevalue);
        // "NA" is shown as is; any other value is prefixed, so "50" shows "@ Rs 50".
        if (charge.equals("NA")) {
            charges.setText(charge);
        } else {
            charges.setText("@ Rs ".concat(charge));
        }
        titile.setText(text);
        this.inputLayout = (LinearLayout) addPack.findViewById(R.id.inputlayout);
        LinearLayout bglayout = (LinearLayout) addPack.findViewById(R.id.bglayoutcolor);
        // A charge of "0" is green even when show is "error". Red is used only for non-zero
        // charges with show "error", and every other button uses colorPrimary.
        if (charge.equals("0")) {
            bglayout.setBackgroundColor(ContextCompat.getColor(this, R.color.green_800));
        } else if (show.equals("error")) {
            bglayout.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        } else {
            bglayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        // The listener is set on every button, but an "NA" charge disables the view right after,
        // so those clicks do nothing.
        this.inputLayout.setOnClickListener(new SlabSelectListener(this, slab_id, charge, buttonid, show, text));
        if (charge.equals("NA")) {
            this.inputLayout.setEnabled(false);
        } else {
            this.inputLayout.setEnabled(true);
        }
        // The -1 values mean MATCH_PARENT, and a weight of 1 lets the inner layout fill its share
        // of the parent.
        bottomSheetLy.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
        this.addButtonLayout.addView(addPack);
    }

    /**
     * Handles plan selection from either adapter. It redraws the plan rows at the chosen position,
     * rebuilds the slab buttons for that plan and stores its Type as "subtypeplan".
     */
    public final class PlanSubmitCallback implements SubmitCallback {
        @Override
        public final void sendRequest(String planSelected, String slab_id, String option_id, String show, String charges) {
            try {
                // planSelected must be a decimal position. A non-number throws and is caught
                // below, leaving the screen unchanged.
                SchemeEnrollmentActivity.this.selectedIndex = Integer.parseInt(planSelected);
                // The adapter is recreated so that the new selectedIndex is passed to its
                // constructor.
                SchemeEnrollmentActivity.this.planAdapter = new PlansAdapter(SchemeEnrollmentActivity.this.planRows, SchemeEnrollmentActivity.this, null, SchemeEnrollmentActivity.this.selectedIndex);
                SchemeEnrollmentActivity.this.schemeRecycler.setAdapter(SchemeEnrollmentActivity.this.planAdapter);
                // Scrolls the plan rows so the selected row comes into view.
                SchemeEnrollmentActivity.this.schemeRecycler.smoothScrollToPosition(SchemeEnrollmentActivity.this.selectedIndex);
                try {
                    SchemeEnrollmentActivity.this.addButtonLayout.removeAllViews();
                    SchemeEnrollmentActivity.this.addButtonLayout.removeAllViewsInLayout();
                    // Plan rows are shown reversed, so map the selected position back to the data index
                    JsonObjectWrapper changePlanObject = DashboardHelper.getJsonObjectAt(SchemeEnrollmentActivity.this.planArray, (SchemeEnrollmentActivity.this.planRows.size() - 1) - SchemeEnrollmentActivity.this.selectedIndex);
                    // Buttons are taken from planArray because the row maps had "buttons" stripped
                    // in fetchSchemes.
                    String buttonArray = changePlanObject.getString("buttons");
                    JsonArrayWrapper buttonval = new JsonArrayWrapper(buttonArray);
                    for (int k = 0; k < buttonval.length(); k++) {
                        SchemeEnrollmentActivity.this.addPlanButton(buttonval.getJSONObject(k).getString("text"), buttonval.getJSONObject(k).getString("charges"), buttonval.getJSONObject(k).getString("slab_id"), buttonval.getJSONObject(k).getString("button_id"), buttonval.getJSONObject(k).getString("show"));
                    }
                    // Later estimate and OTP requests use the plan stored here.
                    SchemeEnrollmentActivity.this.preferences.putText("subtypeplan", changePlanObject.getString("Type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Creates a new non-dismissable wait dialog on each call and keeps only the latest one in
     * progressDialog.
     */
    public final void showProgress() {
        this.progressDialog = new ProgressDialog2(this);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        this.progressDialog.setDismissable(false);
        this.progressDialog.show();
    }

    /**
     * Shows message under the title "Oops", or the fixed connectivity text when message is null or
     * empty. The OK button only closes the dialog.
     */
    public final void showError() {
        this.alertDialog = new ErrorDialog(this);
        String str = this.message;
        if (str == null || str.equals("")) {
            this.alertDialog.setTitle("Connectivity Issue");
            this.alertDialog.setMessage("Please Check Your Internet or Try After Some Times");
        } else {
            this.alertDialog.setTitle("Oops");
            this.alertDialog.setMessage(this.message);
        }
        this.alertDialog.showOkButton();
        this.alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                SchemeEnrollmentActivity.this.alertDialog.dismiss();
            }
        });
        this.alertDialog.show();
    }

    /**
     * On OK, closes the dialog, clears the column headers and fetches the schemes again, which
     * rebuilds every list and button row.
     */
    public final void showSuccessAndRefresh() {
        DialogManager.getInstance().showSuccess(this, this.message, "", "Ok", new RefreshCallback() {
            @Override
            public void onRefresh() {
                // The headers are cleared here as well as inside fetchSchemes, so they are empty
                // while the request is in flight.
                DialogManager.getInstance().dismissWarning();
                SchemeEnrollmentActivity.this.schemeTitleLayout.removeAllViewsInLayout();
                SchemeEnrollmentActivity.this.schemeTitleLayout.removeAllViews();
                SchemeEnrollmentActivity.this.fetchSchemes();
            }
        });
    }

    /**
     * Finds the views, builds the hidden OTP sheet, wires every click listener and then starts the
     * first fetch. fetchSchemes runs last because its callback writes to the title, button and
     * recycler views found here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schemeenrollment);
        this.preferences = new PrefsStore(this);
        this.layoutInflater = getLayoutInflater();
        this.conditionInflater = getLayoutInflater();
        this.schemeList = findViewById(R.id.schemelistview);
        this.plansList = findViewById(R.id.plansviewlist);
        this.toolbarTitle = findViewById(R.id.toolbar_title);
        this.addButtonLayout = findViewById(R.id.lladdbutton);
        this.schemeTitleLayout = findViewById(R.id.schemetitle);
        this.backButton = findViewById(R.id.back_btn);
        this.schemeRecycler = findViewById(R.id.schemelist);
        this.proceedButton = findViewById(R.id.proceed);
        this.leftPlansButton = findViewById(R.id.leftplansbutton);
        this.rightPlansButton = findViewById(R.id.rightsplanbutton);
        this.depositHistoryButton = findViewById(R.id.deposit_history);
        this.helper = new DashboardHelper(this);
        // The OTP sheet is built once and reused, and its views are looked up through the dialog
        // once its content view is set.
        this.bottomSheet = new BottomSheetDialog(this);
        this.otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        this.bottomSheet.setContentView(this.otpSheetView);
        this.bottomSheet.setCanceledOnTouchOutside(false);
        // The sheet stays hidden until showOtpSheet calls show(), and touches outside it do not
        // close it.
        this.bottomSheet.hide();
        this.confirmOtpButton = this.bottomSheet.findViewById(R.id.btn_confirm);
        this.resendOtpButton = this.bottomSheet.findViewById(R.id.resend_otp);
        this.otpField = this.bottomSheet.findViewById(R.id.otp_field);
        this.otpWaitingView = this.bottomSheet.findViewById(R.id.otp_waiting);
        this.errorMessageView = this.bottomSheet.findViewById(R.id.error_msg);
        this.otpTextView = this.bottomSheet.findViewById(R.id.otp_text);
        // Both arrow listeners read layoutManager only when clicked, after it is assigned further
        // down.
        this.leftPlansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps the type list back by one item, and stays at 0 when the first item is
                // already showing.
                if (SchemeEnrollmentActivity.this.layoutManager.findFirstVisibleItemPosition() > 0) {
                    SchemeEnrollmentActivity.this.schemeList.smoothScrollToPosition(SchemeEnrollmentActivity.this.layoutManager.findFirstVisibleItemPosition() - 1);
                } else {
                    SchemeEnrollmentActivity.this.schemeList.smoothScrollToPosition(0);
                }
            }
        });
        this.rightPlansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward past the last visible item.
                SchemeEnrollmentActivity.this.schemeList.smoothScrollToPosition(SchemeEnrollmentActivity.this.layoutManager.findLastVisibleItemPosition() + 1);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchemeEnrollmentActivity.this.finish();
            }
        });
        // Opens a full-screen popup listing each condition from the last fetch. Before any fetch
        // succeeds, or with no conditions, the list is empty.
        this.depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View layout = SchemeEnrollmentActivity.this.getLayoutInflater().inflate(R.layout.conditionlayout, null);
                SchemeEnrollmentActivity.this.conditionsLayout = layout.findViewById(R.id.schemetnc);
                if (SchemeEnrollmentActivity.this.conditions != null && SchemeEnrollmentActivity.this.conditions.size() > 0) {
                    for (int i = 0; i < SchemeEnrollmentActivity.this.conditions.size(); i++) {
                        String condition = SchemeEnrollmentActivity.this.conditions.get(i);
                        View conditionview = SchemeEnrollmentActivity.this.conditionInflater.inflate(R.layout.schemeconditiontext, SchemeEnrollmentActivity.this.conditionsLayout, false);
                        ((TextView) conditionview.findViewById(R.id.conditonshow)).setText(condition);
                        SchemeEnrollmentActivity.this.conditionsLayout.addView(conditionview);
                    }
                }
                SchemeEnrollmentActivity.this.popupWindow = new PopupWindow(layout, -1, -1, true);
                SchemeEnrollmentActivity.this.popupWindow.setTouchable(true);
                SchemeEnrollmentActivity.this.popupWindow.setOutsideTouchable(true);
                SchemeEnrollmentActivity.this.popupWindow.setBackgroundDrawable(new BitmapDrawable(SchemeEnrollmentActivity.this.getResources(), (Bitmap) null));
                SchemeEnrollmentActivity.this.popupWindow.getContentView().setFocusableInTouchMode(true);
                SchemeEnrollmentActivity.this.popupWindow.getContentView().setFocusable(true);
                // 17 is the gravity value that centres the popup.
                SchemeEnrollmentActivity.this.popupWindow.showAtLocation(layout, 17, 0, 0);
            }
        });
        this.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The estimate uses whichever plan and slab values are currently stored in the
                // preferences.
                SchemeEnrollmentActivity.this.requestEstimate();
            }
        });
        this.confirmOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero result from RowSteps.textLength ends here with a toast and no request.
                if (RowSteps.textLength(SchemeEnrollmentActivity.this.otpField) == 0) {
                    Toast.makeText(SchemeEnrollmentActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                SchemeEnrollmentActivity.this.showProgress();
                // Confirmation request: the typed OTP plus the same stored plan and slab values
                // that the estimate used.
                HashMap<String, String> enrollmentparam = new HashMap<>();
                enrollmentparam.put("type", "Ret_Enrollment_Confirmation_OTP");
                enrollmentparam.put("eDevice", "ANDROID");
                enrollmentparam.put("admin_id", "10001");
                enrollmentparam.put("appversion", "2.8.9");
                enrollmentparam.put("appversioncode", DashboardHelper.versionCode);
                TextSteps.putFieldText(SchemeEnrollmentActivity.this.otpField, enrollmentparam, "otp");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "roleid", enrollmentparam, "roleid");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "token", enrollmentparam, "token");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "network1", enrollmentparam, "network1");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "network2", enrollmentparam, "network2");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "networktype", enrollmentparam, "networktype");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "latitude", enrollmentparam, "latitude");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "longitude", enrollmentparam, "longitude");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "subtypeplan", enrollmentparam, "sub_type");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "slabid", enrollmentparam, "slabid");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "buttonid", enrollmentparam, "buttonid");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "charges", enrollmentparam, "charges");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "text", enrollmentparam, "text");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "show", enrollmentparam, "show");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "userid", enrollmentparam, "userid");
                // Each rdata entry from the estimate is added to the request under its own key.
                if (SchemeEnrollmentActivity.this.extraData != null && SchemeEnrollmentActivity.this.extraData.size() > 0) {
                    for (Map.Entry<String, String> entry : SchemeEnrollmentActivity.this.extraData.entrySet()) {
                        MapHelper.putEntryValue(entry, enrollmentparam, entry.getKey().toString());
                    }
                }
                // The reply is handled by EnrollmentCallback, which is given this activity.
                RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(enrollmentparam).enqueue(new EnrollmentCallback(SchemeEnrollmentActivity.this));
            }
        });
        this.resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeEnrollmentActivity.this.showProgress();
                HashMap<String, String> enrollmentparam = new HashMap<>();
                // Resend asks for a new code with the same plan values, the extra resend/1 pair
                // and no otp field.
                enrollmentparam.put("type", "Ret_Enrollment_Confirmation");
                enrollmentparam.put("eDevice", "ANDROID");
                enrollmentparam.put("admin_id", "10001");
                enrollmentparam.put("appversion", "2.8.9");
                enrollmentparam.put("appversioncode", DashboardHelper.versionCode);
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "roleid", enrollmentparam, "roleid");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "token", enrollmentparam, "token");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "network1", enrollmentparam, "network1");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "network2", enrollmentparam, "network2");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "networktype", enrollmentparam, "networktype");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "latitude", enrollmentparam, "latitude");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "longitude", enrollmentparam, "longitude");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "subtypeplan", enrollmentparam, "sub_type");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "slabid", enrollmentparam, "slabid");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "buttonid", enrollmentparam, "buttonid");
                // The arguments pass the charges preference key together with the resend/1 pair.
                RequestParamSteps.putPrefAndValue(SchemeEnrollmentActivity.this.preferences, "charges", enrollmentparam, "charges", "resend", "1");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "text", enrollmentparam, "text");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "show", enrollmentparam, "show");
                FormSteps.putPref(SchemeEnrollmentActivity.this.preferences, "userid", enrollmentparam, "userid");
                if (SchemeEnrollmentActivity.this.extraData != null && SchemeEnrollmentActivity.this.extraData.size() > 0) {
                    for (Map.Entry<String, String> entry : SchemeEnrollmentActivity.this.extraData.entrySet()) {
                        MapHelper.putEntryValue(entry, enrollmentparam, entry.getKey().toString());
                    }
                }
                // The reply goes to SchemeEnrollmentOtpCallback rather than EnrollmentCallback.
                RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(enrollmentparam).enqueue(new SchemeEnrollmentOtpCallback(SchemeEnrollmentActivity.this));
            }
        });
        // The toolbar shows the scheme name saved under "schemename".
        this.toolbarTitle.setText(PrefsStore.getText("schemename"));
        // The type list and both arrow buttons share this one layout manager, and the plans list
        // gets its own.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.plansList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.schemeList.setLayoutManager(this.layoutManager);
        // Called last so the listeners and layout managers exist before any reply can arrive.
        fetchSchemes();
    }

    /**
     * Stops the OTP countdown so it does not keep running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    /**
     * Opens the full-screen estimate popup. It lists the planData field's entries, puts payAmount
     * on the pay button as HTML, and passes the referral code field to the pay listener.
     */
    public final void showSchemePopup(HashMap<String, String> planData2, String fee) {
        View schemeView = getLayoutInflater().inflate(R.layout.schemepopup, null);
        this.popupRecycler = schemeView.findViewById(R.id.recyclerView);
        ImageView close_btn = schemeView.findViewById(R.id.ic_service_provider);
        ImageView expandImageview = schemeView.findViewById(R.id.expandedImage);
        this.payButton = schemeView.findViewById(R.id.btn_pay);
        Edittext_ipay schemerefercode = schemeView.findViewById(R.id.schemerefercode);
        this.cancelButton = schemeView.findViewById(R.id.btn_cancel);
        // The adapter is built from the planData field filled in requestEstimate.
        this.popupRecycler.setAdapter(new SchemeEnrollmentAdapter(this, this.planData));
        // The popup is stored in popupWindow, replacing any conditions popup reference.
        this.popupWindow = new PopupWindow(schemeView, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        // payAmount must have been set from the estimate reply before this runs.
        this.payButton.setText(Html.fromHtml(this.payAmount));
        this.popupWindow.showAtLocation(schemeView, 17, 0, 0);
        // The pay listener is given the referral code field so it can read that field's text.
        this.payButton.setOnClickListener(new ReferralClickListener2(this, schemerefercode));
        this.cancelButton.setOnClickListener(new PopupCloseListener(this));
    }
}
