/*
 * Lets an operator edit one member's settings and unassign that member's user id. onCreate copies
 * the member's current values from intent extras into string fields, fills the form and attaches
 * listeners. Switches and pickers then write back into those fields, and the Update button
 * validates the form and sends the fields plus on-screen text as one "member_detail_update"
 * request. Unassigning goes through a confirmation dialog, then unassignMember, and, when the
 * server asks for it, an OTP bottom sheet whose confirm and resend buttons send follow-up
 * requests. showProgress must run before hideProgress or any dismiss, since both act on the dialog
 * it creates, and each exit path in this class sets the static resultAction to "update".
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiService;
import app.api.RefreshCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonObjectWrapper;
import app.listeners.MemberDetailsEditCallback;
import app.listeners.MemberDetailsEditCallback2;
import app.listeners.MemberDetailsItemClickListener;
import app.listeners.MemberDetailsItemListener;
import app.listeners.DeleteResponseHandler;
import app.listeners.MemberDetailsSelectListener;
import app.listeners.MemberSelectListener;
import app.listeners.OtpCountDownTimer;
import app.listeners.SessionStore;
import util.PrefsHelper;
import text.StringUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.MarginTypeItem;
import com.ixdenia.model.ZoneItem;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in public fields. The anonymous listeners below share them, and so do the callback
 * and listener classes that are constructed with this activity.
 */
public class MemberDetailsEditActivity extends AppCompatActivity {

    /**
     * Static, so its value outlives this instance and is shared by every instance. Each exit path
     * written here (back arrow, toolbar tap, Cancel, system back, success dialog Ok) sets it to
     * "update", and nothing in this class sets any other value.
     */
    public static String resultAction;
    public Toolbar toolbar;
    /**
     * Each switch has a listener in onCreate that rewrites one string field. Most write
     * "Active"/"Inactive"; txnRightsSwitch and twoFactorSwitch write "YES"/"NO".
     */
    public SwitchCompat statusSwitch,autoStockSwitch,retColStatusSwitch,retAutoStockStatusSwitch,colStatusSwitch,txnRightsSwitch,twoFactorSwitch,smsStatusSwitch;
    public Button cancelButton,updateButton;
    public Button_ipay assignUserButton;
    public ImageView backButton;

    /**
     * Seeded from intent extras in onCreate. Update sends autoStockStatus, twoFactor, payoutType,
     * colStatus, retAutoStockStatus, zoneCode and marginId directly from these fields rather than
     * reading screen text. balanceLowAction, balanceValue, autoStockValue and minimumBalance only
     * prefill the form, and Update reads those from the edit fields instead.
     */
    public String balanceLowAction,balanceValue,autoStockStatus,autoStockValue,minimumBalance,twoFactor,payoutType,colStatus,retAutoStockStatus,zoneCode,marginId;
    public EditText otpField;
    public TextInputLayout autoStockValueLayout,autoStockAmountLayout,balanceValueAlertLayout;
    public FontTextView memberIdLabel,nameLabel,mobileLabel,roleLabel,toolbarTitle,otpMessageText;
    public FontBoldTextView memberIdText,nameText,mobileText,roleText,retColStatusLabel,colStatusLabel,txnRightsLabel,twoFactorLabel,retAutoStockStatusLabel,smsStatusLabel;
    public Edittext_ipay balanceLowActionField,autoStockValueField,balanceValueAlertField,minimumBalanceField,autoStockAmountField,payoutTypeField,zoneField,marginTypeField;
    public PrefsStore apiSession;
    /**
     * Replaced by each showProgress call, so dismiss and hideProgress reach only the most recently
     * shown dialog.
     */
    public ProgressDialog2 progressDialog;
    /**
     * memberId is sent as "unassignid" by the unassign and OTP requests and as "updateuserid" by
     * Update. statusValue, txnRights, retColStatus and smsStatus come from extras, are rewritten
     * by their switches and must be non-null, since onCreate calls equals on them.
     */
    public String memberNameText,memberName,memberId,roleName,statusValue,mobileNumber,memberRoleText,txnRights,retColStatus,smsStatus,autoStockAmount;

    /**
     * These views are inflated once in onCreate and reused every time the OTP sheet is opened.
     */
    public View otpSheetView;
    public BottomSheetDialog otpSheet;
    public Button confirmOtpButton;
    public Button resendOtpButton;
    public TextView otpWaitingText, otpErrorText;
    public ErrorDialog messageDialog;
    /**
     * responseMessage holds the last server message and is read by showErrorDialog and
     * showSuccessDialog. It must therefore be set, or cleared to null, before either is called.
     * responseBody holds the reply re-serialised as JSON text.
     */
    public String responseMessage,responseBody;
    public AlertDialog.Builder confirmDialogBuilder;
    /**
     * Filled once in onCreate from the SessionStore zone list in its order, so position k in the
     * zone picker names zoneOptions.get(k).
     */
    public final ArrayList<ZoneItem> zoneOptions = new ArrayList<>();
    public final ArrayList<MarginTypeItem> marginTypeOptions = new ArrayList<>();
    /**
     * marginTypeLabels and marginTypeIds are appended together, so index k in both refers to the
     * same margin type. Each label is name + "-" + detail; for example, "Basic" and "2%" give
     * "Basic-2%".
     */
    public final ArrayList<String> marginTypeLabels = new ArrayList<>();
    public final ArrayList<String> marginTypeIds   = new ArrayList<>();
    /**
     * At most one timer is referenced at a time. Each start path cancels the previous timer before
     * replacing it, and onDestroy cancels the last one.
     */
    public CountDownTimer resendTimer;

