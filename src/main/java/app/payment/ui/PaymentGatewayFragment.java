/*
 * Runs a wallet top-up screen. onCreateView binds the form and loads the gateway list. The proceed
 * button checks the amount, the customer mobile and the stored "gatewayid" pref, then enqueues a
 * "PG_Payment" request with a callback class chosen for that gateway. The show*Popup methods build
 * a confirmation popup from amountText, chargedAmountText, mobileText, emailText and
 * merchantTxnId, so those fields must be set before a popup is shown; each popup's pay button
 * hands off to its own launcher and its cancel button calls cancelPayment. Results come back
 * through onActivityResult: request code 77 stores the SDK outcome in prefs and calls
 * sendPgInitUpdate, and request code 0 passes the UPI app's reply to handlePaymentResponse.
 */
package app.payment.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import androidx.appcompat.content.res.AppCompatResources;
import payment.PaymentRequest;
import payment.PaymentTask;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import androidx.core.content.ContextCompat;
import customtabs.TabColorBuilder;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helpers.DateUtils;
import helpers.DebugLog;
import helpers.PrefsHelper;
import helpers.StringUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;
import listener.DismissCallback;
import network.ApiCallback;
import network.ApiResponse2;
import session.SessionStore;

import com.lannenex.getepaypgkit.activities.MainPgActivity;
import com.lannenex.getepaypgkit.pojo.InvoiceStatus.InvoiceStatusResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MyAccounts;
import com.ixdenia.PaymentSecond;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.phonepe.PhonePeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import browser.TabIntent;

/**
 * Most state lives in public fields so that the anonymous listeners and request callbacks can read
 * and overwrite it. The message field matters most: a callback writes it just before
 * showFailureDialog, showSuccessDialog or showKycErrorSheet displays it, so whatever value was set
 * last is what the user sees.
 */
public class PaymentGatewayFragment extends Fragment {
    public static final int MODE_NONE = 0;
    /**
     * The udf1 to udf5 fields and customerName are read only by onSdkPayClick, which copies each
     * into an intent extra of the same name. This class never assigns them, so they stay null
     * unless something outside sets them before the pay button is pressed.
     */
    public String udf3;
    public String udf2;
    public String udf5;
    public String udf1;
    public String customerName;
    /**
     * Form labels that the second try block in onCreateView recolors from the "fontcolor" pref.
     * When that pref is exactly "#ffffff", these labels are forced to black instead.
     */
    public FontTextView currentBalLabel;
    public FontTextView txtAmount;
    public FontTextView txtEmail;
    public FontTextView note1;
    public FontTextView note2;
    public FontTextView note3;
    public FontBoldTextView noteHead;
    public ArrayList<String> gatewayList;
    public RelativeLayout addLayout;
    public TextView scrollingText;
    public TextView hintText;
    /**
     * The inflated layout returned by onCreateView. Every show*Popup call anchors its PopupWindow
     * to it with showAtLocation, so no popup can be shown before onCreateView has run and assigned
     * it.
     */
    public View rootView;
    public RelativeLayout toolbarLayout;
    public Toolbar toolbar;
    /**
     * Set each time showKycErrorSheet runs, which inflates a fresh sheet; it shows the current
     * message text inside the KYC bottom sheet.
     */
    public Edittext_ipay kycEditText;
    public Edittext_ipay customerMobileField;
    public Button_ipay proceedButton;
    public Button_ipay upiProceedButton;
    /**
     * Created anew by each showProcessingDialog call and dismissed through dismissProgress. Only
     * the most recent instance is reachable, so a second showProcessingDialog before a dismiss
     * leaves the earlier dialog with no reference.
     */
    public ProgressDialog2 progressDialog;
    /**
     * showFailureDialog uses alertDialog and showErrorDialog uses errorDialog, so each OK callback
     * dismisses its own instance even when both kinds of dialog have been created.
     */
    public ErrorDialog alertDialog;
    public Edittext_ipay emailField;
    public Edittext_ipay amountField;
    public Edittext_ipay gatewaySelector;
    /**
     * Created in onCreateView and passed to the FormSteps, RequestSteps and PrefsHelper helpers.
     * Writes go through putText on this instance, while many reads go through the static
     * PrefsStore.getText.
     */
    public PrefsStore prefs;
    /**
     * Read by onRazorpayPayClick for its "data" object and its "returnUrl" string; this class
     * never assigns it, so it must be set before that pay button is used.
     */
    public JsonObjectWrapper responseJson;
    public ErrorDialog errorDialog;
    /**
     * Text shared by the dialog helpers. showFailureDialog uses it as the title when it is
     * non-empty; showSuccessDialog and showKycErrorSheet display it directly.
     * handlePaymentResponse clears it on entry, and the callbacks overwrite it from the response
     * "message" before showing a dialog.
     */
    public String message;
    /**
     * The last response body from sendPgInitUpdate, fetchUpiSettings, fetchProfile or
     * cancelPayment, serialized back to JSON by Gson. Each call overwrites it, so it reflects
     * whichever response arrived most recently.
     */
    public String responseText;
    /**
     * The PG_Status response body, kept apart from responseText so that fetchGatewayList parses
     * its own reply. onCreateView starts it as an empty string.
     */
    public String responseString;
    public String statusText;
    public String pg_type;
    /**
     * Quick-amount buttons. Their listeners, the IgnoreClickListener classes, overwrite
     * amountField with "1000", "5000" or "10000".
     */
    public Button button1000;
    public Button button5000;
    public Button button10000;
    public View kycLayout;
    public ArrayList<KeyValuePair> itemList;
    /**
     * Rebuilt on every successful PG_Status response with one String-to-String map per element of
     * the "data" array, then saved under the name "gateway" by DashboardHelper.saveMapList.
     */
    public ArrayList<HashMap<String, String>> accountList;
    /**
     * Reassigned by every show*Popup call to the buttons of the newly inflated popup, so only the
     * latest popup's buttons are reachable through these fields.
     */
    public Button payButton;
    public Button cancelButton;
    /**
     * The most recent confirmation popup. Each pay handler, the cancelPayment success path and the
     * OK button of showFailureDialog dismiss it, but only after checking that it is non-null and
     * still showing.
     */
    public PopupWindow popupWindow;
    /**
     * mobileText, emailText and merchantTxnId are shown as-is in the popup. amountText and
     * chargedAmountText are appended to the currency sign, so a null value shows as the sign
     * followed by the word "null".
     */
    public String mobileText;
    public BottomSheetDialog kycSheet;
    public String emailText;
    /**
     * Shown in the popup's transaction row and sent to MainPgActivity as the "merchantTxnID"
     * extra.
     */
    public String merchantTxnId;
    public FontTextView toolbarTitle;
    public String amountText;
    public FontTextView currentBalance;
    /**
     * Used both for the pay button label and for the charged-amount row. That row is hidden when
     * its text equals the base amount row's text.
     */
    public String chargedAmountText;
    public String udf4;

    /**
     * Static entry point that cancelPayment's callbacks use to close progressDialog. It
     * dereferences the field directly, so showProcessingDialog must have run at least once before
     * this is called.
     */
    public static void dismissProgress(PaymentGatewayFragment paymentGatewayFragment) {
        paymentGatewayFragment.progressDialog.dismiss();
    }

