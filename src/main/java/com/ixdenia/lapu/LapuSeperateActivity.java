/*
 * Shows one lapu number's details from the session's detail map and lets the user toggle its
 * all-transactions and status switches, recharge it, check its balance and open an edit form. A
 * toggle opens a confirmation dialog; on Yes a listener sets newStatus and calls updateAllTxn or
 * updateStatus, whose response handler calls loadLapuDetails to refetch the list, rewrite the
 * views and replace the detail map with the matching entry. Cancel handlers and failed updates
 * reset the switches from the detail map with their listener detached. The fields message,
 * responseJson and newStatus and the single dialog builder are shared by these steps.
 */
package com.ixdenia.lapu;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import session.SessionStore;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.dravidex.ui.AddLapuNumberClickListener;
import app.dravidex.ui.BalanceResponseCallback;
import app.dravidex.ui.DismissDialogClickListener;
import app.dravidex.ui.EmptyTextWatcher;
import app.dravidex.ui.NetworkListClickListener;
import app.dravidex.ui.NoOpTextWatcher;
import app.dravidex.ui.NoOpTextWatcherTwo;
import app.dravidex.ui.RechargeClickListener;
import app.dravidex.ui.SeperateDismissClickListener;
import app.dravidex.ui.SeperateListDialogClickListener;
import app.dravidex.ui.ZoneListClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LapuSeperateActivity extends AppCompatActivity {
    /**
     * JSON text of the latest response from any of the three requests. It is reset to empty before
     * each serialization and then read by the Action and message lookups.
     */
    public String responseJson;
    /**
     * Text shown by showMessageDialog. Callers assign it right before calling, and loadLapuDetails
     * clears it on each response.
     */
    public String message;
    public PopupWindow popupWindow;
    public Edittext_ipay lapuNumberField;
    public Toolbar toolbar;
    /**
     * Fixed zone labels, filled in onCreate in the same order as zoneOptions.
     */
    public ArrayList<String> regionNames;
    public Edittext_ipay networkField;
    /**
     * Network names copied in list order from the session's network list in onCreate. It stays
     * empty when that list is null or empty.
     */
    public ArrayList<String> networkNames;
    public ArrayList<String> zoneOptions;
    /**
     * OTF choices, rebuilt each time the edit button is tapped. Each comma-separated value gets a
     * percent sign, so "1,1.5" gives "1%" and "1.5%".
     */
    public ArrayList<String> otfOptions;
    /**
     * Parsed from the network entry that matches the detail map's network when the edit popup
     * opens. If no entry matches, they keep their earlier values, or stay null.
     */
    public Double maxMargin;
    public Double minMargin;
    /**
     * Zone code for the edit form: "TN" or "KL" when the detail map holds that exact value,
     * otherwise "ALL".
     */
    public String zoneCode;
    public String serviceCode;
    /**
     * Created once in the constructor, so the same instances can be detached and reattached around
     * programmatic setChecked calls.
     */
    public final AllTxnSwitchListener allTxnListener;
    public final StatusSwitchListener statusListener;
    public PrefsStore config;
    /**
     * Entries parsed from the last non-empty lapu_details array. The session's lapu list is set to
     * this same list object.
     */
    public ArrayList<HashMap<String, String>> lapuDetails;
    public FontBoldTextView lapuNumberField1;
    public ImageView Networkvaluelapu;
    public FontBoldTextView marginname;
    public FontBoldTextView otfvalueView;
    public FontBoldTextView dayLImitView;
    public FontBoldTextView availLimitView;
    public FontBoldTextView disLimitView;
    public FontBoldTextView balanceView;
    public FontBoldTextView eStatusView;
    public FontTextView titleTextView;
    public Button_ipay Btn_earlierLapu;
    public Button_ipay rechargelapu;
    public Button_ipay blancelapu;
    public Button_ipay confirmButton;
    public Button_ipay cancelButton;
    /**
     * Daily limit of the current entry as an integer; the available limit shown is this minus
     * used_limit.
     */
    public int dayLImit;
    public Edittext_ipay dayLimitField;
    public SwitchCompat alltxn;
    public SwitchCompat statusView;
    public Edittext_ipay amountField;
    public Edittext_ipay noteField;
    /**
     * Status to send, "Active" or "Inactive". The confirm listeners write it immediately before
     * they call updateAllTxn or updateStatus.
     */
    public String newStatus;
    public Edittext_ipay otfField;
    public Edittext_ipay zoneField;
    public static final int DEFAULT_CODE = 0;
    /**
     * Shared by both switch listeners, which reset its message and buttons on every toggle. It is
     * built in onCreate before those listeners are attached.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Latest dialog from showMessageDialog, kept in a field so its OK handler can dismiss it.
     */
    public ErrorDialog messageDialog;

    /**
     * Both switch listeners hold this activity, so they are built here and kept in final fields
     * until onCreate attaches them.
     */
    public LapuSeperateActivity()
    {
        statusListener = new StatusSwitchListener(this);
        allTxnListener = new AllTxnSwitchListener(this);
    }

    /**
     * Posts newStatus as the all-transactions status of the entry whose id is in the detail map.
     * On a response it refreshes the details first. It then shows success for Action "1", calls
     * resetAndRestartApp for "5", and shows the server message otherwise. A failed request leaves
     * the detail map unchanged and resets the switch to it.
     */
    public final void updateAllTxn() {
        // This wait dialog stays open until a callback runs, and both callbacks dismiss it first.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "Lapu_All_Txn_Status");
        // the helpers copy stored values into the request; the last one also returns the API client
        RequestParamSteps.putPrefAndValue(this.config, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        // Read at send time, so it carries whichever value the confirm listener just set.
        params.put("status", this.newStatus);
        // Requires the session detail map to be set; the update targets the entry whose id it
        // holds.
        params.put("id", SessionStore.getInstance().detailMap.get("id"));
        FormSteps.putPref(this.config, "roleid", params, "roleid");
        FormSteps.putPref(this.config, "token", params, "token");
        FormSteps.putPref(this.config, "network1", params, "network1");
        FormSteps.putPref(this.config, "network2", params, "network2");
        FormSteps.putPref(this.config, "networktype", params, "networktype");
        FormSteps.putPref(this.config, "latitude", params, "latitude");
        RequestSteps.putPrefAndCreate(this.config, "longitude", params, "longitude", ApiService.class)
                .getResponse(params)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            DialogManager.getInstance().dismissInfo();
                            // The body is turned back into JSON text so the string helpers can
                            // look up Action and message.
                            responseJson = "";
                            responseJson = RestClient.createGson().toJson(response.body());
                            String action = DashboardHelper.getJsonString("Action", responseJson);
                            // Called before the branch on every parsed response, even an error
                            // one, so the views and the detail map are refetched; it opens its own
                            // wait dialog.
                            loadLapuDetails();
                            // Action "1" is success with an OK dialog, "5" hands the message to
                            // resetAndRestartApp, and any other value shows the message in the
                            // error dialog.
                            if (action.equals("1")) {
                                message = DashboardHelper.getJsonString("message", responseJson);
                                DialogManager.getInstance().showSuccess(LapuSeperateActivity.this, "", message, "ok", new AllTxnLoadingCallback());
                            } else if (action.equals("5")) {
                                message = DashboardHelper.getJsonString("message", responseJson);
                                DashboardHelper.resetAndRestartApp(message);
                            } else {
                                message = DashboardHelper.getJsonString("message", responseJson);
                                showMessageDialog();
                            }
                        } catch (Exception e) {
                            // Exceptions while reading the response are only printed, so the user
                            // sees no message for them.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // On a transport failure the progress dialog is closed, the switch is set
                        // back to the saved state and a message is shown.
                        DialogManager.getInstance().dismissInfo();
                        // Detaching first keeps setChecked from firing the listener and reopening
                        // the confirmation dialog.
                        alltxn.setOnCheckedChangeListener(null);
                        // Compares against the saved all_txn value; null or any text other than
                        // "Active" leaves the switch unchecked.
                        alltxn.setChecked("Active".equals(SessionStore.getInstance().detailMap.get("all_txn")));
                        alltxn.setOnCheckedChangeListener(allTxnListener);
                        message = "Unable to reach the server. Please try again.";
                        showMessageDialog();
                    }
                });
    }

    /**
     * Same request and response handling as updateAllTxn, but with type Lapu_Status. It sends
     * newStatus as the entry's status, and on failure resets the status switch from the saved
     * status value.
     */
    public final void updateStatus() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "Lapu_Status");
        RequestParamSteps.putPrefAndValue(this.config, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("status", this.newStatus);
        params.put("id", SessionStore.getInstance().detailMap.get("id"));
        FormSteps.putPref(this.config, "roleid", params, "roleid");
        FormSteps.putPref(this.config, "token", params, "token");
        FormSteps.putPref(this.config, "network1", params, "network1");
        FormSteps.putPref(this.config, "network2", params, "network2");
        FormSteps.putPref(this.config, "networktype", params, "networktype");
        FormSteps.putPref(this.config, "latitude", params, "latitude");
        RequestSteps.putPrefAndCreate(this.config, "longitude", params, "longitude", ApiService.class)
                .getResponse(params)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            DialogManager.getInstance().dismissInfo();
                            responseJson = "";
                            responseJson = RestClient.createGson().toJson(response.body());
                            String action = DashboardHelper.getJsonString("Action", responseJson);
                            loadLapuDetails();
                            if (action.equals("1")) {
                                message = DashboardHelper.getJsonString("message", responseJson);
                                DialogManager.getInstance().showSuccess(LapuSeperateActivity.this, "", message, "ok", new StatusLoadingCallback());
                            } else if (action.equals("5")) {
                                message = DashboardHelper.getJsonString("message", responseJson);
                                DashboardHelper.resetAndRestartApp(message);
                            } else {
                                message = DashboardHelper.getJsonString("message", responseJson);
                                showMessageDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        DialogManager.getInstance().dismissInfo();
                        // The listener is removed around setChecked, so restoring the saved value
                        // opens no confirmation.
                        statusView.setOnCheckedChangeListener(null);
                        statusView.setChecked("Active".equals(SessionStore.getInstance().detailMap.get("status")));
                        statusView.setOnCheckedChangeListener(statusListener);
                        message = "Unable to reach the server. Please try again.";
                        showMessageDialog();
                    }
                });
    }

    /**
     * Fetches the lapu list and updates the views from the entry whose lapu_number matches the
     * detail map. Unlike the update calls, it sends app version values and no id. It replaces the
     * session's lapu list and detail map with the fetched data.
     */
    public final void loadLapuDetails() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "Lapu_Details");
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(this.config, "userid", params, "userid");
        FormSteps.putPref(this.config, "token", params, "token");
        RequestParamSteps.putPrefAndValue(this.config, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(this.config, "network1", params, "network1");
        FormSteps.putPref(this.config, "network2", params, "network2");
        FormSteps.putPref(this.config, "networktype", params, "networktype");
        FormSteps.putPref(this.config, "latitude", params, "latitude");
        RequestSteps.putPrefAndCreate(this.config, "longitude", params, "longitude", ApiService.class)
                .getResponse(params)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            // Cleared so that a message from an earlier request is not shown
                            // again.
                            message = "";
                            DialogManager.getInstance().dismissInfo();
                            responseJson = "";
                            responseJson = RestClient.createGson().toJson(response.body());
                        } catch (Exception e2) {
                            // If the body cannot be serialized, nothing else runs, and the views
                            // and session stay as they were.
                            e2.printStackTrace();
                            return;
                        }
                        // Action "5" and "0" stop here with a message; any other response lists the details
                        try {
                            JsonObjectWrapper json = new JsonObjectWrapper(responseJson);
                            // A response without an Action key goes straight to the list. So does
                            // one whose Action check throws, because that exception is only
                            // printed.
                            if (json.has("Action")) {
                                if (json.getString("Action").equals("5")) {
                                    String sessionMessage = DashboardHelper.getJsonString("message", responseJson);
                                    DashboardHelper.resetAndRestartApp(sessionMessage);
                                    return;
                                }
                                // Action "0" shows the server message through showError and leaves
                                // the views unchanged.
                                if (json.getString("Action").equals("0")) {
                                    String errorMessage = DashboardHelper.getJsonString("message", responseJson);
                                    DashboardHelper.showError(errorMessage);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("lapu_details", responseJson);
                            // A missing or empty array falls through to the "No data Found" toast;
                            // a non-empty one returns before reaching it.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // Rebuilt from scratch on each load, so entries the server no
                                // longer returns are dropped.
                                lapuDetails = new ArrayList<>();
                                HashMap map = new HashMap<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(jsonArray, i);
                                    String jsonString = jsonObject.toString();
                                    // Each object is turned back into text and parsed by Gson with
                                    // the token's type, so every entry becomes its own new map.
                                    Type type = new HashMapTypeToken().getType();
                                    map = (HashMap) RestClient.createGson().fromJson(jsonString, type);
                                    lapuDetails.add(map);
                                }
                                // The session list and lapuDetails now refer to the same list
                                // object.
                                SessionStore.getInstance().lapuList = lapuDetails;
                                if (SessionStore.getInstance().lapuList != null && SessionStore.getInstance().lapuList.size() > 0) {
                                    for (int i2 = 0; i2 < SessionStore.getInstance().lapuList.size(); i2++) {
                                        // Matches by lapu number. If several entries match, each
                                        // one rewrites the views in turn and the last ends up in
                                        // the detail map.
                                        if (SessionStore.getInstance().detailMap.get("lapu_number").equals(SessionStore.getInstance().lapuList.get(i2).get("lapu_number"))) {
                                            lapuNumberField1.setText(SessionStore.getInstance().lapuList.get(i2).get("lapu_number"));
                                            ((RequestBuilder) com.bumptech.glide.Glide.with(LapuSeperateActivity.this).load(PrefsStore.getValue("domain") + "/images/services/" + SessionStore.getInstance().lapuList.get(i2).get("code") + ".png").dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(Networkvaluelapu);
                                            // the switch is updated without asking for confirmation
                                            alltxn.setOnCheckedChangeListener(null);
                                            // Margin and OTF are shown as received with a percent
                                            // sign added, so "2.5" shows as "2.5%".
                                            marginname.setText(SessionStore.getInstance().lapuList.get(i2).get("margin") + "%");
                                            otfvalueView.setText(SessionStore.getInstance().lapuList.get(i2).get("otf") + "%");
                                            dayLImitView.setText(SessionStore.getInstance().lapuList.get(i2).get("day_limit"));
                                            if (SessionStore.getInstance().lapuList.get(i2).get("all_txn").equals("Active")) {
                                                alltxn.setChecked(true);
                                            } else {
                                                alltxn.setChecked(false);
                                            }
                                            // Available limit is day_limit minus used_limit as
                                            // integers; "5000" and "1200" show 3800. A non-integer
                                            // value throws, is printed below, and skips the rest
                                            // of this entry's updates.
                                            dayLImit = Integer.parseInt(SessionStore.getInstance().lapuList.get(i2).get("day_limit"));
                                            String usedLimit = SessionStore.getInstance().lapuList.get(i2).get("used_limit");
                                            int used = Integer.parseInt(usedLimit);
                                            availLimitView.setText(String.valueOf(dayLImit - used));
                                            // The balance still comes from the detail map held
                                            // before this pass, because the map is replaced only
                                            // at the end of the match.
                                            balanceView.setText(SessionStore.getInstance().detailMap.get("balance"));
                                            alltxn.setOnCheckedChangeListener(allTxnListener);
                                            statusView.setOnCheckedChangeListener(null);
                                            if (SessionStore.getInstance().lapuList.get(i2).get("status").equals("Active")) {
                                                statusView.setChecked(true);
                                            } else {
                                                statusView.setChecked(false);
                                            }
                                            statusView.setOnCheckedChangeListener(statusListener);
                                            // "Pending" is shown in yellow and "Activated" in
                                            // green; any other value keeps the text's current
                                            // color.
                                            if (SessionStore.getInstance().lapuList.get(i2).get("eStatus").equals("Pending")) {
                                                eStatusView.setTextColor(getResources().getColor(R.color.yellow_a700));
                                            } else if (SessionStore.getInstance().lapuList.get(i2).get("eStatus").equals("Activated")) {
                                                eStatusView.setTextColor(getResources().getColor(R.color.green_success));
                                            }
                                            eStatusView.setText(SessionStore.getInstance().lapuList.get(i2).get("eStatus"));
                                            // The matched entry becomes the detail map, so later
                                            // reverts, requests and matches use the refreshed
                                            // values.
                                            SessionStore.getInstance().detailMap = SessionStore.getInstance().lapuList.get(i2);
                                        }
                                    }
                                }
                                return;
                            }
                            Toast.makeText(LapuSeperateActivity.this, "No data Found", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // A failed list request only closes the wait dialog, and the views keep
                        // their previous values.
                        DialogManager.getInstance().dismissInfo();
                    }
                });
    }

    /**
     * Binds the views, fills them from the session's detail map and wires the buttons. The switch
     * listeners are attached last, so the initial setChecked calls open no confirmation dialogs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lapuedit);
        RelativeLayout toolbarLayout = findViewById(R.id.rl_toolbar);
        titleTextView = findViewById(R.id.toolbar_title);
        alltxn = findViewById(R.id.alltxn);
        disLimitView = findViewById(R.id.dislimit);
        titleTextView.setText("Lapu Details");
        regionNames = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar1);
        regionNames.add("ALL");
        regionNames.add("TamilNadu");
        regionNames.add("Kerala");
        lapuNumberField1 = findViewById(R.id.lapunumber);
        // Must exist before any request, because every request builder here reads stored values
        // from it.
        config = new PrefsStore(this);
        Networkvaluelapu = findViewById(R.id.Networkvaluelapu);
        marginname = findViewById(R.id.MarginLapu);
        otfvalueView = findViewById(R.id.OTFlapu);
        dayLImitView = findViewById(R.id.DayLimitLapu);
        availLimitView = findViewById(R.id.AvalLimitlapu);
        balanceView = findViewById(R.id.balancelapu);
        statusView = findViewById(R.id.StatusLapu);
        eStatusView = findViewById(R.id.eStatusLapu);
        Btn_earlierLapu = findViewById(R.id.editlap);
        rechargelapu = findViewById(R.id.editlaprechahrge);
        DashboardHelper dashboardHelper = new DashboardHelper(this);
        blancelapu = findViewById(R.id.balancelap);
        // Opens a full-screen popup for an own recharge of the current lapu number. The buttons
        // and the amount and note fields are kept in activity fields so the separate click
        // listeners, which receive the activity, can reach them.
        rechargelapu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(LapuSeperateActivity.this);
                View popupView = inflater.inflate(R.layout.customerrecharge, null);
                FontBoldTextView complaintIdLabel = popupView.findViewById(R.id.complaintIdLabel);
                complaintIdLabel.setText("Lapu : " + SessionStore.getInstance().detailMap.get("lapu_number") + " -  Own Recharge");
                cancelButton = popupView.findViewById(R.id.btn_cancel);
                confirmButton = popupView.findViewById(R.id.btn_confirm);
                amountField = popupView.findViewById(R.id.marginnameadd);
                Edittext_ipay serviceTypeView = popupView.findViewById(R.id.service_type);
                noteField = popupView.findViewById(R.id.marginnnotesadd);
                TextInputLayout hintsLayout = popupView.findViewById(R.id.hintslayout);
                TextInputLayout parentLayout = popupView.findViewById(R.id.parentidlayout);
                // The service logo is loaded from the stored domain plus /images/services/, the
                // entry's code and ".png". It is cached on disk and shown without animation.
                ImageView logoImage = popupView.findViewById(R.id.logostarcomm);
                ((RequestBuilder) com.bumptech.glide.Glide.with(LapuSeperateActivity.this).load(PrefsStore.getValue("domain") + "/images/services/" + SessionStore.getInstance().detailMap.get("code") + ".png").dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(logoImage);
                hintsLayout.setVisibility(View.GONE);
                // -1 is MATCH_PARENT for both width and height, and true makes the popup focusable
                // so its fields receive input.
                popupWindow = new PopupWindow(popupView, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                confirmButton.setText("PROCEED");
                // Gravity 17 is Gravity.CENTER, so the popup is placed in the middle of the
                // window.
                popupWindow.showAtLocation(popupView, 17, 0, 0);
                cancelButton.setOnClickListener(new SeperateDismissClickListener(LapuSeperateActivity.this));
                confirmButton.setOnClickListener(new RechargeClickListener(LapuSeperateActivity.this));
                amountField.addTextChangedListener(new NoOpTextWatcher());
                noteField.addTextChangedListener(new NoOpTextWatcherTwo());
            }
        });
        // Asks the server for the current lapu's balance, using its number, api id, lapu id and id
        // from the detail map. The reply is handled by BalanceResponseCallback.
        blancelapu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showInfo(LapuSeperateActivity.this, "Please Wait", "While Processing");
                HashMap params = new HashMap<>();
                params.put("type", "Lapu_Balance_Check");
                RequestParamSteps.putPrefAndValue(config, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("lapuno", SessionStore.getInstance().detailMap.get("lapu_number"));
                params.put("api", SessionStore.getInstance().detailMap.get("api_id"));
                params.put("lapu_id", SessionStore.getInstance().detailMap.get("lapu_id"));
                params.put("uid", SessionStore.getInstance().detailMap.get("id"));
                FormSteps.putPref(config, "roleid", params, "roleid");
                FormSteps.putPref(config, "token", params, "token");
                FormSteps.putPref(config, "network1", params, "network1");
                FormSteps.putPref(config, "network2", params, "network2");
                FormSteps.putPref(config, "networktype", params, "networktype");
                FormSteps.putPref(config, "latitude", params, "latitude");
                RequestSteps.putPrefAndCreate(config, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new BalanceResponseCallback(LapuSeperateActivity.this));
            }
        });
        networkNames = new ArrayList<>();
        // Sets DashboardHelper.pendingText to "group" before finishing, as onBackPressed does, so
        // both ways out leave the same value.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardHelper.pendingText = "group";
                LapuSeperateActivity.this.finish();
            }
        });
        zoneOptions = new ArrayList<>();
        zoneOptions.add("ALL");
        zoneOptions.add("TamilNadu");
        zoneOptions.add("Kerala");
        ArrayList<HashMap<String, String>> networkList = SessionStore.getInstance().networkList;
        // One name per network entry, so the indexes of networkNames line up with the session's
        // network list.
        if (networkList != null && SessionStore.getInstance().networkList.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().networkList.size(); i++) {
                networkNames.add(SessionStore.getInstance().networkList.get(i).get("network"));
            }
        }
        // Created before the switch listeners are attached at the end of onCreate, because they
        // use it on every toggle.
        dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // With no detail map, the views keep their layout defaults, but the switches still get
        // their listeners.
        if (SessionStore.getInstance().detailMap != null) {
            lapuNumberField1.setText(SessionStore.getInstance().detailMap.get("lapu_number"));
            ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(PrefsStore.getValue("domain") + "/images/services/" + SessionStore.getInstance().detailMap.get("code") + ".png").dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(Networkvaluelapu);
            marginname.setText(SessionStore.getInstance().detailMap.get("margin") + "%");
            otfvalueView.setText(SessionStore.getInstance().detailMap.get("otf") + "%");
            dayLImitView.setText((CharSequence) SessionStore.getInstance().detailMap.get("day_limit"));
            disLimitView.setText((CharSequence) SessionStore.getInstance().detailMap.get("dis_limit"));
            // Both values must be integer strings. A used_limit above day_limit shows a negative
            // number; "1000" and "1500" show -500.
            dayLImit = Integer.parseInt(SessionStore.getInstance().detailMap.get("day_limit"));
            String usedStr = SessionStore.getInstance().detailMap.get("used_limit");
            availLimitView.setText(String.valueOf(dayLImit - Integer.parseInt(usedStr)));
            balanceView.setText(SessionStore.getInstance().detailMap.get("balance"));
            // These setChecked calls run before any listener is attached, so they set the initial
            // state silently.
            if (SessionStore.getInstance().detailMap.get("all_txn").equals("Active")) {
                alltxn.setChecked(true);
            } else {
                alltxn.setChecked(false);
            }
            if (SessionStore.getInstance().detailMap.get("status").equals("Active")) {
                statusView.setChecked(true);
            } else {
                statusView.setChecked(false);
            }
            // recharge and balance check are offered only for activated numbers
            int visibility = 8;
            // 8 is View.GONE and 0 is View.VISIBLE; only the exact text "Activated" shows both
            // buttons.
            if (SessionStore.getInstance().detailMap.get("eStatus").equals("Activated")) {
                visibility = 0;
            }
            rechargelapu.setVisibility(visibility);
            blancelapu.setVisibility(visibility);
            if (SessionStore.getInstance().detailMap.get("eStatus").equals("Pending")) {
                eStatusView.setTextColor(getResources().getColor(R.color.yellow_a700));
            } else if (SessionStore.getInstance().detailMap.get("eStatus").equals("Activated")) {
                eStatusView.setTextColor(getResources().getColor(R.color.green_success));
            }
            eStatusView.setText(SessionStore.getInstance().detailMap.get("eStatus"));
        }
        // Opens the update popup for the current lapu. It first reads the margin bounds, service
        // code and OTF choices from the network entry whose network equals the detail map's
        // network.
        Btn_earlierLapu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < SessionStore.getInstance().networkList.size(); i++) {
                    if (SessionStore.getInstance().detailMap.get("network").equals(SessionStore.getInstance().networkList.get(i).get("network"))) {
                        otfOptions = new ArrayList<>();
                        maxMargin = Double.parseDouble(SessionStore.getInstance().networkList.get(i).get("max_margin"));
                        minMargin = Double.parseDouble(SessionStore.getInstance().networkList.get(i).get("min_margin"));
                        serviceCode = SessionStore.getInstance().detailMap.get("code");
                        String otfStr = SessionStore.getInstance().networkList.get(i).get("otf");
                        // A value such as "1,2,3" splits into three choices, shown as "1%", "2%"
                        // and "3%".
                        String[] otfList = otfStr.split(",");
                        for (int k = 0; k < otfList.length; k++) {
                            otfOptions.add(otfList[k] + "%");
                        }
                    }
                }
                LayoutInflater inflater = LayoutInflater.from(LapuSeperateActivity.this);
                View popupView = inflater.inflate(R.layout.lapadd, null);
                FontBoldTextView lapuIdLabel = popupView.findViewById(R.id.complaintIdLabel);
                lapuIdLabel.setText("Update");
                cancelButton = popupView.findViewById(R.id.btn_cancel);
                confirmButton = popupView.findViewById(R.id.btn_confirm);
                networkField = popupView.findViewById(R.id.selectnetwork);
                lapuNumberField = popupView.findViewById(R.id.lapunumber);
                noteField = popupView.findViewById(R.id.marginnnotesadd);
                otfField = popupView.findViewById(R.id.selectotfshare);
                zoneField = popupView.findViewById(R.id.selectzonelayout);
                // Network and lapu number are filled in below but locked, so they cannot be typed
                // into or focused.
                networkField.setEnabled(false);
                networkField.setFocusable(false);
                lapuNumberField.setEnabled(false);
                lapuNumberField.setFocusable(false);
                dayLimitField = popupView.findViewById(R.id.enterperdaylimit);
                TextInputLayout hintsLayout = popupView.findViewById(R.id.hintslayout);
                TextInputLayout parentLayout = popupView.findViewById(R.id.parentidlayout);
                zoneField.setText(SessionStore.getInstance().detailMap.get(""));
                lapuNumberField.setText(SessionStore.getInstance().detailMap.get("lapu_number"));
                noteField.setText(SessionStore.getInstance().detailMap.get("margin"));
                dayLimitField.setText(SessionStore.getInstance().detailMap.get("day_limit"));
                // Only the exact codes "TN" and "KL" map to a named zone; any other stored value
                // shows and uses "ALL".
                if (SessionStore.getInstance().detailMap.get("zone").equals("TN")) {
                    zoneCode = "TN";
                    zoneField.setText("TamilNadu");
                } else if (SessionStore.getInstance().detailMap.get("zone").equals("KL")) {
                    zoneCode = "KL";
                    zoneField.setText("Kerala");
                } else {
                    zoneCode = "ALL";
                    zoneField.setText("ALL");
                }
                networkField.setText(SessionStore.getInstance().detailMap.get("network"));
                // Shown with a percent sign, in the same format as the otfOptions entries.
                otfField.setText(SessionStore.getInstance().detailMap.get("otf") + "%");
                popupWindow = new PopupWindow(popupView, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                confirmButton.setText("UPDATE");
                popupWindow.showAtLocation(popupView, 17, 0, 0);
                cancelButton.setOnClickListener(new DismissDialogClickListener(LapuSeperateActivity.this));
                confirmButton.setOnClickListener(new AddLapuNumberClickListener(LapuSeperateActivity.this));
                networkField.setOnClickListener(new NetworkListClickListener(LapuSeperateActivity.this));
                otfField.setOnClickListener(new ZoneListClickListener(LapuSeperateActivity.this));
                zoneField.setOnClickListener(new SeperateListDialogClickListener(LapuSeperateActivity.this));
                noteField.addTextChangedListener(new EmptyTextWatcher());
            }
        });
        // Attached only after the initial switch state has been set above.
        statusView.setOnCheckedChangeListener(statusListener);
        alltxn.setOnCheckedChangeListener(allTxnListener);
    }

    /**
     * Leaves DashboardHelper.pendingText as "group", the same value the toolbar tap sets.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DashboardHelper.pendingText = "group";
    }

    /**
     * Shows the current message in a new ErrorDialog that has only an OK button, so message must
     * be set before calling. Each call replaces messageDialog, and OK dismisses the dialog that
     * field holds.
     */
    public final void showMessageDialog() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle("");
        messageDialog.setMessage(message);
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }
}
