/*
 * Shows one chit group's details, taken from AppSession.currentGroup, and drives the join and
 * payment flows from this screen. onCreate must run first: it binds the views and userPrefs,
 * builds the hidden OTP bottom sheet and wires every button. fetchGroupDetails then relies on
 * those fields. Join and resend send a Join_member request whose reply is handled by
 * ShowPaymentCallback, and confirm sends the typed OTP as Join_MemberOTP through SeperateCallback.
 * The fields are public because those helper callbacks and listeners receive this activity and
 * share its state, including message, bottomSheet and timer.
 */
package com.ixdenia.chit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.chit.ui.ConfirmStatusClickListener;
import app.chit.ui.PayClickListener;
import app.chit.ui.SeperateCallback;
import app.chit.ui.SeperateOtpTimer;
import app.chit.ui.ShowPaymentCallback;
import app.dialog.ErrorDialog;
import session.AppSession;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import resources.DrawableUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChitSeperateActivity extends AppCompatActivity {

    public FontBoldTextView startDate;
    public FontTextView endDate;
    public FontBoldTextView totalAmount;
    public Edittext_ipay autoPaymentField;
    public FontBoldTextView perDayAmount;
    /**
     * Choices offered by the auto-payment picker; filled with Off, Daily and Monthly in onCreate.
     */
    public ArrayList<String> autoPaymentOptions;
    public FontBoldTextView totalMembers;
    /**
     * Holds the current group's uid entry, which the join and OTP requests send as group_id.
     */
    public String userId;
    public String groupId;
    public FontBoldTextView groupName;
    public ErrorDialog errorDialog;
    public FontBoldTextView dueAmount;
    /**
     * Server message from the latest reply; showErrorDialog reads it, falling back to a default
     * text when it is null or empty.
     */
    public String message;
    /**
     * Raw JSON text of the latest group reply; the DashboardHelper lookups parse it again for each
     * key.
     */
    public String response;
    public FontBoldTextView endDateCount;
    public AlertDialog.Builder dialogBuilder;
    public Button_ipay bitButton, paymentButton;
    public PrefsStore userPrefs;
    public Edittext_ipay creditField;
    public String autoPayment;
    public Toolbar toolbar;
    /**
     * Auction times copied from the group in onCreate and forwarded to the report screen by the
     * bit button.
     */
    public String aucStartTime, aucEndTime;
    /**
     * Shared sheet references: onCreate points them at the OTP sheet, and each payment tap
     * replaces them with a new payment sheet.
     */
    public View bottomSheetView;
    public BottomSheetDialog bottomSheet;
    public StringBuilder balanceBuilder;
    public FontTextView balanceTitle;
    public Button confirmButton, resendButton;
    /**
     * Last OTP countdown started, kept so a new sheet or onDestroy can cancel it.
     */
    public CountDownTimer timer;
    public EditText otpField;
    public TextView otpWaiting;
    public TextView errorMessage;
    public String groupTitle, groupAmount;
    public TextView otpText;
    public ArrayList<HashMap<String, String>> groups;
    public FontBoldTextView monthsCount;

    public final void fetchGroupDetails() {

        // Progress dialog; both the response and failure paths dismiss it before doing anything
        // else.
        DialogManager.getInstance().showInfo(ChitSeperateActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Saving_Scheme_Group");
        map.put("userid", userPrefs.getString("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("roleid", userPrefs.getString("roleid"));
        map.put("token", userPrefs.getString("token"));
        map.put("network1", userPrefs.getString("network1"));
        map.put("network2", userPrefs.getString("network2"));
        map.put("networktype", userPrefs.getString("networktype"));
        map.put("latitude", userPrefs.getString("latitude"));

        // The request is sent asynchronously with the prefs and longitude key passed along; the
        // callback below runs later with either a reply or a failure.
        RequestSteps.putPrefAndCreate(userPrefs, "longitude", map, "longitude", ApiService.class).getResponse(map)
                .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    ChitSeperateActivity.this.response = "";
                    groups = new ArrayList<>();
                    ChitSeperateActivity.this.response = RestClient.getConverter().toJson(response.body());
                    // The Action code picks the branch: "1" refreshes the group, "5" resets and
                    // restarts the app with the server message, and any other value shows the
                    // error dialog.
                    String status = DashboardHelper.getJsonString("Action", ChitSeperateActivity.this.response);

                    if (status.equals("1")) {
                        HashMap<String, Object> group = new HashMap<>();
                        JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data",
                                ChitSeperateActivity.this.response);
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(array, i);
                                // Each data element is turned back from its JSON text into a map
                                // using the generic type captured by MapTypeToken.
                                Type type = new MapTypeToken().getType();

                                HashMap<String, String> groupDta = (HashMap<String, String>) RestClient.getConverter()
                                        .fromJson(jsonObject.toString(), type);
                                groups.add(groupDta);
                            }
                        }
                        // The fresh list replaces the session's list, and the entry whose uid
                        // equals the current group's uid becomes the new currentGroup. For
                        // example, with a current uid "42" and entries "17" and "42", the second
                        // entry is chosen and bound. If several entries match, the last one wins;
                        // if none matches, the screen keeps its old values.
                        AppSession.getInstance().groupList = groups;
                        if (AppSession.getInstance().groupList != null && AppSession.getInstance().groupList.size() > 0) {
                            for (int i = 0; i < AppSession.getInstance().groupList.size(); i++) {
                                if (AppSession.getInstance().currentGroup.get("uid").equals(AppSession.getInstance().groupList.get(i).get("uid"))) {
                                    AppSession.getInstance().currentGroup = AppSession.getInstance().groupList.get(i);
                                    // Only these views and fields are refreshed here; groupTitle,
                                    // groupAmount and the auction times keep the values set in
                                    // onCreate.
                                    groupName.setText(AppSession.getInstance().currentGroup.get("name"));
                                    startDate.setText(AppSession.getInstance().currentGroup.get("start_date"));
                                    endDate.setText(AppSession.getInstance().currentGroup.get("end_date"));
                                    dueAmount.setText("₹ " + AppSession.getInstance().currentGroup.get("paid_amount"));
                                    totalMembers.setText("₹ " + AppSession.getInstance().currentGroup.get("total_due"));
                                    totalAmount.setText("₹ " + AppSession.getInstance().currentGroup.get("amount"));
                                    monthsCount.setText(AppSession.getInstance().currentGroup.get("months"));
                                    userId = AppSession.getInstance().currentGroup.get("uid");
                                    groupId = AppSession.getInstance().currentGroup.get("groupid");
                                    perDayAmount.setText("₹ " + AppSession.getInstance().currentGroup.get("balance_amount"));
                                    endDateCount.setText(AppSession.getInstance().currentGroup.get("end_date"));
                                    autoPaymentField.setText(AppSession.getInstance().currentGroup.get("auto_payment"));
                                    autoPayment = AppSession.getInstance().currentGroup.get("auto_payment");
                                }
                            }
                        }
                    } else if (status.equals("5")) {
                        message = DashboardHelper.getJsonString("message", ChitSeperateActivity.this.response);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", ChitSeperateActivity.this.response);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    // The handler only prints the exception. The progress dialog is already gone,
                    // so a failure midway leaves any fields that were already updated in place and
                    // shows no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                // A network failure only removes the progress dialog; no error is shown.
                DialogManager.getInstance().dismissInfo();
            }
        });

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seperategrup);
        userPrefs = new PrefsStore(getApplicationContext());
        List<Integer> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        new ArrayList<>();
        autoPaymentOptions = new ArrayList<>();
        autoPaymentOptions.add("Off");
        autoPaymentOptions.add("Daily");
        autoPaymentOptions.add("Monthly");

        FontTextView headerTotalAmount = findViewById(R.id.headertotalamount);
        groupName = findViewById(R.id.groupname);
        FontTextView headerDueAmount = findViewById(R.id.headerdeuamount);
        FontTextView headerPerDay = findViewById(R.id.perdayamountvalue);
        FontTextView headerGroupName = findViewById(R.id.headergroupname);
        totalAmount = findViewById(R.id.totalamountvalue);
        dueAmount = findViewById(R.id.dueamountvalue);

        DashboardHelper helper = new DashboardHelper(ChitSeperateActivity.this);

        FontTextView headerTotalMembers = findViewById(R.id.headertotalmembers);
        totalMembers = findViewById(R.id.totalmemberscount);
        // Themed builder kept on the activity.
        dialogBuilder = new AlertDialog.Builder(ChitSeperateActivity.this, R.style.AlertDialogTheme);
        perDayAmount = findViewById(R.id.headerperday);
        FontTextView headerStartDate1 = findViewById(R.id.headerstartdate1);
        autoPaymentField = findViewById(R.id.service_type);
        endDateCount = findViewById(R.id.enddatecount);
        startDate = findViewById(R.id.startdatevalue);
        FontTextView headerEndDate1 = findViewById(R.id.headerenddate1);
        monthsCount = findViewById(R.id.monthscount);
        FontBoldTextView lastPayDate = findViewById(R.id.lastpaydatevalue);
        FontTextView headerLast_payDate = findViewById(R.id.headerlastpaydatevalue);
        FontTextView groupNameValue = findViewById(R.id.groupnamevalue);
        new ArrayList<>();
        FontTextView headerGroupMonth = findViewById(R.id.groupmonthvalue);
        FontTextView headerGroupYear = findViewById(R.id.groupyearvvalue);
        FontTextView headerGroupAmount = findViewById(R.id.groupamountvvalue);
        FontBoldTextView groupHeaderGroup = findViewById(R.id.headergroup);
        FontBoldTextView groupHeaderMonth = findViewById(R.id.headermonth);
        FontBoldTextView groupHeaderYear = findViewById(R.id.headeryear);
        FontBoldTextView groupHeaderAmount = findViewById(R.id.headeramount);
        FontBoldTextView headerMonthCount = findViewById(R.id.headertotalmonths);
        FontBoldTextView headerMemberCount = findViewById(R.id.headertotalmem);
        FontBoldTextView headerDueMonth = findViewById(R.id.headerduemonths);
        FontBoldTextView headerStartDate = findViewById(R.id.headerstartdate);
        FontBoldTextView headerEndDate = findViewById(R.id.headerenddate);
        FontTextView headerGroupTotalAmount = findViewById(R.id.grouptotalamountvvalue);
        FontTextView headerGroupTotalMembers = findViewById(R.id.grouptotalmembersvvalue);
        FontTextView headerGroupDueMonths = findViewById(R.id.groupduemonthsvvalue);
        FontTextView headerGroupStartDate = findViewById(R.id.groupstartdatevvalue);
        endDate = findViewById(R.id.groupenddatevvalue);
        bitButton = findViewById(R.id.chitbit);
        Button_ipay join = findViewById(R.id.chitjoin);
        toolbar = findViewById(R.id.toolbar1);
        LinearLayout linearLayout = findViewById(R.id.chitlayout1);
        RelativeLayout relativeLayout = findViewById(R.id.chitlayout2);

        // Initialize bottom sheet
        bottomSheet = new BottomSheetDialog(ChitSeperateActivity.this);
        // Inflate bottom sheet layout
        bottomSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        // Set bottom sheet view
        bottomSheet.setContentView(bottomSheetView);
        // The OTP sheet is built once and stays hidden until showOtpSheet shows it; a tap outside
        // cannot cancel it.
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.hide();

        balanceTitle = findViewById(R.id.bal_title);
        // These lookups run on the inflated sheet view, not on the activity layout, because the
        // OTP controls live in the sheet.
        confirmButton = bottomSheetView.findViewById(R.id.btn_confirm);
        resendButton = bottomSheetView.findViewById(R.id.resend_otp);
        otpField = bottomSheetView.findViewById(R.id.otp_field);
        otpWaiting = bottomSheetView.findViewById(R.id.otp_waiting);
        errorMessage = bottomSheetView.findViewById(R.id.error_msg);
        otpText = bottomSheetView.findViewById(R.id.otp_text);

        FontTextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Group Info");

        // Puts a drop-down arrow at the right end of the auto-payment field so it reads as a
        // picker.
        autoPaymentField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.getDrawable(getApplicationContext(),
                        R.drawable.ic_arrow_drop_down_black), null);
        // Leaving through the toolbar sets the same "group" marker as the back key before closing.
        toolbar.setOnClickListener(v -> {
            DashboardHelper.pendingText = "group";
            finish();
        });
        // Opens SaingsReportActivity with the group id, name, amount and auction times captured in
        // onCreate.
        bitButton.setOnClickListener(view -> {
            Intent intent = new Intent(ChitSeperateActivity.this, SaingsReportActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupTitle);
            intent.putExtra("amount", groupAmount);
            intent.putExtra("auc_start_time", aucStartTime);
            intent.putExtra("auc_end_time", aucEndTime);
            startActivity(intent);
        });

        // Shows the stored balance with a rupee sign and no space, e.g. "1500" becomes "₹1500".
        balanceBuilder = new StringBuilder();
        balanceBuilder.append("₹");
        balanceBuilder.append(userPrefs.getString("balance"));
        balanceTitle.setText(balanceBuilder);
        paymentButton = findViewById(R.id.chitpayment);

        // currentGroup must already hold the selected group's map when this activity starts,
        // because every binding below reads from it.
        groupName.setText(AppSession.getInstance().currentGroup.get("name"));
        startDate.setText(AppSession.getInstance().currentGroup.get("start_date"));
        endDate.setText(AppSession.getInstance().currentGroup.get("end_date"));
        dueAmount.setText("₹ " + AppSession.getInstance().currentGroup.get("paid_amount"));
        totalMembers.setText("₹ " + AppSession.getInstance().currentGroup.get("total_due"));
        totalAmount.setText("₹ " + AppSession.getInstance().currentGroup.get("amount"));
        monthsCount.setText(AppSession.getInstance().currentGroup.get("months"));
        userId = AppSession.getInstance().currentGroup.get("uid");
        groupId = AppSession.getInstance().currentGroup.get("groupid");
        groupTitle = AppSession.getInstance().currentGroup.get("name");
        groupAmount = AppSession.getInstance().currentGroup.get("amount");
        perDayAmount.setText("₹ " + AppSession.getInstance().currentGroup.get("balance_amount"));
        endDateCount.setText(AppSession.getInstance().currentGroup.get("end_date"));
        autoPaymentField.setText(AppSession.getInstance().currentGroup.get("auto_payment"));
        autoPayment = AppSession.getInstance().currentGroup.get("auto_payment");
        aucStartTime = AppSession.getInstance().currentGroup.get("auc_start_time");
        aucEndTime = AppSession.getInstance().currentGroup.get("auc_end_time");

        // Each tap builds a fresh adapter from autoPaymentOptions, and ConfirmStatusClickListener
        // receives both the activity and that adapter for the chosen row.
        autoPaymentField.setOnClickListener(v -> {
            // Let the user pick an auto-payment option from a simple list dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(ChitSeperateActivity.this);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(ChitSeperateActivity.this,
                    android.R.layout.simple_list_item_1);
            for (int i = 0; i < autoPaymentOptions.size(); i++) {
                adapter.add(autoPaymentOptions.get(i));
            }
            builder.setAdapter(adapter, new ConfirmStatusClickListener(ChitSeperateActivity.this, adapter));
            builder.show();
        });

        // The join button sends the same join request as resend; its reply opens the OTP sheet.
        View.OnClickListener joinRequest = v -> {
            // Dismissing first closes whichever sheet the shared field points at, so resend hides
            // the OTP sheet before a new code is requested.
            bottomSheet.dismiss();
            DialogManager.getInstance().showInfo(ChitSeperateActivity.this, "Please Wait",
                    "While Processing");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "Join_member");
            map.put("userid", userPrefs.getString("userid"));
            map.put("eDevice", "ANDROID");
            map.put("admin_id", "10001");
            // group_id carries userId, which holds the group's uid entry rather than its groupid.
            map.put("group_id", userId);
            map.put("roleid", userPrefs.getString("roleid"));
            map.put("token", userPrefs.getString("token"));
            map.put("network1", userPrefs.getString("network1"));
            map.put("network2", userPrefs.getString("network2"));
            map.put("networktype", userPrefs.getString("networktype"));
            map.put("latitude", userPrefs.getString("latitude"));

            RequestSteps.putPrefAndCreate(userPrefs, "longitude", map, "longitude", ApiService.class).getResponse(map)
                    .enqueue(new ShowPaymentCallback(ChitSeperateActivity.this));
        };
        resendButton.setOnClickListener(joinRequest);
        join.setOnClickListener(joinRequest);
        confirmButton.setOnClickListener(v -> {
            // An empty OTP sends nothing: it only hides resend and shows a toast.
            if (otpField.length() == 0) {
                resendButton.setVisibility(View.GONE);
                Toast.makeText(ChitSeperateActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();
            } else {
                DialogManager.getInstance().showInfo(ChitSeperateActivity.this, "Please " +
                        "Wait", "While " +
                        "Processing");
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "Join_MemberOTP");
                map.put("userid", userPrefs.getString("userid"));
                map.put("eDevice", "ANDROID");
                map.put("admin_id", "10001");
                map.put("group_id", userId);
                // The OTP goes out exactly as typed, with no trimming or length check.
                map.put("otp", otpField.getText().toString());
                map.put("roleid", userPrefs.getString("roleid"));
                map.put("token", userPrefs.getString("token"));
                map.put("network1", userPrefs.getString("network1"));
                map.put("network2", userPrefs.getString("network2"));
                map.put("networktype", userPrefs.getString("networktype"));
                map.put("latitude", userPrefs.getString("latitude"));
                RequestSteps.putPrefAndCreate(userPrefs, "longitude", map, "longitude", ApiService.class).getResponse(map)
                        .enqueue(new SeperateCallback(ChitSeperateActivity.this));
            }
        });
        paymentButton.setOnClickListener(v -> {

            // This reassigns the shared bottomSheet and bottomSheetView fields. Later code that
            // uses them, such as the join listener's dismiss, then acts on this payment sheet,
            // while the OTP views found in onCreate still belong to the first sheet.
            bottomSheet = new BottomSheetDialog(ChitSeperateActivity.this);
            bottomSheetView = getLayoutInflater().inflate(R.layout.chitpayment, null);
            FontTextView dueAmounttip =
                    bottomSheetView.findViewById(R.id.tooltip);
            dueAmounttip.setText("Balance Due Amount for this Month" + " : "
                    + "₹ " + AppSession.getInstance().currentGroup.get("balance_amount"));
            // creditField is set again on each tap, so it always points at the newest payment
            // sheet's input.
            creditField = bottomSheetView.findViewById(R.id.purchasecreditedittext);
            String newAmount = AppSession.getInstance().currentGroup.get("balance_amount");

            Button payment = bottomSheetView.findViewById(R.id.btn_update);
            Button balance = bottomSheetView.findViewById(R.id.btn_later);

            bottomSheet.setContentView(bottomSheetView);
            // Unlike the OTP sheet, the payment sheet can be cancelled by the back key or a tap
            // outside.
            bottomSheet.setCanceledOnTouchOutside(true);
            bottomSheet.setCancelable(true);

            payment.setOnClickListener(new PayClickListener(ChitSeperateActivity.this));
            // The later button only closes the sheet without sending anything.
            balance.setOnClickListener(v1 -> bottomSheet.dismiss());

            bottomSheet.show();
        });
    }

    /**
     * Builds a new error dialog on each call and shows message, or "Something Went Wrong" when
     * message is null or empty; OK just dismisses it.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(ChitSeperateActivity.this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(message != null && !message.equals("") ?
                message : "Something Went Wrong");
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new app.callback.DismissCallback() { @Override public void onDismiss() { errorDialog.dismiss(); } });
        errorDialog.show();
    }

    /**
     * Resets the OTP sheet for a fresh code: it clears the field, shows the waiting text and hides
     * the error and resend views. Any earlier countdown is cancelled so only one runs at a time.
     * The sheet is shown only when it is non-null, and a new SeperateOtpTimer is then started and
     * stored in timer.
     */
    public final void showOtpSheet(BottomSheetDialog bottomSheet) {
        otpField.setText("");
        otpWaiting.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
        }
        resendButton.setVisibility(View.GONE);
        otpWaiting.setVisibility(View.VISIBLE);
        if (bottomSheet != null) {
            bottomSheet.show();
        }
        timer = new SeperateOtpTimer(ChitSeperateActivity.this).start();
    }

    /**
     * The "group" marker is set after the default back handling, the same value the toolbar tap
     * sets.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        DashboardHelper.pendingText = "group";
    }

    /**
     * Cancels any running OTP countdown so its ticks stop once the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


}
