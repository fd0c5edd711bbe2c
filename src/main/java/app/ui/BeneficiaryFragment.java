/*
 * Adds a remittance beneficiary and, when the fragment is opened with the argument type
 * "transfer", sends money to that beneficiary. onCreateView builds the form, two OTP bottom sheets
 * and the colour and font styling. The save button runs validateInput, which calls addBeneficiary,
 * or requestTransferEstimate for transfers. The estimate response fills a confirm popup, and
 * addBeneficiary's response can open an OTP sheet, a route picker or submitTransfer directly. Each
 * request is a flat string map posted through ApiService, and each response is branched on its
 * "Action" value, with "5" handed to DashboardHelper.resetAndRestartApp. Steps share state through
 * fields, a PrefsStore session and JSON lists kept in the default SharedPreferences.
 */
package app.ui;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.DetailsCallback;
import app.api.LoadCallback;
import app.api.RefreshCallback;
import app.api.SubmitCallback;

import app.callbacks.DismissCallback;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import app.listeners.AppState;
import app.investment.handlers.ImageLoadCallback;
import app.listeners.SessionStore;

import sheets.BottomSheetHelper;
import sheets.SheetHelperBase;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.reflect.TypeToken;

import app.ui3.FavAmountsAdapter;
import app.ui3.HtmlPairAdapter;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Controls.FontBoldTextView;
import com.ixdenia.MyAccounts;
import com.ixdenia.R;
import com.ixdenia.Transactionhistory;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.AutoCompleteTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import com.squareup.picasso.Picasso;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The View.OnClickListener and ConnectivityListener methods have empty bodies. Clicks are handled
 * by the listener objects that onCreateView attaches to each button.
 */