    /** Dismisses the progress dialog of the given screen. */
    public static void hideProgress(MemberDetailsEditActivity activity) {
        // Closes whichever dialog showProgress stored last. progressDialog stays null until
        // showProgress runs, so calling this first throws NullPointerException.
        activity.progressDialog.dismiss();
    }

    /**
     * Shows progress, builds the request map and enqueues it. The reply's "Action" decides the
     * outcome: "1" puts the server message into the OTP sheet and either opens the sheet or shows
     * the success dialog; "5" passes the message to DashboardHelper.resetAndRestartApp; "0" passes
     * it to DashboardHelper.showError; any other value shows it through showErrorDialog.
     */
    public final void unassignMember() {
        showProgress();
        HashMap<String, String> mp = new HashMap<>();
        mp.put("type", "UnAssign_Userid");
        mp.put("admin_id", "10001");
        // The null check keeps "deviceid" present as an empty string rather than null when
        // DashboardHelper.pendingMessage is unset.
        mp.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        mp.put("unassignid", memberId);
        androidx.recyclerview.widget.FormSteps.putPref(apiSession, "userid", mp, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(apiSession, "token", mp, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(apiSession, "roleid", mp, "roleid", "appversion", "2.8.9");
        mp.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network1", mp, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network2", mp, "network2");

        // enqueue sends the request without blocking. The progress dialog stays up until one of
        // the callbacks below closes it.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(apiSession, "networktype", mp, "networktype",
                ApiService.class).getResponse(mp).enqueue(new Callback<Object>() {
            @Override public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Re-serialises the parsed body to a JSON string so that
                    // DashboardHelper.getJsonString and JsonObjectWrapper can read fields from it.
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    // Closed before branching, so every branch below, including the OTP sheet and
                    // the restart, runs without the progress dialog on screen.
                    progressDialog.dismiss();
                    if (action.equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(responseBody);
                        responseMessage = DashboardHelper.getJsonString("message", responseBody);
                        otpMessageText.setText(responseMessage);
                        // otp_status "1" means the unassign still needs an OTP, and the sheet
                        // opens with the server message already in otpMessageText. Any other value
                        // is treated as done and shows the success dialog, which reads the same
                        // responseMessage.
                        if (json.getString("otp_status").equals("1")) {
                            showOtpSheet(otpSheet);
                        } else {
                            showSuccessDialog();
                        }
                    } else if (action.equals("5")) {
                        responseMessage = DashboardHelper.getJsonString("message", responseBody);
                        // Action "5" hands the server message to
                        // DashboardHelper.resetAndRestartApp, and nothing more runs on this
                        // screen.
                        DashboardHelper.resetAndRestartApp(responseMessage);
                    } else if (action.equals("0")) {
                        responseMessage = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.showError(responseMessage);
                    } else {
                        responseMessage = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }
                } catch (Exception e1) {
                    // Any exception while reading the reply lands here. The dialog is closed, the
                    // message is cleared, and the generic "Slow Network" error appears instead of
                    // a server text.
                    e1.printStackTrace();
                    hideProgress(MemberDetailsEditActivity.this);
                    responseMessage = null;
                    showErrorDialog();
                }
            }
            // On transport failure, responseMessage is cleared first, so showErrorDialog shows the
            // generic fallback.
            @Override public void onFailure(Call<Object> call, Throwable t) {
                hideProgress(MemberDetailsEditActivity.this);
                responseMessage = null;
                showErrorDialog();
            }
        });
    }


    /**
     * Shows the message under the OTP field and keeps the resend button hidden. The old countdown
     * is cancelled and a fresh OtpCountDownTimer is started, so the wait begins again from the
     * start.
     */
    public final void showOtpError(String message) {
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        otpErrorText.setVisibility(View.VISIBLE);
        otpErrorText.setText(message);
        if (resendTimer != null) resendTimer.cancel();
        otpWaitingText.setVisibility(View.VISIBLE);
        resendTimer = new OtpCountDownTimer(this).start();
    }

    /** Shows the bottom sheet, resets OTP state, and starts the resend-button countdown timer. */
    public final void showOtpSheet(BottomSheetDialog sheet) {
        // Clearing the field and hiding any old error makes each opening start blank, even though
        // the same sheet and views are reused between openings.
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        otpErrorText.setVisibility(View.GONE);
        if (resendTimer != null) resendTimer.cancel();
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        // A null sheet skips showing, but the state is still reset and the countdown still starts.
        if (sheet != null) sheet.show();
        resendTimer = new OtpCountDownTimer(this).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_member_details_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        backButton = findViewById(R.id.back_btn);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Edit Member Details ");

        // The new DashboardHelper is not stored. The rest of this class reaches DashboardHelper
        // only through its static members.
        new DashboardHelper(this);
        assignUserButton=(Button_ipay)findViewById(R.id.assignuser);
        // Built once and hidden here; showOtpSheet reopens it later. With
        // setCanceledOnTouchOutside(false), a tap outside the sheet does not close it.
        otpSheet = new BottomSheetDialog(this);
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(otpSheetView);
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.hide();

        // Looked up on otpSheetView, not on the activity, because these views live in the inflated
        // sheet layout.
        confirmOtpButton = otpSheetView.findViewById(R.id.btn_confirm);
        resendOtpButton = otpSheetView.findViewById(R.id.resend_otp);
        otpMessageText = otpSheetView.findViewById(R.id.msg_otp);
        otpField = otpSheetView.findViewById(R.id.otp_field);
        otpWaitingText = otpSheetView.findViewById(R.id.otp_waiting);
        otpErrorText = otpSheetView.findViewById(R.id.error_msg);



        // Resend sends "UnAssign_Userid_Resend" with the same member and session entries as
        // unassignMember. Its reply goes to MemberDetailsEditCallback2, which receives this
        // activity.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                HashMap<String,String> mp = new HashMap<>();
                mp.put("type", "UnAssign_Userid_Resend");
                mp.put("admin_id", "10001");
                mp.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                mp.put("unassignid", memberId);
                androidx.recyclerview.widget.FormSteps.putPref(apiSession, "userid", mp, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(apiSession, "token", mp, "token");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(apiSession, "roleid", mp, "roleid", "appversion", "2.8.9");
                mp.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network1", mp, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network2", mp, "network2");
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(apiSession, "networktype", mp, "networktype",
                        ApiService.class).getResponse(mp).enqueue(new MemberDetailsEditCallback2(MemberDetailsEditActivity.this));
            }
        });

        confirmOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP never reaches the server. showOtpError shows "Invalid OTP" and
                // restarts the countdown instead.
                if (androidx.recyclerview.widget.RowSteps.textLength(otpField) == 0) {
                    showOtpError("Invalid OTP");
                } else {
                    showProgress();
                    // The confirm request carries the typed code as "otp" and memberId as
                    // "unassignid". Its reply goes to DeleteResponseHandler, constructed with this
                    // activity.
                    HashMap<String, String> mp = new HashMap<>();
                    mp.put("type", "UnAssign_Userid_OTP");
                    androidx.appcompat.widget.TextSteps.putFieldText(otpField, mp, "otp");
                    mp.put("unassignid", memberId);
                    mp.put("admin_id", "10001");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "userid", mp, "userid");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "token", mp, "token");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "roleid", mp, "roleid");
                    mp.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(apiSession, "roleid", mp, "roleid", "eDevice", "ANDROID");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network1", mp, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network2", mp, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "networktype", mp, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "latitude", mp, "latitude");
                    androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(apiSession, "longitude", mp, "longitude",
                            ApiService.class).getResponse(mp).enqueue(new DeleteResponseHandler(MemberDetailsEditActivity.this));
                }
            }
        });
        // Assigned after the click listeners are attached. This order holds because those
        // listeners read apiSession only on a click, which cannot come before onCreate returns.
        apiSession=new PrefsStore(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish() only schedules the close, so the assignment below still runs and sets
                // resultAction before the activity goes away.
                finish();

                resultAction ="update";

            }
        });

        toolbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

                resultAction ="update";

            }
        });
        assignUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // setCancelable(false) stops back or an outside tap from closing the
                    // confirmation. "No" cancels it through DialogCancelListener, and "UnAssign"
                    // calls unassignMember, whose exceptions are printed and swallowed.
                    confirmDialogBuilder = new AlertDialog.Builder(MemberDetailsEditActivity.this,R.style.AlertDialogTheme);
                    confirmDialogBuilder.setTitle("UnAssign");

                    confirmDialogBuilder.setMessage(
                            "Are you Sure You want to UnAssign UserID "+ memberId+",Name:"+memberName+ "?")
                            .setCancelable(false).setPositiveButton("UnAssign" ,new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try{


                                        unassignMember();
                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            })

                            .setNegativeButton("No",new DialogCancelListener());
                    AlertDialog alert = confirmDialogBuilder.create();
                    // Setting the title on the created dialog replaces the builder's "UnAssign"
                    // title with an empty one.
                    alert.setTitle("");
                    alert.show();
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Position 0, "Select", is a placeholder. Update rejects the form while
        // balanceLowActionField still reads "Select".
        final ArrayList<String> statusOptions = new ArrayList<String>();
        statusOptions.add("Select");
        statusOptions.add("Off");
        statusOptions.add("Alert");
        statusOptions.add("Stock");

        final ArrayList<String> payoutOptions = new ArrayList<String>();
        payoutOptions.add("Select");
        payoutOptions.add("DAILY");
        payoutOptions.add("TWICE");
        payoutOptions.add("MONTHLY");

        // getStringExtra returns null for a missing extra. smsStatus, autoStockStatus,
        // statusValue, retColStatus, retAutoStockStatus, colStatus, txnRights and twoFactor are
        // later compared with equals, so the launching screen must supply them all. marginId must
        // also be supplied whenever the session margin list is non-empty.
        memberName = getIntent().getStringExtra("nameStr");
        memberId = getIntent().getStringExtra("idStr");
        roleName = getIntent().getStringExtra("rolenameStr");
        statusValue = getIntent().getStringExtra("statusStr");
        mobileNumber = getIntent().getStringExtra("mobileStr");
        zoneCode = getIntent().getStringExtra("zoneStr");
        marginId = getIntent().getStringExtra("margin_idStr");
        txnRights = getIntent().getStringExtra("txn_rightsStr");
        retColStatus = getIntent().getStringExtra("ret_col_statusStr");
        smsStatus = getIntent().getStringExtra("sms_statusStr");
        balanceLowAction = getIntent().getStringExtra("bal_low_actionStr");
        balanceValue = getIntent().getStringExtra("bal_valueStr");
        autoStockStatus = getIntent().getStringExtra("auto_stock_statusStr");

        autoStockValue = getIntent().getStringExtra("auto_stock_valueStr");

        minimumBalance = getIntent().getStringExtra("min_balanceStr");
        retAutoStockStatus = getIntent().getStringExtra("ret_auto_stock_statusStr");
        twoFactor = getIntent().getStringExtra("two_factorStr");
        payoutType = getIntent().getStringExtra("payout_typeStr");
        colStatus = getIntent().getStringExtra("col_statusStr");
        autoStockAmount=getIntent().getStringExtra("auto_stock_amountStr");
        balanceValueAlertLayout=(TextInputLayout)findViewById(R.id.balanceValueAlertLayout);
        autoStockAmountField=(Edittext_ipay)findViewById(R.id.autoStockAmount);
        memberIdText = (FontBoldTextView) findViewById(R.id.memberId);
        autoStockValueLayout=(TextInputLayout)findViewById(R.id.autoStockValueLayout);
        autoStockAmountLayout=(TextInputLayout)findViewById(R.id.autoStockAmountLayout);
        nameText = (FontBoldTextView) findViewById(R.id.name);
        mobileText = (FontBoldTextView) findViewById(R.id.mobile);
        payoutTypeField = (Edittext_ipay) findViewById(R.id.payout_type);
        roleText = (FontBoldTextView) findViewById(R.id.role);
        zoneField=(Edittext_ipay) findViewById(R.id.zone);
        marginTypeField = (Edittext_ipay) findViewById(R.id.marginType);
        balanceLowActionField = (Edittext_ipay) findViewById(R.id.balanceLowValue);
        autoStockValueField = (Edittext_ipay) findViewById(R.id.autoStockValue);
        balanceValueAlertField = (Edittext_ipay) findViewById(R.id.balanceValueAlert);
        minimumBalanceField = (Edittext_ipay) findViewById(R.id.minimumBalanceValue);
        statusSwitch = (SwitchCompat) findViewById(R.id.statusSwitch);
        autoStockSwitch = (SwitchCompat) findViewById(R.id.autoStockSwitch);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        updateButton = (Button) findViewById(R.id.updateBtn);
        memberIdLabel = (FontTextView) findViewById(R.id.memberIdLabel);
        nameLabel = (FontTextView) findViewById(R.id.nameLabel);
        mobileLabel = (FontTextView) findViewById(R.id.mobileLabel);
        roleLabel = (FontTextView) findViewById(R.id.roleLabel);
        retColStatusLabel=(FontBoldTextView) findViewById(R.id.ret_col_statusLabel);
        colStatusLabel=(FontBoldTextView) findViewById(R.id.col_statusLabel);
        txnRightsLabel=(FontBoldTextView) findViewById(R.id.txn_rightsLabel);
        twoFactorLabel=(FontBoldTextView) findViewById(R.id.two_factorLabel);
        retAutoStockStatusLabel=(FontBoldTextView) findViewById(R.id.ret_auto_stock_statusLabel);
        smsStatusLabel=(FontBoldTextView) findViewById(R.id.smsStatusLabel);
        retColStatusSwitch=(SwitchCompat) findViewById(R.id.ret_col_status);
        retAutoStockStatusSwitch=(SwitchCompat) findViewById(R.id.ret_auto_stock_status);
        colStatusSwitch=(SwitchCompat) findViewById(R.id.col_status);
        txnRightsSwitch=(SwitchCompat) findViewById(R.id.txn_rights);
        twoFactorSwitch=(SwitchCompat) findViewById(R.id.two_factor);
        smsStatusSwitch=(SwitchCompat) findViewById(R.id.smsStatus);


        memberIdText.setText(memberId);
        nameText.setText(memberName);
        mobileText.setText(mobileNumber);
        roleText.setText(roleName);
        autoStockAmountField.setText(autoStockAmount);
        autoStockValueField.setText(autoStockValue);
        balanceValueAlertField.setText(balanceValue);
        // Puts the cursor after the prefilled value so typing appends to it. A null extra leaves
        // empty text, and the cursor goes to position 0.
        balanceValueAlertField.setSelection(balanceValueAlertField.getText().toString().length());
        minimumBalanceField.setText(minimumBalance);

        // The drop-down arrow goes in the right-hand slot of these four fields, which are filled
        // by tapping and picking from a list.
        balanceLowActionField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        marginTypeField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        zoneField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        payoutTypeField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);

        balanceLowActionField.setText(balanceLowAction);
        // Decided once from the incoming value: a field reading "Off" hides the balance-value
        // input, and any other text shows it.
        if(StringUtils.textEquals(balanceLowActionField,"Off"))
        {
        balanceValueAlertLayout.setVisibility(View.GONE);
        }
        else{
                    balanceValueAlertLayout.setVisibility(View.VISIBLE);
        }
        // Each tap builds a fresh adapter from statusOptions in order, so rows 0–3 are Select,
        // Off, Alert and Stock. The chosen row is handled by MemberDetailsSelectListener, which
        // gets this activity and the adapter.
        balanceLowActionField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder statusAlert = new AlertDialog.Builder(MemberDetailsEditActivity.this);

                final ArrayAdapter<String> menuList = new ArrayAdapter<String>(MemberDetailsEditActivity.this, android.R.layout.simple_list_item_1);
                for (int k = 0; k < statusOptions.size(); k++) {
                    menuList.add(statusOptions.get(k));
                }
                statusAlert.setAdapter(menuList,  new MemberDetailsSelectListener(MemberDetailsEditActivity.this,menuList));
                statusAlert.show();
            }
        });
        minimumBalanceField.setSelection(minimumBalanceField.getText().toString().length());

        // Same pattern with payoutOptions: rows 0–3 are Select, DAILY, TWICE and MONTHLY. The
        // chosen row is handled by MemberDetailsItemClickListener.
        payoutTypeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder payoutAlert = new AlertDialog.Builder(MemberDetailsEditActivity.this);

                final ArrayAdapter<String> menuList = new ArrayAdapter<String>(MemberDetailsEditActivity.this, android.R.layout.simple_list_item_1);
                for (int k = 0; k < payoutOptions.size(); k++) {
                    menuList.add(payoutOptions.get(k));
                }
                payoutAlert.setAdapter(menuList,  new MemberDetailsItemClickListener(MemberDetailsEditActivity.this,menuList));
                payoutAlert.show();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same exit as the back arrow: the activity closes and resultAction is marked
                // "update".
                finish();
                resultAction ="update";

            }
        });


        // Both auto-stock layouts are shown or hidden together with the status. Update still reads
        // auto_stock_value and auto_stock_amount from their fields while the layouts are hidden.
        autoStockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (z) {
                    autoStockAmountLayout.setVisibility(View.VISIBLE);
                    autoStockValueLayout.setVisibility(View.VISIBLE);
                    autoStockStatus = "Active";
                } else {
                    autoStockAmountLayout.setVisibility(View.GONE);
                    autoStockValueLayout.setVisibility(View.GONE);
                    autoStockStatus = "Inactive";
                }
            }
        });

        // Must follow the findViewById calls above, because applyTheme colours those views.
        applyTheme();


        // The switch listeners are attached before the initial setChecked calls below. Whenever
        // one of those calls actually changes a switch's state, its listener fires and rewrites
        // the field in this class's spelling, so an incoming "Yes" flips the switch on and becomes
        // "YES".
        statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                statusValue = z ? "Active" : "Inactive";

            }
        });

        retColStatusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                retColStatus = z ? "Active" : "Inactive";

            }
        });

        retAutoStockStatusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                retAutoStockStatus = z ? "Active" : "Inactive";

            }
        });

        txnRightsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Writes "YES"/"NO", which the initial check below reads whatever the case.
                txnRights = z ? "YES" : "NO";

            }
        });

        twoFactorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                twoFactor = z ? "YES" : "NO";

            }
        });

        smsStatusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                smsStatus = z ? "Active" : "Inactive";

            }
        });

        colStatusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                colStatus = z ? "Active" : "Inactive";

            }
        });


        // Only an exact, case-sensitive "Active" checks the switch. If "active" arrives and the
        // switch was checked, the listener turns smsStatus into "Inactive". If the switch was
        // already unchecked, nothing fires and "active" is sent unchanged on Update.
        if (smsStatus.equals("Active")) {
            smsStatusSwitch.setChecked(true);
        } else {
            smsStatusSwitch.setChecked(false);
        }

        // Visibility is set here explicitly because the listener fires only when setChecked
        // changes the state. When the switch already matches, the layouts would otherwise keep
        // their layout-file visibility.
        if(autoStockStatus.equals("Active")) {
            autoStockSwitch.setChecked(true);
            autoStockAmountLayout.setVisibility(View.VISIBLE);
            autoStockValueLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            autoStockSwitch.setChecked(false);
            autoStockValueLayout.setVisibility(View.GONE);
            autoStockAmountLayout.setVisibility(View.GONE);
        }

        if (statusValue.equals("Active")) {
            statusSwitch.setChecked(true);
        } else {
            statusSwitch.setChecked(false);
        }

        if (retColStatus.equals("Active")) {
            retColStatusSwitch.setChecked(true);
        } else {
            retColStatusSwitch.setChecked(false);
        }
        if (retAutoStockStatus.equals("Active")) {
            retAutoStockStatusSwitch.setChecked(true);
        } else {
            retAutoStockStatusSwitch.setChecked(false);
        }
        if (colStatus.equals("Active")) {
            colStatusSwitch.setChecked(true);
        } else {
            colStatusSwitch.setChecked(false);
        }
        // Case is ignored, so the "YES" this screen saves checks the switch again, as "Yes" does;
        // the same holds for twoFactor below.
        if (txnRights.equalsIgnoreCase("Yes")) {
            txnRightsSwitch.setChecked(true);
        } else {
            txnRightsSwitch.setChecked(false);
        }
        if (twoFactor.equalsIgnoreCase("Yes")) {
            twoFactorSwitch.setChecked(true);
        } else {
            twoFactorSwitch.setChecked(false);
        }

        // This is only the displayed text. Update sends the payoutType field, not this text.
        payoutTypeField.setText(payoutType);

        // Copies each session zone into zoneOptions and shows the name of the zone whose id equals
        // zoneCode. With no match or a null zoneCode, the field keeps its layout text, and with
        // duplicate ids the last match wins. A null or empty list leaves zoneOptions empty, so the
        // picker opens with no rows.
        if (SessionStore.getInstance().zoneList != null
                && SessionStore.getInstance().zoneList.size() > 0) {

            for (int k = 0; k < SessionStore.getInstance().zoneList.size(); k++) {

                ZoneItem zone=new ZoneItem();

                zone.name=SessionStore.getInstance().zoneList.get(k).name;
                zone.id=SessionStore.getInstance().zoneList.get(k).id;
                if (SessionStore.getInstance().zoneList.get(k).id.equals(zoneCode)) {
                    zoneField.setText(SessionStore.getInstance().zoneList.get(k).name);
                }
                zoneOptions.add(zone);
            }
        }

        // Lists zone names in zoneOptions order. The tapped row is handled by
        // MemberSelectListener, which is constructed with this activity.
        zoneField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MemberDetailsEditActivity.this);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        MemberDetailsEditActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < zoneOptions.size(); i++) adapter.add(zoneOptions.get(i).name);
                builder.setAdapter(adapter, new MemberSelectListener(MemberDetailsEditActivity.this));
                builder.show();
            }
        });

        // Copies the session margin types into marginTypeOptions in order, so index i names the
        // same entry in marginTypeOptions and in SessionStore's marginTypeList. The loops below
        // rely on this when they mix the two lists.
        if (SessionStore.getInstance().marginTypeList != null && SessionStore.getInstance().marginTypeList.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().marginTypeList.size(); i++) {
                MarginTypeItem mt = new MarginTypeItem();
                mt.id = SessionStore.getInstance().marginTypeList.get(i).id;
                mt.detail = SessionStore.getInstance().marginTypeList.get(i).detail;
                mt.name = SessionStore.getInstance().marginTypeList.get(i).name;
                mt.groupId = SessionStore.getInstance().marginTypeList.get(i).groupId;
                marginTypeOptions.add(mt);
            }

            // With filterMarginsByGroup "1", only margin types whose groupId equals SessionStore's
            // marginGroupId are listed. For example, groups [A, B, A] with marginGroupId "A" keep
            // entries 0 and 2, so label position 1 maps to marginTypeOptions index 2. A match on
            // marginId shows "name-detail" in the field.
            if (SessionStore.getInstance().filterMarginsByGroup.equals("1")) {
                for (int i = 0; i < marginTypeOptions.size(); i++) {
                    if (SessionStore.getInstance().marginGroupId.equals(marginTypeOptions.get(i).groupId)) {
                        marginTypeLabels.add(marginTypeOptions.get(i).name + "-" + marginTypeOptions.get(i).detail);
                        marginTypeIds.add(marginTypeOptions.get(i).id);
                        if (marginId.equals(SessionStore.getInstance().marginTypeList.get(i).id))
                            marginTypeField.setText(SessionStore.getInstance().marginTypeList.get(i).name + "-" + marginTypeOptions.get(i).detail);
                    }
                }
            } else {
                // Without the group filter, every margin type is listed. A match on marginId shows
                // only the name in the field, without "-detail".
                for (int i = 0; i < marginTypeOptions.size(); i++) {
                    marginTypeLabels.add(marginTypeOptions.get(i).name + "-" + marginTypeOptions.get(i).detail);
                    marginTypeIds.add(marginTypeOptions.get(i).id);
                    if (marginId.equals(SessionStore.getInstance().marginTypeList.get(i).id))
                        marginTypeField.setText(SessionStore.getInstance().marginTypeList.get(i).name);
                }
            }
        }
        // Lists marginTypeLabels in order. MemberDetailsItemListener receives this activity and
        // the adapter to handle the tapped row.
        marginTypeField.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MemberDetailsEditActivity.this);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        MemberDetailsEditActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < marginTypeLabels.size(); i++) adapter.add(marginTypeLabels.get(i));
                builder.setAdapter(adapter, new MemberDetailsItemListener(MemberDetailsEditActivity.this, adapter));
                builder.show();
            }
        });

        // Checks run in order and stop at the first failure; its message is toasted and nothing is
        // sent. For example, a present name with balanceLowActionField still reading "Select"
        // gives "Please Choose The Balance Low Action Alert", even when later fields are empty
        // too.
        updateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String message = null;
                if (PrefsHelper.textEquals(nameText, "")) {
                    message = "Please Enter The Name";
                } else if (StringUtils.textEquals(balanceLowActionField, "Select")) {
                    message = "Please Choose The Balance Low Action Alert";
                } else if (StringUtils.textEquals(autoStockValueField, "")) {
                    message = "Please Choose The Auto Stock Value";
                } else if (StringUtils.textEquals(balanceValueAlertField, "")) {
                    message = "Please Enter The Balance Value";
                } else if (StringUtils.textEquals(minimumBalanceField, "")) {
                    message = "Please Enter Minimum Balance Value";
                }

                if (message != null) {
                    Toast.makeText(MemberDetailsEditActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                        showProgress();
                    // Once validation passes, progress is shown and everything goes out in one
                    // "member_detail_update" request. The reply goes to MemberDetailsEditCallback,
                    // which receives this activity.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "member_detail_update");
                    params.put("admin_id", "10001");
                    params.put("updateuserid", memberId);
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "userid", params, "userid");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "token", params, "token");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "roleid", params, "roleid");
                    params.put("appversioncode", DashboardHelper.requestCode);
                    // The name is taken from nameText as displayed, which onCreate filled from the
                    // "nameStr" extra.
                    params.put("name", nameText.getText().toString());
                    // status, zone, margin_id, auto_stock_status and the switch and payout values
                    // below come from fields kept by the switches and pickers, not from on-screen
                    // text.
                    params.put("status", statusValue);
                    params.put("zone", zoneCode);
                    params.put("margin_id", marginId);
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(balanceLowActionField, params, "bal_low_action");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(balanceValueAlertField, params, "bal_value");
                    params.put("auto_stock_status", autoStockStatus);
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(autoStockValueField, params, "auto_stock_value");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(minimumBalanceField, params, "min_balance");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(autoStockAmountField, params, "auto_stock_amount");
                    params.put("txn_rights", txnRights);
                    params.put("two_factor", twoFactor);
                    params.put("sms_status", smsStatus);
                    params.put("ret_col_status", retColStatus);
                    params.put("ret_auto_stock_status", retAutoStockStatus);
                    params.put("col_status", colStatus);
                    params.put("payout_type", payoutType);
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network1", params, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "network2", params, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "networktype", params, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(apiSession, "latitude", params, "latitude");

                    androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(apiSession, "longitude", params, "longitude",
                            ApiService.class).getResponse(params).enqueue(new MemberDetailsEditCallback(MemberDetailsEditActivity.this));
                }
            }
        });
    }

    /** Applies the client's brand colour to the toolbar, buttons and text elements. */
    public final void applyTheme() {
        try {
            // Both colours are read through PrefsStore's static getString. An empty colour skips
            // the backgrounds, and an empty font colour leaves all text colours unchanged.
            String color = PrefsStore.getString("color");
            String fontColor = PrefsStore.getString("fontcolor");
            // Color.parseColor throws IllegalArgumentException for an unparseable value. The catch
            // below prints it and skips every remaining colour call, so the screen can end up
            // partly themed.
            if (color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                updateButton.setBackgroundColor(Color.parseColor(color));
                cancelButton.setBackgroundColor(Color.parseColor(color));
            }
            if (fontColor.length() > 0) {
                // This is an exact, case-sensitive match. "#ffffff" turns the listed text black
                // instead of white, while "#FFFFFF" takes the else branch and sets white text.
                if (fontColor.equals("#ffffff")) {
                    zoneField.setTextColor(Color.parseColor("#000000"));
                    marginTypeField.setTextColor(Color.parseColor("#000000"));
                    balanceLowActionField.setTextColor(Color.parseColor("#000000"));
                    autoStockValueField.setTextColor(Color.parseColor("#000000"));
                    balanceValueAlertField.setTextColor(Color.parseColor("#000000"));
                    minimumBalanceField.setTextColor(Color.parseColor("#000000"));
                    payoutTypeField.setTextColor(Color.parseColor("#000000"));
                    toolbarTitle.setTextColor(Color.parseColor("#000000"));
                    memberIdText.setTextColor(Color.parseColor("#000000"));
                    nameText.setTextColor(Color.parseColor("#000000"));
                    mobileText.setTextColor(Color.parseColor("#000000"));
                    roleText.setTextColor(Color.parseColor("#000000"));
                    retColStatusLabel.setTextColor(Color.parseColor("#000000"));
                    colStatusLabel.setTextColor(Color.parseColor("#000000"));
                    txnRightsLabel.setTextColor(Color.parseColor("#000000"));
                    twoFactorLabel.setTextColor(Color.parseColor("#000000"));
                    retAutoStockStatusLabel.setTextColor(Color.parseColor("#000000"));
                    smsStatusLabel.setTextColor(Color.parseColor("#000000"));
                    memberIdLabel.setTextColor(Color.parseColor("#000000"));
                    nameLabel.setTextColor(Color.parseColor("#000000"));
                    mobileLabel.setTextColor(Color.parseColor("#000000"));
                    roleLabel.setTextColor(Color.parseColor("#000000"));
                    cancelButton.setTextColor(Color.parseColor("#000000"));
                    updateButton.setTextColor(Color.parseColor("#000000"));
                    toolbarTitle.setTextColor(Color.parseColor("#000000"));
                    autoStockAmountField.setTextColor(Color.parseColor("#000000"));
                } else {
                    zoneField.setTextColor(Color.parseColor(fontColor));
                    marginTypeField.setTextColor(Color.parseColor(fontColor));
                    balanceLowActionField.setTextColor(Color.parseColor(fontColor));
                    autoStockValueField.setTextColor(Color.parseColor(fontColor));
                    balanceValueAlertField.setTextColor(Color.parseColor(fontColor));
                    minimumBalanceField.setTextColor(Color.parseColor(fontColor));
                    payoutTypeField.setTextColor(Color.parseColor(fontColor));
                    toolbarTitle.setTextColor(Color.parseColor(fontColor));
                    memberIdText.setTextColor(Color.parseColor(fontColor));
                    nameText.setTextColor(Color.parseColor(fontColor));
                    mobileText.setTextColor(Color.parseColor(fontColor));
                    roleText.setTextColor(Color.parseColor(fontColor));
                    retColStatusLabel.setTextColor(Color.parseColor(fontColor));
                    colStatusLabel.setTextColor(Color.parseColor(fontColor));
                    txnRightsLabel.setTextColor(Color.parseColor(fontColor));
                    twoFactorLabel.setTextColor(Color.parseColor(fontColor));
                    retAutoStockStatusLabel.setTextColor(Color.parseColor(fontColor));
                    smsStatusLabel.setTextColor(Color.parseColor(fontColor));
                    memberIdLabel.setTextColor(Color.parseColor(fontColor));
                    nameLabel.setTextColor(Color.parseColor(fontColor));
                    mobileLabel.setTextColor(Color.parseColor(fontColor));
                    roleLabel.setTextColor(Color.parseColor(fontColor));
                    cancelButton.setTextColor(Color.parseColor(fontColor));
                    toolbarTitle.setTextColor(Color.parseColor(fontColor));
                    updateButton.setTextColor(Color.parseColor(fontColor));
                    autoStockAmountField.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Displays the blocking progress dialog while an API call is in flight. */
    public final void showProgress() {
        // Each call creates and shows a new dialog and overwrites progressDialog. Every call
        // should be paired with exactly one dismiss before the next call.
        progressDialog = new ProgressDialog2(MemberDetailsEditActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Uploading");
        progressDialog.show();
    }

    /**
     * Shows an error dialog with the server response message.
     * Falls back to a generic "Slow Network" message if there is no message.
     */
    public final void showErrorDialog() {
        // A null or empty message selects the generic fallback. Both branches build a fresh
        // ErrorDialog whose Ok only dismisses it, leaving this screen open.
        if (responseMessage != null && responseMessage.length() > 0) {
            messageDialog = new ErrorDialog(MemberDetailsEditActivity.this);
            messageDialog.setTitle(responseMessage);
            messageDialog.setMessage("");
            messageDialog.showOkButton();
            messageDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onOk() {
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
        } else {
            messageDialog = new ErrorDialog(MemberDetailsEditActivity.this);
            messageDialog.setTitle("Oops");
            messageDialog.setMessage("Slow Network Try again Later...");
            messageDialog.showOkButton();
            messageDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onOk() {
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
        }
    }

    /** Shows a success dialog after unassign confirms; on Ok, finishes this activity. */
    public final void showSuccessDialog() {
        // Shows responseMessage, which unassignMember sets just before calling this. The Ok
        // callback closes the dialog through DialogManager, finishes this activity and sets
        // resultAction.
        DialogManager.getInstance().showSuccess(this, responseMessage, "", "Ok", new RefreshCallback() {
            @Override public void onRefresh() {
                DialogManager.getInstance().dismissWarning();
                MemberDetailsEditActivity.this.finish();
                resultAction = "update";
                MemberDetailsEditActivity.this.finish();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so system back marks the result the same way as the
        // on-screen exits.
        resultAction ="update";
    }

    @Override
    public final void onResume() {
        super.onResume();
        // applyTheme reads the stored colours afresh, so values changed since onCreate take effect
        // when the screen comes back.
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown so it no longer runs once the activity and its sheet are
        // destroyed.
        if (resendTimer != null) resendTimer.cancel();
        super.onDestroy();
    }

}
