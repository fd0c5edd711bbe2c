/*
 * Shows a user's credit standing and stock norms terms, and sends the server calls that change
 * them. Each request method shows a loading dialog, builds a parameter map from stored
 * preferences, enqueues it through ApiService and reads the Action code from the serialized reply:
 * 5 resets and restarts the app, while 0 or a code the method does not handle shows the error
 * dialog. Credit figures, the credit status and the norms lists are kept in SessionStore, and the
 * status code chooses between the terms layout and the credit-limit layout. Accepting the terms
 * opens an OTP bottom sheet whose code a further request confirms. Flipping the auto-repayment
 * switch goes through StatusSwitchListener's confirmation before updateAutoPayment sends it.
 */
package com.ixdenia.investment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.api.RefreshCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.investment.handlers.CreditPurchaseClickListener;
import app.investment.handlers.LanguageRadioChangeListener;
import app.investment.handlers.NormsActionResponseCallback;
import app.investment.handlers.NormsDismissClickListener;
import app.investment.handlers.NormsResponseCallback;
import app.investment.handlers.OtpCountdownTimer;
import app.investment.handlers.RepayClickListener;
import session.SessionStore;
import app.prefs.DashboardHelper;
import prefs.LoadingDialog;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.DetailItem;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public so that listener classes given this activity can read and set them. For
 * example, StatusSwitchListener uses repaymentSwitch, alertBuilder, statusListener and
 * actionStatus.
 */
public class IcStockNorms extends AppCompatActivity {
    /**
     * The three language sections and their six credit and stock lists start bound to the
     * activity's views. Opening the norms popup rebinds them to the popup's views, and the
     * populate methods fill whichever views were bound last.
     */
    public LinearLayout malayalamLayout;
    public LinearLayout englishCreditLayout;
    public LinearLayout tamilCreditLayout;
    public LinearLayout malayalamCreditLayout;
    public LinearLayout englishStockLayout;
    public LinearLayout tamilStockLayout;
    public LinearLayout malayalamStockLayout;
    public FontTextView titleText;
    public FontTextView balanceText;
    public android.widget.EditText otpField;
    /**
     * The reply body turned back into a JSON string with the RestClient Gson. Every reply handler
     * rewrites it before reading fields from it by key.
     */
    public String responseBody;
    /**
     * The last server message. showErrorDialog shows it, or a fixed text when it is null or empty,
     * and showInfoDialog shows it under dialogTitle.
     */
    public String messageText;
    public String dialogTitle;
    public TextView errorMsgText;
    public FontBoldTextView cancelButton;

    /**
     * The running OTP countdown. showOtpSheet cancels the old timer before it starts a new one, so
     * repeated calls do not leave two timers running.
     */
    public CountDownTimer countDownTimer;
    public Button resendButton;
    /**
     * The next number to print in each norms list. The populate methods read and increment these
     * counters but never reset them, so callers set them to 1 first; without that, a second fill
     * of a list that ended at 3 would start at 4.
     */
    public int englishStockCounter;
    public int englishCreditCounter;
    public int tamilStockCounter;
    public int tamilCreditCounter;
    public int malayalamStockCounter;
    public int malayalamCreditCounter;
    public CheckBox agreeCheckBox;
    /**
     * The content view of the most recent bottom sheet. The purchase, repay and info sheets
     * replace it, while the OTP widget fields stay bound to the OTP layout inflated in onCreate.
     */
    public View otpView;
    public Button confirmButton;
    public android.widget.PopupWindow popupWindow;
    public LinearLayout englishLayout;
    public LinearLayout tamilLayout;
    public Toolbar toolbar;
    public TextView userNameText;
    public Button_ipay repaymentButton;
    /**
     * One builder shared by every auto-repayment prompt; each prompt overwrites its message and
     * both buttons before creating a dialog.
     */
    public AlertDialog.Builder alertBuilder;
    public FontBoldTextView creditLimitView;
    public FontBoldTextView availLimitView;
    public FontBoldTextView stockNormsView;
    /**
     * Amounts are shown as the rupee sign and the value. The credit, available and stock norms
     * figures add a space, so 5000 becomes ₹ 5000, while the balance does not, so 120.50 becomes
     * ₹120.50.
     */
    public StringBuilder creditLimitBuilder;
    public StringBuilder availLimitBuilder;
    public StringBuilder stockNormsBuilder;
    public StringBuilder balanceBuilder;
    public SwitchCompat repaymentSwitch;
    /**
     * Final and created in the instance initializer below, so the same instance is detached and
     * attached again each time the code sets the switch.
     */
    public final StatusSwitchListener statusListener;
    /**
     * The status that updateAutoPayment sends. onCreate starts it empty, and the switch prompts
     * set it to Active or Inactive before a request goes out.
     */
    public String actionStatus;
    public LinearLayout termsLayout;
    public LinearLayout creditLimitLayout;
    public Button_ipay purchaseButton;
    public RadioGroup radioGroup;
    /**
     * Parsed terms for each language. loadStockNorms rebuilds these lists and stores the same
     * references in SessionStore, and the populate methods read the lists from there.
     */
    public ArrayList<DetailItem> englishNorms;
    public ArrayList<DetailItem> tamilNorms;
    public ArrayList<DetailItem> malayalamNorms;
    public String phoneNumber;
    /**
     * Created in onCreate. Every request reads the user, role, token and network fields from it,
     * and a credit reply with status 3 or 4 writes the balance back into it.
     */
    public PrefsStore preferences;
    public TextView otpWaitingText;
    /**
     * The click_action extra of the launching intent, or empty or null when it was absent. A
     * non-empty value makes back and the toolbar finish this screen instead of restarting
     * ParentActivity.
     */
    public String clickAction;
    /**
     * The current bottom sheet. onCreate gives it the OTP layout, but the purchase, repay and info
     * handlers replace it with new sheets, and showOtpSheet shows whichever sheet the field holds.
     */
    public BottomSheetDialog bottomSheet;
    public Edittext_ipay purchaseEditText;
    // The list the norms reply callbacks reset on every reply.
    public ArrayList stockList;
    public FontBoldTextView updateButton;
    public TextView otpTextView;
    public ErrorDialog errorDialog;

    {
        statusListener = new StatusSwitchListener(this);
    }