public class BeneficiaryFragment extends Fragment implements View.OnClickListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Static, so the value lives on after this instance is gone. addBeneficiary sets it from the
     * response and submitTransfer sends it as bene_id. onDestroy and onDestroyView reset it to ""
     * so the next screen cannot pick up a stale id.
     */
    public static String beneficiaryId;
    public EditText amountField;
    public LayoutInflater inflater;
    public String dialogMessage;
    /**
     * Rebuilt on every addBeneficiary response. Entry 0 is always the placeholder {"Select":
     * "Select BC"}, and each later entry is one route object from the response's routearr.
     */
    public ArrayList<HashMap<String, String>> routeOptions;
    public EditText bankNameField;
    public EditText beneficiaryField;
    public EditText mobileField;
    public View sheetView;
    public View otpSheetView;
    public View popupView;
    public Button confirmOtpButton;
    public Button secondConfirmOtpButton;
    public Button saveButton;
    public Button verifyButton;
    public EditText confirmAmountField;
    public TextView otpErrorText;
    public TextView secondOtpErrorText;
    public Button getNameButton;
    public EditText ifscField;
    /**
     * Set to "" in onCreateView and never changed in this class. It is sent as "dummy" and forms
     * the last part of the failure code that submitTransfer stores.
     */
    public String dummyValue;
    public TextInputLayout accountNoLayout;
    public String bankRefNo;
    public TextInputLayout amountLayout;
    public String txnId;
    public TextInputLayout bankNameLayout;
    public TextInputLayout beneficiaryLayout;
    public RecyclerView recyclerView;
    public BranchAdapter branchAdapter;
    public Button payButton;
    public TextInputLayout confirmAmountLayout;
    public Button cancelButton;
    public TextInputLayout ifscLayout;
    public BottomSheetHelper confirmPopupHelper;
    /**
     * Backing list handed to BranchAdapter when showBranchSearch opens the bank picker.
     */
    public ArrayList<BankItem> branches;
    /**
     * Holds the formatter from the most recent transfer failure, which stamps "endtime" in
     * HH:mm:ss.
     */
    public SimpleDateFormat timeFormat;
    public LinearLayout transferLayout;
    public String imageUrl;
    public AppCompatSpinner routerSpinner;
    public String hintText;
    /**
     * Route id sent as "router" by submitTransfer. It is the key of the chosen routearr entry, set
     * by showRouteSelection's spinner or by addBeneficiary when only one real route exists.
     */
    public String selectedRouteId;
    /**
     * HTML text from the response's pay_amt. It is rendered as the confirm popup's pay button
     * label through Html.fromHtml.
     */
    public String payAmount;
    public BottomSheetDialog otpSheet;
    public PopupWindow confirmPopup;
    public BottomSheetDialog secondOtpSheet;
    /**
     * Filled from the estimate response's return_data object. submitTransfer copies every entry
     * into its request, so the confirm call carries back what the estimate returned.
     */
    public HashMap<String, String> extraParams;
    public BottomSheetDialog unusedSheet;
    public ErrorDialog alertDialog;
    public EditText otpField;
    /**
     * Dialog opened by showLoading for the estimate, name and add calls. Each showLoading call
     * replaces it, so only the latest dialog can be dismissed through this field.
     */
    public ProgressDialog2 progressDialog;
    public EditText secondOtpField;
    /**
     * Separate dialog used only by submitTransfer. Its callbacks dismiss this one and leave
     * progressDialog alone.
     */
    public ProgressDialog2 loadingDialog;
    public TextView otpText;
    public TextView secondOtpText;
    public RecyclerView transferList;
    public TextView otpWaitingText;
    public String totalAmount;
    public TextView secondOtpWaitingText;
    public Spinner accountModeSpinner;
    /**
     * Raw text from the "remaininglimit" argument. The save button converts it to transferLimit
     * before each validation.
     */
    public String remainingLimit;
    public PopupWindow unusedPopup;
    public String moneyType;
    public PopupWindow branchPopup;
    public String mobile;
    public TextView remainingAmountText;
    public AutoCompleteTextView accountNoField;
    public Button resendOtpButton;
    public TextView numberCheckValue;
    public Button secondResendOtpButton;
    public TextView numberCheckHint;
    public View rootView;
    public RelativeLayout coordinatorLayout;
    public LinearLayout numberCheckLayout;
    /**
     * Created in onCreateView. Every request and handler reads session values through it, so none
     * of them can run before the view exists.
     */
    public PrefsStore sessionStore;
    public Spinner modeSpinner;
    public ImageView logoImage;
    public String serviceNote;
    /**
     * One timer shared by both OTP sheets. Starting either sheet cancels whichever countdown was
     * running.
     */
    public CountDownTimer otpTimer;
    /**
     * Integer part of remainingLimit. validateInput compares the confirm amount against it.
     */
    public int transferLimit;
    /**
     * "Action" value of the latest response. "1" is handled as success, "5" as a reset and
     * restart, and other values usually as an error.
     */
    public String actionCode;
    public TextView totalAmountText;
    /**
     * Text shown by showErrorDialog, showErrorDialogAndExit and the KYC sheet. Each response
     * handler sets it before calling one of them.
     */
    public String message;
    public LinearLayout extraLayout;
    /**
     * Bank name picked in the branch list. It is sent as bene_bank by the estimate, name, add and
     * confirm requests.
     */
    public String beneBank = "";
    /**
     * "add" or "transfer", read from the arguments in onCreateView. It switches the save button
     * text, the visible transfer widgets and whether submitTransfer sends a router.
     */
    public String transactionType = "add";
    public String rawResponse = "";
    /**
     * IFSC from the picked branch. While it is empty, validateInput requires the user to type one
     * into ifscField.
     */
    public String ifscCode = "";
    /**
     * Bank id from the picked branch, sent as bankpid.
     */
    public String bankPid = "";
    /**
     * One watcher registered on several input fields. It clears the error of whichever field
     * changed.
     */
    public final FieldErrorWatcher fieldErrorWatcher;

    /**
     * Builds only the shared field watcher here. Views, session and per-screen state are set up in
     * onCreateView.
     */
    public BeneficiaryFragment() {
        new HashMap<>();
        fieldErrorWatcher = new FieldErrorWatcher();
    }

    /**
     * Checks the form top to bottom and stops at the first problem. A field problem puts its
     * message on that field's TextInputLayout; an account type, limit or match problem shows a
     * toast or dialog instead. For a plain add it calls addBeneficiary, and for "transfer" it
     * calls requestTransferEstimate. Any exception, such as parseInt on a non-integer amount, is
     * caught and printed, and then nothing happens.
     */
    public static void validateInput(BeneficiaryFragment fragment) {
        try {
            TextInputLayout layout;
            String str;
            // Example: with an empty account number, layout becomes accountNoLayout with "*Invalid
            // Account No.", and the later checks are not reached.
            if (fragment.accountNoField.getText().toString().length() == 0) {
                layout = fragment.accountNoLayout;
                str = "*Invalid Account No.";
            } else if (fragment.bankNameField.getText().toString().length() == 0) {
                layout = fragment.bankNameLayout;
                str = "*Invalid Bank Name";
            } else {
                // The account-type spinner is visible only for opcode "PPI". An empty selection
                // gives a toast and returns without marking any field.
                if (fragment.accountModeSpinner.getVisibility() == View.VISIBLE && fragment.accountModeSpinner.getSelectedItem().toString().equals("")) {
                    Toast.makeText(fragment.getActivity(), "Please Select Account Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                // IFSC is required only when the picked branch supplied none (ifscCode is "").
                // With a supplied IFSC an empty ifscField passes.
                if (fragment.ifscCode.equals("") && fragment.ifscField.getText().toString().length() == 0) {
                    layout = fragment.ifscLayout;
                    str = "*Invalid IFSC Code";
                } else if (fragment.beneficiaryField.getText().toString().length() == 0) {
                    layout = fragment.beneficiaryLayout;
                    str = "*Invalid Beneficiary Name";
                } else if (fragment.getArguments().getString("type").equals("transfer") && fragment.amountField.getText().toString().length() == 0) {
                    layout = fragment.amountLayout;
                    str = "*Please Enter Amount";
                } else if (fragment.getArguments().getString("type").equals("transfer") && fragment.confirmAmountField.getText().toString().length() == 0) {
                    layout = fragment.confirmAmountLayout;
                    str = "*Please Enter Confirm amount";
                } else {
                    // The amount fields are compared as text, so "100" and "100.0" count as
                    // different. Adds skip every amount rule.
                    if (!fragment.getArguments().getString("type").equals("transfer") || fragment.confirmAmountField.getText().toString().equals(fragment.amountField.getText().toString())) {
                        if (fragment.getArguments().getString("type").equals("transfer")) {
                            // Example: remainingLimit "1500.75" gives transferLimit 1500. A
                            // confirm amount of "2000" shows "Insufficient Customer Remaining
                            // Limit", and "1500" goes on to the estimate.
                            if (Integer.parseInt(fragment.confirmAmountField.getText().toString()) > fragment.transferLimit) {
                                fragment.message = "Insufficient Customer Remaining Limit";
                                fragment.showErrorDialog();
                                return;
                            }
                            fragment.requestTransferEstimate();
                            return;
                        }
                        fragment.addBeneficiary();
                        return;
                    }
                    layout = fragment.confirmAmountLayout;
                    str = "*Amount and Confirm Amount should be same";
                }
            }
            // Reached only from the branches that picked a layout. Every successful or dialog path
            // has already returned.
            layout.setError(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper the callbacks use to close the dialog opened by showLoading.
     */
    public static void dismissProgress(BeneficiaryFragment fragment) {
        fragment.progressDialog.dismiss();
    }

    /**
     * Builds the full-screen confirm popup for a name lookup. It lists hashMap's pairs through
     * HtmlPairAdapter and loads imageUrl into two image views. Pay goes to GetNameSubmitListener
     * and cancel to PopupDismissListener2. It replaces the fragment's recyclerView, payButton,
     * cancelButton, confirmPopupHelper and confirmPopup fields, so later code works on this popup.
     */
    public static void showConfirmPopup(BeneficiaryFragment fragment, HashMap hashMap) {
        View inflate = fragment.getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        fragment.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.expandedImage);
        TextView textView = (FontTextView) inflate.findViewById(R.id.note);
        fragment.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        fragment.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        HtmlPairAdapter htmlPairAdapter = new HtmlPairAdapter(fragment.getActivity(), hashMap);
        // The helper returned here is stored as confirmPopupHelper, and its image view is switched
        // between the two views below so the same URL fills both.
        BottomSheetHelper bottomSheetHelper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(fragment.recyclerView, htmlPairAdapter, inflate);
        fragment.confirmPopupHelper = bottomSheetHelper;
        bottomSheetHelper.imageView = imageView;
        bottomSheetHelper.setup();
        bottomSheetHelper.load(fragment.imageUrl);
        // Same helper object as above, retargeted at the expanded image before loading again.
        SheetHelperBase bottomSheetHelper2 = fragment.confirmPopupHelper;
        bottomSheetHelper2.imageView = imageView2;
        bottomSheetHelper2.setup();
        bottomSheetHelper2.load(fragment.imageUrl);
        textView.setText(fragment.hintText);
        (fragment.confirmPopup = new PopupWindow(inflate, -1, -1, true)).setTouchable(true);
        fragment.confirmPopup.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch and back handling of PopupWindow take
        // effect. The -1, -1 size above is MATCH_PARENT for both width and height.
        fragment.confirmPopup.setBackgroundDrawable(new BitmapDrawable(fragment.getResources(), (Bitmap) null));
        fragment.confirmPopup.getContentView().setFocusableInTouchMode(true);
        fragment.confirmPopup.getContentView().setFocusable(true);
        fragment.payButton.setText(Html.fromHtml(fragment.payAmount));
        // Gravity 17 is Gravity.CENTER, so the popup opens centred over the window that holds
        // inflate.
        fragment.confirmPopup.showAtLocation(inflate, 17, 0, 0);
        // Listeners go on after the popup is shown. They refer to this popup's buttons through the
        // fragment fields set above.
        fragment.payButton.setOnClickListener(new GetNameSubmitListener(fragment));
        fragment.cancelButton.setOnClickListener(new PopupDismissListener2(fragment));
    }

    /**
     * Sends the final MoneyTransferConfirm request with the form values, session data, the chosen
     * route and the estimate's extra data. Keys put later overwrite earlier ones. Action "1"
     * without otp_status means success: the balance is saved and a success or spin dialog appears.
     * An otp_status of "1" under Action "1" or under any other code except "0" and "5" opens the
     * second OTP sheet with bankRefNo and txnId saved. "0" and the other codes without otp_status
     * show an error and close the screen.
     */
    public final void submitTransfer() {
        (loadingDialog = new ProgressDialog2(getActivity())).setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.setDismissable(false);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "MoneyTransferConfirm");
        params.put("eDevice", "ANDROID");
        params.put("account", accountNoField.getText().toString());
        params.put("amount", amountField.getText().toString());
        params.put("ifsc", ifscField.getText().toString());
        params.put("admin_id", "10001");
        params.put("cust_name", SessionStore.getInstance().customerName);
        params.put("bene_bank", beneBank);
        params.put("bene_name", beneficiaryField.getText().toString());
        params.put("bene_id", beneficiaryId);
        params.put("bankpid", bankPid);
        params.put("roleid", sessionStore.getText("roleid"));
        // Adds the estimate's return_data entries. They overwrite any matching key set above, such
        // as amount or account.
        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.put(entry.getKey().toString(), entry.getValue());
            }
        }
        // A router is sent only for transfers with a stored non-empty route list. Otherwise the
        // key is sent as "". getStoredList reads the preference again on each call.
        params.put("router", transactionType.equals("transfer") && getStoredList("routearr") != null && getStoredList("routearr").size() > 0 ? selectedRouteId : "");
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        params.put("mode", modeSpinner.getSelectedItem().toString());
        params.put("token", sessionStore.getText("token"));
        params.put("userid", sessionStore.getText("userid"));
        params.put("provider_key", moneyType);
        params.put("dummy", dummyValue);
        params.put("network1", sessionStore.getText("network1"));
        params.put("network2", sessionStore.getText("network2"));
        params.put("networktype", sessionStore.getText("networktype"));
        params.put("latitude", sessionStore.getText("latitude"));
        params.put("longitude", sessionStore.getText("longitude"));
        // Every key of every rdata map is merged last, so these values win over everything set
        // before them. With several maps holding the same key, the later map wins.
        if (getStoredList("rdata") != null && getStoredList("rdata").size() > 0) {
            for (int i = 0; i < getStoredList("rdata").size(); i++) {
                for (Map.Entry<String, String> entry : getStoredList("rdata").get(i).entrySet()) {
                    params.put(entry.getKey().toString(), entry.getValue());
                }
            }
        }
        // enqueue runs the call on Retrofit's background executor and delivers the callbacks below
        // on the Android main thread, so they can touch views directly.
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Clears the last response's fields first so stale values from an earlier call
                    // cannot leak into this one.
                    rawResponse = "";
                    message = "";
                    rawResponse = RestClient.createGson().toJson(response.body());
                    bankRefNo = "";
                    txnId = "";
                    numberCheckLayout.setVisibility(View.GONE);
                    // Example: Action "0" closes the dialog and shows the closing error; "5"
                    // restarts through DashboardHelper. Any other non-"1" value falls into the
                    // otp_status checks below.
                    if (!(actionCode = DashboardHelper.getJsonString("Action", rawResponse)).equals("1")) {
                        if (actionCode.equals("0")) {
                            loadingDialog.dismiss();
                            message = DashboardHelper.getJsonString("message", rawResponse);
                            showErrorDialogAndExit();
                            return;
                        }
                        if (actionCode.equals("5")) {
                            loadingDialog.dismiss();
                            message = DashboardHelper.getJsonString("message", rawResponse);
                            DashboardHelper.resetAndRestartApp(message);
                            return;
                        }
                        // For codes other than 0, 1 and 5, the confirm popup is closed before the
                        // OTP checks, so the user sees either the error or the OTP sheet.
                        if (confirmPopup != null && confirmPopup.isShowing()) {
                            confirmPopup.dismiss();
                        }
                        loadingDialog.dismiss();
                        if (!new JsonObjectWrapper(rawResponse).has("otp_status")) {
                            loadingDialog.dismiss();
                            message = DashboardHelper.getJsonString("message", rawResponse);
                            showErrorDialogAndExit();
                            return;
                        }
                        // An otp_status other than "1" returns here with the loading dialog closed
                        // and nothing else shown.
                        if (!DashboardHelper.getJsonString("otp_status", rawResponse).equals("1")) {
                            return;
                        }
                        // Saves the bank reference and transaction id for the OTP verification
                        // step that follows.
                        bankRefNo = DashboardHelper.getJsonString("bankrefno", rawResponse);
                        txnId = DashboardHelper.getJsonString("txn_id", rawResponse);
                    } else {
                        if (confirmPopup != null && confirmPopup.isShowing()) {
                            confirmPopup.dismiss();
                        }
                        // Action is read again from the same raw text, so this check passes
                        // whenever the outer branch was taken.
                        if (!DashboardHelper.getJsonString("Action", rawResponse).equals("1")) {
                            return;
                        }
                        loadingDialog.dismiss();
                        JsonObjectWrapper jsonobject = new JsonObjectWrapper(rawResponse);
                        // A success without otp_status is final: the message, the new balance and
                        // any spin offer come from this response.
                        if (!jsonobject.has("otp_status")) {
                            loadingDialog.dismiss();
                            dialogMessage = DashboardHelper.getJsonString("message", rawResponse);
                            // Stores the returned balance in the session so other screens can read
                            // it.
                            sessionStore.putText("balance", DashboardHelper.getJsonString("balance", rawResponse));
                            if (confirmPopup != null && confirmPopup.isShowing()) {
                                confirmPopup.dismiss();
                            }
                            // With spin_status "Yes", a confirm dialog shows the spin text and
                            // button, and "Skip" and the button are handled by NavigationCallback.
                            // Any other spin_status gets the plain success dialog.
                            if (jsonobject.has("spin_status")) {
                                if (jsonobject.getString("spin_status").equals("Yes")) {
                                    String spinMessage = jsonobject.getString("message");
                                    String spinText = jsonobject.getString("spin_text");
                                    String spinButton = jsonobject.getString("spin_button");
                                    DialogManager.getInstance().showConfirm(getActivity(), spinMessage, spinText, spinButton, "Skip", new NavigationCallback(BeneficiaryFragment.this));
                                    return;
                                }
                                // On OK, pendingType becomes "update" before the activity closes,
                                // so the screen underneath knows to refresh.
                                DialogManager.getInstance().showSuccess(getActivity(), "", dialogMessage, "ok", new RefreshCallback() {
                                    @Override
                                    public final void onRefresh() {
                                        DashboardHelper.pendingType = "update";
                                        getActivity().finish();
                                    }
                                });
                                return;
                            }
                            DialogManager.getInstance().showSuccess(getActivity(), "", dialogMessage, "ok", new RefreshCallback() {
                                @Override
                                public final void onRefresh() {
                                    DashboardHelper.pendingType = "update";
                                    getActivity().finish();
                                }
                            });
                            return;
                        }
                        if (!DashboardHelper.getJsonString("otp_status", rawResponse).equals("1")) {
                            return;
                        }
                        bankRefNo = DashboardHelper.getJsonString("bankrefno", rawResponse);
                        txnId = DashboardHelper.getJsonString("txn_id", rawResponse);
                    }
                    // Both success routes that carry otp_status "1" end here and show the second
                    // OTP sheet with a fresh countdown.
                    showSecondOtpSheet(secondOtpSheet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // Times the failed attempt against the session's "starttime". Both values are
                // formatted and parsed as HH:mm:ss, so only the time of day counts.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                timeFormat = simpleDateFormat;
                sessionStore.putText("endtime", simpleDateFormat.format(new Date()));
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm:ss");
                try {
                    Date date = simpleDateFormat1.parse(sessionStore.getText("starttime"));
                    // Example: start 10:15:20 and end 10:17:05 give 105000 ms, which is 1 minute
                    // and 45 seconds and is stored as time "1:45". A 40-second gap is stored as
                    // "40". Hours are left out of the text.
                    long diff = Math.abs(simpleDateFormat1.parse(sessionStore.getText("endtime")).getTime() - date.getTime());
                    long timerDiff = diff / 3600000 % 24;
                    long timerDiff2 = diff / 60000 % 60;
                    long timerDiff3 = diff / 1000 % 60;
                    if (timerDiff2 == 0) {
                        sessionStore.putText("time", "" + timerDiff3);
                    } else {
                        sessionStore.putText("time", timerDiff2 + ":" + timerDiff3);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // error code prefix tells the kind of failure, followed by elapsed time and request id
                if (t instanceof NetworkErrorException) {
                    sessionStore.putText("codevalue", "NI-" + sessionStore.getText("time") + "-" + dummyValue);
                    Log.d("code1", t.getLocalizedMessage() + t.getStackTrace().toString());
                } else if (t instanceof SocketTimeoutException) {
                    Log.d("code2", t.getLocalizedMessage() + t.getStackTrace().toString());
                    sessionStore.putText("codevalue", "DI-" + sessionStore.getText("time") + "-" + dummyValue);
                } else if (t instanceof IOException) {
                    // For a general IOException the code depends on connectivity: "EI-" when a
                    // network is connected, "CI-" when none is. Throwables outside these branches
                    // leave codevalue as it was.
                    if (isNetworkAvailable()) {
                        sessionStore.putText("codevalue", "EI-" + sessionStore.getText("time") + "-" + dummyValue);
                    } else {
                        sessionStore.putText("codevalue", "CI-" + sessionStore.getText("time") + "-" + dummyValue);
                    }
                } else if (t instanceof EOFException) {
                    sessionStore.putText("codevalue", "EI-" + sessionStore.getText("time") + "-" + dummyValue);
                    Log.d("code4", t.getLocalizedMessage() + t.getStackTrace().toString());
                }
                // The popup and loading dialog are closed before the warning so it is not hidden
                // behind them.
                if (confirmPopup != null && confirmPopup.isShowing()) {
                    confirmPopup.dismiss();
                }
                loadingDialog.dismiss();
                // The warning shows the session's txnmessage with the failure code. The result of
                // the transfer is unknown here, so the second button offers the transaction
                // report.
                DialogManager.getInstance().showWarning(
                        getActivity(),
                        "Oops",
                        sessionStore.getText("txnmessage"),
                        "ok",
                        "View Report",
                        sessionStore.getText("codevalue"),
                        new LoadCallback() {
                            @Override
                            public final void onLoaded() {
                                // Closes this screen, then opens the transaction history on the
                                // TransactionReport tab so the user can see how the transfer
                                // ended.
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), Transactionhistory.class);
                                intent.putExtra("category", "");
                                intent.putExtra("servicetype", "TransactionReport");
                                intent.putExtra("servicetype1", "My Transactions");
                                intent.putExtra("notification", "yes");
                                startActivity(intent);
                            }

                            @Override
                            public final void onLoadFailed() {
                                // Closes the screen and the error dialog without opening the
                                // report.
                                getActivity().finish();
                                DialogManager.getInstance().dismissError();
                            }
                        });
            }
        });
    }

    /**
     * Asks the server for a transfer estimate before any money moves. On Action "1" it collects
     * image, Hint, pay_amt and the data object for the confirm popup, and keeps return_data in
     * extraParams for submitTransfer. Action "5" restarts the app. Other codes show the KYC sheet
     * when servicekyc is "0", and otherwise an error dialog.
     */
    public final void requestTransferEstimate() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "MoneyTransferEstimate");
        params.put("eDevice", "ANDROID");
        params.put("account", accountNoField.getText().toString());
        params.put("amount", amountField.getText().toString());
        params.put("cust_name", SessionStore.getInstance().customerName);
        params.put("bene_bank", beneBank);
        params.put("bankpid", bankPid);
        params.put("admin_id", "10001");
        params.put("roleid", sessionStore.getText("roleid"));
        params.put("token", sessionStore.getText("token"));
        params.put("userid", sessionStore.getText("userid"));
        params.put("provider_key", moneyType);
        // Account type is sent only while the PPI spinner is visible. Its value is the session's
        // "accmode" that the spinner listener saves.
        if (accountModeSpinner.getVisibility() == View.VISIBLE) {
            params.put("acc_type", sessionStore.getText("accmode"));
        }
        params.put("appversion", "2.8.9");
        String versionCode = DashboardHelper.requestCode;
        params.put("appversioncode", versionCode);
        params.put("network1", sessionStore.getText("network1"));
        params.put("network2", sessionStore.getText("network2"));
        params.put("networktype", sessionStore.getText("networktype"));
        params.put("latitude", sessionStore.getText("latitude"));
        params.put("longitude", sessionStore.getText("longitude"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", versionCode);
        // Session rdata maps are merged last and can overwrite any key above, the same as in the
        // other requests.
        if (getStoredList("rdata") != null && getStoredList("rdata").size() > 0) {
            for (int i = 0; i < getStoredList("rdata").size(); i++) {
                for (Map.Entry<String, String> entry : getStoredList("rdata").get(i).entrySet()) {
                    params.put(entry.getKey().toString(), entry.getValue());
                }
            }
        }
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Closes the loading dialog first so every branch below starts with no dialog
                    // on screen.
                    dismissProgress(BeneficiaryFragment.this);
                    rawResponse = "";
                    message = "";
                    actionCode = "";
                    imageUrl = "";
                    payAmount = "";
                    rawResponse = RestClient.createGson().toJson(response.body());
                    actionCode = DashboardHelper.getJsonString("Action", rawResponse);
                    // The nested check reads Action again from the same text, so it always agrees
                    // with this one.
                    if (actionCode.equals("1")) {
                        String action = DashboardHelper.getJsonString("Action", rawResponse);
                        progressDialog.dismiss();
                        if (action.equals("1")) {
                            imageUrl = DashboardHelper.getJsonString("image", rawResponse);
                            hintText = DashboardHelper.getJsonString("Hint", rawResponse);
                            payAmount = DashboardHelper.getJsonString("pay_amt", rawResponse);
                            try {
                                JsonObjectWrapper jsonobject = new JsonObjectWrapper(rawResponse);
                                JsonObjectWrapper serviceOperator = jsonobject.getJSONObject("data");
                                HashMap map = new HashMap<>();
                                // Each pass converts the whole data object with Gson, so after the
                                // loop map holds every field of data as a key and value pair for
                                // the confirm list.
                                for (int i = 0; i < serviceOperator.names().length(); i++) {
                                    map = (HashMap) RestClient.createGson().fromJson(serviceOperator.toString(), new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                }
                                // return_data is optional. When it is absent, extraParams keeps
                                // its earlier content, which starts as an empty map.
                                if (jsonobject.has("return_data")) {
                                    JsonObjectWrapper returnData = jsonobject.getJSONObject("return_data");
                                    for (int i = 0; i < returnData.names().length(); i++) {
                                        extraParams = (HashMap) RestClient.createGson().fromJson(returnData.toString(), new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                    }
                                }
                                // The second argument is unused by showConfirmPayment, so null is
                                // passed.
                                showConfirmPayment(map, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (actionCode.equals("5")) {
                        // Action "5" means the session must be reset. The server's message is
                        // passed to the restart helper.
                        message = DashboardHelper.getJsonString("message", rawResponse);
                        progressDialog.dismiss();
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        progressDialog.dismiss();
                        message = DashboardHelper.getJsonString("message", rawResponse);
                        JsonObjectWrapper jsonobject = new JsonObjectWrapper(rawResponse);
                        // servicekyc "0" sends the user to the KYC prompt instead of a plain
                        // error. The sheet shows the message set just above.
                        if (jsonobject.has("servicekyc") && jsonobject.getString("servicekyc").equals("0")) {
                            showKycUpdateSheet(getActivity(), jsonobject);
                        } else {
                            showErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // Network or parse failure: the dialog closes, and the error dialog shows whatever
                // message is currently set, or the connectivity text when it is empty.
                dismissProgress(BeneficiaryFragment.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Marks the second OTP sheet's entry as wrong and restarts the countdown through
     * OtpCountdownTimerA, cancelling any running timer first so two timers never run together.
     */
    public final void showInvalidOtp(String message) {
        resendOtpButton.setVisibility(View.GONE);
        secondOtpWaitingText.setVisibility(View.VISIBLE);
        secondOtpErrorText.setVisibility(View.VISIBLE);
        secondOtpErrorText.setText("Invalid OTP");
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        secondOtpWaitingText.setVisibility(View.VISIBLE);
        otpTimer = new OtpCountdownTimerA(this).start();
    }

    /**
     * Builds an id of the date as yyMMdd followed by six random characters, 12 characters in all.
     * Lowercase picks are uppercased, so the suffix holds only A–Z and 0–9.
     */
    public final String generateTransactionId() {
        String timedate = new SimpleDateFormat("yyMMdd").format(new Date());
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder(6);
        // java.util.Random is used for each character pick, so ids are not unique and repeat only
        // by chance.
        for (int i = 0; i < 6; i++) {
            String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
            sb.append(str.charAt(rnd.nextInt(str.length())));
        }
        return timedate.concat(sb.toString().toUpperCase());
    }

    /**
     * Looks up the account holder's name for the typed account and IFSC. The get_name_options
     * entry and sub_type are chosen by the icici_getname and apigetname session flags that the
     * branch picker stored. On Action "1" the response fields fill the confirm popup through
     * showConfirmPopup. "0" shows the error plus either the KYC sheet or an error dialog, and "5"
     * restarts the app.
     */
    public final void fetchNameEstimate() {
        hideKeyboard();
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "get_name_estimate");
        params.put("userid", sessionStore.getText("userid"));
        params.put("admin_id", "10001");
        params.put("token", sessionStore.getText("token"));
        params.put("roleid", sessionStore.getText("roleid"));
        // Flags 1/0 send entry 1 of get_name_options with sub_type "icici". 0/1 send entry 0 with
        // "normal". 1/1 send the session's chosen id and subtype. Any other pair sends neither
        // key.
        if (sessionStore.getText("icici_getname").equals("1") && sessionStore.getText("apigetname").equals("0")) {
            // Entry 1 must exist, so the stored get_name_options list needs at least two maps, or
            // this line throws before the request is sent.
            params.put("get_name_options", (String) ((HashMap) getStoredList("get_name_options").get(1)).get("id"));
            params.put("sub_type", "icici");
        } else if (sessionStore.getText("icici_getname").equals("0") && sessionStore.getText("apigetname").equals("1")) {
            params.put("get_name_options", (String) ((HashMap) getStoredList("get_name_options").get(0)).get("id"));
            params.put("sub_type", "normal");
            getNameButton.setVisibility(View.VISIBLE);
        } else if (sessionStore.getText("icici_getname").equals("1") && sessionStore.getText("apigetname").equals("1")) {
            params.put("get_name_options", sessionStore.getText("getnameid"));
            params.put("sub_type", sessionStore.getText("subtypevalue"));
        }
        // deviceid falls back to "" when the dashboard helper holds no value.
        String deviceId = DashboardHelper.pendingMessage;
        params.put("deviceid", deviceId == null ? "" : deviceId);
        params.put("bene_bank", beneBank);
        params.put("op_code", SessionStore.getInstance().opCode);
        String ifsc;
        // When the bank asks for an IFSC and the chosen option id is "1", the IFSC saved in the
        // session as updatedifscvalue is sent instead of the field's text.
        if (sessionStore.getText("ask_ifsc").equals("1") && sessionStore.getText("getnameid").equals("1")) {
            ifsc = sessionStore.getText("updatedifscvalue");
        } else {
            ifsc = ifscField.getText().toString();
        }
        params.put("ifsc", ifsc);
        params.put("account", accountNoField.getText().toString());
        params.put("mobile", mobile);
        params.put("op_code", SessionStore.getInstance().opCode);
        params.put("eDevice", "ANDROID");
        params.put("latitude", sessionStore.getText("latitude"));
        params.put("longitude", sessionStore.getText("longitude"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        if (getStoredList("rdata") != null && getStoredList("rdata").size() > 0) {
            for (int i = 0; i < getStoredList("rdata").size(); i++) {
                for (Map.Entry<String, String> entry : getStoredList("rdata").get(i).entrySet()) {
                    params.put(entry.getKey().toString(), entry.getValue());
                }
            }
        }
        // No try block wraps this callback, so a JSON error outside the inner try ends it before
        // progressDialog.dismiss runs.
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                rawResponse = "";
                rawResponse = RestClient.createGson().toJson(response.body());
                actionCode = "";
                actionCode = DashboardHelper.getJsonString("Action", rawResponse);
                imageUrl = "";
                message = "";
                message = DashboardHelper.getJsonString("message", rawResponse);
                payAmount = "";
                // service_provider is read but not kept. Only image, pay_amt and the data fields
                // reach the popup.
                if (actionCode.equals("1")) {
                    DashboardHelper.getJsonString("service_provider", rawResponse);
                    imageUrl = DashboardHelper.getJsonString("image", rawResponse);
                    payAmount = DashboardHelper.getJsonString("pay_amt", rawResponse);
                    try {
                        JsonObjectWrapper serviceOperator = new JsonObjectWrapper(rawResponse).getJSONObject("data");
                        HashMap map = new HashMap<>();
                        for (int i = 0; i < serviceOperator.names().length(); i++) {
                            map = (HashMap) RestClient.createGson().fromJson(serviceOperator.toString(), new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                        }
                        // Goes through the static popup builder, whose pay button uses
                        // GetNameSubmitListener instead of the transfer listener.
                        showConfirmPopup(BeneficiaryFragment.this, map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (!actionCode.equals("0")) {
                    // Codes other than 0, 1 and 5 change nothing visible apart from the dismiss
                    // below.
                    if (actionCode.equals("5")) {
                        DashboardHelper.resetAndRestartApp(message);
                    }
                } else {
                    // DashboardHelper.showError is called before the KYC check, so both it and the
                    // dialog below are shown for code "0".
                    DashboardHelper.showError(message);
                    try {
                        JsonObjectWrapper jsonobject = new JsonObjectWrapper(rawResponse);
                        if (jsonobject.has("servicekyc") && jsonobject.getString("servicekyc").equals("0")) {
                            showKycUpdateSheet(getActivity(), jsonobject);
                        } else {
                            showErrorDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached after every Action branch, so the loading dialog closes whether or not a
                // popup or dialog was shown.
                progressDialog.dismiss();
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                dismissProgress(BeneficiaryFragment.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Opens a full-screen branch picker over the bank-name field. The list uses BranchAdapter over
     * branches, and choosing a row reports back through IfscSelectionListener. The back image
     * closes the popup and the search box's text changes go to SearchTextWatcher.
     */
    public final void showBranchSearch() {
        // A new adapter is built on each opening, so an earlier search filter does not carry over.
        branchAdapter = new BranchAdapter(branches, getActivity(), new IfscSelectionListener());
        hideKeyboard();
        View intBankView = getLayoutInflater().inflate(R.layout.search_bank_branch, null);
        View imgBack = (ImageView) intBankView.findViewById(R.id.img_back);
        TextView searchBankBranch = (EditText) intBankView.findViewById(R.id.search_bank_branch);
        ((RecyclerView) intBankView.findViewById(R.id.recycleView)).setAdapter(branchAdapter);
        (branchPopup = new PopupWindow(intBankView, -1, -1, true)).setTouchable(true);
        branchPopup.setOutsideTouchable(true);
        branchPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        branchPopup.setAnimationStyle(R.style.PopupAnimation);
        branchPopup.getContentView().setFocusableInTouchMode(true);
        branchPopup.getContentView().setFocusable(true);
        branchPopup.getContentView().setOnKeyListener(new ConsumeKeyListener());
        // Anchored to bankNameField only to find its window. Gravity 17 centres the full-size
        // popup.
        branchPopup.showAtLocation(bankNameField, 17, 0, 0);
        imgBack.setOnClickListener(new PopupDismissListener(this));
        searchBankBranch.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Shows a bottom sheet that cannot be cancelled, telling the user a KYC update is needed. The
     * update button routes by the response's "page" value. The sheet text is the fragment's
     * current message, not a field of jsonobject.
     */
    public final void showKycUpdateSheet(Activity activity, JsonObjectWrapper jsonobject) {
        BottomSheetDialog kycSheet = new BottomSheetDialog(activity);
        View kycView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_update_kyc, null);
        TextView infoHead = (TextView) kycView.findViewById(R.id.info_head);
        View btnUpdate = (Button) kycView.findViewById(R.id.btn_update);
        Button btnLater = (Button) kycView.findViewById(R.id.btn_later);
        kycSheet.setContentView(kycView);
        infoHead.setText(message);
        infoHead.setTextSize(14.0f);
        kycSheet.setCanceledOnTouchOutside(false);
        kycSheet.setCancelable(false);
        // Clears the stored KYC state before the user chooses where to go.
        SessionStore.getInstance().kycState = "";
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                kycSheet.dismiss();
                try {
                    Intent intent;
                    // Example: page "normalkyc" clears picsupload and opens MyAccounts on the "KYC
                    // Details" screen. Any other page sets the title text and opens the
                    // request-approval screen.
                    if (jsonobject.getString("page").equals("normalkyc")) {
                        sessionStore.putText("picsupload", "");
                        intent = new Intent(getActivity(), MyAccounts.class);
                        intent.putExtra("type", "KYC Details");
                    } else {
                        sessionStore.putText("titletext", "Request Approval");
                        intent = new Intent(getActivity(), RequestApprovalActivity.class);
                        intent.putExtra("click_action", "ssss");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        kycSheet.show();
    }

    /**
     * Stores list as Gson JSON under key in the default SharedPreferences. A null list is written
     * as the text "null", which getStoredList reads back as null, and that is how the route list
     * is cleared.
     */
    public final void saveRouteList(String key, ArrayList list) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        preferences.putString(key, new Gson().toJson(list));
        // commit writes synchronously, so a getStoredList call right after this sees the new
        // value.
        preferences.commit();
    }

    /**
     * Resets and opens the first OTP sheet: empty field, waiting text on, error hidden, resend
     * hidden until OtpCountdownTimerA runs. A null sheet skips the show but still restarts the
     * timer.
     */
    public final void showOtpSheet(BottomSheetDialog sheet) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        otpErrorText.setVisibility(View.GONE);
        // Cancels the shared timer so the countdown restarts from the start instead of running
        // twice.
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        otpTimer = new OtpCountdownTimerA(this).start();
    }

    /**
     * Same reset as showOtpSheet for the second sheet that follows submitTransfer. Its countdown
     * comes from NavOtpCountDownTimer, which replaces any timer already running.
     */
    public final void showSecondOtpSheet(BottomSheetDialog sheet) {
        secondOtpField.setText("");
        secondOtpWaitingText.setVisibility(View.VISIBLE);
        secondOtpErrorText.setVisibility(View.GONE);
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        secondResendOtpButton.setVisibility(View.GONE);
        secondOtpWaitingText.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        otpTimer = new NavOtpCountDownTimer(this).start();
    }

    /**
     * Builds the transfer confirm popup from the estimate's data map. It matches showConfirmPopup
     * except that the mark-as-credit box is hidden and pay is handled by StartTimerClickListener.
     * It also sets the fragment's popup, helper and button fields. isFranchise is not read.
     */
    public final void showConfirmPayment(HashMap map, String isFranchise) {
        View inflate = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.expandedImage);
        TextView textView = (FontTextView) inflate.findViewById(R.id.note);
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        ((CheckBox) inflate.findViewById(R.id.markascredit)).setVisibility(View.GONE);
        HtmlPairAdapter serviceDetailsAdapter1 = new HtmlPairAdapter(getActivity(), map);
        BottomSheetHelper popupHelper1 = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(recyclerView, serviceDetailsAdapter1, inflate);
        confirmPopupHelper = popupHelper1;
        popupHelper1.imageView = imageView;
        popupHelper1.setup();
        popupHelper1.load(imageUrl);
        SheetHelperBase popupHelper2 = confirmPopupHelper;
        popupHelper2.imageView = imageView2;
        popupHelper2.setup();
        popupHelper2.load(imageUrl);
        textView.setText(hintText);
        (confirmPopup = new PopupWindow(inflate, -1, -1, true)).setTouchable(true);
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        confirmPopup.getContentView().setFocusableInTouchMode(true);
        confirmPopup.getContentView().setFocusable(true);
        payButton.setText(Html.fromHtml(payAmount));
        confirmPopup.showAtLocation(inflate, 17, 0, 0);
        // The pay and cancel handlers get this fragment and act on the fields set above.
        payButton.setOnClickListener(new StartTimerClickListener(this));
        cancelButton.setOnClickListener(new PopupDismissClickListener(this));
    }

    /**
     * Inflates the form and resets all per-screen state and the IFSC and get-name session keys
     * left by an earlier visit. It reads the arguments, builds both OTP sheets hidden and wires
     * the listeners. Layout then depends on transactionType: transfer shows the amount block and
     * favourite amounts, add shows the logo. Styling from the session comes last inside a try.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(R.layout.fr_new_baneficiary, container, false);
        // Cleared before the arguments are read. With no arguments it stays "" and is later set to
        // "add".
        transactionType = "";
        coordinatorLayout = (RelativeLayout) view.findViewById(R.id.coordinatorLayout);
        logoImage = (ImageView) rootView.findViewById(R.id.imageView);
        sessionStore = new PrefsStore(getActivity());
        transferList = (RecyclerView) rootView.findViewById(R.id.spaylistview);
        accountModeSpinner = (Spinner) rootView.findViewById(R.id.acc_mode);
        actionCode = "";
        message = "";
        ifscCode = "";
        // Clears the static beneficiary id so an id from a previous screen is not sent.
        beneficiaryId = "";
        dummyValue = "";
        bankPid = new String();
        extraParams = new HashMap<>();
        this.inflater = getLayoutInflater();
        getLayoutInflater();
        // These session keys are written by the branch picker and read by fetchNameEstimate.
        // Blanking them here stops a previous bank's get-name flags from applying to the new form.
        sessionStore.putText("getnameid", "");
        new DashboardHelper(getActivity());
        sessionStore.putText("apigetname", "");
        sessionStore.putText("icici_getname", "");
        sessionStore.putText("ask_ifsc", "");
        sessionStore.putText("ifsc_id", "");
        sessionStore.putText("ifsc_bank", "");
        if (getArguments() != null) {
            transactionType = getArguments().getString("type");
            totalAmount = getArguments().getString("totalamount");
            remainingLimit = getArguments().getString("remaininglimit");
            moneyType = getArguments().getString("moneytype");
            mobile = getArguments().getString("mobile");
        }
        numberCheckValue = (TextView) rootView.findViewById(R.id.numbercheckvalue);
        numberCheckLayout = (LinearLayout) rootView.findViewById(R.id.numbercheck);
        numberCheckHint = (TextView) rootView.findViewById(R.id.numbercheckvaluehint);
        numberCheckLayout.setVisibility(View.GONE);
        TextInputLayout mobileLayout = (TextInputLayout) rootView.findViewById(R.id.input_mobile);
        mobileField = (EditText) rootView.findViewById(R.id.mobile);
        beneficiaryField = (EditText) rootView.findViewById(R.id.beneficiary);
        accountNoField = (AutoCompleteTextView) rootView.findViewById(R.id.account_no);
        bankNameField = (EditText) rootView.findViewById(R.id.bankname);
        routerSpinner = (AppCompatSpinner) rootView.findViewById(R.id.routerarray);
        ifscField = (EditText) rootView.findViewById(R.id.ifsc);
        amountField = (EditText) rootView.findViewById(R.id.amount);
        confirmAmountField = (EditText) rootView.findViewById(R.id.cnfrm_amount);
        getNameButton = (Button) rootView.findViewById(R.id.get_name);
        totalAmountText = (TextView) rootView.findViewById(R.id.total_amount);
        remainingAmountText = (TextView) rootView.findViewById(R.id.remaining_amount);
        verifyButton = (Button) rootView.findViewById(R.id.btn_verify);
        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        // The first OTP sheet is built once here and stays hidden until showOtpSheet.
        // showRouteSelection may later replace otpSheet and sheetView with its own sheet.
        otpSheet = new BottomSheetDialog(getActivity());
        View otpLayout = sheetView = getActivity().getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(otpLayout);
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.hide();
        confirmOtpButton = (Button) sheetView.findViewById(R.id.btn_confirm);
        resendOtpButton = (Button) sheetView.findViewById(R.id.resend_otp);
        otpField = (EditText) sheetView.findViewById(R.id.otp_field);
        otpWaitingText = (TextView) sheetView.findViewById(R.id.otp_waiting);
        otpErrorText = (TextView) sheetView.findViewById(R.id.error_msg);
        otpText = (TextView) sheetView.findViewById(R.id.otp_text);
        FontBoldTextView otpTitle = (FontBoldTextView) sheetView.findViewById(R.id.otp_text);
        // A second sheet from the same layout for the post-transfer OTP. It has its own field,
        // buttons and texts.
        secondOtpSheet = new BottomSheetDialog(getActivity());
        View secondOtpLayout = otpSheetView = getActivity().getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        secondOtpSheet.setContentView(secondOtpLayout);
        secondOtpSheet.setCanceledOnTouchOutside(false);
        secondOtpSheet.hide();
        secondConfirmOtpButton = (Button) otpSheetView.findViewById(R.id.btn_confirm);
        secondResendOtpButton = (Button) otpSheetView.findViewById(R.id.resend_otp);
        secondOtpField = (EditText) otpSheetView.findViewById(R.id.otp_field);
        secondOtpWaitingText = (TextView) otpSheetView.findViewById(R.id.otp_waiting);
        secondOtpErrorText = (TextView) otpSheetView.findViewById(R.id.error_msg);
        secondOtpText = (TextView) otpSheetView.findViewById(R.id.otp_text);
        // The starting countdown label. NavOtpCountDownTimer is what updates it later.
        secondOtpWaitingText.setText("Waiting for OTP : 30");
        accountNoLayout = (TextInputLayout) rootView.findViewById(R.id.input_account_no);
        bankNameLayout = (TextInputLayout) rootView.findViewById(R.id.input_bankname);
        ifscLayout = (TextInputLayout) rootView.findViewById(R.id.input_ifsc);
        beneficiaryLayout = (TextInputLayout) rootView.findViewById(R.id.input_beneficiary);
        amountLayout = (TextInputLayout) rootView.findViewById(R.id.input_amount);
        // AmountTextWatcher and AccountNumberWatcher react to typing in their fields. The shared
        // fieldErrorWatcher only clears field errors.
        amountField.addTextChangedListener(new AmountTextWatcher(this));
        confirmAmountLayout = (TextInputLayout) rootView.findViewById(R.id.input_cnfrm_amount);
        ifscLayout.setVisibility(View.GONE);
        transferLayout = (LinearLayout) rootView.findViewById(R.id.ll_transfer);
        accountNoField.addTextChangedListener(new AccountNumberWatcher(this));
        accountNoField.addTextChangedListener(fieldErrorWatcher);
        bankNameField.addTextChangedListener(fieldErrorWatcher);
        ifscField.addTextChangedListener(fieldErrorWatcher);
        beneficiaryField.addTextChangedListener(fieldErrorWatcher);
        confirmAmountField.addTextChangedListener(fieldErrorWatcher);
        modeSpinner = (Spinner) rootView.findViewById(R.id.spne_mode);
        // A view keeps one click listener, so the later calls below replace these: getNameButton
        // ends with GetNameClickListener, saveButton with the anonymous validator, and the OTP
        // buttons with the listeners set further down.
        saveButton.setOnClickListener(this);
        confirmOtpButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        getNameButton.setOnClickListener(this);
        resendOtpButton.setOnClickListener(this);
        accountNoField.setOnEditorActionListener(new NameLookupEditorListener(this));
        routerSpinner.setOnItemSelectedListener(new RouteSpinnerListener(this));
        getNameButton.setOnClickListener(new GetNameClickListener(this));
        totalAmountText.setText("Total : \u20b9" + totalAmount);
        remainingAmountText.setText("Remaining : \u20b9" + remainingLimit);
        // An empty type means add. "transfer" shows the amount section and, when saved favourite
        // amounts exist, a horizontal list of them. Any other value gets the add layout with Save.
        if (transactionType.equals("")) {
            transactionType = "add";
        } else if (transactionType.equals("transfer")) {
            // Tapping a favourite amount goes to AccountSelectionListener, which copies the amount
            // into amountField.
            if (DashboardHelper.loadStaticAmount() != null && DashboardHelper.loadStaticAmount().length() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                transferList.setLayoutManager(manager);
                RecyclerView.Adapter<FavAmountsAdapter.FavAmountViewHolder> adapter = new FavAmountsAdapter(getActivity(), DashboardHelper.loadStaticAmount(), new AccountSelectionListener());
                transferList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                transferList.setVisibility(View.VISIBLE);
            } else {
                transferList.setVisibility(View.GONE);
            }
            saveButton.setText("Transfer");
            transferLayout.setVisibility(View.VISIBLE);
        } else {
            saveButton.setText("Save");
            transferLayout.setVisibility(View.GONE);
            transferList.setVisibility(View.GONE);
        }
        // The logo shows only in add mode, loaded with Picasso from the session's moneyimage URL.
        if (transactionType.equals("transfer")) {
            logoImage.setVisibility(View.GONE);
        } else {
            logoImage.setVisibility(View.VISIBLE);
            Picasso.get().load(sessionStore.getText("moneyimage")).into(logoImage, new ImageLoadCallback());
        }
        // Final click handlers: the first sheet's confirm goes to OtpRequestClickListener and the
        // second sheet's confirm to TransferConfirmClickListener.
        confirmOtpButton.setOnClickListener(new OtpRequestClickListener(this));
        secondConfirmOtpButton.setOnClickListener(new TransferConfirmClickListener(this));
        resendOtpButton.setOnClickListener(new ResendOtpClickListener(this));
        bankNameField.setOnClickListener(new BankDetailsClickListener(this));
        // The account-type spinner appears only for opcode "PPI". validateInput and
        // requestTransferEstimate both check its visibility.
        if (sessionStore.getText("opcode").equals("PPI")) {
            accountModeSpinner.setVisibility(View.VISIBLE);
        } else {
            accountModeSpinner.setVisibility(View.GONE);
        }
        // Every selection is saved as the session's "accmode". The estimate request sends that
        // value as acc_type.
        accountModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                sessionStore.putText("accmode", parent.getSelectedItem().toString());
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Converts remainingLimit to an integer on each tap, then validates. Example: "1200.5"
        // goes through parseDouble and the int cast to 1200, and "800" is parsed directly.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BeneficiaryFragment fragment = BeneficiaryFragment.this;
                try {
                    if (fragment.remainingLimit.indexOf(".") != -1) {
                        fragment.transferLimit = (int) Double.parseDouble(fragment.remainingLimit);
                    } else {
                        fragment.transferLimit = Integer.parseInt(fragment.remainingLimit);
                    }
                    validateInput(fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Applies user display settings. A bad size or colour string throws and is swallowed,
        // leaving the styles applied before it and skipping the rest.
        try {
            String fontSize = sessionStore.getText("fontsize");
            if (fontSize != null && fontSize.length() > 0) {
                otpField.setTextSize(Float.parseFloat(fontSize));
                accountNoField.setTextSize(Float.parseFloat(fontSize));
                amountField.setTextSize(Float.parseFloat(fontSize));
                bankNameField.setTextSize(Float.parseFloat(fontSize));
                beneficiaryField.setTextSize(Float.parseFloat(fontSize));
            }
            // Typeface style 1 is Typeface.BOLD.
            if (PrefsStore.getFlag("fontstyle")) {
                otpField.setTypeface(null, 1);
                accountNoField.setTypeface(null, 1);
                amountField.setTypeface(null, 1);
                bankNameField.setTypeface(null, 1);
                beneficiaryField.setTypeface(null, 1);
            }
            String color = sessionStore.getText("color");
            String fontColor = sessionStore.getText("fontcolor");
            // Colours are applied only when both the background and font colours are set.
            if (fontColor != null && fontColor.length() > 0 && color != null && color.length() > 0) {
                saveButton.setTextColor(Color.parseColor(fontColor));
                saveButton.setBackgroundColor(Color.parseColor(color));
                totalAmountText.setTextColor(Color.parseColor(fontColor));
                resendOtpButton.setTextColor(Color.parseColor(fontColor));
                remainingAmountText.setTextColor(Color.parseColor(fontColor));
                otpWaitingText.setTextColor(Color.parseColor(fontColor));
                otpText.setTextColor(Color.parseColor(fontColor));
                otpField.setTextColor(Color.parseColor(fontColor));
                // the popup buttons only exist once a confirm popup has been shown
                if (payButton != null) {
                    payButton.setTextColor(Color.parseColor(fontColor));
                }
                if (cancelButton != null) {
                    cancelButton.setTextColor(Color.parseColor(fontColor));
                }
                accountNoField.setTextColor(Color.parseColor(fontColor));
                amountField.setTextColor(Color.parseColor(fontColor));
                bankNameField.setTextColor(Color.parseColor(fontColor));
                beneficiaryField.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
        }
        return rootView;
    }

    /**
     * Registers the beneficiary with the server. On Action "1" it saves the beneficiary id and
     * route list, then either shows the first OTP sheet, goes on to the transfer (directly or
     * through route selection), or closes the screen for a plain add. Action "5" restarts the app,
     * and any other code shows the error dialog.
     */
    public final void addBeneficiary() {
        String subtype = DashboardHelper.pendingUrl;
        String remitterId = SessionStore.getInstance().remitterId;
        String mobileNo = SessionStore.getInstance().mobileNo;
        String beneName = beneficiaryField.getText().toString();
        String beneAccount = accountNoField.getText().toString();
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "addbeneficiary");
        params.put("response", "remittance");
        params.put("admin_id", "10001");
        params.put("roleid", sessionStore.getText("roleid"));
        params.put("token", sessionStore.getText("token"));
        params.put("userid", sessionStore.getText("userid"));
        // remitter_id and mobileno are sent only when the session holds them. Unlike the other
        // values, nulls are left out instead of being put as null.
        if (SessionStore.getInstance().remitterId != null) {
            params.put("remitter_id", SessionStore.getInstance().remitterId);
        }
        if (SessionStore.getInstance().mobileNo != null) {
            params.put("mobileno", SessionStore.getInstance().mobileNo);
        }
        params.put("name", beneficiaryField.getText().toString());
        params.put("account", accountNoField.getText().toString());
        params.put("ifsc", ifscField.getText().toString());
        params.put("ifsc_id", sessionStore.getText("ifsc_id"));
        params.put("ifsc_bank", sessionStore.getText("ifsc_bank"));
        params.put("provider_key", moneyType);
        params.put("bankpid", bankPid);
        params.put("appversion", "2.8.9");
        String versionCode = DashboardHelper.requestCode;
        params.put("appversioncode", versionCode);
        params.put("network1", sessionStore.getText("network1"));
        params.put("network2", sessionStore.getText("network2"));
        params.put("networktype", sessionStore.getText("networktype"));
        params.put("latitude", sessionStore.getText("latitude"));
        params.put("longitude", sessionStore.getText("longitude"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", versionCode);
        if (getStoredList("rdata") != null && getStoredList("rdata").size() > 0) {
            for (int i = 0; i < getStoredList("rdata").size(); i++) {
                for (Map.Entry<String, String> entry : getStoredList("rdata").get(i).entrySet()) {
                    params.put(entry.getKey().toString(), entry.getValue());
                }
            }
        }
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                String idKey = "remitterid";
                try {
                    rawResponse = "";
                    rawResponse = RestClient.createGson().toJson(response.body());
                    // Clears the stored route list first, so a failed or route-less response never
                    // leaves a previous beneficiary's routes in place.
                    saveRouteList("routearr", null);
                    actionCode = DashboardHelper.getJsonString("Action", rawResponse);
                    new BottomSheetDialog(getActivity());
                    routeOptions = new ArrayList<>();
                    if (actionCode.equals("1")) {
                        message = DashboardHelper.getJsonString("message", rawResponse);
                        JsonObjectWrapper jsonobject = new JsonObjectWrapper(rawResponse);
                        // For provider "DMG" the id is the response's trans_id. For other
                        // providers bene_id is read, and remitterid, when present, is read last
                        // and overrides it.
                        if (moneyType.equals("DMG")) {
                            idKey = "trans_id";
                            beneficiaryId = DashboardHelper.getJsonString(idKey, rawResponse);
                        } else {
                            if (jsonobject.has("bene_id")) {
                                beneficiaryId = DashboardHelper.getJsonString("bene_id", rawResponse);
                            }
                            if (jsonobject.has("remitterid")) {
                                beneficiaryId = DashboardHelper.getJsonString(idKey, rawResponse);
                            }
                        }
                        // Entry 0 is the "Select BC" placeholder, so a stored list of size 2 means
                        // exactly one real route.
                        if (jsonobject.has("routearr")) {
                            JsonArrayWrapper routeOption = DashboardHelper.getJsonArrayFromString("routearr", rawResponse);
                            HashMap<String, String> hashMap1 = new HashMap<>();
                            hashMap1.put("Select", "Select BC");
                            routeOptions.add(hashMap1);
                            LinkedHashMap mapping2 = new LinkedHashMap<>();
                            if (routeOption != null && routeOption.length() > 0) {
                                for (int i = 0; i < routeOption.length(); i++) {
                                    JsonObjectWrapper routeOperator = DashboardHelper.getJsonObjectAt(routeOption, i);
                                    mapping2 = (LinkedHashMap) RestClient.createGson().fromJson(routeOperator.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                                    }.getType());
                                    routeOptions.add(mapping2);
                                }
                            }
                            saveRouteList("routearr", routeOptions);
                        } else {
                            saveRouteList("routearr", null);
                        }
                        // An otp_status of "1" means the beneficiary needs OTP confirmation first,
                        // so the first OTP sheet opens whatever the screen's type.
                        String otpStatus = DashboardHelper.getJsonString("otp_status", rawResponse);
                        if (otpStatus.equals("1")) {
                            progressDialog.dismiss();
                            showOtpSheet(otpSheet);
                        } else if (getArguments().getString("type").equals("transfer")) {
                            // For transfers: with more than one real route the user picks one;
                            // with exactly one its key is used; with no stored list the transfer
                            // is sent with no route chosen.
                            progressDialog.dismiss();
                            if (getStoredList("routearr") != null && getStoredList("routearr").size() > 0) {
                                // Example: a stored list [placeholder, {"R7": "Route A"}] has size
                                // 2, so selectedRouteId becomes "R7" and the transfer goes at
                                // once.
                                if (getStoredList("routearr").size() != 2) {
                                    showRouteSelection(getActivity());
                                } else {
                                    // only one real route besides the placeholder: use it directly
                                    for (Map.Entry<String, String> entry : getStoredList("routearr").get(1).entrySet()) {
                                        selectedRouteId = entry.getKey().toString();
                                    }
                                    submitTransfer();
                                }
                            } else {
                                submitTransfer();
                            }
                        } else {
                            // A plain add is finished. pendingType "update" tells the calling
                            // screen to refresh before this one closes.
                            progressDialog.dismiss();
                            DashboardHelper.pendingType = "update";
                            getActivity().finish();
                        }
                    } else if (actionCode.equals("5")) {
                        progressDialog.dismiss();
                        DashboardHelper.resetAndRestartApp(message = DashboardHelper.getJsonString("message", rawResponse));
                    } else {
                        message = DashboardHelper.getJsonString("message", rawResponse);
                        showErrorDialog();
                    }
                    // Dismisses again after every branch. The dialog is already closed on most
                    // paths, and this covers the error branch.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                dismissProgress(BeneficiaryFragment.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Reads a Gson-saved list of string maps from the default SharedPreferences. A missing key or
     * a stored "null" gives null, which is why callers check for null before size.
     */
    public final ArrayList<HashMap<String, String>> getStoredList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return (ArrayList) new Gson().fromJson(prefs.getString(key, null), new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType());
    }

    /**
     * Hides the soft keyboard using the activity window's token, so it works whichever view has
     * focus.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * True only when an active network exists and reports itself connected. The transfer failure
     * path uses this to tell "EI-" from "CI-".
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows a bottom sheet where the user picks a transfer route from the stored routearr list.
     * Transfer calls submitTransfer after rejecting the placeholder. Nothing is shown when the
     * list is missing or empty. The new sheet and view are stored in otpSheet and sheetView,
     * replacing the OTP sheet built in onCreateView.
     */
    public final void showRouteSelection(Activity activity) {
        otpSheet = new BottomSheetDialog(activity);
        AppCompatSpinner routeSpinner = (AppCompatSpinner) (sheetView = activity.getLayoutInflater().inflate(R.layout.routebottomview, null)).findViewById(R.id.routerarray);
        // Starts empty so a route from an earlier pick is not reused before the spinner reports a
        // selection.
        selectedRouteId = new String();
        if (getStoredList("routearr") != null && getStoredList("routearr").size() > 0) {
            routeSpinner.setVisibility(View.VISIBLE);
            ArrayList<String> categories = new ArrayList<>();
            // Each map's values become spinner labels in list order. Spinner positions line up
            // with list entries because each route map holds one pair.
            for (HashMap<String, String> item : getStoredList("routearr")) {
                for (Map.Entry<String, String> entry : item.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    Log.d("value", "" + value);
                    categories.add(value);
                }
            }
            routeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categories));
            routeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Takes the key of the entry at the selected position as the route id.
                    // Position 0 gives the placeholder key "Select", which the Transfer button
                    // then rejects by its label.
                    for (Map.Entry<String, String> entry : getStoredList("routearr").get(position).entrySet()) {
                        selectedRouteId = entry.getKey().toString();
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Selecting position 0 makes the placeholder the starting choice, so the user must
            // pick a real route.
            routeSpinner.setSelection(0);
            View btnTransfer = (Button) sheetView.findViewById(R.id.btntransfer);
            View btnCancel = (Button) sheetView.findViewById(R.id.btncancel);
            otpSheet.setContentView(sheetView);
            otpSheet.setCanceledOnTouchOutside(false);
            otpSheet.setCancelable(false);
            btnTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The check is on the visible label. Picking "Select BC" keeps the sheet open
                    // and shows "Please Select BC".
                    if (routeSpinner.getVisibility() == View.VISIBLE && routeSpinner.getSelectedItem().toString().equals("Select BC")) {
                        message = "Please Select BC";
                        showErrorDialog();
                    } else {
                        otpSheet.dismiss();
                        submitTransfer();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    otpSheet.dismiss();
                }
            });
            otpSheet.show();
        }
    }

    /**
     * Opens a fresh blocking progress dialog and stores it in progressDialog, which the request
     * callbacks dismiss.
     */
    public final void showLoading() {
        (progressDialog = new ProgressDialog2(getActivity())).setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.setDismissable(false);
        progressDialog.show();
    }

    public final void showNoInternetSnackbar() {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until RETRY is tapped.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", -2);
        snackbar.setAction("RETRY", new RetryClickListener());
        snackbar.getView();
        snackbar.show();
    }

    /**
     * Shows message under the title "Oops". When message is null or empty it shows a connectivity
     * hint with no title. OK only closes the dialog.
     */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(getActivity());
        if (message != null && !message.equals("")) {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(message);
        } else {
            alertDialog.setTitle("");
            alertDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Like showErrorDialog but cannot be dismissed, and OK closes the whole activity. The fallback
     * text warns that the transfer's outcome is unknown, since this is used after confirm calls.
     */
    public final void showErrorDialogAndExit() {
        alertDialog = new ErrorDialog(getActivity());
        if (message != null && !message.equals("")) {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(message);
        } else {
            alertDialog.setTitle("");
            alertDialog.setMessage("Connectivity Issue,Please Check your Internet or Transaction May Success or failed, Check Transaction Report before processing another Transaction");
        }
        alertDialog.showOkButton();
        alertDialog.setDismissable(false);
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                getActivity().finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public final void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Clears the static id here as well as in onDestroyView, so it is reset whichever of the two
     * runs.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        beneficiaryId = "";
        int appState = AppState.state;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        beneficiaryId = "";
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Called when a branch is picked in the search popup. It saves the bank's id, name, IFSC and
     * get-name flags to the session and fields, updates the get-name button and IFSC field
     * visibility, and fills the mode spinner when modeFlag is "0". fetchNameEstimate and
     * addBeneficiary read these session keys later.
     */
    public final class IfscSelectionListener implements DetailsCallback {
        @Override
        public final void submitDetails(
                String bankId,
                String bankName,
                String ifsc,
                String modeFlag,
                String iciciGetName,
                String apiGetName,
                String askIfsc,
                String ifscAlias
        ) {
            if (branchPopup != null || branchPopup.isShowing()) {
                branchPopup.dismiss();
            }
            // ifscCode decides whether validateInput requires a typed IFSC and whether the IFSC
            // field is shown.
            ifscCode = ifsc;
            sessionStore.putText("ifsc_id", bankId);
            sessionStore.putText("ifsc_bank", bankName);
            sessionStore.putText("ask_ifsc", askIfsc);
            sessionStore.putText("ifsc_alias", ifscAlias);
            sessionStore.putText("apigetname", apiGetName);
            sessionStore.putText("icici_getname", iciciGetName);
            sessionStore.putText("bankname", bankName);
            bankPid = bankId;
            // Both flags "0" hide the get-name button, and either flag "1" shows it. Other values,
            // such as the "" written by onCreateView, leave its visibility as it was.
            if (sessionStore.getText("icici_getname").equals("0") && sessionStore.getText("apigetname").equals("0")) {
                getNameButton.setVisibility(View.GONE);
            } else if (sessionStore.getText("icici_getname").equals("1") && sessionStore.getText("apigetname").equals("0")
                    || sessionStore.getText("icici_getname").equals("0") && sessionStore.getText("apigetname").equals("1")
                    || sessionStore.getText("icici_getname").equals("1") || sessionStore.getText("apigetname").equals("1")) {
                getNameButton.setVisibility(View.VISIBLE);
            }
            // An empty IFSC from the branch reveals the IFSC input so the user can type one.
            if (ifscCode.equals("")) {
                ifscLayout.setVisibility(View.VISIBLE);
            } else {
                ifscLayout.setVisibility(View.GONE);
            }
            beneBank = bankName;
            bankNameField.setText(bankName);
            ifscField.setText(ifsc);
            Log.e("ifsc", bankId);
            if (ifsc.equals("")
                    && ifsc.equals("null")
                    && ifsc.equals(0)) {
                throw null;
            }
            getActivity();
            // Only modeFlag "0" fills the transfer-mode spinner from the transaction_mode array.
            // Other values leave its adapter as it was, and submitTransfer reads the selected item
            // from it.
            if (modeFlag.equals("0")) {
                ArrayAdapter<CharSequence> modeAdapter = new ArrayAdapter<>(
                        getActivity(),
                        android.R.layout.simple_spinner_item,
                        getResources().getStringArray(R.array.transaction_mode)
                );
                modeAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item
                );
                modeSpinner.setAdapter(modeAdapter);
            }
        }
    }

    /**
     * RETRY does nothing more once a network is back. Otherwise it shows the snackbar again.
     */
    public final class RetryClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (isNetworkAvailable()) {
                return;
            }
            showNoInternetSnackbar();
        }
    }

    /**
     * Only the amount from the tapped favourite is used. The name, bank and account arguments are
     * ignored.
     */
    public final class AccountSelectionListener implements SubmitCallback {
        @Override
        public final void sendRequest(
                String amount,
                String senderName,
                String beneficiaryName,
                String bankName,
                String accountNumber) {
            amountField.setText(amount);
        }
    }

    /**
     * List adapter for the branch search popup. allBranches holds the full list and
     * visibleBranches the current filtered view, and both start as the same list object. Each row
     * shows the bank name, and taps are handled by BeneficiaryCopyListener with the item and its
     * position.
     */
    public final class BranchAdapter extends RecyclerView.Adapter implements Filterable {
        public ArrayList<BankItem> allBranches;
        public ArrayList<BankItem> visibleBranches;
        public final DetailsCallback listener;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BranchViewHolder viewHolder = (BranchViewHolder) holder;
            // position indexes visibleBranches, so after filtering the row is bound to the
            // filtered item, not the one at that index in the full list.
            BankItem item = visibleBranches.get(position);
            viewHolder.cityName.setText(item.bank);
            BeneficiaryCopyListener clickListener = new BeneficiaryCopyListener(this, item, position);
            viewHolder.rowView.setOnClickListener(clickListener);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BranchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_branch_list_item, parent, false));
        }

        /**
         * The context argument is not kept. Rows inflate from the parent's context.
         */
        public BranchAdapter(ArrayList bValues, FragmentActivity context, IfscSelectionListener detailsCallback) {
            allBranches = bValues;
            visibleBranches = bValues;
            listener = detailsCallback;
        }

        @Override
        public final Filter getFilter() {
            // A new filter is returned on each call. All of them read and write this adapter's
            // lists.
            return new BranchFilter();
        }

        @Override
        public final int getItemCount() {
            return visibleBranches.size();
        }

        public final class BranchViewHolder extends RecyclerView.ViewHolder {
            public final View rowView;
            public final TextView cityName;

            public BranchViewHolder(View itemView) {
                super(itemView);
                rowView = itemView;
                cityName = (TextView) itemView.findViewById(R.id.city_name);
            }
        }

        /**
         * Case-insensitive substring search over bank and shortName. Android's Filter runs
         * performFiltering on a worker thread and publishResults on the UI thread.
         */
        public final class BranchFilter extends Filter {
            @Override
            public final FilterResults performFiltering(CharSequence filterString) {
                FilterResults results = new FilterResults();
                ArrayList<BankItem> filteredList = new ArrayList<>();
                BranchAdapter adapter = BranchAdapter.this;
                // Guards against a null master list by copying the visible one, so later searches
                // still have a full list to search.
                if (adapter.allBranches == null) {
                    ArrayList visible = adapter.visibleBranches;
                    adapter.allBranches = new ArrayList<>(visible);
                }
                if (filterString != null && filterString.length() != 0) {
                    String constraintString = filterString.toString().toLowerCase();
                    for (int i = 0; i < adapter.allBranches.size(); i++) {
                        String searchBankName = adapter.allBranches.get(i).bank;
                        String searchBranchName = adapter.allBranches.get(i).shortName;
                        // Example: filter "north" keeps an item whose shortName is "North Road"
                        // even when its bank name does not match. Matches are copied with the
                        // BankItem copy constructor.
                        if (searchBankName.toLowerCase().contains(constraintString.toString()) || searchBranchName.toLowerCase().contains(constraintString)) {
                            filteredList.add(new BankItem(adapter.allBranches.get(i)));
                        }
                    }
                    results.count = filteredList.size();
                } else {
                    // An empty or null filter restores the full list itself, not a copy.
                    results.count = adapter.allBranches.size();
                    filteredList = adapter.allBranches;
                }
                results.values = filteredList;
                return results;
            }

            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the filtered list and redraws every row.
                ArrayList filteredList = (ArrayList) filterResults.values;
                BranchAdapter adapter = BranchAdapter.this;
                adapter.visibleBranches = filteredList;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the error on whichever form field changed, so a message set by validateInput goes
     * away once the user types. It is registered on the account, bank name, IFSC, beneficiary and
     * confirm-amount fields.
     */
    public final class FieldErrorWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable s) {
            TextInputLayout layout;
            // The changed field is found by comparing hash codes of each field's Editable with s,
            // in the order listed. The first match decides which layout is cleared, and no match
            // returns without change.
            if (accountNoField.getText().hashCode() == s.hashCode()) {
                layout = accountNoLayout;
            } else if (bankNameField.getText().hashCode() == s.hashCode()) {
                layout = bankNameLayout;
            } else if (ifscField.getText().hashCode() == s.hashCode()) {
                layout = ifscLayout;
            } else if (beneficiaryField.getText().hashCode() == s.hashCode()) {
                layout = beneficiaryLayout;
            } else if (amountField.getText().hashCode() == s.hashCode()) {
                layout = amountLayout;
            } else {
                if (confirmAmountField.getText().hashCode() != s.hashCode()) {
                    return;
                }
                layout = confirmAmountLayout;
            }
            // Turning error display off removes the message. TextInputLayout turns it back on the
            // next time validateInput calls setError.
            layout.setErrorEnabled(false);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // Names the handlers use for the same actions.
    public final void showProgress() { showLoading(); }
    public final void showLoader() { showLoading(); }
    public final void showNetworkError() { showNoInternetSnackbar(); }
    /**
     * Returns null when the key has never been saved or holds "null", the same as getStoredList.
     */
    public final ArrayList<HashMap<String, String>> getListForKey(String key) { return getStoredList(key); }
}
