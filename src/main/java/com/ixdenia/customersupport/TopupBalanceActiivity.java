/*
 * Shows a low-balance bottom sheet offering three top-up routes and runs a UPI payment through an
 * external app. onCreate builds and shows the sheet and chooses which buttons appear from stored
 * preferences; the button handlers are separate listener classes that receive this activity.
 * launchUpiPayment opens a stored payment Uri in a chooser with request code 0. onActivityResult
 * wraps the returned response string in a one-element list, and handlePaymentResponse checks
 * connectivity, parses the key=value pairs and shows a success or error dialog. The alertDialog
 * field is shared by both dialog methods and replaced on each call.
 */
package com.ixdenia.customersupport;

import android.content.Context;
import android.content.Intent;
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

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.support.listeners.AddStockPopupClickListener;
import app.support.listeners.BankDetailsClickListener;
import app.support.listeners.ConfigValueSupplier;
import app.support.listeners.FinishOnDismissListener;
import app.support.listeners.FinishTopupClickListener;
import app.support.listeners.TopupSheetClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import callbacks.DismissCallback;

import util.PrefsHelper;

import java.util.ArrayList;

public class TopupBalanceActiivity extends AppCompatActivity {
    /**
     * The sheet is shown from onCreate and dismissed in onDestroy.
     */
    public BottomSheetDialog bottomSheetDialog;
    public View sheetView;
    public Edittext_ipay inputField;
    public Button_ipay topupButton;
    public Button_ipay requestButton;
    public Edittext_ipay referenceInput;
    public Edittext_ipay amountInput;
    public Edittext_ipay remarksInput;
    public PrefsStore prefsStore;
    public RelativeLayout bottomSheetLayout;
    public RelativeLayout rootLayout;
    /**
     * Last dialog created by showResultDialog or showErrorDialog; each call replaces it.
     */
    public ErrorDialog alertDialog;
    public ProgressDialog2 paymentHelper;
    /**
     * Set only on a successful payment and read by showResultDialog.
     */
    public String successMessage;
    public String errorMessage;
    public PopupWindow popupWindow;