    /**
     * Sends actionStatus as the auto-payment status. On Action 1 a success dialog appears whose OK
     * reloads the figures through fetchCreditDetails; 0 and unknown codes show the error dialog,
     * and 5 resets the app. Nothing here restores the switch, so after an error or failure it
     * stays where the user put it.
     */
    public final void updateAutoPayment() {
        LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Processing");
        // Each request in this class sends the same user, device, session and network fields; only
        // type and the action-specific values, such as status here or otp on confirm, differ.
        HashMap params = new HashMap<>();
        params.put("type", "creditauto_payment");
        params.put("userid", preferences.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("status", actionStatus);
        params.put("roleid", preferences.getText("roleid"));
        params.put("token", preferences.getText("token"));
        params.put("network1", preferences.getText("network1"));
        params.put("network2", preferences.getText("network2"));
        params.put("networktype", preferences.getText("networktype"));
        params.put("latitude", preferences.getText("latitude"));

        // RequestSteps builds the call from the preferences, the longitude key and this map, and
        // enqueue makes it asynchronous, so the reply is handled later in the callback.
        RequestSteps.putPrefAndCreate(preferences, "longitude", params, "longitude",
                        ApiService.class).getResponse(params)
                .enqueue(new Callback<Object>() {
                    public final void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            // The loading dialog is closed before parsing, so it closes even when
                            // a missing field throws below; such exceptions are only printed.
                            LoadingDialog.getInstance().dismissInfo();
                            responseBody = "";
                            englishNorms = new ArrayList<>();
                            responseBody = RestClient.createGson().toJson(response.body());
                            String Action = DashboardHelper.getJsonString("Action", responseBody);
                            switch (Action) {
                                case "1":
                                    messageText = DashboardHelper.getJsonString("message", responseBody);
                                    LoadingDialog.getInstance().showSuccess(IcStockNorms.this, "",
                                            messageText, "ok", new RefreshCallback() {
                                                @Override
                                                public void onRefresh() {
                                                    // For status 3 or 4, the reload shows the fresh
                                                    // limits and sets the switch from the new
                                                    // auto-payment value.
                                                    fetchCreditDetails();
                                                    LoadingDialog.getInstance().dismissWarning();
                                                }
                                            });
                                    break;

                                case "0":
                                    messageText = DashboardHelper.getJsonString("message", responseBody);
                                    showErrorDialog();
                                    break;

                                case "5":
                                    messageText = DashboardHelper.getJsonString("message", responseBody);
                                    // Code 5 hands the server message to DashboardHelper, which
                                    // resets and restarts the app instead of showing an error
                                    // here.
                                    DashboardHelper.resetAndRestartApp(messageText);
                                    break;

                                default:
                                    messageText = DashboardHelper.getJsonString("message", responseBody);
                                    showErrorDialog();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // A failed call only closes the loading dialog; no message is shown.
                        LoadingDialog.getInstance().dismissInfo();
                    }
                });
    }

    /**
     * Asks for the credit status and stores the returned Action as SessionStore.creditStatus,
     * which loadStockNorms and onCreate later branch on. Status 3 and 4 copy the limits, stock
     * norms and auto-payment value into SessionStore and the balance into preferences, then show
     * the limits layout, and 4 also hides the purchase button. Status 2 shows the terms layout, 5
     * restarts the app, and any other code, 1 included, shows the error dialog.
     */
    public final void fetchCreditDetails() {
        LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "check_credit");
        params.put("userid", preferences.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", preferences.getText("roleid"));
        params.put("token", preferences.getText("token"));
        params.put("network1", preferences.getText("network1"));
        params.put("network2", preferences.getText("network2"));
        params.put("networktype", preferences.getText("networktype"));
        params.put("latitude", preferences.getText("latitude"));

        RequestSteps.putPrefAndCreate(preferences, "longitude", params, "longitude",
                        ApiService.class).getResponse(params)
                .enqueue(new Callback<Object>() {
                    public final void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            LoadingDialog.getInstance().dismissInfo();
                            responseBody = "";
                            englishNorms = new ArrayList<>();
                            responseBody = RestClient.createGson().toJson(response.body());
                            String Action = DashboardHelper.getJsonString("Action", responseBody);
                            // This is stored before any branch runs, so an error code also
                            // replaces the saved status.
                            SessionStore.getInstance().creditStatus = Action;
                            if (Action.equals("3")) {
                                try {
                                    // A missing key in data throws into the catch below; views set
                                    // before that point keep their new text and later ones keep
                                    // their old text.
                                    JsonObjectWrapper object =
                                            DashboardHelper.getJsonObjectByKey("data", responseBody);
                                    titleText.setText(R.string.obvorio);
                                    SessionStore.getInstance().creditLimit = object.getString("Credit Limit");
                                    SessionStore.getInstance().availableLimit = object.getString("Available Limit");
                                    SessionStore.getInstance().stockNorms = object.getString("Stock Norms");
                                    SessionStore.getInstance().autoPayment = object.getString("auto_payment");
                                    preferences.putText("balance", object.getString("main_balance"));
                                    // Status 3 leaves purchaseButton as it was, while status 4
                                    // hides it.
                                    termsLayout.setVisibility(View.GONE);
                                    creditLimitLayout.setVisibility(View.VISIBLE);
                                    balanceBuilder = new StringBuilder();
                                    balanceBuilder.append("₹");
                                    balanceBuilder.append(preferences.getText("balance"));
                                    balanceText.setText(balanceBuilder);
                                    creditLimitBuilder = new StringBuilder();
                                    creditLimitBuilder.append("₹");
                                    creditLimitBuilder.append(" ");
                                    creditLimitBuilder.append(SessionStore.getInstance().creditLimit);
                                    creditLimitView.setText(creditLimitBuilder);
                                    availLimitBuilder = new StringBuilder();
                                    availLimitBuilder.append("₹");
                                    availLimitBuilder.append(" ");
                                    availLimitBuilder.append(SessionStore.getInstance().availableLimit);
                                    availLimitView.setText(availLimitBuilder);
                                    stockNormsBuilder = new StringBuilder();
                                    stockNormsBuilder.append("₹");
                                    stockNormsBuilder.append(" ");
                                    stockNormsBuilder.append(SessionStore.getInstance().stockNorms);
                                    stockNormsView.setText(stockNormsBuilder);
                                    // The listener is detached while the switch is set from the
                                    // session so that the change opens no confirmation prompt,
                                    // then attached again. Exactly Inactive unchecks the switch;
                                    // anything else checks it.
                                    repaymentSwitch.setOnCheckedChangeListener(null);
                                    if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                                        repaymentSwitch.setChecked(false);
                                    } else {
                                        repaymentSwitch.setChecked(true);
                                    }
                                    repaymentSwitch.setOnCheckedChangeListener(statusListener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (Action.equals("2")) {
                                // Status 2 brings back the terms layout but does not refill the
                                // lists; they keep what the last populate call put there.
                                termsLayout.setVisibility(View.VISIBLE);
                                creditLimitLayout.setVisibility(View.GONE);
                            } else if (Action.equals("4")) {
                                titleText.setText(R.string.obvorio);
                                try {
                                    JsonObjectWrapper object =
                                            DashboardHelper.getJsonObjectByKey("data", responseBody);
                                    SessionStore.getInstance().creditLimit = object.getString("Credit Limit");
                                    SessionStore.getInstance().availableLimit = object.getString("Available Limit");
                                    SessionStore.getInstance().stockNorms = object.getString("Stock Norms");
                                    SessionStore.getInstance().autoPayment = object.getString("auto_payment");
                                    preferences.putText("balance", object.getString("main_balance"));
                                    balanceBuilder = new StringBuilder();
                                    balanceBuilder.append("₹");
                                    balanceBuilder.append(preferences.getText("balance"));
                                    balanceText.setText(balanceBuilder);
                                    termsLayout.setVisibility(View.GONE);
                                    creditLimitLayout.setVisibility(View.VISIBLE);
                                    purchaseButton.setVisibility(View.GONE);
                                    creditLimitBuilder = new StringBuilder();
                                    creditLimitBuilder.append("₹");
                                    creditLimitBuilder.append(" ");
                                    creditLimitBuilder.append(SessionStore.getInstance().creditLimit);
                                    creditLimitView.setText(creditLimitBuilder);
                                    availLimitBuilder = new StringBuilder();
                                    availLimitBuilder.append("₹");
                                    availLimitBuilder.append(" ");
                                    availLimitBuilder.append(SessionStore.getInstance().availableLimit);
                                    availLimitView.setText(availLimitBuilder);
                                    stockNormsBuilder = new StringBuilder();
                                    stockNormsBuilder.append("₹");
                                    stockNormsBuilder.append(" ");
                                    stockNormsBuilder.append(SessionStore.getInstance().stockNorms);
                                    stockNormsView.setText(stockNormsBuilder);
                                    repaymentSwitch.setOnCheckedChangeListener(null);
                                    if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                                        repaymentSwitch.setChecked(false);
                                    } else {
                                        repaymentSwitch.setChecked(true);
                                    }
                                    repaymentSwitch.setOnCheckedChangeListener(statusListener);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // Code 5 returns before showErrorDialog because the app is being
                                // reset; 0 and other codes fall through to the error dialog with
                                // the server message.
                                switch (Action) {
                                    case "0":
                                        messageText = DashboardHelper.getJsonString("message", responseBody);
                                        break;
                                    case "5":
                                        messageText = DashboardHelper.getJsonString("message", responseBody);
                                        DashboardHelper.resetAndRestartApp(messageText);
                                        return;
                                    default:
                                        messageText = DashboardHelper.getJsonString("message", responseBody);
                                        break;
                                }
                                showErrorDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        LoadingDialog.getInstance().dismissInfo();
                    }
                });
    }

    /**
     * Tells the server that the user accepted the terms. Action 1 means an OTP was issued, so the
     * OTP sheet is shown with a fresh countdown. The resend button calls this again after
     * dismissing the sheet.
     */
    public final void acceptStockNorms() {
        LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Processing");

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "StockNormsAccept");
        params.put("userid", preferences.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", preferences.getText("roleid"));
        params.put("token", preferences.getText("token"));
        params.put("network1", preferences.getText("network1"));
        params.put("network2", preferences.getText("network2"));
        params.put("networktype", preferences.getText("networktype"));
        params.put("latitude", preferences.getText("latitude"));

        RequestSteps.putPrefAndCreate(preferences, "longitude", params, "longitude",
                        ApiService.class).getResponse(params)
                .enqueue(new Callback<Object>() {

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            LoadingDialog.getInstance().dismissInfo();
                            responseBody = "";
                            englishNorms = new ArrayList<>();
                            responseBody = RestClient.createGson().toJson(response.body());
                            String action = DashboardHelper.getJsonString("Action", responseBody);
                            if (action.equals("1")) {
                                // This passes the bottomSheet field, so the sheet shown is the one
                                // created last.
                                showOtpSheet(bottomSheet);
                            } else if (action.equals("5")) {
                                messageText = DashboardHelper.getJsonString("message", responseBody);
                                DashboardHelper.resetAndRestartApp(messageText);
                            } else if (action.equals("0")) {
                                messageText = DashboardHelper.getJsonString("message", responseBody);
                                showErrorDialog();
                            } else {
                                messageText = DashboardHelper.getJsonString("message", responseBody);
                                showErrorDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        LoadingDialog.getInstance().dismissInfo();
                    }
                });
    }

    /**
     * Loads the norms in three languages, rebuilds the three lists, stores them in SessionStore
     * and then lays the screen out from the credit status saved earlier. Status 1 or 2 shows the
     * English terms with numbering restarted at 1. Status 3 and 4 show the limits already held in
     * SessionStore without fetching them again, and 4 hides the purchase button.
     */
    public final void loadStockNorms() {
        LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Processing");

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Stock_Norms");
        params.put("userid", preferences.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", preferences.getText("roleid"));
        params.put("token", preferences.getText("token"));
        params.put("network1", preferences.getText("network1"));
        params.put("network2", preferences.getText("network2"));
        params.put("networktype", preferences.getText("networktype"));
        params.put("latitude", preferences.getText("latitude"));

        RequestSteps.putPrefAndCreate(preferences, "longitude", params, "longitude",
                        ApiService.class).getResponse(params)
                .enqueue(new Callback<Object>() {

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            LoadingDialog.getInstance().dismissInfo();
                            responseBody = "";
                            new ArrayList<DetailItem>();
                            englishNorms = new ArrayList<>();
                            responseBody = RestClient.createGson().toJson(response.body());
                            String action = DashboardHelper.getJsonString("Action", responseBody);

                            if (action.equals("1")) {
                                // Each english item becomes a DetailItem whose hint is dese and
                                // whose value is type. When the list is shown, type CREDIT puts
                                // the item in the credit list and any other type puts it in the
                                // stock list.
                                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("english", responseBody);
                                if (englishNorms == null)
                                    englishNorms = new ArrayList<>();
                                else
                                    englishNorms = new ArrayList<>();
                                malayalamNorms = new ArrayList<>();
                                tamilNorms = new ArrayList<>();
                                // An empty array leaves the list empty; at status 1 or 2, an empty
                                // English list skips the terms layout update entirely.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DetailItem userDetail = new DetailItem();
                                    userDetail.hint = jsonArray.getObject(i).getString("dese");
                                    userDetail.value = jsonArray.getObject(i).getString("type");
                                    englishNorms.add(userDetail);
                                }

                                JsonArrayWrapper jsonArray1 = DashboardHelper.getJsonArrayFromString("tamil", responseBody);
                                if (tamilNorms == null)
                                    tamilNorms = new ArrayList<>();
                                else
                                    tamilNorms = new ArrayList<>();
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    DetailItem userDetail = new DetailItem();
                                    // Tamil and Malayalam items keep their text under a key named
                                    // after the language and use the same type key as the English
                                    // items.
                                    userDetail.hint = jsonArray1.getObject(i).getString("tamil");
                                    userDetail.value = jsonArray1.getObject(i).getString("type");
                                    tamilNorms.add(userDetail);
                                }

                                JsonArrayWrapper jsonArray2 = DashboardHelper.getJsonArrayFromString("malayalam", responseBody);
                                if (malayalamNorms == null)
                                    malayalamNorms = new ArrayList<>();
                                else
                                    malayalamNorms = new ArrayList<>();
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    DetailItem userDetail = new DetailItem();
                                    userDetail.hint = jsonArray2.getObject(i).getString("malayalam");
                                    userDetail.value = jsonArray2.getObject(i).getString("type");
                                    malayalamNorms.add(userDetail);
                                }

                                // SessionStore receives these list references, so later changes to
                                // the fields' lists would show there too.
                                SessionStore.getInstance().englishNorms = englishNorms;
                                SessionStore.getInstance().malayalamNorms = malayalamNorms;
                                SessionStore.getInstance().tamilNorms = tamilNorms;

                                // creditStatus must already be set, as fetchCreditDetails does. A
                                // status outside 1 to 4 lays out nothing after the lists are
                                // stored.
                                if (SessionStore.getInstance().creditStatus.equals("1") || SessionStore.getInstance().creditStatus.equals("2")) {
                                    if (SessionStore.getInstance().englishNorms != null && SessionStore.getInstance().englishNorms.size() > 0) {
                                        termsLayout.setVisibility(View.VISIBLE);
                                        creditLimitLayout.setVisibility(View.GONE);
                                        englishCreditCounter = 1;
                                        englishStockCounter = 1;
                                        populateEnglishNorms();
                                    }
                                } else if (SessionStore.getInstance().creditStatus.equals("3")) {
                                    termsLayout.setVisibility(View.GONE);
                                    titleText.setText(R.string.obvorio);
                                    purchaseButton.setVisibility(View.VISIBLE);
                                    creditLimitLayout.setVisibility(View.VISIBLE);

                                    creditLimitBuilder = new StringBuilder();
                                    creditLimitBuilder.append("₹");
                                    creditLimitBuilder.append(" ");
                                    creditLimitBuilder.append(SessionStore.getInstance().creditLimit);
                                    creditLimitView.setText(creditLimitBuilder);

                                    availLimitBuilder = new StringBuilder();
                                    availLimitBuilder.append("₹");
                                    availLimitBuilder.append(" ");
                                    availLimitBuilder.append(SessionStore.getInstance().availableLimit);
                                    availLimitView.setText(availLimitBuilder);

                                    stockNormsBuilder = new StringBuilder();
                                    stockNormsBuilder.append("₹");
                                    stockNormsBuilder.append(" ");
                                    stockNormsBuilder.append(SessionStore.getInstance().stockNorms);
                                    stockNormsView.setText(stockNormsBuilder);

                                    // This uses the same detach, set and reattach guard as
                                    // fetchCreditDetails, with the auto-payment value already in
                                    // SessionStore.
                                    repaymentSwitch.setOnCheckedChangeListener(null);
                                    if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                                        repaymentSwitch.setChecked(false);
                                    } else {
                                        repaymentSwitch.setChecked(true);
                                    }
                                    repaymentSwitch.setOnCheckedChangeListener(statusListener);
                                } else if (SessionStore.getInstance().creditStatus.equals("4")) {
                                    termsLayout.setVisibility(View.GONE);
                                    titleText.setText(R.string.obvorio);
                                    creditLimitLayout.setVisibility(View.VISIBLE);
                                    // Status 4 shows the same figures as status 3 but hides the
                                    // purchase button.
                                    purchaseButton.setVisibility(View.GONE);

                                    creditLimitBuilder = new StringBuilder();
                                    creditLimitBuilder.append("₹");
                                    creditLimitBuilder.append(" ");
                                    creditLimitBuilder.append(SessionStore.getInstance().creditLimit);
                                    creditLimitView.setText(creditLimitBuilder);

                                    availLimitBuilder = new StringBuilder();
                                    availLimitBuilder.append("₹");
                                    availLimitBuilder.append(" ");
                                    availLimitBuilder.append(SessionStore.getInstance().availableLimit);
                                    availLimitView.setText(availLimitBuilder);

                                    stockNormsBuilder = new StringBuilder();
                                    stockNormsBuilder.append("₹");
                                    stockNormsBuilder.append(" ");
                                    stockNormsBuilder.append(SessionStore.getInstance().stockNorms);
                                    stockNormsView.setText(stockNormsBuilder);

                                    repaymentSwitch.setOnCheckedChangeListener(null);
                                    if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                                        repaymentSwitch.setChecked(false);
                                    } else {
                                        repaymentSwitch.setChecked(true);
                                    }
                                    repaymentSwitch.setOnCheckedChangeListener(statusListener);
                                }
                            } else if (action.equals("5")) {
                                messageText = DashboardHelper.getJsonString("message", responseBody);
                                DashboardHelper.resetAndRestartApp(messageText);
                            } else if (action.equals("0")) {
                                messageText = DashboardHelper.getJsonString("message", responseBody);
                                showErrorDialog();
                            } else {
                                messageText = DashboardHelper.getJsonString("message", responseBody);
                                showErrorDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        LoadingDialog.getInstance().dismissInfo();
                    }
                });
    }

    /**
     * Shows the English section, clears both English lists and refills them from
     * SessionStore.englishNorms, numbering credit and stock rows separately from their counters.
     * For example, items CREDIT a, STOCK b and CREDIT c with both counters at 1 give credit rows 1
     * then a and 2 then c, and stock row 1 then b, each number followed by a dot and two tabs.
     * This leaves the credit counter at 3 and the stock counter at 2.
     */
    public final void populateEnglishNorms() {
        englishLayout.setVisibility(View.VISIBLE);
        malayalamLayout.setVisibility(View.GONE);
        tamilLayout.setVisibility(View.GONE);
        // Old rows are removed first so that a refill does not add duplicates below them.
        englishCreditLayout.removeAllViewsInLayout();
        englishStockLayout.removeAllViewsInLayout();
        englishCreditLayout.setVisibility(View.VISIBLE);
        malayalamCreditLayout.setVisibility(View.GONE);
        malayalamStockLayout.setVisibility(View.GONE);
        tamilStockLayout.setVisibility(View.GONE);
        tamilCreditLayout.setVisibility(View.GONE);
        if (SessionStore.getInstance().englishNorms != null && SessionStore.getInstance().englishNorms.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().englishNorms.size(); i++) {
                // value must not be null because equals is called on it. Only exactly CREDIT
                // counts as credit; every other value becomes a stock row.
                if (SessionStore.getInstance().englishNorms.get(i).value.equals("CREDIT")) {
                    TextView itemName1 = new TextView(this);
                    // Each row fills the width, wraps its height, gets 5-pixel top and bottom
                    // margins and is shown left-aligned and vertically centred in black.
                    LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams1.setMargins(0, 5, 0, 5);
                    itemName1.setPaintFlags(itemName1.getPaintFlags());
                    itemName1.setLayoutParams(linearParams1);
                    itemName1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder addMrp = new StringBuilder();
                    addMrp.append(englishCreditCounter);
                    addMrp.append(".\t\t");
                    addMrp.append(SessionStore.getInstance().englishNorms.get(i).hint);
                    itemName1.setText(addMrp);
                    itemName1.setTextColor(Color.BLACK);

                    // The counter is incremented only in the branch that used it, so the two lists
                    // number independently.
                    englishCreditLayout.addView(itemName1);
                    englishCreditCounter++;
                } else {
                    TextView itemName1 = new TextView(this);
                    LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams1.setMargins(0, 5, 0, 5);
                    itemName1.setPaintFlags(itemName1.getPaintFlags());
                    itemName1.setLayoutParams(linearParams1);
                    itemName1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder addMrp = new StringBuilder();
                    addMrp.append(englishStockCounter);
                    addMrp.append(".\t\t");
                    addMrp.append(SessionStore.getInstance().englishNorms.get(i).hint);
                    itemName1.setText(addMrp);
                    itemName1.setTextColor(Color.BLACK);

                    englishStockLayout.addView(itemName1);
                    englishStockCounter++;
                }
            }
        }
    }

    /**
     * Fills the Malayalam section from SessionStore.malayalamNorms with the Malayalam counters, in
     * the same way populateEnglishNorms fills the English one. It shows the Malayalam parent,
     * credit and stock layouts and hides the English section, the English credit list and the
     * Tamil credit list.
     */
    public final void populateMalayalamNorms() {
        englishLayout.setVisibility(View.GONE);
        malayalamLayout.setVisibility(View.VISIBLE);
        tamilLayout.setVisibility(View.GONE);
        malayalamCreditLayout.removeAllViewsInLayout();
        englishCreditLayout.setVisibility(View.GONE);
        malayalamStockLayout.setVisibility(View.VISIBLE);
        malayalamStockLayout.removeAllViewsInLayout();
        malayalamCreditLayout.setVisibility(View.VISIBLE);
        tamilCreditLayout.setVisibility(View.GONE);

        if (SessionStore.getInstance().malayalamNorms != null && SessionStore.getInstance().malayalamNorms.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().malayalamNorms.size(); i++) {
                // CREDIT rows go to the Malayalam credit list and all others to the Malayalam
                // stock list, each numbered by its own counter.
                if (SessionStore.getInstance().malayalamNorms.get(i).value.equals("CREDIT")) {
                    TextView itemName2 = new TextView(this);
                    LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams2.setMargins(0, 5, 0, 5);
                    itemName2.setPaintFlags(itemName2.getPaintFlags());
                    itemName2.setLayoutParams(linearParams2);
                    itemName2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder addMrp2 = new StringBuilder();
                    addMrp2.append(malayalamCreditCounter);
                    addMrp2.append(".\t\t");
                    addMrp2.append(SessionStore.getInstance().malayalamNorms.get(i).hint);
                    itemName2.setText(addMrp2);
                    itemName2.setTextColor(Color.BLACK);
                    malayalamCreditLayout.addView(itemName2);
                    malayalamCreditCounter++;
                } else {
                    TextView itemName2 = new TextView(this);
                    LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams2.setMargins(0, 5, 0, 5);
                    itemName2.setPaintFlags(itemName2.getPaintFlags());
                    itemName2.setLayoutParams(linearParams2);
                    itemName2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder addMrp2 = new StringBuilder();
                    addMrp2.append(malayalamStockCounter);
                    addMrp2.append(".\t\t");
                    addMrp2.append(SessionStore.getInstance().malayalamNorms.get(i).hint);
                    itemName2.setText(addMrp2);
                    itemName2.setTextColor(Color.BLACK);

                    malayalamStockLayout.addView(itemName2);
                    malayalamStockCounter++;
                }

            }
        }
    }

    /**
     * Puts the OTP sheet back into its waiting state: it clears the entry, hides the error text
     * and the resend button, shows the waiting text, shows the given sheet if it is not null and
     * starts a new countdown.
     */
    public final void showOtpSheet(BottomSheetDialog bottomSheet) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        errorMsgText.setVisibility(View.GONE);
        // The previous timer is cancelled so that it cannot keep updating the sheet's views next
        // to the new one.
        if (countDownTimer != null)
            countDownTimer.cancel();
        resendButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        if (bottomSheet != null)
            bottomSheet.show();

        // OtpCountdownTimer is given this activity. start returns the timer itself, which is kept
        // so that the next call can cancel it.
        countDownTimer = new OtpCountdownTimer(this).start();
    }

    /**
     * Fills the Tamil section from SessionStore.tamilNorms with the Tamil counters, using the same
     * row layout and CREDIT split as the English fill. It also clears the Malayalam credit list
     * while hiding the Malayalam section.
     */
    public final void populateTamilStockNorms() {
        englishLayout.setVisibility(View.GONE);
        malayalamLayout.setVisibility(View.GONE);
        tamilLayout.setVisibility(View.VISIBLE);
        tamilCreditLayout.removeAllViewsInLayout();
        tamilStockLayout.removeAllViewsInLayout();
        // Rows are removed from the Malayalam credit list as well; the English and Malayalam stock
        // lists are hidden but keep their rows.
        malayalamCreditLayout.removeAllViewsInLayout();
        englishCreditLayout.setVisibility(View.GONE);
        malayalamStockLayout.setVisibility(View.GONE);
        malayalamCreditLayout.setVisibility(View.GONE);
        tamilCreditLayout.setVisibility(View.VISIBLE);
        tamilStockLayout.setVisibility(View.VISIBLE);

        if (SessionStore.getInstance().tamilNorms != null && SessionStore.getInstance().tamilNorms.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().tamilNorms.size(); i++) {
                if (SessionStore.getInstance().tamilNorms.get(i).value.equals("CREDIT")) {
                    TextView tamilText1 = new TextView(this);
                    LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams3.setMargins(0, 5, 0, 5);
                    tamilText1.setPaintFlags(tamilText1.getPaintFlags());
                    tamilText1.setLayoutParams(linearParams3);
                    tamilText1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder addMrp3 = new StringBuilder();
                    addMrp3.append(tamilCreditCounter);
                    addMrp3.append(".\t\t");
                    addMrp3.append(SessionStore.getInstance().tamilNorms.get(i).hint);
                    tamilText1.setText(addMrp3);
                    tamilText1.setTextColor(Color.BLACK);
                    tamilCreditLayout.addView(tamilText1);
                    tamilCreditCounter++;
                } else {
                    TextView tamilText1 = new TextView(this);
                    LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams3.setMargins(0, 5, 0, 5);
                    tamilText1.setPaintFlags(tamilText1.getPaintFlags());
                    tamilText1.setLayoutParams(linearParams3);
                    tamilText1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder addMrp3 = new StringBuilder();
                    addMrp3.append(tamilStockCounter);
                    addMrp3.append(".\t\t");
                    addMrp3.append(SessionStore.getInstance().tamilNorms.get(i).hint);
                    tamilText1.setText(addMrp3);
                    tamilText1.setTextColor(Color.BLACK);
                    tamilStockLayout.addView(tamilText1);
                    tamilStockCounter++;
                }
            }
        }
    }

    /**
     * Binds the views, restores the figures already held in SessionStore or requests them again,
     * and wires every button. The switch listener is attached only after the switch has its
     * initial state, and the OTP sheet layout is attached to the first bottom sheet near the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stocknorms);
        englishNorms = new ArrayList<DetailItem>();

        DashboardHelper dashboardHelper = new DashboardHelper(this);
        // This first sheet receives the OTP layout further down, and showOtpSheet shows it after a
        // successful acceptance request.
        bottomSheet = new BottomSheetDialog(this);
        RelativeLayout relativeLayout = findViewById(R.id.stocklayout);
        cancelButton = (FontBoldTextView) findViewById(R.id.btn_cancel1);
        agreeCheckBox = (CheckBox) findViewById(R.id.agreecheckbox);
        updateButton = (FontBoldTextView) findViewById(R.id.btn_update_mandatory);
        englishLayout = (LinearLayout) findViewById(R.id.parentenglish);
        malayalamLayout = (LinearLayout) findViewById(R.id.parentmalayalm);
        tamilLayout = (LinearLayout) findViewById(R.id.parenttamil);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        purchaseButton = (Button_ipay) findViewById(R.id.purchasecredit);
        preferences = new PrefsStore(getApplicationContext());
        creditLimitLayout = (LinearLayout) findViewById(R.id.creditlimitlayout);
        termsLayout = (LinearLayout) findViewById(R.id.termslayout);
        repaymentButton = (Button_ipay) findViewById(R.id.Repayment);
        balanceText = (FontTextView) findViewById(R.id.bal_title);
        userNameText = (TextView) findViewById(R.id.usernamestock);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        actionStatus = "";
        FontBoldTextView POApp = (FontBoldTextView) findViewById(R.id.complaintIdLabel);
        availLimitView = (FontBoldTextView) findViewById(R.id.availlimitvalue);
        creditLimitView = (FontBoldTextView) findViewById(R.id.creditlimitvalue);
        stockNormsView = (FontBoldTextView) findViewById(R.id.stocknormasvalue);
        repaymentSwitch = (SwitchCompat) findViewById(R.id.repaymentstatus);
        alertBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // Numbering starts at 1 for every list.
        englishCreditCounter = 1;
        englishStockCounter = 1;
        malayalamCreditCounter = 1;
        malayalamStockCounter = 1;
        tamilCreditCounter = 1;
        tamilStockCounter = 1;
        titleText.setText(R.string.obvorio);
        radioGroup = findViewById(R.id.radioGroup);
        // When the screen was opened with a non-empty click_action it simply closes. Otherwise
        // ParentActivity starts in a new task with the old task cleared, so back does not return
        // here.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickAction != null && !clickAction.equals("")) {
                    finish();
                } else {
                    Intent intent = new Intent(IcStockNorms.this, ParentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        // The stored balance is shown until a credit reply with status 3 or 4 writes a new one.
        balanceBuilder = new StringBuilder();
        balanceBuilder.append("₹");
        balanceBuilder.append(preferences.getText("balance"));
        balanceText.setText(balanceBuilder);

        // checkedId is -1 when the group is cleared, and the lookup may find no button; both cases
        // are ignored. The button text picks the language without regard to case, any text other
        // than English or Tamil shows Malayalam, and the counters are reset so that numbering
        // restarts at 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radiobutton = (RadioButton) group.findViewById(checkedId);
                if (radiobutton != null && checkedId > -1) {
                    if (radiobutton.getText().toString().equalsIgnoreCase("English")) {
                        englishCreditCounter = 1;
                        englishStockCounter = 1;
                        radiobutton.setChecked(true);
                        populateEnglishNorms();
                    } else if (radiobutton.getText().toString().equalsIgnoreCase("Tamil")) {
                        radiobutton.setChecked(true);
                        tamilCreditCounter = 1;
                        tamilStockCounter = 1;
                        populateTamilStockNorms();
                    } else {
                        malayalamCreditCounter = 1;
                        malayalamStockCounter = 1;
                        radiobutton.setChecked(true);
                        populateMalayalamNorms();
                    }
                }
            }
        });

        // Only a press, ACTION_DOWN, is examined. The view needs a right-hand compound drawable,
        // index 2 of getCompoundDrawables, for the width lookup. Returning true consumes the
        // press, and every other touch returns false so normal handling continues.
        userNameText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    float Xpos = motionEvent.getRawX();
                    // Touch on the right-hand compound drawable opens the norms popup
                    if (Xpos >= userNameText.getRight() - userNameText.getCompoundDrawables()[2].getBounds().width()) {
                        LayoutInflater inflater = getLayoutInflater();
                        View popupView = inflater.inflate(R.layout.stockpopup, null);
                        LinearLayout parentLayOut = popupView.findViewById(R.id.language);
                        // The layout and radio group fields are rebound to the popup's views, so
                        // populateEnglishNorms below and LanguageRadioChangeListener fill the
                        // popup. They stay bound to the popup views after it closes.
                        englishLayout = (LinearLayout) popupView.findViewById(R.id.parentenglish);
                        malayalamLayout = (LinearLayout) popupView.findViewById(R.id.parentmalayalm);
                        tamilLayout = (LinearLayout) popupView.findViewById(R.id.parenttamil);
                        radioGroup = (RadioGroup) popupView.findViewById(R.id.radioGroup);
                        englishCreditLayout = popupView.findViewById(R.id.ll_what_new);
                        tamilCreditLayout = popupView.findViewById(R.id.ll_what_newtamil);
                        malayalamCreditLayout = popupView.findViewById(R.id.ll_what_newmalayalam);
                        englishStockLayout = popupView.findViewById(R.id.ll_what_newstock);
                        tamilStockLayout = popupView.findViewById(R.id.ll_what_newtamilstock);
                        malayalamStockLayout = popupView.findViewById(R.id.ll_what_newmalayalamstock);
                        Toolbar toolbar = (Toolbar) popupView.findViewById(R.id.toolbar1);
                        FontTextView titleText = (FontTextView) popupView.findViewById(R.id.toolbar_title);
                        titleText.setText(R.string.obvorio);
                        toolbar.setOnClickListener(new NormsDismissClickListener(IcStockNorms.this));
                        // All counters restart at 1 so that the popup's first fill and a later
                        // language change both number from 1.
                        englishCreditCounter = 1;
                        englishStockCounter = 1;
                        malayalamCreditCounter = 1;
                        malayalamStockCounter = 1;
                        tamilCreditCounter = 1;
                        tamilStockCounter = 1;
                        int width = LinearLayout.LayoutParams.MATCH_PARENT;
                        int height = LinearLayout.LayoutParams.MATCH_PARENT;
                        // The popup is full-screen and focusable, so it takes key input, and
                        // outside touches are allowed to dismiss it.
                        boolean focusable = true;
                        popupWindow = new android.widget.PopupWindow(popupView, width, height, focusable);
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        popupWindow.getContentView().setFocusableInTouchMode(true);
                        popupWindow.getContentView().setFocusable(true);
                        popupWindow.showAtLocation(parentLayOut, Gravity.CENTER, 0, 0);
                        populateEnglishNorms();
                        radioGroup.setOnCheckedChangeListener(new LanguageRadioChangeListener(IcStockNorms.this));

                        return true;
                    }
                }
                return false;
            }
        });

        // Each press builds a new sheet from the purchasecredit layout and replaces bottomSheet,
        // otpView and purchaseEditText. OK goes to CreditPurchaseClickListener with this activity,
        // and cancel only dismisses the sheet.
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheet = new BottomSheetDialog(IcStockNorms.this);
                otpView = getLayoutInflater().inflate(R.layout.purchasecredit, null);
                purchaseEditText = (Edittext_ipay) otpView.findViewById(R.id.purchasecreditedittext);
                final Button okay = (Button) otpView.findViewById(R.id.btn_update);
                final Button cancel = (Button) otpView.findViewById(R.id.btn_later);
                bottomSheet.setContentView(otpView);
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.setCancelable(true);
                okay.setOnClickListener(new CreditPurchaseClickListener(IcStockNorms.this));
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                    }
                });
                bottomSheet.show();
            }
        });

        // This uses the same layout and field replacements as the purchase sheet, but OK goes to
        // RepayClickListener.
        repaymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheet = new BottomSheetDialog(IcStockNorms.this);
                otpView = getLayoutInflater().inflate(R.layout.purchasecredit, null);
                purchaseEditText = (Edittext_ipay) otpView.findViewById(R.id.purchasecreditedittext);
                final Button okay = (Button) otpView.findViewById(R.id.btn_update);
                final Button cancel = (Button) otpView.findViewById(R.id.btn_later);
                bottomSheet.setContentView(otpView);
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.setCancelable(true);
                okay.setOnClickListener(new RepayClickListener(IcStockNorms.this));
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                    }
                });
                bottomSheet.show();
            }
        });

        // The OTP layout is attached to the first sheet and kept hidden. The OTP widget fields
        // bind to it here and keep that binding even when bottomSheet is later replaced.
        otpView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        bottomSheet.setContentView(otpView);
        // Outside touches do not close the OTP sheet.
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.hide();
        confirmButton = (Button) otpView.findViewById(R.id.btn_confirm);
        resendButton = (Button) otpView.findViewById(R.id.resend_otp);
        otpField = (android.widget.EditText) otpView.findViewById(R.id.otp_field);
        otpWaitingText = (TextView) otpView.findViewById(R.id.otp_waiting);
        errorMsgText = (TextView) otpView.findViewById(R.id.error_msg);
        otpTextView = (TextView) otpView.findViewById(R.id.otp_text);
        // These bindings point the norms lists at the activity's own views until the popup rebinds
        // them.
        englishCreditLayout = findViewById(R.id.ll_what_new);
        tamilCreditLayout = findViewById(R.id.ll_what_newtamil);
        malayalamCreditLayout = findViewById(R.id.ll_what_newmalayalam);
        englishStockLayout = findViewById(R.id.ll_what_newstock);
        tamilStockLayout = findViewById(R.id.ll_what_newtamilstock);
        malayalamStockLayout = findViewById(R.id.ll_what_newmalayalamstock);
        userNameText.setText("Welcome\t" + preferences.getText("name"));
        clickAction = "";

        // When extras exist and click_action is not empty, the credit status is requested again
        // and NormsResponseCallback handles the reply. Otherwise the layout follows the
        // creditStatus already in SessionStore, and without any extras none of these branches
        // runs.
        if (getIntent().getExtras() != null) {
            clickAction = getIntent().getStringExtra("click_action");

            if (clickAction != null && !clickAction.equals("")) {
                LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "check_credit");
                params.put("userid", preferences.getText("userid"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("roleid", preferences.getText("roleid"));
                params.put("token", preferences.getText("token"));
                params.put("network1", preferences.getText("network1"));
                params.put("network2", preferences.getText("network2"));
                params.put("networktype", preferences.getText("networktype"));
                params.put("latitude", preferences.getText("latitude"));

                RequestSteps.putPrefAndCreate(preferences, "longitude", params, "longitude",
                                ApiService.class).getResponse(params)
                        .enqueue(new NormsResponseCallback(this));

            } else if (SessionStore.getInstance().creditStatus.equals("1") || SessionStore.getInstance().creditStatus.equals("2")) {
                if (SessionStore.getInstance().englishNorms != null && SessionStore.getInstance().englishNorms.size() > 0) {
                    termsLayout.setVisibility(View.VISIBLE);
                    creditLimitLayout.setVisibility(View.GONE);
                    populateEnglishNorms();
                }
            } else if (SessionStore.getInstance().creditStatus.equals("3")) {
                termsLayout.setVisibility(View.GONE);
                titleText.setText(R.string.obvorio);
                purchaseButton.setVisibility(View.VISIBLE);
                creditLimitLayout.setVisibility(View.VISIBLE);

                creditLimitBuilder = new StringBuilder();
                creditLimitBuilder.append("₹");
                creditLimitBuilder.append(" ");
                creditLimitBuilder.append(SessionStore.getInstance().creditLimit);
                creditLimitView.setText(creditLimitBuilder);

                availLimitBuilder = new StringBuilder();
                availLimitBuilder.append("₹");
                availLimitBuilder.append(" ");
                availLimitBuilder.append(SessionStore.getInstance().availableLimit);
                availLimitView.setText(availLimitBuilder);

                stockNormsBuilder = new StringBuilder();
                stockNormsBuilder.append("₹");
                stockNormsBuilder.append(" ");
                stockNormsBuilder.append(SessionStore.getInstance().stockNorms);
                stockNormsView.setText(stockNormsBuilder);

                // No detach is needed here, because the listener is attached only after these
                // branches, so this setChecked cannot open a prompt.
                if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                    repaymentSwitch.setChecked(false);
                } else {
                    repaymentSwitch.setChecked(true);
                }
            } else if (SessionStore.getInstance().creditStatus.equals("4")) {
                termsLayout.setVisibility(View.GONE);
                titleText.setText(R.string.obvorio);
                creditLimitLayout.setVisibility(View.VISIBLE);
                purchaseButton.setVisibility(View.GONE);

                creditLimitBuilder = new StringBuilder();
                creditLimitBuilder.append("₹");
                creditLimitBuilder.append(" ");
                creditLimitBuilder.append(SessionStore.getInstance().creditLimit);
                creditLimitView.setText(creditLimitBuilder);

                availLimitBuilder = new StringBuilder();
                availLimitBuilder.append("₹");
                availLimitBuilder.append(" ");
                availLimitBuilder.append(SessionStore.getInstance().availableLimit);
                availLimitView.setText(availLimitBuilder);

                stockNormsBuilder = new StringBuilder();
                stockNormsBuilder.append("₹");
                stockNormsBuilder.append(" ");
                stockNormsBuilder.append(SessionStore.getInstance().stockNorms);
                stockNormsView.setText(stockNormsBuilder);

                if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                    repaymentSwitch.setChecked(false);
                } else {
                    repaymentSwitch.setChecked(true);
                }
            }
        }
        // From here on, every change to the switch, whether by the user or by code that does not
        // detach the listener, opens a confirmation prompt.
        repaymentSwitch.setOnCheckedChangeListener(statusListener);
        // Acceptance is requested only once the agree box is ticked; otherwise a short toast asks
        // for it.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCheckBox.isChecked()) {
                    acceptStockNorms();
                } else {
                    android.widget.Toast.makeText(getApplicationContext(),
                            "Please Agree for terms and condition",
                            android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Dismisses the sheet and asks for acceptance again; a reply of Action 1 shows the sheet
        // again through showOtpSheet with a new countdown.
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
                acceptStockNorms();
            }
        });
        // When RowSteps.textLength reports 0 for the OTP field, only a toast appears and the
        // resend button stays hidden. Otherwise the typed code is sent as otp with type
        // StockNormsOTP, and NormsActionResponseCallback, given this activity, handles the reply.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent for an empty entry.
                if (RowSteps.textLength(otpField) == 0) {
                    resendButton.setVisibility(View.GONE);
                    Toast.makeText(IcStockNorms.this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
                } else {

                    LoadingDialog.getInstance().showInfo(IcStockNorms.this, "Please Wait", "While Processing");

                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "StockNormsOTP");
                    params.put("userid", preferences.getText("userid"));
                    params.put("eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("otp", otpField.getText().toString());
                    params.put("roleid", preferences.getText("roleid"));
                    params.put("token", preferences.getText("token"));
                    params.put("network1", preferences.getText("network1"));
                    params.put("network2", preferences.getText("network2"));
                    params.put("networktype", preferences.getText("networktype"));
                    params.put("latitude", preferences.getText("latitude"));

                    RequestSteps.putPrefAndCreate(preferences, "longitude", params, "longitude",
                                    ApiService.class).getResponse(params)
                            .enqueue(new NormsActionResponseCallback(IcStockNorms.this));

                }
            }
        });
    }

    /**
     * Builds a new bottom sheet from the stockactionzero layout, showing dialogTitle above
     * messageText, and replaces bottomSheet and otpView. Cancel only dismisses the sheet, and OK
     * starts a call to phoneNumber. Both texts and the number must be set before this is called.
     */
    public final void showInfoDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bottomSheet = new BottomSheetDialog(IcStockNorms.this);
        otpView = inflater.inflate(R.layout.stockactionzero, null);
        TextView infomessage = (TextView) otpView.findViewById(R.id.info_msg);
        Button okay = (Button) otpView.findViewById(R.id.btn_update);
        Button cancel = (Button) otpView.findViewById(R.id.btn_later);
        TextView mestitle = (TextView) otpView.findViewById(R.id.stockmesssage1);
        TextView mesage = (TextView) otpView.findViewById(R.id.stockmesssage);
        mestitle.setText(dialogTitle);
        mesage.setText(messageText);
        bottomSheet.setContentView(otpView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.setCancelable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // ACTION_CALL needs the call permission; without it a SecurityException is
                    // thrown and the dialer is opened with the number instead.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // phoneNumber is appended after tel: as it is, with no checks, so a null
                    // number becomes the text null.
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                }
            }
        });
        bottomSheet.show();
    }

    /**
     * Shows a titled error dialog with messageText, or Something Went Wrong when that is null or
     * empty. Each call creates a new ErrorDialog and stores it in errorDialog, and OK dismisses
     * whichever dialog that field holds.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(messageText != null && !messageText.equals("") ? messageText : "Something Went Wrong");
        errorDialog.showOkButton();

        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClicked() {
                errorDialog.dismiss();
            }
        });

        errorDialog.show();
    }

    /**
     * Default back handling runs first, then the same routing as the toolbar: finish when
     * click_action was given, or else start ParentActivity in a cleared task.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (clickAction != null && !clickAction.equals("")) {
            finish();
        } else {
            Intent intent = new Intent(IcStockNorms.this, ParentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
