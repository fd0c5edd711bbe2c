/*
 * Shows a low-balance alert as a bottom sheet whose message, five option buttons and their
 * descriptions come from the launching intent's extras, each option appearing only when its flag
 * extra is exactly "Yes". For UPI payment, requestUpiTransaction posts a request, saves the
 * returned payment details to preferences and calls launchUpiApp, which opens the stored link
 * through a chooser with request code 0. onActivityResult catches that code and always passes a
 * one-element list to handlePaymentResponse, which checks connectivity, parses the key=value reply
 * and shows a result dialog. The stock-request popup is anchored to the sheet's layout, so it
 * needs onCreate to have run.
 */
package com.ixdenia.customersupport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.CommonUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.support.listeners.ActionNavigationListener;
import app.support.listeners.AddStockClickListener;
import app.support.listeners.CallOption4Listener;
import app.support.listeners.CallOption5Listener;
import app.support.listeners.DismissBalanceDialogListener;
import app.support.listeners.FinishBalanceClickListener;
import app.support.listeners.OpenAccountSettingsListener;
import app.support.listeners.PaymentNavigationListener;
import app.support.listeners.StatusNavigationListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import callbacks.DismissCallback;

import res.DrawableUtils;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class BalanceAlertActivity extends AppCompatActivity {
    public RelativeLayout parentLayout;
    public PrefsStore preferenceStore;
    public DashboardHelper appUtils;
    /**
     * Raw extras copied in onCreate; each stays null when the intent has no extras or lacks that
     * key, which hides that option and leaves its texts blank.
     */
    public String message, option1Flag, option1Name, option1Description, option2Flag, option2Name, option2Description, option3Flag, option3Name, option3Description, option4Flag, option4Name, option4Description, option5Flag, option5Name, option5Description;
    public BottomSheetDialog bottomSheetDialog;
    public View popupLayoutView;
    public PopupWindow popupWindow;
    public RelativeLayout bottomSheetLayout;
    /**
     * Both this and the next field are reassigned by showStockRequestPopup on every call, so they
     * refer to the most recently shown popup's views.
     */
    public Button_ipay cancelButton, confirmButton;
    public Edittext_ipay selectStockInput, stockAmountInput, marginNotesInput;
    public ProgressDialog2 dialogHelper;
    /**
     * serverResponse holds the last UPI reply as JSON text; alertMessage is what showErrorDialog
     * displays and is written by the network callback and by the success path.
     */
    public String serverResponse, alertMessage;
    public ErrorDialog alertDialog;

    public BalanceAlertActivity() {
        new ArrayList<>();
    }

    /**
     * Builds and shows the stock-request popup over the given activity. The inflated views are
     * stored in the activity's public fields so listeners built with the activity can reach them,
     * and the window is anchored to bottomSheetLayout, which is only set in onCreate.
     */
    public static void showStockRequestPopup(BalanceAlertActivity balanceAlertActivity) {
        View popupView = balanceAlertActivity.getLayoutInflater().inflate(R.layout.addstockrequest, null);

        FontBoldTextView complaintID = (FontBoldTextView) popupView.findViewById(R.id.complaintIdLabel);
        TextInputLayout marginolayout = (TextInputLayout) popupView.findViewById(R.id.noteslayout);
        balanceAlertActivity.cancelButton = (Button_ipay) popupView.findViewById(R.id.btn_cancel);
        TextInputLayout commonoly = (TextInputLayout) popupView.findViewById(R.id.selectstockrequest);

        // The stock-selection field is hidden in this popup, though its edit text is still looked
        // up and given a drop-down arrow below.
        commonoly.setVisibility(View.GONE);
        balanceAlertActivity.confirmButton = (Button_ipay) popupView.findViewById(R.id.btn_confirm);
        balanceAlertActivity.selectStockInput = (Edittext_ipay) popupView.findViewById(R.id.selectstockedit);
        balanceAlertActivity.stockAmountInput = (Edittext_ipay) popupView.findViewById(R.id.stockamount);
        balanceAlertActivity.marginNotesInput = (Edittext_ipay) popupView.findViewById(R.id.marginnnotesadd);
        Drawable rightDrawable = DrawableUtils.getDrawable(balanceAlertActivity.getApplicationContext(), R.drawable.ic_arrow_drop_down_black);
        balanceAlertActivity.selectStockInput.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        // -1 for width and height is MATCH_PARENT, so the popup covers the screen; the last
        // argument makes it focusable so its inputs can take the keyboard.
        balanceAlertActivity.popupWindow = new PopupWindow(popupView, -1, -1, true);
        balanceAlertActivity.popupWindow.setTouchable(true);
        balanceAlertActivity.popupWindow.setOutsideTouchable(true);
        // A non-null background drawable is set, with no bitmap so nothing is drawn; PopupWindow
        // relies on having a background for outside-touch dismissal.
        balanceAlertActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable(balanceAlertActivity.getResources(), (Bitmap) null));
        balanceAlertActivity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        balanceAlertActivity.popupWindow.getContentView().setFocusableInTouchMode(true);
        balanceAlertActivity.popupWindow.getContentView().setFocusable(true);
        // Gravity 17 is Gravity.CENTER, with zero offsets.
        balanceAlertActivity.popupWindow.showAtLocation(balanceAlertActivity.bottomSheetLayout, 17, 0, 0);

        balanceAlertActivity.cancelButton.setOnClickListener(new DismissBalanceDialogListener(balanceAlertActivity));
        balanceAlertActivity.confirmButton.setOnClickListener(new AddStockClickListener(balanceAlertActivity));
    }
    /**
     * Asks the server to start a UPI transaction and, when the reply's Action is "1", launches a
     * UPI app with the returned link. An info dialog is shown first and dismissed at the start of
     * both onResponse and onFailure.
     */
    public final void requestUpiTransaction() {
        String upiUrlString = DashboardHelper.pendingUrl;
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        // Request parameters: fixed type, admin_id and app version code, plus entries the helper
        // calls below are given the preference store and keys for.
        HashMap param = new HashMap<>();
        param.put("type", "upi_txn_new");
        param.put("admin_id", "10001");
        FormSteps.putPref(preferenceStore, "token", param, "token");
        RequestParamSteps.putPrefAndValue(preferenceStore, "userid", param, "userid", "appversion", "2.8.9");
        RequestParamSteps.putPrefAndValue(preferenceStore, "roleid", param, "roleid", "amount", "");
        param.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(preferenceStore, "network1", param, "network1");
        FormSteps.putPref(preferenceStore, "network2", param, "network2");
        // Retrofit's enqueue is asynchronous and on Android delivers callbacks on the main thread,
        // which lets them show dialogs directly.
        Call<Object> call = RequestSteps.putPrefAndCreate(this.preferenceStore, "networktype", param, "networktype", ApiService.class).getResponse(param);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> responseCall, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();
                serverResponse = "";
                // The body is re-serialised with Gson so it can be parsed as a JSON string by the
                // wrapper below.
                serverResponse = RestClient.createGson().toJson(response.body());

                try {
                    JsonObjectWrapper json = new JsonObjectWrapper(serverResponse);
                    // A reply without Action, or with a value other than "1" or "0", only closes
                    // the progress dialog and shows nothing else.
                    if (json.has("Action")) {
                        if (json.getString("Action").equals("1")) {
                            // These values must be stored before launchUpiApp, which reads
                            // qr_psp_url back from the preference store. The download value goes
                            // under the key "downlaod", so any reader must use that same spelling.
                            preferenceStore.putText("logo", json.getString("logo"));
                            preferenceStore.putText("qr_psp_url", json.getString("qr_psp_url"));
                            preferenceStore.putText("qr_img_url", json.getString("qr_img_url"));
                            preferenceStore.putText("downlaod", json.getString("download"));
                            preferenceStore.putText("nameupi", json.getString("name"));
                            launchUpiApp();
                        } else if (json.getString("Action").equals("0")) {
                            // The server's Message field becomes the dialog text; if it is empty,
                            // showErrorDialog falls back to its generic message.
                            alertMessage = DashboardHelper.getJsonString("Message", serverResponse);
                            showErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure clears alertMessage so the generic message is
                    // shown.
                    e.printStackTrace();
                    alertMessage = null;
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> responseCall, Throwable t) {
                // alertMessage is not cleared here, so a message left by an earlier "0" reply is
                // shown again if one exists.
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    // Launch the UPI app
    public final void launchUpiApp() {
        // The link saved from the server reply is turned into a Uri; wrapping it in a chooser lets
        // the user pick among installed apps that handle it.
        Uri upiUri = RequestParamSteps.prefUri(preferenceStore, "qr_psp_url");

        // Create an Intent to view the URI
        Intent upiIntent = new Intent(Intent.ACTION_VIEW);
        upiIntent.setData(upiUri);
        Intent chooser = Intent.createChooser(upiIntent, "Pay with");
        // resolveActivity guards against startActivityForResult throwing when nothing can handle
        // the intent. Request code 0 is the one onActivityResult checks.
        if (null != chooser.resolveActivity(getPackageManager())) {
            startActivityForResult(chooser, 0);
        } else {
            Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Turns a UPI app's reply into a user message. It reads only the first list element, so the
     * list must hold at least one entry; onActivityResult always adds exactly one.
     */
    public final void handlePaymentResponse(ArrayList<String> response) {
        boolean isConnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // All four NetworkInfo checks must hold; with no ConnectivityManager or no active
            // network the user gets the no-internet message and the reply is not parsed.
            isConnected =
                    networkInfo != null &&
                            networkInfo.isConnected() &&
                            networkInfo.isConnectedOrConnecting() &&
                            networkInfo.isAvailable();
        }

        if(isConnected){
            String str = "";
            String paymentCancel = "";
            String status = "";
            String approvalRefNo = "";
            String responseStr = "discard";

            int i;
            // A null element falls back to "discard", which, like "nothing", has no '=' and so
            // counts as a user cancel below.
            if (response.get(0) != null) {
                responseStr = response.get(0);
            }
            // The reply is key=value pairs joined by '&', with keys compared case-insensitively.
            // For "txnId=1&Status=SUCCESS&txnRef=AB12", status becomes "success" and approvalRefNo
            // becomes "AB12".
            String[] result = responseStr.split("&");

            for (i = 0; i < result.length; ++i) {
                String[] equalStr = result[i].split("=");
                if (equalStr.length >= 2) {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStr[1].toLowerCase();
                    } else if (!equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase())) {
                        if (equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            approvalRefNo = equalStr[1];
                        }
                    }
                } else {
                    // A segment without '=', or with an empty value (split drops trailing empty
                    // strings, so "Status=" yields one element), marks the reply as cancelled.
                    paymentCancel = "Payment cancelled by user.";
                }
            }

            // Success is checked first, so Status=success wins even if another segment set the
            // cancel text; any other or missing status, such as "failure", gives the failure
            // message.
            if (status.equals("success")) {
                // Success.
                str = "Transaction Successful";
                alertMessage = str;
                // The success dialog's Ok behaviour is whatever the CommonUtils instance does.
                DialogManager.getInstance().showSuccess(this, str, "", "Ok",
                        new CommonUtils());
            }
            else if ("Payment cancelled by user.".equals(paymentCancel)){
                // When canceled from upi app.
                showMessageDialog(paymentCancel);

            } else {
                str = "Transaction failed.Please try again";
                showMessageDialog(str);
            }
        }else{
            String str = "Internet connection is not available. Please check and try again";
            showMessageDialog(str);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balancealertactivity);
        parentLayout = findViewById(R.id.parentlayout);
        preferenceStore = new PrefsStore(this);
        appUtils = new DashboardHelper(this);
        // Extras are copied into fields once here; every text the sheet shows comes from these
        // fields.
        if (getIntent().getExtras() != null) {
            message = getIntent().getStringExtra("message");
            option1Flag = getIntent().getStringExtra("option1");
            option1Description = getIntent().getStringExtra("option1_des");
            option1Name = getIntent().getStringExtra("option1_name");
            option2Flag = getIntent().getStringExtra("option2");
            option2Description = getIntent().getStringExtra("option2_des");
            option2Name = getIntent().getStringExtra("option2_name");
            option3Flag = getIntent().getStringExtra("option3");
            option3Name = getIntent().getStringExtra("option3_name");
            option3Description = getIntent().getStringExtra("option3_des");
            option4Flag = getIntent().getStringExtra("option4");
            option4Name = getIntent().getStringExtra("option4_name");
            option4Description = getIntent().getStringExtra("option4_des");
            option5Flag = getIntent().getStringExtra("option5");
            option5Name = getIntent().getStringExtra("option5_name");
            option5Description = getIntent().getStringExtra("option5_des");
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("popup")) {
                // A "popup" extra of "" or "Yes" shows an extra dialog with the body extra, or
                // failing that the message extra.
                if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {
                    if (getIntent().getExtras().containsKey("body")) {
                        DashboardHelper.showPrettyDialog(getIntent().getStringExtra("body"));
                    } else if (getIntent().getExtras().containsKey("message")) {
                        DashboardHelper.showPrettyDialog(getIntent().getStringExtra("message"));
                    }
                }
            }
        }
        // Set click listener for parent layout

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the activity's background layout finishes it; onDestroy then dismisses
                // the sheet.
                finish();  // Close current activity
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        // The sheet content is inflated without a parent and handed to the dialog in
        // setContentView further down.
        popupLayoutView = getLayoutInflater().inflate(R.layout.lowbalancealert, null);
        TextView message1 = (FontBoldTextView) popupLayoutView.findViewById(R.id.info_msg);
        Button qrpay = popupLayoutView.findViewById(R.id.qrpay);
        Button addstock = popupLayoutView.findViewById(R.id.stockrequest);
        Button payment = popupLayoutView.findViewById(R.id.paymentrequest);
        Button optioncall = (Button) popupLayoutView.findViewById(R.id.optional4);
        Button optioncall_2 = (Button) popupLayoutView.findViewById(R.id.optional5);
        TextView optional5text = (TextView) popupLayoutView.findViewById(R.id.optional5text);
        TextView optional4text = (TextView) popupLayoutView.findViewById(R.id.optional4text);

        message1.setText(message);
        // Kept in a field because showStockRequestPopup anchors its popup to this layout.
        bottomSheetLayout = popupLayoutView.findViewById(R.id.bottom_sheet);

        ImageView editAlert = popupLayoutView.findViewById(R.id.editalert);
        editAlert.setVisibility(View.VISIBLE);
        editAlert.setOnClickListener(new OpenAccountSettingsListener(this));

        ImageView cancelAlert = popupLayoutView.findViewById(R.id.cancelalert);
        cancelAlert.setOnClickListener(new FinishBalanceClickListener(this));
        TextView optional1 = (TextView) popupLayoutView.findViewById(R.id.optional1textview);
        TextView optional2 = (TextView) popupLayoutView.findViewById(R.id.optional2textview);
        TextView optional3 = (TextView) popupLayoutView.findViewById(R.id.optional3textview);
        qrpay.setText(option1Name);
        optional1.setText(option1Description);
        addstock.setText(option2Name);
        optional2.setText(option2Description);
        optioncall.setText(option4Name);
        optional4text.setText(option4Description);
        optional5text.setText(option5Description);
        optioncall_2.setText(option5Name);
        payment.setText(option3Name);
        optional3.setText(option3Description);

        // Listeners are attached regardless of the flags; a button set to GONE below simply can't
        // be tapped.
        optioncall_2.setOnClickListener(new CallOption5Listener(this, this));
        optioncall.setOnClickListener(new CallOption4Listener(this, this));
        qrpay.setOnClickListener(new ActionNavigationListener(this));
        addstock.setOnClickListener(new StatusNavigationListener(this));
        payment.setOnClickListener(new PaymentNavigationListener(this));

        // Each option shows its button and description only when its flag is exactly "Yes", case
        // included; null or any other value hides both. The blocks touch separate views, so their
        // order (1, 4, 5, 2, 3) has no effect.
        if (option1Flag != null && option1Flag.equals("Yes")) {
            optional1.setVisibility(View.VISIBLE);
            qrpay.setVisibility(View.VISIBLE);
        } else {
            optional1.setVisibility(View.GONE);
            qrpay.setVisibility(View.GONE);
        }
        if (option4Flag != null && option4Flag.equals("Yes")) {
            optioncall.setVisibility(View.VISIBLE);
            optional4text.setVisibility(View.VISIBLE);
        } else {
            optioncall.setVisibility(View.GONE);
            optional4text.setVisibility(View.GONE);
        }
        if (option5Flag != null && option5Flag.equals("Yes")) {
            optioncall_2.setVisibility(View.VISIBLE);
            optional5text.setVisibility(View.VISIBLE);
        } else {
            optioncall_2.setVisibility(View.GONE);
            optional5text.setVisibility(View.GONE);
        }
        if (option2Flag != null && option2Flag.equals("Yes")) {
            optional2.setVisibility(View.VISIBLE);
            addstock.setVisibility(View.VISIBLE);
        } else {
            optional2.setVisibility(View.GONE);
            addstock.setVisibility(View.GONE);
        }
        if (option3Flag != null && option3Flag.equals("Yes")) {
            optional3.setVisibility(View.VISIBLE);
            payment.setVisibility(View.VISIBLE);
        } else {
            optional3.setVisibility(View.GONE);
            payment.setVisibility(View.GONE);
        }
        bottomSheetDialog.setContentView(popupLayoutView);
        // Touch-outside and back cancellation are both disabled, so the sheet closes only through
        // its own controls or when the activity is destroyed.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Shows the shared error dialog with an empty title and alertMessage, falling back to a
     * generic text when alertMessage is null or empty. Its Ok callback does nothing itself.
     */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        if (alertMessage != null && alertMessage.length() > 0) {
            alertDialog.setMessage(alertMessage);
        } else {
            alertDialog.setMessage("Oops Something Went Wrong");
        }
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new EmptyDismissCallback());
        alertDialog.show();
    }
    /**
     * Shows the given text under an "Oops" title; unlike showErrorDialog, its Ok handler dismisses
     * the dialog explicitly.
     */
    public final void showMessageDialog(String text) {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("Oops");
        alertDialog.setMessage(text);
        alertDialog.showOkButton();

        // The handler reads the alertDialog field when tapped, so it dismisses whichever dialog
        // was created last.
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, used by launchUpiApp, is handled; other codes are ignored.
        if (requestCode == 0) {
            ArrayList<String> dataList = new ArrayList<>();
            // RESULT_OK and result code 11 are both treated as a finished payment whose text is
            // read from the "response" extra.
            if (RESULT_OK == resultCode || resultCode == 11) {
                if (data != null) {
                    // If the extra is missing, null goes into the list and handlePaymentResponse
                    // replaces it with "discard".
                    String trxt = data.getStringExtra("response");
                    dataList.add(trxt);
                    handlePaymentResponse(dataList);
                    return;
                } else {
                    // Without data, or for any other result code such as RESULT_CANCELED,
                    // "nothing" is passed; it has no '=' and is reported as a user cancel, or as
                    // no internet when offline.
                    dataList.add("nothing");
                    handlePaymentResponse(dataList);
                }
            } else {
                dataList.add("nothing");
                handlePaymentResponse(dataList);
            }
        }

    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing the sheet here keeps its window from outliving the activity, which Android
        // would report as a leaked window.
        bottomSheetDialog.dismiss();
    }
}