    public TopupBalanceActiivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balancealertactivity);
        // A click on the root layout ends the activity.
        rootLayout = findViewById(R.id.parentlayout);
        prefsStore = new PrefsStore(this);
        new DashboardHelper(this);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.lowbalancealert, null);
        FontBoldTextView alertMsgTextView = sheetView.findViewById(R.id.info_msg);
        Button qrpayButton = sheetView.findViewById(R.id.qrpay);

        Button stockRequestButton = sheetView.findViewById(R.id.stockrequest);
        Button paymentRequestButton = sheetView.findViewById(R.id.paymentrequest);

        alertMsgTextView.setVisibility(View.GONE);
        bottomSheetLayout = sheetView.findViewById(R.id.bottom_sheet);
        // The button with id stockrequest, labelled INSTANT TOPUP below, is hidden when upi_status
        // matches Off.
        if (PrefsHelper.isPrefValue(prefsStore, "upi_status", "Off")) {
            stockRequestButton.setVisibility(View.GONE);
        } else {
            stockRequestButton.setVisibility(View.VISIBLE);
        }
        ImageView closeButton = sheetView.findViewById(R.id.cancelalert);
        closeButton.setOnClickListener(new FinishTopupClickListener(this));

        final TextView optional1textview = sheetView.findViewById(R.id.optional1textview);
        final TextView optional2textview = sheetView.findViewById(R.id.optional2textview);
        final TextView optional3textview = sheetView.findViewById(R.id.optional3textview);
        // The qrpay button and its caption appear only for roleid 6; the other two captions are
        // not hidden here.
        if (PrefsHelper.isPrefValue(prefsStore, "roleid", "6")) {
            qrpayButton.setVisibility(View.VISIBLE);
            optional1textview.setVisibility(View.VISIBLE);
        } else {
            qrpayButton.setVisibility(View.GONE);
            optional1textview.setVisibility(View.GONE);
        }
        // Labels are set in code and do not follow the view ids: qrpay reads STOCK REQUEST and
        // stockrequest reads INSTANT TOPUP.
        qrpayButton.setText("STOCK REQUEST");
        optional1textview.setText("To Request stock from your Distributor");
        stockRequestButton.setText("INSTANT TOPUP");
        optional2textview.setText("To Instantly topup your wallet with GPay, PhonePE, Paytm or ANY UPI app");
        paymentRequestButton.setText("PAYMENT REQUEST");
        optional3textview.setText("To get stock from the Company after transferring amount");
        // Each handler is a separate class given this activity, so what the three buttons and the
        // close icon do is decided there.
        qrpayButton.setOnClickListener(new AddStockPopupClickListener(TopupBalanceActiivity.this));
        stockRequestButton.setOnClickListener(new TopupSheetClickListener(this));
        paymentRequestButton.setOnClickListener(new BankDetailsClickListener(this));

        // Touch outside and back both cancel the sheet, and each dismissal goes to
        // FinishOnDismissListener with this activity.
        bottomSheetDialog.setOnDismissListener(new FinishOnDismissListener(this));
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
    }

    public final void launchUpiPayment() {
        // Uri looked up under the qr_psp_url key; the chooser lets the user pick which installed
        // app handles it.
        Uri qr_psp_url = RequestParamSteps.prefUri(prefsStore, "qr_psp_url");
        Uri uri = qr_psp_url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        Intent chooser = Intent.createChooser(intent, "Pay with");

        // Request code 0 ties the result to onActivityResult; if no app can handle the chooser, a
        // toast is shown instead.
        if (null != chooser.resolveActivity(getPackageManager())) {
            startActivityForResult(chooser, 0);
        } else {
            Toast.makeText(TopupBalanceActiivity.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects at least one element and reads only index 0; onActivityResult always supplies
     * exactly one.
     */
    public final void handlePaymentResponse(ArrayList<String> transactionResponse) {
        String txnRef = "";

        boolean isConnectedToInternet = false;
        // With no connectivity service, no active network or no connection, the response is not
        // parsed and an internet error is shown.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                isConnectedToInternet = true;
            }
        }

        if (isConnectedToInternet) {
            // A null response becomes discard, which has no = sign and is therefore treated as a
            // user cancel.
            String str = "discard";
            String paymentCancel = "";
            String response = transactionResponse.get(0);
            if (response != null) {
                str = response;
            }
            // Parsed as &-separated key=value pairs with keys compared case-insensitively;
            // txnId=9&Status=SUCCESS&ApprovalRefNo=77 gives payment_status success and txnRef 77.
            String[] resArr = str.split("&");
            String payment_status = "";
            for (int i = 0; i < resArr.length; i++) {
                String[] equalStr = resArr[i].split("=");
                // A part without a value, such as nothing or Status= (split drops the trailing
                // empty string), marks the payment as cancelled.
                if (equalStr.length >= 2) {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        payment_status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        txnRef = equalStr[1];
                    }
                } else {
                    paymentCancel = "Payment cancelled by user.";
                }
            }

            // Success is checked before cancel, so a success status wins even if another part had
            // no value; Status=FAILURE&x shows the cancel message, and Status=FAILURE alone shows
            // the retry message.
            if (payment_status.equals("success")) {
                successMessage = "Transaction Successful";
                DialogManager.getInstance().showSuccess(this, successMessage, "", "Ok", new ConfigValueSupplier());

            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                showErrorDialog("Payment cancelled by user.");

            } else {
                showErrorDialog("Transaction failed.Please try again");

            }
        } else {
            showErrorDialog("Internet connection is not available. Please check and try again");

        }

    }

    /**
     * Uses successMessage when it is non-empty, otherwise a generic error text; the OK action is
     * the no-op EmptyCallback.
     */
    public final void showResultDialog() {
        alertDialog = new ErrorDialog(TopupBalanceActiivity.this);
        alertDialog.setTitle("");
        if (successMessage != null && successMessage.length() > 0) {
            alertDialog.setMessage(successMessage);
        } else {
            alertDialog.setMessage("Oops Something Went Wrong");
        }
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new EmptyCallback());
        alertDialog.show();
    }

    /**
     * The parameter shadows the errorMessage field, which this method does not write; OK dismisses
     * whichever dialog alertDialog holds at click time.
     */
    public final void showErrorDialog(String errorMessage) {
        alertDialog = new ErrorDialog(TopupBalanceActiivity.this);
        alertDialog.setTitle("Oops");
        alertDialog.setMessage(errorMessage);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 from launchUpiPayment is handled. RESULT_OK and result code 11 pass
        // the response extra, which may be null; any other result, or missing data, passes
        // nothing, which handlePaymentResponse reports as a cancel when online.
        if (requestCode == 0) {
            ArrayList<String> dataList = new ArrayList<>();
            if (RESULT_OK == resultCode || resultCode == 11) {
                if (data != null) {
                    String trxt = data.getStringExtra("response");
                    dataList.add(trxt);
                    handlePaymentResponse(dataList);
                } else {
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
        // The activity is finished after the default back handling; onDestroy then dismisses the
        // sheet.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        // Dismissing the sheet here keeps its window from outliving the activity.
        bottomSheetDialog.dismiss();
    }
}