    /**
     * Builds the full-screen confirmation popup from R.layout.paymentadapter, fills in the
     * customer and amount rows, and shows it over rootView. The pay button goes to onSdkPayClick
     * and the cancel button to cancelPayment. showRazorpayPopup, showPhonePePopup,
     * showLannenexPopup and showSimplePopup build the same popup and differ mainly in the pay
     * handler, so a layout change must be copied into all five.
     */
    public final void showSdkPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, (ViewGroup) null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.gatewaylayout);
        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.Orderidlayout);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView fontTextView2 = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView fontTextView3 = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        this.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        // Color.parseColor throws IllegalArgumentException on text it cannot read, and the catch
        // lets the popup still appear. The background is applied before the text color, so with
        // "color" = "#1E88E5" and "fontcolor" = "#12" the buttons keep the new background but keep
        // their default text color.
        try {
            String text = PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            // A null or empty pref skips the recolor for that attribute only; the two prefs are
            // checked independently.
            if (text != null && text.length() > 0) {
                this.payButton.setBackgroundColor(Color.parseColor(text));
                this.cancelButton.setBackgroundColor(Color.parseColor(text));
            }
            if (text2 != null && text2.length() > 0) {
                this.payButton.setTextColor(Color.parseColor(text2));
                this.cancelButton.setTextColor(Color.parseColor(text2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontTextView fontTextView4 = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        FontTextView fontTextView5 = (FontTextView) inflate.findViewById(R.id.emailvalue);
        FontTextView fontTextView6 = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView fontTextView7 = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView fontTextView8 = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        // Both display strings are the R.string.Rs_sign text followed by the raw field value. For
        // example, an amountText of "500" becomes that sign plus "500"; no number formatting is
        // applied.
        String str = getResources().getString(R.string.Rs_sign) + this.amountText;
        String str2 = getResources().getString(R.string.Rs_sign) + this.chargedAmountText;
        fontTextView4.setText(this.mobileText);
        fontTextView5.setText(this.emailText);
        fontTextView6.setText(this.merchantTxnId);
        fontTextView7.setText(str);
        fontTextView8.setText(str2);
        // The order row is hidden when isPrefEqual reports the "order_id" pref equal to "".
        // Otherwise the row is shown and filled from that same pref by DateUtils.setPrefText. The
        // gateway row below follows the same rule with the "gateway" pref.
        if (PrefsHelper.isPrefEqual(this.prefs, "order_id", "")) {
            relativeLayout2.setVisibility(View.GONE);
        } else {
            relativeLayout2.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "order_id", fontTextView2);
        }
        if (PrefsHelper.isPrefEqual(this.prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "gateway", fontTextView3);
        }
        // The pay button shows the charged amount, not the base amount. The label is built as "Pay
        // " + sign + chargedAmountText through the StringBuilder-like result of
        // DebugLog.buildLabel.
        this.payButton.setText(DebugLog.buildLabel("Pay ").append(getResources().getString(R.string.Rs_sign)).append(this.chargedAmountText));
        // Both rows carry the same sign prefix, so this reduces to comparing amountText with
        // chargedAmountText. With "500" and "500" the charged row is hidden; with "500" and "510"
        // both rows stay visible.
        if (fontTextView7.getText().toString().equals(fontTextView8.getText().toString())) {
            relativeLayout3.setVisibility(View.GONE);
        }
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for width and height, and the final true makes
        // the popup focusable, so it takes key input, including back presses, away from the
        // fragment.
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        // A non-null background drawable, even one wrapping a null bitmap, is what lets the
        // outside-touch and back-key dismissal configured here take effect on older Android
        // versions.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        // The popup is centered in the window that holds rootView, so the fragment's view must be
        // attached at this point.
        this.popupWindow.showAtLocation(this.rootView, Gravity.CENTER, 0, 0);
        this.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.onSdkPayClick(view);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.cancelPayment();
            }
        });
    }

    /**
     * Chooses the launcher from the "pg_type" pref. "sdk" opens MainPgActivity for a result with
     * request code 77. "IN" opens PhonePeActivity with the "phonepreurl" value. Any other value,
     * including an empty pref, opens that URL in a Custom Tab. Whichever branch runs, the popup is
     * closed afterwards if it is still showing.
     */
    private void onSdkPayClick(View view) {
        hideKeyboard();
        if (PrefsHelper.isPrefEqual(this.prefs, "pg_type", "sdk")) {
            Intent intent = new Intent(getActivity(), (Class<?>) MainPgActivity.class);
            // Each putPrefExtra call pairs a pref key (second argument) with an extra name (last
            // argument). Most pairs use the same name, but "retuenUrl" becomes the "ru" extra and
            // "key" becomes "KEY", so renaming either side means keeping both in step.
            RequestSteps.putPrefExtra(this.prefs, "terminalId", intent, "terminalId");
            RequestSteps.putPrefExtra(this.prefs, "mid", intent, "mid");
            intent.putExtra("amount", this.amountText);
            intent.putExtra("name", this.customerName);
            intent.putExtra("udf1", this.udf1);
            intent.putExtra("udf4", this.udf4);
            intent.putExtra("udf2", this.udf2);
            intent.putExtra("udf5", this.udf5);
            intent.putExtra("udf3", this.udf3);
            // The "userid" extra is written here from PrefsStore and again by the putPrefExtra
            // call below. Intent extras are keyed by name, so the later write is the one that is
            // kept.
            intent.putExtra("userid", PrefsStore.getText("userid"));
            intent.putExtra("admin_id", "10001");
            // deviceid falls back to "" when DashboardHelper.deviceId is null, so the extra is
            // always present as a string.
            intent.putExtra("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
            intent.putExtra("eDevice", "ANDROID");
            intent.putExtra("appversion", "2.8.9");
            intent.putExtra("appversioncode", DashboardHelper.appVersionCode);
            RequestSteps.putPrefExtra(this.prefs, "roleid", intent, "roleid");
            RequestSteps.putPrefExtra(this.prefs, "userid", intent, "userid");
            RequestSteps.putPrefExtra(this.prefs, "token", intent, "token");
            RequestSteps.putPrefExtra(this.prefs, "latitude", intent, "latitude");
            RequestSteps.putPrefExtra(this.prefs, "longitude", intent, "longitude");
            intent.putExtra("merchantTxnID", this.merchantTxnId);
            RequestSteps.putPrefExtra(this.prefs, "callbackUrl", intent, "callbackUrl");
            RequestSteps.putPrefExtra(this.prefs, "retuenUrl", intent, "ru");
            RequestSteps.putPrefExtra(this.prefs, "iv", intent, "iv");
            RequestSteps.putPrefExtra(this.prefs, "key", intent, "KEY");
            // Request code 77 must match the check in onActivityResult; that check is what
            // triggers storing the SDK's InvoiceStatusResponse and sending sendPgInitUpdate.
            startActivityForResult(intent, 77);
        } else if (PrefsHelper.isPrefEqual(this.prefs, "pg_type", "IN")) {
            Intent intent2 = new Intent(getActivity(), (Class<?>) PhonePeActivity.class);
            intent2.putExtra("urlvalue", PrefsStore.getText("phonepreurl"));
            startActivity(intent2);
        } else {
            // Opens the payment page in a Custom Tab.
            String text = PrefsStore.getText("phonepreurl");
            TabIntent.Builder builder = new TabIntent.Builder();
            // This toolbar color is set on the builder whose build().launchUrl call actually opens
            // the tab at the end of this branch.
            builder.setToolbarColor(ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));
            Intent intent3 = new Intent("android.intent.action.VIEW");
            TabColorBuilder colorSchemeParams = new TabColorBuilder();
            // A newly created intent has no extras, so this check always passes and the session
            // extra is always put, with a null value.
            if (!intent3.hasExtra("android.support.customtabs.extra.SESSION")) {
                RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent3);
            }
            intent3.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer num = colorSchemeParams.toolbarColor;
            Bundle bundle = new Bundle();
            // The toolbar color goes into the bundle only when the color builder carries one; a
            // null color leaves the bundle empty.
            if (num != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num);
            }
            TabIntent customTabsIntent = ListSteps.buildTabIntent(intent3, bundle,
                    "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent3);
            BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
            Uri prefUri = RequestParamSteps.prefUri(this.prefs, "phonepreurl");
            Intent intent4 = customTabsIntent.intent;
            intent4.setData(prefUri);
            PendingIntent.getActivity(DashboardHelper.appContext, 100, intent4, PendingIntent.FLAG_IMMUTABLE);
            builder.applyDefaults();
            // The tab is opened with the application context taken from DashboardHelper.appContext
            // and with the URL parsed fresh from the "phonepreurl" pref.
            builder.build().launchUrl(DashboardHelper.appContext, Uri.parse(text));
        }
        // The popup is closed after the launcher starts so that the form is visible when the user
        // returns. The null and isShowing checks cover the case where the popup is already gone.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    /**
     * Same popup as showSdkPopup, but the pay button goes to onRazorpayPayClick, which builds a
     * PaymentRequest from prefs and responseJson instead of starting an activity.
     */
    public final void showRazorpayPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, (ViewGroup) null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.gatewaylayout);
        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.Orderidlayout);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView fontTextView2 = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView fontTextView3 = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        this.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String text = PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                this.payButton.setBackgroundColor(Color.parseColor(text));
                this.cancelButton.setBackgroundColor(Color.parseColor(text));
            }
            if (text2 != null && text2.length() > 0) {
                this.payButton.setTextColor(Color.parseColor(text2));
                this.cancelButton.setTextColor(Color.parseColor(text2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontTextView fontTextView4 = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        FontTextView fontTextView5 = (FontTextView) inflate.findViewById(R.id.emailvalue);
        FontTextView fontTextView6 = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView fontTextView7 = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView fontTextView8 = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        String str = getResources().getString(R.string.Rs_sign) + this.amountText;
        String str2 = getResources().getString(R.string.Rs_sign) + this.chargedAmountText;
        fontTextView4.setText(this.mobileText);
        fontTextView5.setText(this.emailText);
        fontTextView6.setText(this.merchantTxnId);
        fontTextView7.setText(str);
        fontTextView8.setText(str2);
        if (PrefsHelper.isPrefEqual(this.prefs, "order_id", "")) {
            relativeLayout2.setVisibility(View.GONE);
        } else {
            relativeLayout2.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "order_id", fontTextView2);
        }
        if (PrefsHelper.isPrefEqual(this.prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "gateway", fontTextView3);
        }
        this.payButton.setText(DebugLog.buildLabel("Pay ").append(getResources().getString(R.string.Rs_sign)).append(this.chargedAmountText));
        // Same hidden-row rule as in showSdkPopup: the charged row is dropped when both amounts
        // print identically.
        if (fontTextView7.getText().toString().equals(fontTextView8.getText().toString())) {
            relativeLayout3.setVisibility(View.GONE);
        }
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        this.popupWindow.showAtLocation(this.rootView, Gravity.CENTER, 0, 0);
        this.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.onRazorpayPayClick(view);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.cancelPayment();
            }
        });
    }

    /**
     * Copies the "data" object of responseJson into a String map, fills a PaymentRequest from
     * prefs (key, hash, order id, customer name, email, mobile) and from the map (billing and
     * delivery address fields), and starts a PaymentTask with the response's "returnUrl". Any
     * exception along the way is reported with the generic failure text. The popup is closed in
     * both the success and the failure case.
     */
    private void onRazorpayPayClick(View view) {
        hideKeyboard();
        try {
            JsonObjectWrapper data = this.responseJson.getJsonObject("data");
            HashMap hashMap = new HashMap<>();
            // The loop runs once per key in data, and every pass parses the whole object again
            // into the same map. With 12 keys it parses 12 identical times; with no keys the map
            // stays empty and every address field below is null.
            for (int i = 0; i < data.names().length(); i++) {
                // The TypeToken asks Gson for String values. Numbers are read as their text, while
                // a nested object or array value makes Gson throw, which lands in the catch below.
                hashMap = (HashMap) RestClient.createGson().fromJson(data.toString(), new TypeToken<HashMap<String, String>>() {
                }.getType());
            }
            PaymentRequest paymentRequest2 = new PaymentRequest();
            // Identity fields come from prefs, not from the response: "razoremail" and
            // "razormobile" supply the customer email and mobile, and "name" supplies the customer
            // name.
            paymentRequest2.apiKey = PrefsStore.getText("api_merchant_key");
            paymentRequest2.secureHash = PrefsStore.getText("secureHash");
            paymentRequest2.orderId = PrefsStore.getText("order_id");
            paymentRequest2.customerName = PrefsStore.getText("name");
            paymentRequest2.customerEmail = PrefsStore.getText("razoremail");
            paymentRequest2.customerMobile = PrefsStore.getText("razormobile");
            // A key that is absent from the data map yields null for its request field; no default
            // is substituted.
            paymentRequest2.address = (String) hashMap.get("address");
            paymentRequest2.postalCode = (String) hashMap.get("postalCode");
            paymentRequest2.city = (String) hashMap.get("city");
            paymentRequest2.region = (String) hashMap.get("region");
            paymentRequest2.country = (String) hashMap.get("country");
            paymentRequest2.deliveryAddress = (String) hashMap.get("deliveryAddress");
            paymentRequest2.deliveryName = (String) hashMap.get("deliveryName");
            paymentRequest2.deliveryMobile = (String) hashMap.get("deliveryMobile");
            paymentRequest2.deliveryPostalCode = (String) hashMap.get("deliveryPostalCode");
            paymentRequest2.deliveryCity = (String) hashMap.get("deliveryCity");
            paymentRequest2.deliveryRegion = (String) hashMap.get("deliveryRegion");
            paymentRequest2.deliveryCountry = (String) hashMap.get("deliveryCountry");
            Log.d("params11111111", "apikey" + "****" + "securehash" + "****" + "order" + paymentRequest2.orderId + "customername" + paymentRequest2.customerName + "custemail" + paymentRequest2.customerEmail + "address" + paymentRequest2.address + "pincode" + paymentRequest2.postalCode + "city" + paymentRequest2.city + "region" + paymentRequest2.region + "country" + paymentRequest2.country + "deliveryaddress" + paymentRequest2.deliveryAddress + "deliverycustomername" + paymentRequest2.deliveryName + "deliverycustomermobile" + paymentRequest2.deliveryMobile + "deliverypostalcode" + paymentRequest2.deliveryPostalCode + "deliverycity" + paymentRequest2.deliveryCity + "deliveryregion" + paymentRequest2.deliveryRegion + "deliverycountry" + paymentRequest2.deliveryCountry);
            // The PaymentTask receives the hosting activity and the return URL read from the top
            // level of responseJson, not from the "data" object.
            new PaymentTask(paymentRequest2, getActivity(), this.responseJson.getString("returnUrl")).start();
        } catch (Exception e) {
            // Whatever failed above, whether Gson parsing, a wrapper lookup or the PaymentTask
            // start, the user sees the same "Transaction failed" error dialog, and the popup is
            // still closed below.
            e.printStackTrace();
            showErrorDialog("Transaction failed.Please try again");
        }
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    /**
     * Same popup again; the pay button goes to onPhonePePayClick, which offers only the "IN"
     * activity path and the Custom Tab path.
     */
    public final void showPhonePePopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, (ViewGroup) null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.gatewaylayout);
        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.Orderidlayout);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView fontTextView2 = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView fontTextView3 = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        this.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String text = PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                this.payButton.setBackgroundColor(Color.parseColor(text));
                this.cancelButton.setBackgroundColor(Color.parseColor(text));
            }
            if (text2 != null && text2.length() > 0) {
                this.payButton.setTextColor(Color.parseColor(text2));
                this.cancelButton.setTextColor(Color.parseColor(text2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontTextView fontTextView4 = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        FontTextView fontTextView5 = (FontTextView) inflate.findViewById(R.id.emailvalue);
        FontTextView fontTextView6 = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView fontTextView7 = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView fontTextView8 = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        String str = getResources().getString(R.string.Rs_sign) + this.amountText;
        String str2 = getResources().getString(R.string.Rs_sign) + this.chargedAmountText;
        fontTextView4.setText(this.mobileText);
        fontTextView5.setText(this.emailText);
        fontTextView6.setText(this.merchantTxnId);
        fontTextView7.setText(str);
        fontTextView8.setText(str2);
        if (PrefsHelper.isPrefEqual(this.prefs, "order_id", "")) {
            relativeLayout2.setVisibility(View.GONE);
        } else {
            relativeLayout2.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "order_id", fontTextView2);
        }
        if (PrefsHelper.isPrefEqual(this.prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "gateway", fontTextView3);
        }
        this.payButton.setText(DebugLog.buildLabel("Pay ").append(getResources().getString(R.string.Rs_sign)).append(this.chargedAmountText));
        if (fontTextView7.getText().toString().equals(fontTextView8.getText().toString())) {
            relativeLayout3.setVisibility(View.GONE);
        }
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        this.popupWindow.showAtLocation(this.rootView, Gravity.CENTER, 0, 0);
        this.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.onPhonePePayClick(view);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.cancelPayment();
            }
        });
    }

    /**
     * Same launcher choice as onSdkPayClick without the "sdk" branch: "IN" opens PhonePeActivity
     * with the "phonepreurl" value, and any other "pg_type" opens that URL in a Custom Tab built
     * in the same way.
     */
    private void onPhonePePayClick(View view) {
        hideKeyboard();
        if (PrefsHelper.isPrefEqual(this.prefs, "pg_type", "IN")) {
            Intent intent = new Intent(getActivity(), (Class<?>) PhonePeActivity.class);
            intent.putExtra("urlvalue", PrefsStore.getText("phonepreurl"));
            startActivity(intent);
        } else {
            // Opens the payment page in a Custom Tab.
            String text = PrefsStore.getText("phonepreurl");
            TabIntent.Builder builder = new TabIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));
            Intent intent2 = new Intent("android.intent.action.VIEW");
            TabColorBuilder colorSchemeParams = new TabColorBuilder();
            // As in onSdkPayClick, the intent is new, so the session extra is always added.
            if (!intent2.hasExtra("android.support.customtabs.extra.SESSION")) {
                RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent2);
            }
            intent2.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer num = colorSchemeParams.toolbarColor;
            Bundle bundle = new Bundle();
            if (num != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num);
            }
            TabIntent customTabsIntent = ListSteps.buildTabIntent(intent2, bundle,
                    "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent2);
            BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
            Uri prefUri = RequestParamSteps.prefUri(this.prefs, "phonepreurl");
            Intent intent3 = customTabsIntent.intent;
            intent3.setData(prefUri);
            PendingIntent.getActivity(DashboardHelper.appContext, 100, intent3, PendingIntent.FLAG_IMMUTABLE);
            builder.applyDefaults();
            // As before, only this launchUrl call opens the page; it uses the application context
            // and the "phonepreurl" text.
            builder.build().launchUrl(DashboardHelper.appContext, Uri.parse(text));
        }
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    /**
     * Same popup, but views are looked up after the color block and the pay label is plain string
     * concatenation. The label text matches the other popups. The pay button goes to
     * onLannenexPayClick.
     */
    public final void showLannenexPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.note);
        this.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String text = PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                this.payButton.setBackgroundColor(Color.parseColor(text));
                this.cancelButton.setBackgroundColor(Color.parseColor(text));
            }
            if (text2 != null && text2.length() > 0) {
                this.payButton.setTextColor(Color.parseColor(text2));
                this.cancelButton.setTextColor(Color.parseColor(text2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.gatewaylayout);
        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.Orderidlayout);
        FontTextView fontTextView2 = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        FontTextView fontTextView3 = (FontTextView) inflate.findViewById(R.id.emailvalue);
        FontTextView fontTextView4 = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView fontTextView5 = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView fontTextView6 = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        FontTextView fontTextView7 = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView fontTextView8 = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        String str = getResources().getString(R.string.Rs_sign) + this.amountText;
        String str2 = getResources().getString(R.string.Rs_sign) + this.chargedAmountText;
        fontTextView2.setText(this.mobileText);
        fontTextView3.setText(this.emailText);
        fontTextView4.setText(this.merchantTxnId);
        fontTextView5.setText(str);
        fontTextView6.setText(str2);
        // The label is set before the order and gateway rows are filled, which has no effect on
        // them because they are separate views.
        this.payButton.setText("Pay " + getResources().getString(R.string.Rs_sign) + this.chargedAmountText);
        if (PrefsHelper.isPrefEqual(this.prefs, "order_id", "")) {
            relativeLayout2.setVisibility(View.GONE);
        } else {
            relativeLayout2.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "order_id", fontTextView7);
        }
        if (PrefsHelper.isPrefEqual(this.prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "gateway", fontTextView8);
        }
        // Same rule: the charged-amount row is hidden when it shows exactly the base amount text.
        if (fontTextView5.getText().toString().equals(fontTextView6.getText().toString())) {
            relativeLayout3.setVisibility(View.GONE);
        }
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        this.popupWindow.showAtLocation(this.rootView, Gravity.CENTER, 0, 0);
        this.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.onLannenexPayClick(view);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.cancelPayment();
            }
        });
    }

    /**
     * Starts PaymentSecond with no extras attached and closes the popup; nothing here waits for a
     * result.
     */
    private void onLannenexPayClick(View view) {
        hideKeyboard();
        startActivity(new Intent(getActivity(), (Class<?>) PaymentSecond.class));
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    /**
     * Same popup with a pay button that launches nothing; onSimplePayClick only hides the keyboard
     * and closes the popup.
     */
    public final void showSimplePopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, (ViewGroup) null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.gatewaylayout);
        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.Orderidlayout);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView fontTextView2 = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView fontTextView3 = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        this.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String text = PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                this.payButton.setBackgroundColor(Color.parseColor(text));
                this.cancelButton.setBackgroundColor(Color.parseColor(text));
            }
            if (text2 != null && text2.length() > 0) {
                this.payButton.setTextColor(Color.parseColor(text2));
                this.cancelButton.setTextColor(Color.parseColor(text2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontTextView fontTextView4 = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        FontTextView fontTextView5 = (FontTextView) inflate.findViewById(R.id.emailvalue);
        FontTextView fontTextView6 = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView fontTextView7 = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView fontTextView8 = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        String str = getResources().getString(R.string.Rs_sign) + this.amountText;
        String str2 = getResources().getString(R.string.Rs_sign) + this.chargedAmountText;
        fontTextView4.setText(this.mobileText);
        fontTextView5.setText(this.emailText);
        fontTextView6.setText(this.merchantTxnId);
        fontTextView7.setText(str);
        fontTextView8.setText(str2);
        if (PrefsHelper.isPrefEqual(this.prefs, "order_id", "")) {
            relativeLayout2.setVisibility(View.GONE);
        } else {
            relativeLayout2.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "order_id", fontTextView2);
        }
        if (PrefsHelper.isPrefEqual(this.prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            DateUtils.setPrefText(this.prefs, "gateway", fontTextView3);
        }
        this.payButton.setText(DebugLog.buildLabel("Pay ").append(getResources().getString(R.string.Rs_sign)).append(this.chargedAmountText));
        if (fontTextView7.getText().toString().equals(fontTextView8.getText().toString())) {
            relativeLayout3.setVisibility(View.GONE);
        }
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        this.popupWindow.showAtLocation(this.rootView, Gravity.CENTER, 0, 0);
        this.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.onSimplePayClick(view);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.cancelPayment();
            }
        });
    }

    /**
     * No request or activity is started here, so pressing pay on this popup just returns the user
     * to the form.
     */
    private void onSimplePayClick(View view) {
        hideKeyboard();
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    class GatewayDialogClickListener implements View.OnClickListener {
        GatewayDialogClickListener(PaymentGatewayFragment paymentGatewayFragment) {
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Reports the SDK outcome stored by onActivityResult to the server as a "PG_ini_Update"
     * request with "gateway" fixed to "LanneNex". On the reply, Action "1" shows the success
     * dialog and Action "0" shows the failure dialog. A reply without Action only closes the wait
     * dialog.
     */
    public final void sendPgInitUpdate() {
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "PG_ini_Update");
        hashMap.put("admin_id", "10001");
        // FormSteps.putPref takes a pref key and a request parameter name; here each parameter has
        // the same name as its pref, apart from the renames below.
        FormSteps.putPref(this.prefs, "token", hashMap, "token");
        // putPrefAndValue adds the pref-backed "userid" and the fixed "appversion" pair in one
        // call.
        RequestParamSteps.putPrefAndValue(this.prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        hashMap.put("gateway", "LanneNex");
        // The SDK order number pref is sent as "txnid" and the SDK transaction id pref as "pgid";
        // the remaining getpay* prefs keep their names.
        FormSteps.putPref(this.prefs, "getpaymerchantorderno", hashMap, "txnid");
        FormSteps.putPref(this.prefs, "getpaytxnid", hashMap, "pgid");
        FormSteps.putPref(this.prefs, "getpaytxnamount", hashMap, "getpaytxnamount");
        FormSteps.putPref(this.prefs, "getpaydiscriminator", hashMap, "getpaydiscriminator");
        FormSteps.putPref(this.prefs, "getpaymessage", hashMap, "getpaymessage");
        FormSteps.putPref(this.prefs, "getpaytxnstatus", hashMap, "getpaytxnstatus");
        FormSteps.putPref(this.prefs, "getpaypaymentmode", hashMap, "getpaypaymentmode");
        FormSteps.putPref(this.prefs, "getpaypaymentstatus", hashMap, "getpaypaymentstatus");
        FormSteps.putPref(this.prefs, "getpaystatus", hashMap, "getpaystatus");
        FormSteps.putPref(this.prefs, "getpaymid", hashMap, "getpaymid");
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(this.prefs, "network1", hashMap, "network1");
        FormSteps.putPref(this.prefs, "network2", hashMap, "network2");
        // The last pref parameter, "networktype", is added in the same call that creates the
        // ApiService client, so the map is complete before getResponse receives it.
        RequestSteps.putPrefAndCreate(this.prefs, "networktype", hashMap, "networktype", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Gson serializes the already-parsed body back to JSON text; a null body becomes
                // the text "null" rather than null.
                PaymentGatewayFragment.this.responseText = "";
                PaymentGatewayFragment.this.responseText = RestClient.createGson().toJson(response.body());
                DialogManager.getInstance().dismissInfo();
                try {
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(PaymentGatewayFragment.this.responseText);
                    // message is replaced only when the reply carries "message". Otherwise the
                    // previous value stays and is what the success dialog shows.
                    if (jsonObjectWrapper.has("message")) {
                        PaymentGatewayFragment.this.message = jsonObjectWrapper.getString("message");
                    }
                    if (jsonObjectWrapper.has("Action")) {
                        if (jsonObjectWrapper.getString("Action").equals("1")) {
                            PaymentGatewayFragment.this.showSuccessDialog();
                        } else if (jsonObjectWrapper.getString("Action").equals("0")) {
                            PaymentGatewayFragment paymentGatewayFragment = PaymentGatewayFragment.this;
                            // For Action "0", message is re-read through
                            // DashboardHelper.getJsonString before the failure dialog shows it as
                            // its title.
                            paymentGatewayFragment.message = DashboardHelper.getJsonString("message", paymentGatewayFragment.responseText);
                            PaymentGatewayFragment.this.showFailureDialog();
                        }
                    }
                } catch (Exception e) {
                    // By this point the wait dialog has already been closed, so a parse failure
                    // only logs and leaves the screen as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                PaymentGatewayFragment.this.showFailureDialog();
            }
        });
    }

    /**
     * Sends "upi_txn_new" with an empty amount to load UPI settings. On Action "1" it stores the
     * logo, the PSP and image QR URLs, the download value and the name in prefs. openUpiAppChooser
     * later reads "qr_psp_url" from there. onCreateView calls this only when the host activity's
     * intent carries a non-null "click_action" extra.
     */
    public final void fetchUpiSettings() {
        String str = DashboardHelper.appKey;
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "upi_txn_new");
        hashMap.put("admin_id", "10001");
        FormSteps.putPref(this.prefs, "token", hashMap, "token");
        RequestParamSteps.putPrefAndValue(this.prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        hashMap.put("amount", "");
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(this.prefs, "network1", hashMap, "network1");
        FormSteps.putPref(this.prefs, "network2", hashMap, "network2");
        RequestSteps.putPrefAndCreate(this.prefs, "networktype", hashMap, "networktype", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                PaymentGatewayFragment.this.responseText = "";
                PaymentGatewayFragment.this.responseText = RestClient.createGson().toJson(response.body());
                // Logs the raw reply under the "responsestring" tag before parsing it.
                DebugLog.logTagged(new StringBuilder(""), PaymentGatewayFragment.this.responseText, "responsestring");
                try {
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(PaymentGatewayFragment.this.responseText);
                    if (jsonObjectWrapper.has("Action")) {
                        if (jsonObjectWrapper.getString("Action").equals("1")) {
                            PaymentGatewayFragment.this.prefs.putText("logo", jsonObjectWrapper.getString("logo"));
                            PaymentGatewayFragment.this.prefs.putText("qr_psp_url", jsonObjectWrapper.getString("qr_psp_url"));
                            PaymentGatewayFragment.this.prefs.putText("qr_img_url", jsonObjectWrapper.getString("qr_img_url"));
                            // The response key "download" is stored under the pref key "downlaod",
                            // so anything that reads it must use the pref's spelling.
                            PaymentGatewayFragment.this.prefs.putText("downlaod", jsonObjectWrapper.getString("download"));
                            // The response "name" is stored as "nameupi", so it does not overwrite
                            // the profile "name" pref that fetchProfile writes.
                            PaymentGatewayFragment.this.prefs.putText("nameupi", jsonObjectWrapper.getString("name"));
                            DialogManager.getInstance().dismissInfo();
                        } else if (jsonObjectWrapper.getString("Action").equals("0")) {
                            DialogManager.getInstance().dismissInfo();
                            PaymentGatewayFragment.this.message = DashboardHelper.getJsonString("message", PaymentGatewayFragment.this.responseText);
                            PaymentGatewayFragment.this.showFailureDialog();
                        }
                    }
                } catch (Exception e) {
                    // Unlike sendPgInitUpdate, a parse error here closes the wait dialog and shows
                    // the failure dialog.
                    e.printStackTrace();
                    DialogManager.getInstance().dismissInfo();
                    PaymentGatewayFragment.this.showFailureDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                PaymentGatewayFragment.this.showFailureDialog();
            }
        });
    }

    /**
     * Loads the gateway list with a "PG_Status" request each time onCreateView runs. On Action "1"
     * it converts each element of "data" to a String map and saves the list under "gateway".
     * Action "0" shows the failure dialog with the reply's message.
     */
    public final void fetchGatewayList() {
        String str = DashboardHelper.appKey;
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "PG_Status");
        hashMap.put("admin_id", "10001");
        FormSteps.putPref(this.prefs, "token", hashMap, "token");
        RequestParamSteps.putPrefAndValue(this.prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(this.prefs, "network1", hashMap, "network1");
        FormSteps.putPref(this.prefs, "network2", hashMap, "network2");
        RequestSteps.putPrefAndCreate(this.prefs, "networktype", hashMap, "networktype", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // accountList is replaced at the start of every reply, so repeated calls never
                // pile up duplicate entries.
                PaymentGatewayFragment.this.accountList = new ArrayList<>();
                PaymentGatewayFragment.this.responseString = "";
                // The chained assignment keeps the body both in the field, which
                // getJsonArrayFromString reads below, and in the local that is parsed first.
                String body = PaymentGatewayFragment.this.responseString = RestClient.createGson().toJson(response.body());
                try {
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(body);
                    if (jsonObjectWrapper.has("Action")) {
                        if (jsonObjectWrapper.getString("Action").equals("1")) {
                            JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", PaymentGatewayFragment.this.responseString);
                            // A null or empty "data" array skips the loop, but saveMapList below
                            // still runs, with an empty list.
                            if (jsonArrayFromString != null && jsonArrayFromString.length() > 0) {
                                new HashMap<>();
                                for (int i = 0; i < jsonArrayFromString.length(); i++) {
                                    JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                                    // Each element is converted on its own. For example, a "data"
                                    // array of two objects, each with string "id" and "name" keys,
                                    // yields two maps in accountList in the same order.
                                    HashMap hashMap = (HashMap) RestClient.createGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                                    PaymentGatewayFragment.this.accountList.add(hashMap);
                                }
                            }
                            DashboardHelper.saveMapList(PaymentGatewayFragment.this.accountList, "gateway", PaymentGatewayFragment.this.getActivity());
                            DialogManager.getInstance().dismissInfo();
                        } else if (jsonObjectWrapper.getString("Action").equals("0")) {
                            DialogManager.getInstance().dismissInfo();
                            PaymentGatewayFragment.this.message = DashboardHelper.getJsonString("message", PaymentGatewayFragment.this.responseString);
                            PaymentGatewayFragment.this.showFailureDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.getInstance().dismissInfo();
                    PaymentGatewayFragment.this.showFailureDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                PaymentGatewayFragment.this.showFailureDialog();
            }
        });
    }

    /**
     * Wraps a VIEW intent for the "qr_psp_url" URI in a "Pay with" chooser and starts it with
     * request code 0. onActivityResult matches that code and passes the app's reply to
     * handlePaymentResponse. When nothing resolves the chooser, only a toast appears.
     */
    public final void openUpiAppChooser() {
        Uri prefUri = RequestParamSteps.prefUri(this.prefs, "qr_psp_url");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(prefUri);
        Intent createChooser = Intent.createChooser(intent, "Pay with");
        if (createChooser.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(createChooser, 0);
        } else {
            Toast.makeText(getActivity(), "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads a UPI app reply of the form "key=value&key=value". With no connection it shows the
     * connection error without reading the data. Otherwise it extracts a lowercased "status"
     * value. "success" shows the success dialog. A segment without a value marks the payment as
     * cancelled. Anything else shows the generic failure text.
     */
    public final void handlePaymentResponse(ArrayList<String> responseData) {
        String str5 = "";
        this.message = "";
        // "connectivity" is the literal value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        // All four NetworkInfo checks must pass. A null manager or a null active network also
        // counts as offline and leads to the connection error below.
        boolean z = connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isConnected() && activeNetworkInfo.isConnectedOrConnecting() && activeNetworkInfo.isAvailable();
        String str2;
        if (z) {
            // Only the first element is read. Both callers in onActivityResult pass a one-element
            // list; an empty list would throw here.
            String str3 = responseData.get(0);
            if (str3 == null) {
                // A null reply becomes "discard". That text has no "=", so it ends up in the
                // cancelled case.
                str3 = "discard";
            }
            String[] split = str3.split("&");
            String str4 = "";
            for (String str6 : split) {
                String[] split2 = str6.split("=");
                // Segments must split into at least two parts. "a=b=c" gives three parts and only
                // "b" is used as the value. "Status=" splits to a single part, because
                // String.split drops trailing empties, so it counts as cancelled.
                if (split2.length >= 2) {
                    // Keys are compared in lowercase, so "STATUS" and "status" both match. The
                    // value is lowercased too, so "SUCCESS" becomes "success".
                    if (split2[0].toLowerCase().equals("Status".toLowerCase())) {
                        str5 = split2[1].toLowerCase();
                    } else if (split2[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || split2[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        String approvalRefNo = split2[1];
                    }
                } else {
                    // Any malformed segment sets the cancelled marker, even when other segments
                    // are valid.
                    str4 = "Payment cancelled by user.";
                }
            }
            // The success check runs before the cancelled check. For example,
            // "Status=SUCCESS&junk" still shows success even though "junk" set the cancelled
            // marker.
            if (str5.equals("success")) {
                this.message = "Transaction Successful";
                showSuccessDialog();
                return;
            }
            // Reached for replies such as "nothing" or "discard". They split into one segment with
            // no "=", which sets the marker without any status value.
            if ("Payment cancelled by user.".equals(str4)) {
                showErrorDialog("Payment cancelled by user.");
                return;
            }
            // Covers a recognised status other than success, such as "Status=FAILURE", as well as
            // replies that have valid segments but no status key.
            str2 = "Transaction failed.Please try again";
        } else {
            str2 = "Internet connection is not available. Please check and try again";
        }
        showErrorDialog(str2);
    }

    /**
     * Requests "myprofile" through the retrying client. A JSON object reply with Action "0" shows
     * an error dialog, and Action "5" calls resetAndRestartApp. Any other reply is read as an
     * array: user_data and user_details fields are copied into prefs, personal_settings is
     * recorded in SessionStore, and then MyAccounts is started.
     */
    public final void fetchProfile() {
        // DebugLog.mapOf builds the starting map from alternating key and value arguments, here
        // "type" and "admin_id".
        HashMap hashMap = DebugLog.mapOf("type", "myprofile", "admin_id", "10001");
        FormSteps.putPref(this.prefs, "userid", hashMap, "userid");
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        hashMap.put("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
        FormSteps.putPref(this.prefs, "parent", hashMap, "parent");
        // "roleid" is written a second time with the same key and value, so the map still holds
        // one entry for it.
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        hashMap.put("token", PrefsStore.getText("token"));
        hashMap.put("eDevice", "ANDROID");
        RestClient.createApiInterfaceWithRetry().getResponse(hashMap).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> response) {
                try {
                    PaymentGatewayFragment.this.responseText = RestClient.createGson().toJson(response.body);
                    DialogManager.getInstance().dismissInfo();
                    // Only an object reply can carry Action. An object whose Action is neither "0"
                    // nor "5", or which has no Action, falls through to the array parsing below.
                    if (new JsonParser(PaymentGatewayFragment.this.responseText).parse() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(PaymentGatewayFragment.this.responseText);
                        if (jsonObjectWrapper.has("Action")) {
                            String string = jsonObjectWrapper.getString("Action");
                            if (string.equals("0")) {
                                PaymentGatewayFragment.this.message = jsonObjectWrapper.getString("message");
                                PaymentGatewayFragment.this.showErrorDialog(PaymentGatewayFragment.this.message);
                                return;
                            }
                            if (string.equals("5")) {
                                PaymentGatewayFragment.this.message = jsonObjectWrapper.getString("message");
                                // The new DashboardHelper instance is not kept, so only whatever
                                // its construction does matters before resetAndRestartApp runs.
                                new DashboardHelper(PaymentGatewayFragment.this.getActivity());
                                DashboardHelper.resetAndRestartApp(PaymentGatewayFragment.this.message);
                                return;
                            }
                        }
                    }
                    // Declared outside the first try so that the second pass can reuse the parsed
                    // array.
                    JsonArrayWrapper profileArray = null;
                    // Each pass has its own try, so a failure while copying user_data does not
                    // stop user_details from being copied. Fields written before the failure keep
                    // their new values.
                    try {
                        profileArray = new JsonArrayWrapper(PaymentGatewayFragment.this.responseText);
                        // Every element and every user_data entry writes the same pref keys, so
                        // the last entry wins. With two entries, the second entry's "email" is the
                        // one left in prefs.
                        for (int i = 0; i < profileArray.length(); i++) {
                            JsonArrayWrapper userData = profileArray.getJsonObject(i).getJsonArray("user_data");
                            for (int i2 = 0; i2 < userData.length(); i2++) {
                                JsonObjectWrapper jsonObject = userData.getJsonObject(i2);
                                PaymentGatewayFragment.this.prefs.putText("alter_mobile", jsonObject.getString("alter_mobile"));
                                PaymentGatewayFragment.this.prefs.putText("logo", jsonObject.getString("logo"));
                                PaymentGatewayFragment.this.prefs.putText("dob", jsonObject.getString("dob"));
                                PaymentGatewayFragment.this.prefs.putText("email", jsonObject.getString("email"));
                                PaymentGatewayFragment.this.prefs.putText("address", jsonObject.getString("address"));
                                PaymentGatewayFragment.this.prefs.putText("city", jsonObject.getString("city"));
                                PaymentGatewayFragment.this.prefs.putText("state", jsonObject.getString("state"));
                                PaymentGatewayFragment.this.prefs.putText("gps_location", jsonObject.getString("gps_location"));
                                PaymentGatewayFragment.this.prefs.putText("shop_name", jsonObject.getString("shop_name"));
                                PaymentGatewayFragment.this.prefs.putText("GSTIN", jsonObject.getString("GSTIN"));
                                PaymentGatewayFragment.this.prefs.putText("pan_upload", jsonObject.getString("pan_upload"));
                                PaymentGatewayFragment.this.prefs.putText("pan_number", jsonObject.getString("pan_number"));
                                PaymentGatewayFragment.this.prefs.putText("aadhaar_number", jsonObject.getString("aadhaar_number"));
                                PaymentGatewayFragment.this.prefs.putText("aadhaar_upload", jsonObject.getString("aadhaar_upload"));
                                PaymentGatewayFragment.this.prefs.putText("otherdoc_upload", jsonObject.getString("otherdoc_upload"));
                                PaymentGatewayFragment.this.prefs.putText("business_address", jsonObject.getString("business_address"));
                                PaymentGatewayFragment.this.prefs.putText("business_city", jsonObject.getString("business_city"));
                                PaymentGatewayFragment.this.prefs.putText("business_state", jsonObject.getString("business_state"));
                                PaymentGatewayFragment.this.prefs.putText("business_pincode", jsonObject.getString("business_pincode"));
                                PaymentGatewayFragment.this.prefs.putText("pan_status", jsonObject.getString("pan_status"));
                                PaymentGatewayFragment.this.prefs.putText("aadhaar_status", jsonObject.getString("aadhaar_status"));
                                PaymentGatewayFragment.this.prefs.putText("otherdoc_status", jsonObject.getString("otherdoc_status"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JsonArrayWrapper jsonArrayWrapper = new JsonArrayWrapper(PaymentGatewayFragment.this.responseText);
                        for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                            // user_details fields such as "name" and "mobile" overwrite prefs in
                            // the same last-entry-wins way.
                            JsonArrayWrapper jsonArray = profileArray.getJsonObject(i).getJsonArray("user_details");
                            for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                                JsonObjectWrapper jsonObject = jsonArray.getJsonObject(i2);
                                PaymentGatewayFragment.this.prefs.putText("admin_id", jsonObject.getString("admin_id"));
                                PaymentGatewayFragment.this.prefs.putText("name", jsonObject.getString("name"));
                                PaymentGatewayFragment.this.prefs.putText("mobile", jsonObject.getString("mobile"));
                                PaymentGatewayFragment.this.prefs.putText("zone", jsonObject.getString("zone"));
                                PaymentGatewayFragment.this.prefs.putText("two_factor", jsonObject.getString("two_factor"));
                                PaymentGatewayFragment.this.prefs.putText("multi_session", jsonObject.getString("multi_session"));
                                PaymentGatewayFragment.this.prefs.putText("pkg_status", jsonObject.getString("pkg_status"));
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // This third parse is outside the inner tries. If it throws, control jumps to
                    // the outer catch and MyAccounts is not started.
                    JsonArrayWrapper jsonArrayWrapper2 = new JsonArrayWrapper(PaymentGatewayFragment.this.responseText);
                    for (int i3 = 0; i3 < jsonArrayWrapper2.length(); i3++) {
                        JsonObjectWrapper jsonObject2 = jsonArrayWrapper2.getJsonObject(i3);
                        // The flag is set for every element, so the last element decides it. For
                        // the array [{"personal_settings":{...}}, {}], personalSettings keeps the
                        // first element's object while personalSettingsFlag ends as "false".
                        if (jsonObject2.has("personal_settings")) {
                            JsonObjectWrapper jsonObject3 = jsonObject2.getJsonObject("personal_settings");
                            SessionStore.getInstance().personalSettings = jsonObject3;
                            SessionStore.getInstance().personalSettingsFlag = "true";
                        } else {
                            SessionStore.getInstance().personalSettingsFlag = "false";
                        }
                    }
                    // Starting MyAccounts is the last step, reached only when all three passes
                    // over the reply have completed without reaching the outer catch.
                    PaymentGatewayFragment.this.startActivity(new Intent(PaymentGatewayFragment.this.getActivity(), (Class<?>) MyAccounts.class));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Shows the failure dialog with whatever message is left over, or the "Slow
                // Network" fallback when message is empty.
                DialogManager.getInstance().dismissInfo();
                PaymentGatewayFragment.this.showFailureDialog();
            }
        });
    }

    /**
     * Inflates the form, binds the views, creates prefs, starts the gateway-list request (and the
     * UPI settings request when "click_action" is present), and wires every listener inside one
     * try. It then applies the theme colors in a second try. An exception in the first block skips
     * the rest of the wiring, but the view is still returned.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.paymentgateway, viewGroup, false);
        this.rootView = inflate;
        try {
            this.toolbarTitle = (FontTextView) inflate.findViewById(R.id.toolbar_title);
            this.scrollingText = (TextView) this.rootView.findViewById(R.id.scrollingText);
            CardView cardView = (CardView) this.rootView.findViewById(R.id.scrollingCard);
            RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.scrollingLayout);
            this.hintText = (TextView) this.rootView.findViewById(R.id.hintgateway);
            this.toolbarLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_toolbar);
            this.customerMobileField = (Edittext_ipay) this.rootView.findViewById(R.id.custmobilenumber);
            // The custom toolbar layout is hidden, while the title text is still set on its title
            // view.
            this.toolbarLayout.setVisibility(View.GONE);
            this.toolbarTitle.setText("Payment Gateway");
            this.toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar1);
            TextInputLayout textInputLayout = (TextInputLayout) this.rootView.findViewById(R.id.inputoptionselection);
            this.gatewaySelector = (Edittext_ipay) this.rootView.findViewById(R.id.inputselection);
            this.gatewayList = new ArrayList<>();
            this.responseString = new String();
            this.amountField = (Edittext_ipay) this.rootView.findViewById(R.id.account_no);
            this.upiProceedButton = (Button_ipay) this.rootView.findViewById(R.id.proceedtoupiay);
            this.addLayout = (RelativeLayout) this.rootView.findViewById(R.id.add);
            this.button1000 = (Button) this.rootView.findViewById(R.id.btn_1000);
            this.button5000 = (Button) this.rootView.findViewById(R.id.btn_5000);
            this.button10000 = (Button) this.rootView.findViewById(R.id.btn_10000);
            this.currentBalance = (FontTextView) this.rootView.findViewById(R.id.current_bal);
            // The instance is not kept, so only the side effects of its construction matter here.
            new DashboardHelper(getActivity());
            // prefs must exist before fetchUpiSettings and fetchGatewayList below, because both
            // pass this.prefs to the request helpers.
            this.prefs = new PrefsStore(getActivity());
            TextView textView = this.currentBalance;
            // The balance label uses a literal rupee prefix, while the popups use the
            // R.string.Rs_sign resource.
            textView.setText("₹ " + PrefsStore.getText("balance"));
            this.currentBalLabel = (FontTextView) this.rootView.findViewById(R.id.currentBalLabel);
            this.txtAmount = (FontTextView) this.rootView.findViewById(R.id.txt_amount);
            this.txtEmail = (FontTextView) this.rootView.findViewById(R.id.txt_email);
            this.note1 = (FontTextView) this.rootView.findViewById(R.id.note1);
            this.note2 = (FontTextView) this.rootView.findViewById(R.id.note2);
            this.note3 = (FontTextView) this.rootView.findViewById(R.id.note3);
            this.noteHead = (FontBoldTextView) this.rootView.findViewById(R.id.note_head);
            // All three checks are needed: the extras must exist, must contain "click_action", and
            // the value must be non-null before the UPI settings are fetched.
            if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("click_action") && getActivity().getIntent().getExtras().get("click_action") != null) {
                fetchUpiSettings();
            }
            fetchGatewayList();
            // The UPI proceed button is hidden only for "0"; any other value shows it. If getText
            // returns null here, equals throws and the outer catch skips all of the wiring below.
            if (PrefsStore.getText("UPIAction").equals("0")) {
                this.upiProceedButton.setVisibility(View.GONE);
            } else {
                this.upiProceedButton.setVisibility(View.VISIBLE);
            }
            this.emailField = (Edittext_ipay) this.rootView.findViewById(R.id.emailidvalue);
            // The selector is made non-focusable in both modes, so a tap triggers its click
            // listener instead of opening the keyboard. The drop-down arrow goes in the right-hand
            // drawable slot.
            this.gatewaySelector.setFocusable(false);
            this.gatewaySelector.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black), null);
            this.gatewaySelector.setFocusableInTouchMode(false);
            this.gatewaySelector.setOnClickListener(new GatewayDialogClickListener(this));
            this.emailField.setText(PrefsStore.getText("email"));
            // Tapping anywhere on the toolbar finishes the host activity.
            this.toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentGatewayFragment.this.getActivity().finish();
                }
            });
            // Requires a non-empty amount, then sends "upi_txn_new" with the typed amount and
            // hands the reply to QrConfigCallback. fetchUpiSettings sends the same request type
            // with an empty amount.
            this.upiProceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isEmptyField(PaymentGatewayFragment.this.amountField, "")) {
                        PaymentGatewayFragment.this.amountField.setError("Enter Amount");
                        return;
                    }
                    String str = DashboardHelper.appKey;
                    DialogManager.getInstance().showInfo(PaymentGatewayFragment.this.getActivity(), "Please Wait", "While Processing");
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", "upi_txn_new");
                    hashMap.put("admin_id", "10001");
                    FormSteps.putPref(PaymentGatewayFragment.this.prefs, "token", hashMap, "token");
                    RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
                    FormSteps.putPref(PaymentGatewayFragment.this.prefs, "roleid", hashMap, "roleid");
                    RequestParamSteps.putFieldText(PaymentGatewayFragment.this.amountField, hashMap, "amount");
                    hashMap.put("appversioncode", DashboardHelper.appVersionCode);
                    FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network1", hashMap, "network1");
                    FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network2", hashMap, "network2");
                    RequestSteps.putPrefAndCreate(PaymentGatewayFragment.this.prefs, "networktype", hashMap, "networktype", ApiService.class).getResponse(hashMap).enqueue(new QrConfigCallback(PaymentGatewayFragment.this));
                }
            });
            // Each quick-amount button replaces the amount field's whole text with its fixed
            // value.
            this.button1000.setOnClickListener(new IgnoreClickListener());
            this.button5000.setOnClickListener(new IgnoreClickListenerTwo());
            this.button10000.setOnClickListener(new IgnoreClickListenerThree());
            this.proceedButton = (Button_ipay) this.rootView.findViewById(R.id.proceed);
            this.amountField.setFocusable(true);
            this.amountField.requestFocus();
            // Validation runs in order: no "gatewayid" pref gives a toast; an empty amount or an
            // empty customer mobile marks that field with an error. After validation there are
            // five branches on the "gatewayid" value. Each builds a "PG_Payment" map with slightly
            // different parameters and enqueues it with its own callback class.
            this.proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String str;
                    Edittext_ipay edittext_ipay;
                    // edittext_ipay and str are set only by the two validation failures. Every
                    // gateway branch returns, so the single setError at the end of this block is
                    // reached only for a missing amount or mobile.
                    if (PrefsHelper.isPrefEqual(PaymentGatewayFragment.this.prefs, "gatewayid", "")) {
                        Toast.makeText(PaymentGatewayFragment.this.getActivity(), "Select Gateway", Toast.LENGTH_SHORT).show();
                    } else {
                        if (StringUtils.isEmptyField(PaymentGatewayFragment.this.amountField, "")) {
                            edittext_ipay = PaymentGatewayFragment.this.amountField;
                            str = "Enter Amount";
                        } else if (StringUtils.isEmptyField(PaymentGatewayFragment.this.customerMobileField, "")) {
                            edittext_ipay = PaymentGatewayFragment.this.customerMobileField;
                            str = "Enter Customer Mobile Number";
                        } else {
                            // This branch reads "email" from the pref and sends no "apilevel". Its
                            // reply goes to PgStatusCallback.
                            if (PrefsHelper.isPrefEqual(PaymentGatewayFragment.this.prefs, "gatewayid", "RazorPay")) {
                                PaymentGatewayFragment.this.hideKeyboard();
                                SessionStore.getInstance();
                                PaymentGatewayFragment.this.amountField.getText().toString();
                                // SessionStore's email is refreshed from the pref before every
                                // payment request, whichever branch runs.
                                SessionStore.getInstance().email = PrefsStore.getText("email");
                                PaymentGatewayFragment.this.hideKeyboard();
                                // The progress dialog is created here, before the request is
                                // enqueued, so progressDialog exists by the time any reply
                                // arrives.
                                PaymentGatewayFragment.this.showProcessingDialog();
                                HashMap hashMap = new HashMap();
                                hashMap.put("type", "PG_Payment");
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "userid", hashMap, "userid", "admin_id", "10001");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "token", hashMap, "token");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "roleid", hashMap, "roleid");
                                hashMap.put("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.customerMobileField, hashMap, "custmobile");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "gatewayid", hashMap, "gateway");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.amountField, hashMap, "amount");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "email", hashMap, "email");
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "mobile", hashMap, "mobile", "eDevice", "ANDROID");
                                hashMap.put("appversion", "2.8.9");
                                hashMap.put("appversioncode", DashboardHelper.appVersionCode);
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network1", hashMap, "network1");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network2", hashMap, "network2");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "networktype", hashMap, "networktype");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "latitude", hashMap, "latitude");
                                RequestSteps.putPrefAndCreate(PaymentGatewayFragment.this.prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new PgStatusCallback(PaymentGatewayFragment.this));
                                return;
                            }
                            // This branch adds "apilevel" from Build.VERSION.SDK_INT, for example
                            // "33" on API level 33. It is put twice under the same key, so only
                            // one entry is sent. The reply goes to RazorpayNotesCallback.
                            if (PrefsHelper.isPrefEqual(PaymentGatewayFragment.this.prefs, "gatewayid", "PhonePe")) {
                                PaymentGatewayFragment.this.hideKeyboard();
                                SessionStore.getInstance();
                                PaymentGatewayFragment.this.amountField.getText().toString();
                                SessionStore.getInstance().email = PrefsStore.getText("email");
                                PaymentGatewayFragment.this.hideKeyboard();
                                PaymentGatewayFragment.this.showProcessingDialog();
                                HashMap hashMap2 = new HashMap();
                                hashMap2.put("type", "PG_Payment");
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "userid", hashMap2, "userid", "admin_id", "10001");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "token", hashMap2, "token");
                                hashMap2.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                                hashMap2.put("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.customerMobileField, hashMap2, "custmobile");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "roleid", hashMap2, "roleid");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "gatewayid", hashMap2, "gateway");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.amountField, hashMap2, "amount");
                                hashMap2.put("email", PrefsStore.getText("email"));
                                hashMap2.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "mobile", hashMap2, "mobile", "eDevice", "ANDROID");
                                hashMap2.put("appversion", "2.8.9");
                                hashMap2.put("appversioncode", DashboardHelper.appVersionCode);
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network1", hashMap2, "network1");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network2", hashMap2, "network2");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "networktype", hashMap2, "networktype");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "latitude", hashMap2, "latitude");
                                RequestSteps.putPrefAndCreate(PaymentGatewayFragment.this.prefs, "longitude", hashMap2, "longitude", ApiService.class).getResponse(hashMap2).enqueue(new RazorpayNotesCallback(PaymentGatewayFragment.this));
                                return;
                            } else if (PrefsHelper.isPrefEqual(PaymentGatewayFragment.this.prefs, "gatewayid", "LanneNex")) {
                                PaymentGatewayFragment.this.hideKeyboard();
                                SessionStore.getInstance();
                                PaymentGatewayFragment.this.amountField.getText().toString();
                                SessionStore.getInstance().email = PrefsStore.getText("email");
                                PaymentGatewayFragment.this.showProcessingDialog();
                                HashMap hashMap3 = new HashMap();
                                hashMap3.put("type", "PG_Payment");
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "userid", hashMap3, "userid", "admin_id", "10001");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "token", hashMap3, "token");
                                hashMap3.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                                hashMap3.put("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "roleid", hashMap3, "roleid");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "gatewayid", hashMap3, "gateway");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.amountField, hashMap3, "amount");
                                hashMap3.put("email", PrefsStore.getText("email"));
                                hashMap3.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "mobile", hashMap3, "mobile", "eDevice", "ANDROID");
                                PrefsHelper.putFieldAndParams(PaymentGatewayFragment.this.customerMobileField, hashMap3, "custmobile", "appversion", "2.8.9");
                                hashMap3.put("appversioncode", DashboardHelper.appVersionCode);
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network1", hashMap3, "network1");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network2", hashMap3, "network2");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "networktype", hashMap3, "networktype");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "latitude", hashMap3, "latitude");
                                RequestSteps.putPrefAndCreate(PaymentGatewayFragment.this.prefs, "longitude", hashMap3, "longitude", ApiService.class).getResponse(hashMap3).enqueue(new GatewayConfigCallback(PaymentGatewayFragment.this));
                                return;
                            } else if (PrefsHelper.isPrefEqual(PaymentGatewayFragment.this.prefs, "gatewayid", "BasisPay")) {
                                PaymentGatewayFragment.this.hideKeyboard();
                                SessionStore.getInstance();
                                PaymentGatewayFragment.this.amountField.getText().toString();
                                SessionStore.getInstance().email = PrefsStore.getText("email");
                                PaymentGatewayFragment.this.showProcessingDialog();
                                HashMap hashMap4 = new HashMap();
                                hashMap4.put("type", "PG_Payment");
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "userid", hashMap4, "userid", "admin_id", "10001");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "token", hashMap4, "token");
                                hashMap4.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                                hashMap4.put("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.customerMobileField, hashMap4, "custmobile");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "roleid", hashMap4, "roleid");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "gatewayid", hashMap4, "gateway");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.amountField, hashMap4, "amount");
                                hashMap4.put("email", PrefsStore.getText("email"));
                                hashMap4.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "mobile", hashMap4, "mobile", "eDevice", "ANDROID");
                                hashMap4.put("appversion", "2.8.9");
                                hashMap4.put("appversioncode", DashboardHelper.appVersionCode);
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network1", hashMap4, "network1");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network2", hashMap4, "network2");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "networktype", hashMap4, "networktype");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "latitude", hashMap4, "latitude");
                                RequestSteps.putPrefAndCreate(PaymentGatewayFragment.this.prefs, "longitude", hashMap4, "longitude", ApiService.class).getResponse(hashMap4).enqueue(new RazorpaySecureHashCallback(PaymentGatewayFragment.this));
                                return;
                            } else {
                                PaymentGatewayFragment.this.hideKeyboard();
                                SessionStore.getInstance();
                                PaymentGatewayFragment.this.amountField.getText().toString();
                                SessionStore.getInstance().email = PrefsStore.getText("email");
                                PaymentGatewayFragment.this.hideKeyboard();
                                PaymentGatewayFragment.this.showProcessingDialog();
                                HashMap hashMap5 = new HashMap();
                                hashMap5.put("type", "PG_Payment");
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "userid", hashMap5, "userid", "admin_id", "10001");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "token", hashMap5, "token");
                                hashMap5.put("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "gatewayid", hashMap5, "gateway");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "roleid", hashMap5, "roleid");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.amountField, hashMap5, "amount");
                                RequestParamSteps.putFieldText(PaymentGatewayFragment.this.emailField, hashMap5, "email");
                                RequestParamSteps.putPrefAndValue(PaymentGatewayFragment.this.prefs, "mobile", hashMap5, "mobile", "eDevice", "ANDROID");
                                PrefsHelper.putFieldAndParams(PaymentGatewayFragment.this.customerMobileField, hashMap5, "custmobile", "appversion", "2.8.9");
                                hashMap5.put("appversioncode", DashboardHelper.appVersionCode);
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network1", hashMap5, "network1");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "network2", hashMap5, "network2");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "networktype", hashMap5, "networktype");
                                FormSteps.putPref(PaymentGatewayFragment.this.prefs, "latitude", hashMap5, "latitude");
                                RequestSteps.putPrefAndCreate(PaymentGatewayFragment.this.prefs, "longitude", hashMap5, "longitude", ApiService.class).getResponse(hashMap5).enqueue(new RazorpayResponseCallback(PaymentGatewayFragment.this));
                                return;
                            }
                        }
                        edittext_ipay.setError(str);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies the theme colors after the form is wired. Only an exact lowercase "#ffffff" font
        // color switches the labels to black; "#FFFFFF" does not match, so the labels turn white.
        // The toolbar title always takes the font color.
        try {
            String text = PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                this.proceedButton.setBackgroundColor(Color.parseColor(text));
                this.proceedButton.setTextColor(Color.parseColor(text2));
                this.toolbar.setBackgroundColor(Color.parseColor(text));
            }
            if (text2 != null && text2.length() > 0) {
                if (text2.equals("#ffffff")) {
                    this.currentBalLabel.setTextColor(Color.parseColor("#000000"));
                    this.txtAmount.setTextColor(Color.parseColor("#000000"));
                    this.txtEmail.setTextColor(Color.parseColor("#000000"));
                    this.noteHead.setTextColor(Color.parseColor("#000000"));
                    this.note1.setTextColor(Color.parseColor("#000000"));
                    this.note2.setTextColor(Color.parseColor("#000000"));
                    this.note3.setTextColor(Color.parseColor("#000000"));
                } else {
                    this.currentBalLabel.setTextColor(Color.parseColor(text2));
                    this.proceedButton.setTextColor(Color.parseColor(text2));
                    this.txtAmount.setTextColor(Color.parseColor(text2));
                    this.txtEmail.setTextColor(Color.parseColor(text2));
                    this.noteHead.setTextColor(Color.parseColor(text2));
                    this.note1.setTextColor(Color.parseColor(text2));
                    this.note2.setTextColor(Color.parseColor(text2));
                    this.note3.setTextColor(Color.parseColor(text2));
                }
                this.toolbarTitle.setTextColor(Color.parseColor(text2));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return this.rootView;
    }

    /**
     * Fills the amount field with "1000", replacing any typed text.
     */
    class IgnoreClickListener implements View.OnClickListener {
        IgnoreClickListener() {
        }

        @Override
        public void onClick(View view) {
            PaymentGatewayFragment.this.amountField.setText("1000");
        }
    }

    /**
     * Fills the amount field with "5000".
     */
    class IgnoreClickListenerTwo implements View.OnClickListener {
        IgnoreClickListenerTwo() {
        }

        @Override
        public void onClick(View view) {
            PaymentGatewayFragment.this.amountField.setText("5000");
        }
    }

    /**
     * Fills the amount field with "10000".
     */
    class IgnoreClickListenerThree implements View.OnClickListener {
        IgnoreClickListenerThree() {
        }

        @Override
        public void onClick(View view) {
            PaymentGatewayFragment.this.amountField.setText("10000");
        }
    }

    /**
     * Runs when any popup's cancel button is pressed. It reports the cancellation as
     * "PGPaymentCancel", with the txnid and pg_id taken from SessionStore. On a reply it reacts to
     * Action, then always closes the popup and resets the form. On a network error it closes the
     * progress dialog and shows the failure dialog, and the popup stays open until that dialog's
     * OK button is pressed.
     */
    public final void cancelPayment() {
        showProcessingDialog();
        PrefsStore.getText("failer_url");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("txnid", SessionStore.getInstance().txnId);
        RequestParamSteps.putPrefAndValue(this.prefs, "userid", hashMap, "userid", "admin_id", "10001");
        hashMap.put("deviceid", DashboardHelper.deviceId != null ? DashboardHelper.deviceId : "");
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.appVersionCode);
        hashMap.put("type", "PGPaymentCancel");
        hashMap.put("status", "CANCEL");
        hashMap.put("error_msg", "Cancelled By Customer");
        hashMap.put("pg_id", SessionStore.getInstance().pgId);
        // The fetchRoleParams call receives the "roleid" mapping, and the object it returns
        // supplies the "amount" parameter.
        hashMap.put("amount", PrefsHelper.fetchRoleParams(this.prefs, "roleid", hashMap, "roleid").amount);
        FormSteps.putPref(this.prefs, "token", hashMap, "token");
        FormSteps.putPref(this.prefs, "latitude", hashMap, "latitude");
        hashMap.put("longitude", PrefsStore.getText("longitude"));
        RestClient.createApiInterfaceWithRetry().getResponse(hashMap).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> response) {
                DialogManager.getInstance().dismissInfo();
                // progressDialog was created at the start of this method, so this dismisses it
                // unless another showProcessingDialog call has replaced it in the meantime.
                PaymentGatewayFragment.dismissProgress(PaymentGatewayFragment.this);
                PaymentGatewayFragment.this.responseText = RestClient.createGson().toJson(response.body);
                try {
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(PaymentGatewayFragment.this.responseText);
                    if (jsonObjectWrapper.has("Action")) {
                        if (jsonObjectWrapper.getString("Action").equals("0")) {
                            PaymentGatewayFragment paymentGatewayFragment = PaymentGatewayFragment.this;
                            paymentGatewayFragment.message = DashboardHelper.getJsonString("message", paymentGatewayFragment.responseText);
                            // Action "0" on a cancel reply restarts the app through
                            // resetAndRestartApp with the reply's message. Any value other than
                            // "0" or "1" shows that message through DashboardHelper.showError
                            // instead.
                            DashboardHelper.resetAndRestartApp(PaymentGatewayFragment.this.message);
                        } else if (jsonObjectWrapper.getString("Action").equals("1")) {
                            PaymentGatewayFragment paymentGatewayFragment2 = PaymentGatewayFragment.this;
                            paymentGatewayFragment2.message = DashboardHelper.getJsonString("message", paymentGatewayFragment2.responseText);
                            PaymentGatewayFragment.this.showSuccessDialog();
                        } else {
                            PaymentGatewayFragment paymentGatewayFragment3 = PaymentGatewayFragment.this;
                            paymentGatewayFragment3.message = DashboardHelper.getJsonString("message", paymentGatewayFragment3.responseText);
                            DashboardHelper.showError(PaymentGatewayFragment.this.message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DashboardHelper.getJsonString("Action", PaymentGatewayFragment.this.responseText);
                // This cleanup runs after the Action handling whatever the outcome, including a
                // parse failure. It closes the popup, shows the add layout and clears the amount
                // field.
                if (PaymentGatewayFragment.this.popupWindow != null && PaymentGatewayFragment.this.popupWindow.isShowing()) {
                    PaymentGatewayFragment.this.popupWindow.dismiss();
                }
                PaymentGatewayFragment.this.hideKeyboard();
                PaymentGatewayFragment.this.addLayout.setVisibility(View.VISIBLE);
                PaymentGatewayFragment.this.amountField.requestFocus();
                PaymentGatewayFragment.this.amountField.setText("");
            }

            @Override
            public void onError(Throwable t) {
                PaymentGatewayFragment.dismissProgress(PaymentGatewayFragment.this);
                PaymentGatewayFragment.this.showFailureDialog();
            }
        });
    }

    /**
     * Uses the activity's decor view token, so the keyboard is hidden whichever view has focus.
     * "input_method" is Context.INPUT_METHOD_SERVICE. The fragment must still be attached, because
     * getActivity is dereferenced.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Builds a new cancelable bottom sheet on each call and shows the current message in its edit
     * text. "Update" starts onKycUpdateClick, while "later" only dismisses the sheet.
     */
    public final void showKycErrorSheet() {
        this.kycSheet = new BottomSheetDialog(getActivity());
        this.kycLayout = getActivity().getLayoutInflater().inflate(R.layout.kycerror, (ViewGroup) null);
        this.kycEditText = (Edittext_ipay) this.kycLayout.findViewById(R.id.purchasecreditedittext);
        Button button = (Button) this.kycLayout.findViewById(R.id.btn_update);
        Button button2 = (Button) this.kycLayout.findViewById(R.id.btn_later);
        this.kycSheet.setContentView(this.kycLayout);
        this.kycSheet.setCanceledOnTouchOutside(true);
        this.kycSheet.setCancelable(true);
        this.kycEditText.setText(this.message);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.onKycUpdateClick(view);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentGatewayFragment.this.kycSheet.dismiss();
            }
        });
        this.kycSheet.show();
    }

    /**
     * Sends a "circle" request and hands the reply to CircleListCallback. The KYC sheet is not
     * dismissed here. "roleid" is put twice with the same value, so the map holds one entry for
     * it.
     */
    private void onKycUpdateClick(View view) {
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "circle");
        RequestParamSteps.putPrefAndValue(this.prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        RequestParamSteps.putPrefAndValue(this.prefs, "token", hashMap, "token", "appversion", "2.8.9");
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(this.prefs, "latitude", hashMap, "latitude");
        RequestSteps.putPrefAndCreate(this.prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new CircleListCallback(this));
    }

    /**
     * Each call creates and shows a new dialog and replaces the field, so dismissProgress
     * afterwards closes only this newest one.
     */
    public final void showProcessingDialog() {
        this.progressDialog = new ProgressDialog2(getActivity());
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing...");
        this.progressDialog.show();
    }

    /**
     * A non-empty message becomes the dialog title with an empty body. An empty or null message
     * gives the fixed "Oops" and "Slow Network" texts. In both cases OK closes the dialog and then
     * the popup if it is showing, and setDismissable(false) is applied after the dialog is shown.
     */
    public final void showFailureDialog() {
        if (this.message != null && this.message.length() > 0) {
            this.alertDialog = new ErrorDialog(getActivity());
            this.alertDialog.setTitle(this.message);
            this.alertDialog.setMessage("");
            this.alertDialog.showOkButton();
            this.alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    PaymentGatewayFragment.this.alertDialog.dismiss();
                    if (PaymentGatewayFragment.this.popupWindow == null || !PaymentGatewayFragment.this.popupWindow.isShowing()) {
                        return;
                    }
                    PaymentGatewayFragment.this.popupWindow.dismiss();
                }
            });
            this.alertDialog.show();
        } else {
            this.alertDialog = new ErrorDialog(getActivity());
            this.alertDialog.setTitle("Oops");
            this.alertDialog.setMessage("Slow Network Try again Later...");
            this.alertDialog.showOkButton();
            this.alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    PaymentGatewayFragment.this.alertDialog.dismiss();
                    if (PaymentGatewayFragment.this.popupWindow == null || !PaymentGatewayFragment.this.popupWindow.isShowing()) {
                        return;
                    }
                    PaymentGatewayFragment.this.popupWindow.dismiss();
                }
            });
            this.alertDialog.show();
        }
        this.alertDialog.setDismissable(false);
    }

    /**
     * Always titled "Oops" with the given text as the body. Unlike showFailureDialog, its OK
     * button leaves the popup open.
     */
    public final void showErrorDialog(String str) {
        this.errorDialog = new ErrorDialog(getActivity());
        this.errorDialog.setTitle("Oops");
        this.errorDialog.setMessage(str);
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                PaymentGatewayFragment.this.errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }

    /**
     * Shows message with an "Ok" button, so callers must set message first; handlePaymentResponse,
     * for example, sets "Transaction Successful" just before calling this.
     */
    public final void showSuccessDialog() {
        DialogManager.getInstance().showSuccess(getActivity(), this.message, "", "Ok", new androidx.core.view.DialogDismissListener());
    }

    private class WaitDismissCallback implements DismissCallback {
        @Override
        public void onDismiss() {
        }

        private WaitDismissCallback() {
        }
    }

    /**
     * Request code 77 with a result intent that has extras copies each non-null field of the
     * "response" InvoiceStatusResponse into its getpay* pref, then calls sendPgInitUpdate. A null
     * field leaves the old pref value, which is then sent as if it were current. Request code 0
     * handles the UPI chooser result.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 77 && intent != null) {
            try {
                if (intent.getExtras() != null) {
                    // getParcelableExtra returns null when "response" is absent. The log line
                    // below then throws, the catch swallows it, and no update is sent.
                    InvoiceStatusResponse invoiceStatusResponse = (InvoiceStatusResponse) intent.getParcelableExtra("response");
                    Log.d("getpay", "Status:" + invoiceStatusResponse.getStatus() + "paymentstatus" + invoiceStatusResponse.getPaymentStatus() + "paymentmode" + invoiceStatusResponse.getPaymentMode() + "txnstatus" + invoiceStatusResponse.getTxnStatus() + "txnstatus" + invoiceStatusResponse.getTxnStatus() + "message" + invoiceStatusResponse.getMessage() + "discriminator" + invoiceStatusResponse.getDiscriminator() + "getpaytxnid" + invoiceStatusResponse.getLannenexTxnId() + "merchantorderno" + invoiceStatusResponse.getMerchantOrderNo() + "mid" + invoiceStatusResponse.getMid() + "txnamnt" + invoiceStatusResponse.getTxnAmount() + "merchantorderno" + invoiceStatusResponse.getMerchantOrderNo());
                    if (invoiceStatusResponse.getStatus() != null) {
                        Log.d("getpay", "Status:" + invoiceStatusResponse.getStatus());
                        this.prefs.putText("getpaystatus", invoiceStatusResponse.getStatus());
                    }
                    if (invoiceStatusResponse.getPaymentStatus() != null) {
                        this.prefs.putText("getpaypaymentstatus", invoiceStatusResponse.getPaymentStatus());
                        Log.d("getpay", "paymentstatus:" + invoiceStatusResponse.getPaymentStatus());
                    }
                    if (invoiceStatusResponse.getPaymentMode() != null) {
                        this.prefs.putText("getpaypaymentmode", invoiceStatusResponse.getPaymentMode());
                        Log.d("getpay", "paymentmode:" + invoiceStatusResponse.getPaymentMode());
                    }
                    if (invoiceStatusResponse.getTxnStatus() != null) {
                        this.prefs.putText("getpaytxnstatus", invoiceStatusResponse.getTxnStatus());
                        Log.d("getpay", "txnstatus:" + invoiceStatusResponse.getTxnStatus());
                    }
                    if (invoiceStatusResponse.getMessage() != null) {
                        this.prefs.putText("getpaymessage", invoiceStatusResponse.getMessage());
                        Log.d("getpay", "message:" + invoiceStatusResponse.getMessage());
                    }
                    if (invoiceStatusResponse.getDiscriminator() != null) {
                        this.prefs.putText("getpaydiscriminator", invoiceStatusResponse.getDiscriminator());
                        Log.d("getpay", "discriminator:" + invoiceStatusResponse.getDiscriminator());
                    }
                    if (invoiceStatusResponse.getLannenexTxnId() != null) {
                        this.prefs.putText("getpaytxnid", invoiceStatusResponse.getLannenexTxnId());
                        Log.d("getpay", "getpaytxnid:" + invoiceStatusResponse.getLannenexTxnId());
                    }
                    if (invoiceStatusResponse.getMerchantOrderNo() != null) {
                        this.prefs.putText("getpaymerchantorderno", invoiceStatusResponse.getMerchantOrderNo());
                        Log.d("getpay", "merchantorderno:" + invoiceStatusResponse.getMerchantOrderNo());
                    }
                    if (invoiceStatusResponse.getMid() != null) {
                        this.prefs.putText("getpaymid", invoiceStatusResponse.getMid());
                        Log.d("getpay", "mid:" + invoiceStatusResponse.getMid());
                    }
                    if (invoiceStatusResponse.getTxnAmount() != null) {
                        this.prefs.putText("getpaytxnamount", invoiceStatusResponse.getTxnAmount());
                        Log.d("getpay", "txnamnt:" + invoiceStatusResponse.getTxnAmount());
                    }
                    sendPgInitUpdate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (i == 0) {
            getActivity();
            ArrayList<String> arrayList;
            // A result code other than Activity.RESULT_OK (-1) or 11 is passed on as "nothing",
            // which handlePaymentResponse reports as cancelled by the user. For example,
            // RESULT_CANCELED (0) ends in the "Payment cancelled by user." dialog.
            if (-1 != i2 && i2 != 11) {
                arrayList = new ArrayList<>();
            } else {
                // With an accepted result code and data, the "response" string goes through
                // unchanged. A null string becomes "discard" inside handlePaymentResponse; with no
                // intent at all, "nothing" is sent instead.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("response");
                    ArrayList<String> responseList = new ArrayList<>();
                    responseList.add(stringExtra);
                    handlePaymentResponse(responseList);
                    return;
                }
                arrayList = new ArrayList<>();
            }
            arrayList.add("nothing");
            handlePaymentResponse(arrayList);
        }
    }
}
