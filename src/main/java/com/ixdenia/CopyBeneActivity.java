/*
 * Lists the beneficiaries held in SessionStore and runs an OTP step for a chosen one.
 * BeneficiaryAdapter is given a BeneSelectionListener, and its onPaymentStarted opens a details
 * sheet whose buttons are handled by CopyBeneClick and CopyBeneDismissListener, each given this
 * activity. The OTP bottom sheet is built once in onCreate. showOtpSheet resets it and restarts
 * the countdown, the confirm button posts the entered OTP, and the resend button asks for a new
 * one, both through RestClient. Each outside listener and callback receives this activity, so its
 * public fields are the state they can all reach.
 */
package com.ixdenia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.PrefsHelper;

import app.ui3.BeneficiaryAdapter;
import app.api.RechargeCallback;
import app.api.RefreshCallback;
import app.dialog.ErrorDialog;
import app.listeners.CopyBeneCallback;
import app.listeners.CopyBeneClick;
import app.listeners.CopyBeneDismissListener;
import app.listeners.CopyBeneOtpTimer;
import app.listeners.NotificationIntentHelper;
import app.listeners.ResendOtpCallback;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CopyBeneActivity extends AppCompatActivity {

    /**
     * Sent as bene_id in both the confirm and the resend request, but no code in this class
     * assigns it.
     */
    public String beneId;
    public ErrorDialog progressDialog;
    public String providerKey;
    public BeneficiaryAdapter beneAdapter;
    public RecyclerView beneList;
    /**
     * sheet is rebuilt on each beneficiary selection and closes on an outside touch. otpSheet is
     * built once in onCreate and does not close on an outside touch.
     */
    public BottomSheetDialog sheet, otpSheet;
    public Edittext_ipay amountField;
    public Button confirmButton;
    public EditText otpField;
    public Button resendButton;
    /**
     * message is the text shown by showLoader and showUpdateDialog, so it must be set before
     * either is called. amount, accountNo and ifsc are filled by onPaymentStarted.
     */
    public String message,   accountNo,   ifsc, amount;
    public String beneName, beneType, remitterId;
    public String actionCode;
    /**
     * Holds the OTP layout after onCreate but is replaced by the details layout on every
     * selection. The OTP widget fields still point at the OTP layout because they were looked up
     * before that happens.
     */
    public View otpView;
    /**
     * Only one countdown is kept here: each place that starts a new timer first cancels the one
     * already stored.
     */
    public CountDownTimer otpTimer;
    public ImageView backButton;
    public TextView noDataText, errorText,otpWaitingText,otpText;
    public PrefsStore session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.copybenedata);

        beneList = (RecyclerView) findViewById(R.id.recycleView);
        noDataText = (TextView) findViewById(R.id.txt_no_data);
        backButton = (ImageView) findViewById(R.id.back_btn);

        FontTextView titleText = (FontTextView) findViewById(R.id.toolbar_title);
        titleText.setText("Beneficiary");
        new DashboardHelper(this);
        session = new PrefsStore(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        otpView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet = new BottomSheetDialog(this);
        otpSheet.setContentView(otpView);
        // Touching outside does not close the OTP sheet, so it stays open while the user is
        // entering the code.
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.hide();
        confirmButton = (Button) otpView.findViewById(R.id.btn_confirm);
        resendButton = (Button) otpView.findViewById(R.id.resend_otp);
        otpField = (EditText) otpView.findViewById(R.id.otp_field);
        otpWaitingText = (TextView) otpView.findViewById(R.id.otp_waiting);
        errorText = (TextView) otpView.findViewById(R.id.error_msg);
        otpText = (TextView) otpView.findViewById(R.id.otp_text);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty OTP is not sent. Instead the error text reads "Invalid OTP", the resend
                // button is hidden and the countdown restarts from the beginning.
                if (androidx.recyclerview.widget.RowSteps.textLength(otpField) == 0) {
                    resendButton.setVisibility(View.GONE);
                    otpWaitingText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("Invalid OTP");
                    if (otpTimer != null) {
                        otpTimer.cancel();
                    }
                    otpWaitingText.setVisibility(View.VISIBLE);
                    otpTimer = new CopyBeneOtpTimer(CopyBeneActivity.this).start();
                } else {
                    // For a non-empty OTP, a wait dialog is shown and then the form fields for the
                    // "beneficiaryotp" request are built.
                    DialogManager.getInstance().showInfo(CopyBeneActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "beneficiaryotp");
                    params.put("admin_id", "10001");
                    androidx.recyclerview.widget.ListSteps.putPrefAfterText(session, "token", new StringBuilder(""), params, "token");
                    params.put("userid", session.getText("userid"));
                    params.put("response", "remittance");
                    params.put("remitter_id", SessionStore.getInstance().remitterId);
                    params.put("mobileno", SessionStore.getInstance().mobileNo);
                    params.put("bene_id", beneId);
                    params.put("otp", otpField.getText().toString());
                    // getExtras() is dereferenced directly, so this screen must be started with an
                    // extras bundle. provider_key is read from that bundle, not from the
                    // providerKey field.
                    params.put("provider_key", getIntent().getExtras().getString("provider_key"));
                    params.put("appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.APP_VERSION_CODE);
                    androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
                    androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
                    params.put("networktype", session.getText("networktype"));
                    // getRdataList returns null when nothing is stored, which this check covers.
                    // Otherwise every key and value of every map in the list is passed to
                    // NotificationIntentHelper.putEntryValue. For example, [{"a":"1"},{"b":"2"}]
                    // hands over entries a and b, in that order.
                    if (getRdataList("rdata") != null && getRdataList("rdata").size() > 0) {
                        for (int i = 0; i < getRdataList("rdata").size(); i++) {
                            for (Map.Entry<String, String> entry : getRdataList("rdata").get(i).entrySet()) {
                                NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                            }
                        }
                    }

                    // The call is asynchronous. CopyBeneCallback receives this activity and
                    // handles the reply.
                    com.ixdenia.Common.RestClient.createApiInterface().getResponse(params).enqueue(new CopyBeneCallback(CopyBeneActivity.this));

                }
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the same wait dialog and posts a "beneficiary_resend_otp" request with no
                // otp field. The remitter id is read from the SessionStore that
                // PrefsHelper.putAndGetSession returns.
                DialogManager.getInstance().showInfo(CopyBeneActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "beneficiary_resend_otp");
                params.put("response", "remittance");
                params.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(session, "token", params, "token");
                SessionStore store = PrefsHelper.putAndGetSession(session, "userid", params, "userid");
                params.put("remitterid", store.remitterId);
                params.put("mobileno", SessionStore.getInstance().mobileNo);
                params.put("bene_id", beneId);
                params.put("roleid", session.getText("roleid"));
                params.put("provider_key", getIntent().getExtras().getString("provider_key"));
                androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
                params.put("networktype", session.getText("networktype"));
                if (getRdataList("rdata") != null && getRdataList("rdata").size() > 0) {
                    for (int i = 0; i < getRdataList("rdata").size(); i++) {
                        for (Map.Entry<String, String> entry : getRdataList("rdata").get(i).entrySet()) {
                            NotificationIntentHelper.putEntryValue(entry, params, entry.getKey().toString());
                        }
                    }
                }


                // ResendOtpCallback receives this activity and handles the reply asynchronously.
                RestClient.createApiInterface().getResponse(params).enqueue(new ResendOtpCallback(CopyBeneActivity.this));
            }
        });

        // If the beneficiary list is null or empty, the no-data text is shown in place of the list
        // and no adapter is attached.
        if (SessionStore.getInstance().beneficiaries != null && SessionStore.getInstance().beneficiaries.size() > 0) {
            noDataText.setVisibility(View.GONE);
            beneList.setVisibility(View.VISIBLE);
            // The adapter gets the application context, and a new BeneSelectionListener receives
            // its selection events.
            beneAdapter = new BeneficiaryAdapter(getApplicationContext(), SessionStore.getInstance().beneficiaries, new BeneSelectionListener());
            beneList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            beneList.setAdapter(beneAdapter);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            beneList.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the "rdata" preference string and parses it with Gson into a list of string maps,
     * using RdataTypeToken for the generic type. Gson returns null for a null string, so the
     * result is null when nothing has been stored. Malformed JSON makes fromJson throw.
     */
    public final ArrayList<HashMap<String, String>> getRdataList(String key) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String json = settings.getString("rdata", null);
        Gson gson = new Gson();
        Type type = new RdataTypeToken().getType();
        ArrayList<HashMap<String, String>> list = gson.fromJson(json, type);
        return list;

    }


    /**
     * Creates a new ErrorDialog on each call, shows the current message with an OK button, and
     * keeps the dialog in progressDialog. The OK handler is ResendOtpDismissCallback, whose
     * onDismiss does nothing.
     */
    public final void showLoader() {
        progressDialog = new ErrorDialog(CopyBeneActivity.this);
        progressDialog.setTitleText("");
        progressDialog.setMessage(message);
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new ResendOtpDismissCallback());
        progressDialog.show();
    }

    /**
     * Shows message in a success dialog. Its Ok action dismisses the warning through
     * DialogManager, sets the static DashboardHelper.pendingType to "update" so other code reading
     * that field can see it, and then closes this screen.
     */
    public final void showUpdateDialog() {
        DialogManager.getInstance().showSuccess(CopyBeneActivity.this, message, "", "Ok", new RefreshCallback() {
            @Override
            public void onRefresh() {
                DialogManager.getInstance().dismissWarning();
                DashboardHelper.pendingType = "update";
                finish();
            }
        });

    }

    /**
     * Returns the OTP sheet to its waiting state. It clears the field, hides the error and the
     * resend button, cancels any running countdown, shows the given sheet unless it is null, and
     * then starts a new CopyBeneOtpTimer. A null sheet still restarts the timer.
     */
    public final void showOtpSheet(BottomSheetDialog sheet) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        resendButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        otpTimer = new CopyBeneOtpTimer(CopyBeneActivity.this).start();

    }

    /**
     * Receives selection events from BeneficiaryAdapter. Only onPaymentStarted does anything; the
     * other RechargeCallback methods are empty.
     */
    public final class BeneSelectionListener implements RechargeCallback {
        @Override
        public void onPaymentStarted(int actionId, String msg, String pendingUrl, String latLong, String meta) {


            // The three string arguments become the amount, the account number and the IFSC, while
            // actionId and meta are not read. For example, msg "500" prefills the amount field
            // with 500.
            amount = msg;
            accountNo = pendingUrl;
            ifsc = latLong;

            sheet = new BottomSheetDialog(CopyBeneActivity.this);
            // Overwrites otpView with the details layout; the OTP widgets keep their earlier
            // references.
            otpView = getLayoutInflater().inflate(R.layout.opencopy, null);
            amountField = (Edittext_ipay) otpView.findViewById(R.id.purchasecreditedittext);
            Button btn_update = (Button) otpView.findViewById(R.id.btn_update);
            Button btn_later = (Button) otpView.findViewById(R.id.btn_later);
            TextInputLayout txt_amount=(TextInputLayout) otpView.findViewById(R.id.input_amount);

            amountField.setText(amount);
            TextView ifscCode = (TextView) otpView.findViewById(R.id.ifsc);
            TextView accountno_txt = (TextView) otpView.findViewById(R.id.accountno);
            ifscCode.setText("IFSC : " + ifsc);
            androidx.appcompat.widget.TextSteps.appendAndShow(new StringBuilder("Account No :"), accountNo, accountno_txt);
            sheet.setContentView(otpView);
            // Unlike otpSheet, this sheet closes on an outside touch or the back key.
            sheet.setCanceledOnTouchOutside(true);
            sheet.setCancelable(true);

            btn_update.setOnClickListener(new CopyBeneClick(CopyBeneActivity.this));
            btn_later.setOnClickListener(new CopyBeneDismissListener(CopyBeneActivity.this));
            sheet.show();



        }

        @Override
        public void onOrderCreated(int actionId, String msg, String txAmount, String currency, String idfcFeshKey, List<Map> map) {

        }

        @Override
        public void onPageLoaded(int actionId) {

        }
        @Override
        public void onRechargeResult(int actionId, String msg) {

        }
        @Override
        public void onSubmitted(int actionId, String msg, String operatorReference) {

        }


    }
}
