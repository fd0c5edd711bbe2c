/*
 * Drives a payment screen where the user picks a gateway, enters an amount and a customer mobile,
 * and starts a gateway-specific server request whose reply goes to a callback class that receives
 * this activity. State is shared in three places. Public fields hold the summary values the
 * confirmation popups show, the message text every dialog reads, and the current popups and
 * progress dialog. PrefsStore keys are written and read across methods. The SessionStore singleton
 * carries amount, email, txnId and pgId into cancelPayment. onCreate binds the views, requests the
 * gateway list, optional UPI details and a scrolling notice, and builds an optional dashboard
 * image or video popup that onWindowFocusChanged shows once the window has focus. Launched
 * activities report back through onActivityResult, which dispatches on request code to status
 * reporting, UPI reply parsing or a signed PhonePe status query.
 */
package com.ixdenia;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.callback.DismissCallback;
import app.listeners.AppUtils;
import app.listeners.PaymentResponseCallback6;
import app.listeners.PaymentStatesCallback;
import app.listeners.PaymentResponseCallback5;
import app.listeners.PaymentResponseCallback8;
import app.listeners.PaymentResponseCallback7;
import app.listeners.PaymentResponseCallback3;
import app.listeners.ScrollingNotificationCallback;
import app.listeners.SessionStore;
import app.listeners.PaymentResponseCallback4;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.lannenex.getepaypgkit.activities.MainPgActivity;
import com.lannenex.getepaypgkit.pojo.InvoiceStatus.InvoiceStatusResponse;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.PaymentItem;
import com.ixdenia.model.submenulist;
import com.ixdenia.phonepe.PhonePeActivity;

import compat.ColorCompat;

import customtabs.TabColorBuilder;
import customtabs.TabIntent;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;

import libs.mjn.prettydialog.PrettyDialog;

import media.extractor.ExtractorsProvider;
import media.source.UriMediaSource;
import media.upstream.BandwidthEstimator;
import media.upstream.HttpSourceFactory;

import net.ApiCallback;
import net.ApiResponse2;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.connection.RealCall;
import okhttp3.logging.HttpLoggingInterceptor;

import payment.PaymentRequest;
import payment.PaymentTask;

import res.DrawableUtils;

import retrofit2.Call;
import retrofit2.Response;

import util.PrefsHelper;
import util.StringUtils;
import util.TextBuilders;
import util.ViewUtils;

public class PaymentActivity extends AppCompatActivity {
    public TextView scrollingText;
    public CardView scrollingCard;
    public RelativeLayout scrollingLayout;
    /**
     * Text of the scrolling notice. onCreate starts it empty, and a tap on scrollingCard opens a
     * dialog only once it holds some text.
     */
    public String scrollingMessage;
    public RelativeLayout rootView;
    public TextView gatewayHint;
    public ImageView playButton;
    public View kycErrorView;
    public BottomSheetDialog kycErrorDialog;
    public FontTextView toolbarTitle;
    public FontTextView currentBalance;
    public Toolbar toolbar;
    public Button_ipay proceedButton;
    public Button_ipay upiPayButton;
    /**
     * Replaced by each showProgress call, so dismissProgress closes only the most recently created
     * progress dialog.
     */
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;
    public Edittext_ipay emailInput;
    public Edittext_ipay amountInput;
    public Edittext_ipay gatewaySelection;
    public Edittext_ipay customerMobileInput;
    public Button amount1000Button;
    /**
     * Created in onCreate just after dashboardHelper. Every prefs read in this class, including
     * popup colours and request fields, depends on that having run.
     */
    public PrefsStore prefs;
    public Button amount5000Button;
    public ErrorDialog messageDialog;
    public Button amount10000Button;
    /**
     * Dashboard image or video popup. Null means nothing is pending. While it is non-null,
     * onWindowFocusChanged shows it again each time the window regains focus.
     */
    public PopupWindow dashboardPopup;
    public ArrayList<PaymentItem> paymentItems;
    /**
     * Player for the dashboard video. Both the close button and the popup's dismiss listener
     * release it.
     */
    public VideoPlayer videoPlayer;
    /**
     * Rebuilt from scratch on every PG_Status reply in loadGateways, one string map per gateway
     * object.
     */
    public ArrayList<HashMap<String, String>> gatewayList;
    public Button payButton;
    public Button cancelButton;
    public DashboardHelper dashboardHelper;
    /**
     * The confirmation popup built by the latest show*Popup call, which replaces any earlier one.
     * cancelPayment, the pay buttons and the error dialog's confirm action dismiss it only while
     * it is showing.
     */
    public PopupWindow paymentPopup;
    /**
     * Read by the pay button of showPaymentTaskPopup. It needs a data object holding address and
     * delivery keys, plus a top-level returnUrl string.
     */
    public JsonObjectWrapper paymentData;
    public String customerMobile;
    public String customerEmail;
    /**
     * Shown in every confirmation popup. The request code 777 branch also uses it to build the
     * PhonePe status path and its checksum.
     */
    public String txnId;
    /**
     * Base amount text without a currency sign. The popups prefix it with the Rs_sign string and
     * compare the result with the charged amount to decide whether the charged row is needed.
     */
    public String paymentAmount;
    /**
     * The five udf values are passed unchanged as extras to MainPgActivity when pg_type is sdk.
     */
    public String udf3;
    public String udf2;
    public String udf5;
    public String udf4;
    public String udf1;
    /**
     * Shared text read by showErrorDialog, showSuccessDialog and showKycError. Replies overwrite
     * it before those run. A null or empty value makes showErrorDialog fall back to its
     * slow-network text.
     */
    public String message;
    public String pendingText;
    /**
     * Charged amount text. It labels the pay button, so the button may show a different figure
     * from the amount row.
     */
    public String chargedAmount;
    public String customerName;
    public FontTextView currentBalanceLabel;
    public FontTextView amountLabel;
    public FontTextView emailLabel;
    public FontTextView note1;
    /**
     * Last reply body serialized back to JSON text by the converter, so the callbacks can parse it
     * again with JsonObjectWrapper or JsonArrayWrapper.
     */
    public String responseText;
    public FontTextView note2;
    public FontTextView note3;
    /**
     * PG_Status reply as JSON text, kept apart from responseText so a gateway-list reply does not
     * overwrite other replies.
     */
    public String statusResponse;
    public FontBoldTextView noteHead;
    public String extraValue;
    public ArrayList optionList;
    public RelativeLayout addLayout;

    /**
     * Static so code holding only the activity can close its progress dialog. showProgress must
     * have run first; otherwise progressDialog is null and the call throws.
     */
    public static void dismissProgress(PaymentActivity paymentActivity) {
        paymentActivity.progressDialog.dismiss();
    }

    /**
     * Reports a customer cancellation to the server using the transaction data held in
     * SessionStore. It then resets the screen for a new amount whether or not the reply could be
     * parsed. It opens its own progress dialog through showProgress and closes it in both
     * callbacks.
     */
    public final void cancelPayment() {
        showProgress();
        prefs.getStringValue("failer_url");

        HashMap hashMap = new HashMap();
        // txnid, pg_id and amount come from the SessionStore singleton. The amount is therefore
        // the one the proceed button stored before its PG_Payment request, not the amount field's
        // current text.
        hashMap.put("txnid", SessionStore.getInstance().txnId);
        hashMap.put("userid", prefs.getStringValue("userid"));
        hashMap.put("admin_id", "10001");
        String deviceId = DashboardHelper.deviceId;
        // A missing device id is sent as an empty string rather than null. Every request this
        // class builds does the same.
        if (deviceId == null) {
            deviceId = "";
        }
        hashMap.put("deviceid", deviceId);
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.versionCode);
        hashMap.put("type", "PGPaymentCancel");
        hashMap.put("roleid", prefs.getStringValue("roleid"));
        hashMap.put("status", "CANCEL");
        hashMap.put("error_msg", "Cancelled By Customer");
        hashMap.put("pg_id", SessionStore.getInstance().pgId);
        hashMap.put("amount", SessionStore.getInstance().amount);
        hashMap.put("token", prefs.getStringValue("token"));
        hashMap.put("latitude", prefs.getStringValue("latitude"));
        hashMap.put("longitude", prefs.getStringValue("longitude"));

        // createApiInterface supplies the service here. ApiCallback delivers the reply as an
        // ApiResponse2, whose body is serialized to JSON text before parsing.
        RestClient.createApiInterface().getResponse(hashMap).enqueue(new ApiCallback<Object>() {
            @Override
            public void onResponse(ApiResponse2<Object> apiResponse) {
                // Closes any DialogManager progress as well as the dialog opened by showProgress
                // at the start of this method.
                DialogManager.getInstance().hideProgress();
                PaymentActivity.dismissProgress(PaymentActivity.this);
                responseText = RestClient.getJsonConverter().toJson(apiResponse.body);
                try {
                    JsonObjectWrapper FstJsonObject = new JsonObjectWrapper(responseText);
                    message = DashboardHelper.getJsonString("message", responseText);
                    // Action decides the outcome: "5" ends the session with the message, "1" shows
                    // it as success, and any other value shows it through
                    // DashboardHelper.showMessage. With no Action key nothing is shown, and a
                    // parse error is only printed.
                    if (FstJsonObject.has("Action")) {
                        if (FstJsonObject.getString("Action").equals("5")) {
                            DashboardHelper.sessionExpired(message);
                        } else if (FstJsonObject.getString("Action").equals("1")) {
                            message = DashboardHelper.getJsonString("message", responseText);
                            showSuccessDialog();

                        } else {
                            message = DashboardHelper.getJsonString("message", responseText);
                            DashboardHelper.showMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DashboardHelper.getJsonString("Action", responseText);
                // Runs after the try block, so even an unparseable reply closes the confirmation
                // popup, hides the keyboard, reveals addLayout and clears the amount, leaving
                // focus on the empty amount field.
                if (paymentPopup != null && paymentPopup.isShowing()) {
                    paymentPopup.dismiss();
                }
                hideKeyboard();
                addLayout.setVisibility(View.VISIBLE);
                amountInput.requestFocus();
                amountInput.setText("");

            }

            @Override
            public void onFailure(Throwable th) {
                // On a transport failure only the progress dialog closes and the screen is not
                // reset. showErrorDialog then shows message, or its slow-network text when message
                // is empty, and its confirm action closes the popup.
                PaymentActivity.dismissProgress(PaymentActivity.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Builds the full-screen confirmation popup from the summary fields and prefs, then wires its
     * pay button to a route chosen by the pg_type pref. sdk starts MainPgActivity for a result, IN
     * opens PhonePeActivity, and any other value opens the stored URL in a custom tab. Cancel
     * reports the cancellation through cancelPayment.
     */
    public final void showPaymentPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, null);
        RelativeLayout relativeLayout, rLT;
        relativeLayout = inflate.findViewById(R.id.gatewaylayout);
        rLT = inflate.findViewById(R.id.Orderidlayout);
        ImageView ic_providr = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView xpndd = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView oif = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView gtwayvalue = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        // payButton and cancelButton are public fields, so every popup build rebinds them to the
        // newest popup's buttons.
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        // Brand colours come from the color and fontcolor prefs. A null or empty value keeps the
        // layout colour. A value Color.parseColor rejects throws, and the catch keeps any colours
        // already applied while skipping the rest.
        try {
            String color = this.prefs.getStringValue("color");
            String fontColor = this.prefs.getStringValue("fontcolor");
            if (color != null && color.length() > 0) {
                payButton.setBackgroundColor(Color.parseColor(color));
                cancelButton.setBackgroundColor(Color.parseColor(color));

            }
            if (fontColor != null && fontColor.length() > 0) {
                payButton.setTextColor(Color.parseColor(fontColor));
                cancelButton.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        TextView mbValue = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        TextView emailvalue = (FontTextView) inflate.findViewById(R.id.emailvalue);
        TextView txnIddvalue = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView amountvewr = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView chargedAmmount = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout chargedLayout = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        StringBuilder append;
        // Each amount row is the Rs_sign string followed by the raw text with no formatting. For
        // example, paymentAmount "500" renders as the sign immediately followed by 500.
        append = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(this.paymentAmount);
        StringBuilder chargedAppend = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        mbValue.setText(customerMobile);
        emailvalue.setText(customerEmail);
        txnIddvalue.setText(txnId);
        amountvewr.setText(append);
        chargedAmmount.setText(chargedAppend);


        // The order id and gateway rows appear only when their prefs differ from the empty string.
        // ViewUtils.showPrefValue then puts that pref into the row's text view.
        if (PrefsHelper.valueEquals(prefs, "order_id", "")) {
            rLT.setVisibility(View.GONE);
        } else {
            rLT.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "order_id", oif);
        }
        if (PrefsHelper.valueEquals(prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "gateway", gtwayvalue);
        }

        // The pay label uses the charged amount, not the base amount. With amount 500 and charged
        // 510, the button reads Pay, the sign and 510.
        StringBuilder payAppend = TextBuilders.startWith("Pay ").append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        payButton.setText(payAppend);

        // The charged row is hidden when both rendered texts match exactly. The comparison is
        // textual, so "500" against "500.00" still shows both rows.
        if (amountvewr.getText().toString().equals(chargedAmmount.getText().toString())) {
            chargedLayout.setVisibility(View.GONE);
        }

        // -1 is MATCH_PARENT for both width and height. The last argument makes the popup
        // focusable, so it covers the screen and takes key input.
        paymentPopup = new PopupWindow(inflate, -1, -1, true);
        paymentPopup.setTouchable(true);
        paymentPopup.setOutsideTouchable(true);
        paymentPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        paymentPopup.getContentView().setFocusableInTouchMode(true);
        paymentPopup.getContentView().setFocusable(true);
        // Gravity 17 is Gravity.CENTER, with no x or y offset.
        paymentPopup.showAtLocation(payButton, 17, 0, 0);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // pg_type sdk hands MainPgActivity the amount, customer name, udf fields, session
                // identifiers and merchant configuration prefs. Request code 77 returns its result
                // to onActivityResult, which stores it in the getpay prefs and calls
                // updateLanneNexStatus.
                if (PrefsHelper.valueEquals(prefs, "pg_type", "sdk")) {
                    Intent intent = new Intent(PaymentActivity.this, MainPgActivity.class);
                    intent.putExtra("terminalId", prefs.getStringValue("terminalId"));
                    intent.putExtra("mid", prefs.getStringValue("mid"));
                    intent.putExtra("amount", paymentAmount);
                    intent.putExtra("name", customerName);
                    intent.putExtra("udf1", udf1);
                    intent.putExtra("udf4", udf4);
                    intent.putExtra("udf2", udf2);
                    intent.putExtra("udf5", udf5);
                    intent.putExtra("udf3", udf3);
                    intent.putExtra("userid", prefs.getStringValue("userid"));
                    intent.putExtra("admin_id", "10001");
                    String deviceId = DashboardHelper.deviceId;
                    if (deviceId == null) {
                        deviceId = "";
                    }
                    intent.putExtra("deviceid", deviceId);
                    intent.putExtra("eDevice", "ANDROID");
                    intent.putExtra("appversion", "2.8.9");
                    intent.putExtra("appversioncode", DashboardHelper.versionCode);
                    intent.putExtra("roleid", prefs.getStringValue("roleid"));
                    intent.putExtra("token", prefs.getStringValue("token"));
                    intent.putExtra("latitude", prefs.getStringValue("latitude"));
                    intent.putExtra("longitude", prefs.getStringValue("longitude"));
                    intent.putExtra("merchantTxnID", txnId);
                    intent.putExtra("callbackUrl", prefs.getStringValue("callbackUrl"));
                    // Extra names differ from pref names here: ru is read from the pref key
                    // retuenUrl, and KEY from the key pref.
                    intent.putExtra("ru", prefs.getStringValue("retuenUrl"));
                    intent.putExtra("iv", prefs.getStringValue("iv"));
                    intent.putExtra("KEY", prefs.getStringValue("key"));
                    startActivityForResult(intent, 77);
                } else if (PrefsHelper.valueEquals(prefs, "pg_type", "IN")) {
                    Intent intent = new Intent(PaymentActivity.this, PhonePeActivity.class);
                    intent.putExtra("urlvalue", prefs.getStringValue("phonepreurl"));
                    startActivity(intent);
                } else {
                    // Any other pg_type opens phonepreurl in a browser custom tab, with the accent
                    // colour set on the builder's toolbar.
                    String url = prefs.getStringValue("phonepreurl");
                    TabIntent.Builder builder = new TabIntent.Builder();
                    builder.setToolbarColor(ColorCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));

                    Intent intent = new Intent("android.intent.action.VIEW");
                    TabColorBuilder schemeParamsBuilder = new TabColorBuilder();
                    // A browser treats a VIEW intent as a custom tab when the session extra key is
                    // present. It is therefore added with a null binder whenever no session was
                    // set.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                    }
                    // Lets the custom tab hand the URL to an instant app when one can handle it.
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    Integer toolbarColor = schemeParamsBuilder.toolbarColor;
                    Bundle colorSchemeParamsBundle = new Bundle();
                    if (toolbarColor != null) {
                        colorSchemeParamsBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }

                    browser.TabIntent tabIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(
                            intent, colorSchemeParamsBundle,
                            "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent);
                    Bitmap icon = BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
                    Uri uri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(prefs, "phonepreurl");
                    Intent act = tabIntent.intent;
                    act.setData(uri);
                    // FLAG_IMMUTABLE is supplied because recent Android versions reject a
                    // PendingIntent created without an explicit mutability flag.
                    PendingIntent.getActivity(DashboardHelper.appContext, 100, act, PendingIntent.FLAG_IMMUTABLE);
                    builder.setDefaults();
                    TabIntent customTabsIntent = builder.build();
                    // launchUrl starts the builder's intent from the application context with the
                    // url read at the start of this branch.
                    customTabsIntent.launchUrl(DashboardHelper.appContext, Uri.parse(url));
                }
                // Every route closes the confirmation popup after launching, whichever pg_type was
                // chosen.
                if (paymentPopup != null && paymentPopup.isShowing()) {
                    paymentPopup.dismiss();
                }


            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPayment();
            }
        });
    }

    /**
     * Builds the same confirmation popup as showPaymentPopup, but its pay button assembles a
     * PaymentRequest from prefs and from paymentData's data object. It then starts a PaymentTask
     * with the reply's returnUrl. Cancel still goes through cancelPayment.
     */
    public final void showPaymentTaskPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, null);
        RelativeLayout relativeLayout, rLT;
        relativeLayout = inflate.findViewById(R.id.gatewaylayout);
        rLT = inflate.findViewById(R.id.Orderidlayout);
        ImageView ic_providr = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView xpndd = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView oif = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView gtwayvalue = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String color = this.prefs.getStringValue("color");
            String fontColor = this.prefs.getStringValue("fontcolor");
            if (color != null && color.length() > 0) {
                payButton.setBackgroundColor(Color.parseColor(color));
                cancelButton.setBackgroundColor(Color.parseColor(color));

            }
            if (fontColor != null && fontColor.length() > 0) {
                payButton.setTextColor(Color.parseColor(fontColor));
                cancelButton.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        TextView mbValue = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        TextView emailvalue = (FontTextView) inflate.findViewById(R.id.emailvalue);
        TextView txnIddvalue = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView amountvewr = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView chargedAmmount = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout chargedLayout = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        StringBuilder append = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(this.paymentAmount);
        StringBuilder chargedAppend = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        mbValue.setText(customerMobile);
        emailvalue.setText(customerEmail);
        txnIddvalue.setText(txnId);
        amountvewr.setText(append);
        chargedAmmount.setText(chargedAppend);


        if (PrefsHelper.valueEquals(prefs, "order_id", "")) {
            rLT.setVisibility(View.GONE);
        } else {
            rLT.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "order_id", oif);
        }
        if (PrefsHelper.valueEquals(prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "gateway", gtwayvalue);
        }

        StringBuilder payAppend = TextBuilders.startWith("Pay ").append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        payButton.setText(payAppend);

        if (amountvewr.getText().toString().equals(chargedAmmount.getText().toString())) {
            chargedLayout.setVisibility(View.GONE);
        }

        paymentPopup = new PopupWindow(inflate, -1, -1, true);
        paymentPopup.setTouchable(true);
        paymentPopup.setOutsideTouchable(true);
        paymentPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        paymentPopup.getContentView().setFocusableInTouchMode(true);
        paymentPopup.getContentView().setFocusable(true);
        paymentPopup.showAtLocation(payButton, 17, 0, 0);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                try {
                    // paymentData must hold a data object. If it is null or lacks one, the
                    // exception is printed, no task starts, and the popup is still dismissed
                    // below.
                    JsonObjectWrapper jsonObject = paymentData.getObject("data");
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    // Each pass converts the whole data object into a string map, so the result
                    // equals a single conversion. With zero names the loop never runs, the map
                    // stays empty, and every address and delivery field below is null.
                    for (int i = 0; i < jsonObject.names().length(); i++) {

                        hashMap = (HashMap<String, String>) RestClient.getJsonConverter().fromJson(jsonObject.toString(), new HashMapListTypeToken().getType());
                    }
                    PaymentRequest paymentRequest1 = new PaymentRequest();
                    // The merchant key, secure hash, order id and the customer's name come from
                    // prefs, with razoremail and razormobile as contact details. The address and
                    // delivery values come from the map.
                    paymentRequest1.apiKey = prefs.getStringValue("api_merchant_key");
                    paymentRequest1.secureHash = prefs.getStringValue("secureHash");
                    paymentRequest1.orderId = prefs.getStringValue("order_id");
                    paymentRequest1.customerName = prefs.getStringValue("name");
                    paymentRequest1.customerEmail = prefs.getStringValue("razoremail");
                    paymentRequest1.customerMobile = prefs.getStringValue("razormobile");
                    paymentRequest1.address = hashMap.get("address");
                    paymentRequest1.postalCode = hashMap.get("postalCode");
                    paymentRequest1.city = hashMap.get("city");
                    paymentRequest1.region = hashMap.get("region");
                    paymentRequest1.country = hashMap.get("country");
                    paymentRequest1.deliveryAddress = hashMap.get("deliveryAddress");
                    paymentRequest1.deliveryName = hashMap.get("deliveryName");
                    paymentRequest1.deliveryMobile = hashMap.get("deliveryMobile");
                    paymentRequest1.deliveryPostalCode = hashMap.get("deliveryPostalCode");
                    paymentRequest1.deliveryCity = hashMap.get("deliveryCity");
                    paymentRequest1.deliveryRegion = hashMap.get("deliveryRegion");
                    paymentRequest1.deliveryCountry = hashMap.get("deliveryCountry");
                    Log.d("params11111111", "order" + paymentRequest1.orderId
                            + "customername" + paymentRequest1.customerName + "custemail" + paymentRequest1.customerEmail + "address" + paymentRequest1.address
                            + "pincode" + paymentRequest1.postalCode + "city" + paymentRequest1.city + "region" + paymentRequest1.region + "country" + paymentRequest1.country
                            + "deliveryaddress" + paymentRequest1.deliveryAddress + "deliverycustomername" + paymentRequest1.deliveryName + "deliverycustomermobile" + paymentRequest1.deliveryMobile
                            + "deliverypostalcode" + paymentRequest1.deliveryPostalCode + "deliverycity" + paymentRequest1.deliveryCity + "deliveryregion" + paymentRequest1.deliveryRegion
                            + "deliverycountry" + paymentRequest1.deliveryCountry);

                    // returnUrl is read from paymentData's top level, not from its data object. A
                    // missing key throws before the task starts, and the catch only prints it.
                    new PaymentTask(paymentRequest1, PaymentActivity.this, paymentData.getString("returnUrl")).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (paymentPopup != null && paymentPopup.isShowing()) {
                    paymentPopup.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPayment();
            }
        });
    }

    /**
     * Builds the same confirmation popup as showPaymentPopup, but without the sdk route. Pay opens
     * PhonePeActivity when pg_type is IN and a custom tab on phonepreurl otherwise.
     */
    public final void showPhonePePopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, null);
        RelativeLayout relativeLayout, rLT;
        relativeLayout = inflate.findViewById(R.id.gatewaylayout);
        rLT = inflate.findViewById(R.id.Orderidlayout);
        ImageView ic_providr = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView xpndd = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView oif = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView gtwayvalue = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String color = this.prefs.getStringValue("color");
            String fontColor = this.prefs.getStringValue("fontcolor");
            if (color != null && color.length() > 0) {
                payButton.setBackgroundColor(Color.parseColor(color));
                cancelButton.setBackgroundColor(Color.parseColor(color));

            }
            if (fontColor != null && fontColor.length() > 0) {
                payButton.setTextColor(Color.parseColor(fontColor));
                cancelButton.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        TextView mbValue = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        TextView emailvalue = (FontTextView) inflate.findViewById(R.id.emailvalue);
        TextView txnIddvalue = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView amountvewr = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView chargedAmmount = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout chargedLayout = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        StringBuilder append = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(this.paymentAmount);
        StringBuilder chargedAppend = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        mbValue.setText(customerMobile);
        emailvalue.setText(customerEmail);
        txnIddvalue.setText(txnId);
        amountvewr.setText(append);
        chargedAmmount.setText(chargedAppend);


        if (PrefsHelper.valueEquals(prefs, "order_id", "")) {
            rLT.setVisibility(View.GONE);
        } else {
            rLT.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "order_id", oif);
        }
        if (PrefsHelper.valueEquals(prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "gateway", gtwayvalue);
        }

        StringBuilder payAppend = TextBuilders.startWith("Pay ").append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        payButton.setText(payAppend);

        if (amountvewr.getText().toString().equals(chargedAmmount.getText().toString())) {
            chargedLayout.setVisibility(View.GONE);
        }

        paymentPopup = new PopupWindow(inflate, -1, -1, true);
        paymentPopup.setTouchable(true);
        paymentPopup.setOutsideTouchable(true);
        paymentPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        paymentPopup.getContentView().setFocusableInTouchMode(true);
        paymentPopup.getContentView().setFocusable(true);
        paymentPopup.showAtLocation(payButton, 17, 0, 0);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Here pg_type sdk and any other non-IN value fall through to the custom tab.
                if (PrefsHelper.valueEquals(prefs, "pg_type", "IN")) {
                    Intent intent = new Intent(PaymentActivity.this, PhonePeActivity.class);
                    intent.putExtra("urlvalue", prefs.getStringValue("phonepreurl"));
                    startActivity(intent);
                } else {
                    String url = prefs.getStringValue("phonepreurl");
                    TabIntent.Builder builder = new TabIntent.Builder();
                    builder.setToolbarColor(ColorCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));

                    Intent intent = new Intent("android.intent.action.VIEW");
                    TabColorBuilder schemeParamsBuilder = new TabColorBuilder();
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    Integer toolbarColor = schemeParamsBuilder.toolbarColor;
                    Bundle colorSchemeParamsBundle = new Bundle();
                    if (toolbarColor != null) {
                        colorSchemeParamsBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }

                    browser.TabIntent tabIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(
                            intent, colorSchemeParamsBundle,
                            "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent);
                    Bitmap icon = BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
                    Uri uri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(prefs, "phonepreurl");
                    Intent act = tabIntent.intent;
                    act.setData(uri);
                    PendingIntent.getActivity(DashboardHelper.appContext, 100, act, PendingIntent.FLAG_IMMUTABLE);
                    builder.setDefaults();
                    TabIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(DashboardHelper.appContext, Uri.parse(url));
                }
                if (paymentPopup != null && paymentPopup.isShowing()) {
                    paymentPopup.dismiss();
                }


            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPayment();
            }
        });
    }

    /**
     * Builds the same confirmation popup, but its pay button only hides the keyboard and closes
     * the popup, starting no payment. Cancel still reports a cancellation through cancelPayment.
     */
    public final void showInfoPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, null);
        RelativeLayout relativeLayout, rLT;
        relativeLayout = inflate.findViewById(R.id.gatewaylayout);
        rLT = inflate.findViewById(R.id.Orderidlayout);
        ImageView ic_providr = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView xpndd = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView oif = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView gtwayvalue = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String color = this.prefs.getStringValue("color");
            String fontColor = this.prefs.getStringValue("fontcolor");
            if (color != null && color.length() > 0) {
                payButton.setBackgroundColor(Color.parseColor(color));
                cancelButton.setBackgroundColor(Color.parseColor(color));

            }
            if (fontColor != null && fontColor.length() > 0) {
                payButton.setTextColor(Color.parseColor(fontColor));
                cancelButton.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        TextView mbValue = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        TextView emailvalue = (FontTextView) inflate.findViewById(R.id.emailvalue);
        TextView txnIddvalue = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView amountvewr = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView chargedAmmount = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout chargedLayout = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        StringBuilder append = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(this.paymentAmount);
        StringBuilder chargedAppend = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        mbValue.setText(customerMobile);
        emailvalue.setText(customerEmail);
        txnIddvalue.setText(txnId);
        amountvewr.setText(append);
        chargedAmmount.setText(chargedAppend);


        if (PrefsHelper.valueEquals(prefs, "order_id", "")) {
            rLT.setVisibility(View.GONE);
        } else {
            rLT.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "order_id", oif);
        }
        if (PrefsHelper.valueEquals(prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "gateway", gtwayvalue);
        }

        StringBuilder payAppend = TextBuilders.startWith("Pay ").append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        payButton.setText(payAppend);

        if (amountvewr.getText().toString().equals(chargedAmmount.getText().toString())) {
            chargedLayout.setVisibility(View.GONE);
        }

        paymentPopup = new PopupWindow(inflate, -1, -1, true);
        paymentPopup.setTouchable(true);
        paymentPopup.setOutsideTouchable(true);
        paymentPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        paymentPopup.getContentView().setFocusableInTouchMode(true);
        paymentPopup.getContentView().setFocusable(true);
        paymentPopup.showAtLocation(payButton, 17, 0, 0);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                if (paymentPopup != null && paymentPopup.isShowing()) {
                    paymentPopup.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPayment();
            }
        });
    }

    /**
     * Builds the same confirmation popup again. Pay opens PaymentSecond and closes the popup, and
     * the intent carries no extras.
     */
    public final void showSecondPaymentPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.paymentadapter, null);
        RelativeLayout relativeLayout, rLT;
        relativeLayout = inflate.findViewById(R.id.gatewaylayout);
        rLT = inflate.findViewById(R.id.Orderidlayout);
        ImageView ic_providr = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView xpndd = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) inflate.findViewById(R.id.note);
        FontTextView oif = (FontTextView) inflate.findViewById(R.id.orderidvalue);
        FontTextView gtwayvalue = (FontTextView) inflate.findViewById(R.id.gatewayvalue);
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        try {
            String color = this.prefs.getStringValue("color");
            String fontColor = this.prefs.getStringValue("fontcolor");
            if (color != null && color.length() > 0) {
                payButton.setBackgroundColor(Color.parseColor(color));
                cancelButton.setBackgroundColor(Color.parseColor(color));

            }
            if (fontColor != null && fontColor.length() > 0) {
                payButton.setTextColor(Color.parseColor(fontColor));
                cancelButton.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        TextView mbValue = (FontTextView) inflate.findViewById(R.id.mobilenumbervalue);
        TextView emailvalue = (FontTextView) inflate.findViewById(R.id.emailvalue);
        TextView txnIddvalue = (FontTextView) inflate.findViewById(R.id.TxnIDvalue);
        FontTextView amountvewr = (FontTextView) inflate.findViewById(R.id.Amountvalue);
        FontTextView chargedAmmount = (FontTextView) inflate.findViewById(R.id.ChargedAmountvalue);
        RelativeLayout chargedLayout = (RelativeLayout) inflate.findViewById(R.id.ChargedAmountlayout);
        StringBuilder append = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(this.paymentAmount);
        StringBuilder chargedAppend = new StringBuilder().append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        mbValue.setText(customerMobile);
        emailvalue.setText(customerEmail);
        txnIddvalue.setText(txnId);
        amountvewr.setText(append);
        chargedAmmount.setText(chargedAppend);


        if (PrefsHelper.valueEquals(prefs, "order_id", "")) {
            rLT.setVisibility(View.GONE);
        } else {
            rLT.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "order_id", oif);
        }
        if (PrefsHelper.valueEquals(prefs, "gateway", "")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            ViewUtils.showPrefValue(prefs, "gateway", gtwayvalue);
        }

        StringBuilder payAppend = TextBuilders.startWith("Pay ").append(this.getResources().getString(R.string.Rs_sign)).append(chargedAmount);
        payButton.setText(payAppend);

        if (amountvewr.getText().toString().equals(chargedAmmount.getText().toString())) {
            chargedLayout.setVisibility(View.GONE);
        }

        paymentPopup = new PopupWindow(inflate, -1, -1, true);
        paymentPopup.setTouchable(true);
        paymentPopup.setOutsideTouchable(true);
        paymentPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        paymentPopup.getContentView().setFocusableInTouchMode(true);
        paymentPopup.getContentView().setFocusable(true);
        paymentPopup.showAtLocation(payButton, 17, 0, 0);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent intent = new Intent(PaymentActivity.this, PaymentSecond.class);
                startActivity(intent);
                if (paymentPopup != null && paymentPopup.isShowing()) {
                    paymentPopup.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPayment();
            }
        });
    }

    /**
     * Reports the gateway SDK result back to the server as a PG_ini_Update request, using the
     * getpay prefs that onActivityResult stores for request code 77. It must therefore run after
     * those prefs are written.
     */
    public final void updateLanneNexStatus() {

        DialogManager.getInstance().showProgress(PaymentActivity.this, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "PG_ini_Update");
        hashMap.put("admin_id", "10001");
        hashMap.put("token", this.prefs.getStringValue("token"));
        hashMap.put("userid", this.prefs.getStringValue("userid"));
        hashMap.put("appversion", "2.8.9");
        // gateway is fixed to LanneNex. txnid carries the merchant order number and pgid the
        // gateway transaction id, both saved from the SDK response.
        hashMap.put("gateway", "LanneNex");
        hashMap.put("txnid", prefs.getStringValue("getpaymerchantorderno"));
        hashMap.put("pgid", prefs.getStringValue("getpaytxnid"));
        hashMap.put("getpaytxnamount", prefs.getStringValue("getpaytxnamount"));
        hashMap.put("getpaydiscriminator", prefs.getStringValue("getpaydiscriminator"));
        hashMap.put("getpaymessage", prefs.getStringValue("getpaymessage"));
        hashMap.put("getpaytxnstatus", prefs.getStringValue("getpaytxnstatus"));
        hashMap.put("getpaypaymentmode", prefs.getStringValue("getpaypaymentmode"));
        hashMap.put("getpaypaymentstatus", prefs.getStringValue("getpaypaymentstatus"));
        hashMap.put("getpaystatus", prefs.getStringValue("getpaystatus"));
        hashMap.put("getpaymid", prefs.getStringValue("getpaymid"));
        hashMap.put("roleid", this.prefs.getStringValue("roleid"));
        hashMap.put("appversioncode", DashboardHelper.versionCode);
        hashMap.put("network1", prefs.getStringValue("network1"));
        hashMap.put("network2", prefs.getStringValue("network2"));

        // The service is created through RequestSteps.putPrefAndCreate from the prefs, the request
        // map and the networktype key, instead of a direct put of networktype into the map.
        ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class);
        Call<Object> call = apiInterface.getResponse(hashMap);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> calls, Response<Object> response) {
                // The body is serialized to JSON text for JsonObjectWrapper. The progress dialog
                // closes before parsing, so a parse failure does not leave it open.
                responseText = "";
                responseText = RestClient.getJsonConverter().toJson(response.body());
                DialogManager.getInstance().hideProgress();

                try {
                    JsonObjectWrapper FstJsonObject = new JsonObjectWrapper(responseText);
                    // message is replaced only when the reply carries one. Otherwise the success
                    // dialog shows whatever message held before.
                    if (FstJsonObject.has("message")) {
                        message = FstJsonObject.getString("message");
                    }


                    // Action 1 shows success. Action 0 re-reads the message and shows it as an
                    // error. Other values, or no Action key, show nothing.
                    if (FstJsonObject.has("Action")) {
                        if (FstJsonObject.getString("Action").equals("1")) {
                            showSuccessDialog();
                        } else if (FstJsonObject.getString("Action").equals("0")) {
                            message = DashboardHelper.getJsonString("message", responseText);
                            showErrorDialog();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().hideProgress();
                // A transport failure shows showErrorDialog with whatever message currently holds,
                // or the slow-network text when it is empty.
                showErrorDialog();
            }
        });
    }

    /**
     * Fetches UPI payment details with an empty amount and stores them in prefs; openUpiChooser
     * later reads the stored qr_psp_url. onCreate calls this only when the launching intent
     * carries a non-null click_action extra.
     */
    public final void loadUpiDetails() {
        String url = DashboardHelper.serverUrl;
        DialogManager.getInstance().showProgress(PaymentActivity.this, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "upi_txn_new");
        hashMap.put("admin_id", "10001");
        hashMap.put("token", prefs.getStringValue("token"));
        hashMap.put("userid", prefs.getStringValue("userid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("amount", "");
        hashMap.put("roleid", prefs.getStringValue("roleid"));
        hashMap.put("appversioncode", DashboardHelper.versionCode);
        hashMap.put("network1", prefs.getStringValue("network1"));
        hashMap.put("network2", prefs.getStringValue("network2"));

        ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class);
        Call<Object> call = apiInterface.getResponse(hashMap);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> calls, Response<Object> response) {
                responseText = "";
                responseText = RestClient.getJsonConverter().toJson(response.body());
                try {
                    JsonObjectWrapper FstJsonObject = new JsonObjectWrapper(responseText);
                    if (FstJsonObject.has("Action")) {
                        if (FstJsonObject.getString("Action").equals("1")) {
                            // Stores the logo, both QR URLs, the download value under the pref key
                            // downlaod, and the name under nameupi. If any key is missing,
                            // getString throws, and the catch closes the progress dialog and shows
                            // an error instead.
                            prefs.setStringValue("logo", FstJsonObject.getString("logo"));
                            prefs.setStringValue("qr_psp_url", FstJsonObject.getString("qr_psp_url"));
                            prefs.setStringValue("qr_img_url", FstJsonObject.getString("qr_img_url"));
                            prefs.setStringValue("downlaod", FstJsonObject.getString("download"));
                            prefs.setStringValue("nameupi", FstJsonObject.getString("name"));
                            DialogManager.getInstance().hideProgress();
                        } else if (FstJsonObject.getString("Action").equals("0")) {
                            DialogManager.getInstance().hideProgress();
                            message = DashboardHelper.getJsonString("message", responseText);
                            showErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures close the progress dialog and show showErrorDialog with the
                    // current message.
                    e.printStackTrace();
                    DialogManager.getInstance().hideProgress();
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Requests PG_Status and turns each object of the reply's data array into a string map in
     * gatewayList. It then passes the list, the key gateway and this activity to
     * DashboardHelper.showGatewayList, and closes the progress dialog.
     */
    public final void loadGateways() {
        String url = DashboardHelper.serverUrl;
        DialogManager.getInstance().showProgress(PaymentActivity.this, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "PG_Status");
        hashMap.put("admin_id", "10001");
        hashMap.put("token", prefs.getStringValue("token"));
        hashMap.put("userid", prefs.getStringValue("userid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("roleid", prefs.getStringValue("roleid"));
        hashMap.put("appversioncode", DashboardHelper.versionCode);
        hashMap.put("network1", prefs.getStringValue("network1"));
        hashMap.put("network2", prefs.getStringValue("network2"));

        ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class);
        Call<Object> call = apiInterface.getResponse(hashMap);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> calls, Response<Object> response) {
                // The list is recreated on every reply, so repeated calls never accumulate
                // entries. A missing or empty data array still passes an empty list to
                // showGatewayList.
                gatewayList = new ArrayList<>();
                statusResponse = "";
                statusResponse = RestClient.getJsonConverter().toJson(response.body());
                try {
                    JsonObjectWrapper FstJsonObject = new JsonObjectWrapper(statusResponse);
                    if (FstJsonObject.has("Action")) {
                        if (FstJsonObject.getString("Action").equals("1")) {
                            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArray("data", statusResponse);
                            if (jsonArray != null && jsonArray.length() > 0) {
                                new HashMap<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JsonObjectWrapper jsonObject = DashboardHelper.getArrayObject(jsonArray, i);
                                    // Each gateway object is converted from its string form into a
                                    // HashMap through the converter, using the type from
                                    // GatewayMapTypeToken.
                                    HashMap<String, String> gateway = (HashMap<String, String>) RestClient.getJsonConverter()
                                            .fromJson(jsonObject.toString(), new GatewayMapTypeToken().getType());
                                    gatewayList.add(gateway);
                                }
                            }
                            DashboardHelper.showGatewayList(gatewayList, "gateway", PaymentActivity.this);
                            DialogManager.getInstance().hideProgress();
                        } else if (FstJsonObject.getString("Action").equals("0")) {
                            DialogManager.getInstance().hideProgress();
                            message = DashboardHelper.getJsonString("message", statusResponse);
                            showErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.getInstance().hideProgress();
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Binds the views and installs the listeners, then starts the gateway, optional UPI and
     * scrolling-notification requests. Colour theming runs in a second try, so an exception in the
     * first block skips only that block's remaining steps before theming is attempted.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentgateway);

        try {
            toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
            scrollingText = (TextView) findViewById(R.id.scrollingText);
            scrollingCard = (CardView) findViewById(R.id.scrollingCard);
            scrollingLayout = (RelativeLayout) findViewById(R.id.scrollingLayout);
            gatewayHint = (TextView) findViewById(R.id.hintgateway);
            playButton = (ImageView) findViewById(R.id.playbutton);
            customerMobileInput = (Edittext_ipay) findViewById(R.id.custmobilenumber);
            toolbarTitle.setText("Payment Gateway");
            toolbar = (Toolbar) findViewById(R.id.toolbar1);
            TextInputLayout til = (TextInputLayout) findViewById(R.id.inputoptionselection);
            gatewaySelection = (Edittext_ipay) findViewById(R.id.inputselection);
            rootView = (RelativeLayout) findViewById(R.id.rootview);
            // optionList, statusResponse and scrollingMessage start empty rather than null, so
            // later reads and equals checks have a value.
            optionList = new ArrayList<>();
            statusResponse = new String();
            amountInput = (Edittext_ipay) findViewById(R.id.account_no);
            upiPayButton = (Button_ipay) findViewById(R.id.proceedtoupiay);
            scrollingMessage = "";
            addLayout = (RelativeLayout) findViewById(R.id.add);
            amount1000Button = (Button) findViewById(R.id.btn_1000);
            amount5000Button = (Button) findViewById(R.id.btn_5000);
            amount10000Button = (Button) findViewById(R.id.btn_10000);
            currentBalance = (FontTextView) findViewById(R.id.current_bal);
            // dashboardHelper and prefs are created here: after the view lookups, which do not
            // need them, and before the first prefs read on the next line.
            dashboardHelper = new DashboardHelper(this);
            prefs = new PrefsStore(this);
            currentBalance.setText("\u20B9 " + this.prefs.getStringValue("balance"));
            currentBalanceLabel = (FontTextView) findViewById(R.id.currentBalLabel);
            amountLabel = (FontTextView) findViewById(R.id.txt_amount);
            emailLabel = (FontTextView) findViewById(R.id.txt_email);
            note1 = (FontTextView) findViewById(R.id.note1);
            note2 = (FontTextView) findViewById(R.id.note2);
            note3 = (FontTextView) findViewById(R.id.note3);
            noteHead = (FontBoldTextView) findViewById(R.id.note_head);
            // Only a launch whose extras contain a non-null click_action runs loadUpiDetails.
            // Without extras, or with a null value, the UPI details are not fetched at start.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("click_action")) {
                    if (getIntent().getExtras().get("click_action") != null) {
                        loadUpiDetails();

                    }
                }
            }
            // The gateway list is requested on every creation, whatever the extras.
            loadGateways();
            // An action pref of 0 hides the UPI button whatever upi_status says. Otherwise the
            // button shows only when upi_status is exactly On, so a value like "on" hides it.
            if (this.prefs.getStringValue("action").equals("0")) {
                upiPayButton.setVisibility(View.GONE);
            } else if (this.prefs.getStringValue("upi_status").equals("On")) {
                upiPayButton.setVisibility(View.VISIBLE);
            } else {
                upiPayButton.setVisibility(View.GONE);
            }

            // The play button appears only when DashboardHelper holds at least one submenu entry.
            if (DashboardHelper.getSubMenuList() != null && DashboardHelper.getSubMenuList().size() > 0) {

                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With a single entry the button acts on it directly: a Video type plays the
                    // tutorial URL, and any other type is opened by AppUtils. Two or more entries
                    // open a menu popup anchored at the tapped view over rootView.
                    if (DashboardHelper.getSubMenuList() != null && DashboardHelper.getSubMenuList().size() <= 1) {
                        if (DashboardHelper.getSubMenuList().get(0).getType().equals("Video")) {
                            dashboardHelper.showVideoTutorial(DashboardHelper.getSubMenuList().get(0).getUrl());
                        } else {
                            AppUtils.openSubmenuUrl(DashboardHelper.getSubMenuList().get(0), dashboardHelper);
                        }
                    } else {
                        dashboardHelper.showMenuPopup(view, rootView);
                    }


                }
            });

            emailInput = (Edittext_ipay) findViewById(R.id.emailidvalue);
            // The gateway field works as a picker, not a text input. It takes no focus, shows a
            // drop-down arrow at its end, and opens GatewayPickerClickListener on tap.
            gatewaySelection.setFocusable(false);
            gatewaySelection.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
            gatewaySelection.setFocusableInTouchMode(false);
            gatewaySelection.setOnClickListener(new GatewayPickerClickListener(PaymentActivity.this));
            scrollingCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // scrollingMessage starts empty in onCreate. Until it holds text, tapping the
                    // card shows nothing. After that, each tap opens a dialog with the text, a
                    // notification icon and an OK button.
                    if (!scrollingMessage.equals("")) {
                        final PrettyDialog pDialog = new PrettyDialog(PaymentActivity.this);
                        pDialog.g(scrollingMessage);
                        pDialog.f(R.drawable.ic_notification_blue);
                        pDialog
                                .d(
                                        "OK", R.color.pdlg_color_white, R.color.colorPrimary, new PaymentDialogDismissListener(pDialog)
                                );

                        pDialog.show();
                    }


                }
            });
            // The email field is pre-filled from the email pref. Of the proceed branches below,
            // only the default one sends this field; the named gateways send the pref.
            emailInput.setText(this.prefs.getStringValue("email"));
            // Tapping anywhere on the toolbar closes the screen.
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            upiPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The UPI button requires a non-empty amount. It sends the same upi_txn_new
                    // request as loadUpiDetails, but with the entered amount, and
                    // PaymentResponseCallback4 handles the reply.
                    if (StringUtils.textEquals(amountInput, "")) {
                        amountInput.setError("Enter Amount");
                    } else {
                        String url = DashboardHelper.serverUrl;
                        DialogManager.getInstance().showProgress(PaymentActivity.this, "Please Wait", "While Processing");
                        HashMap hashMap = new HashMap();
                        hashMap.put("type", "upi_txn_new");
                        hashMap.put("admin_id", "10001");
                        hashMap.put("token", prefs.getStringValue("token"));
                        hashMap.put("userid", prefs.getStringValue("userid"));
                        hashMap.put("appversion", "2.8.9");
                        hashMap.put("amount", amountInput.getText().toString());
                        hashMap.put("appversioncode", DashboardHelper.versionCode);
                        hashMap.put("roleid", prefs.getStringValue("roleid"));
                        hashMap.put("network1", prefs.getStringValue("network1"));
                        hashMap.put("network2", prefs.getStringValue("network2"));


                        ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class);
                        Call<Object> call = apiInterface.getResponse(hashMap);
                        call.enqueue(new PaymentResponseCallback4(PaymentActivity.this));
                    }


                }
            });

            // Each quick-amount button replaces any typed text rather than adding to it.
            // Validation happens only when proceed is pressed.
            amount1000Button.setOnClickListener(new Amount1000ClickListener());
            amount5000Button.setOnClickListener(new Amount5000ClickListener());
            amount10000Button.setOnClickListener(new Amount10000ClickListener());
            proceedButton = (Button_ipay) findViewById(R.id.proceed);
            amountInput.setFocusable(true);
            // Focus starts on the amount field so the user can type at once.
            amountInput.requestFocus();

            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks run in order and stop at the first failure: a gateway must be chosen
                    // (non-empty gatewayid pref), then an amount, then a customer mobile. For
                    // example, with no gateway and an empty amount, only the Select Gateway toast
                    // appears.
                    if (PrefsHelper.valueEquals(prefs, "gatewayid", "")) {
                        Toast.makeText(PaymentActivity.this, "Select Gateway", Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.textEquals(amountInput, "")) {
                        amountInput.setError("Enter Amount");
                    } else if (StringUtils.textEquals(customerMobileInput, "")) {
                        customerMobileInput.setError("Enter Customer Mobile Number");
                    } else {
                        // Every gateway sends a PG_Payment request with the same fields; the
                        // branches differ only in the callback for the reply. RazorPay uses
                        // PaymentResponseCallback3, BasisPay 6, PhonePe 7, LanneNex 8, and any
                        // other gateway id 5.
                        if (PrefsHelper.valueEquals(prefs, "gatewayid", "RazorPay")) {

                            hideKeyboard();
                            // Amount and email go into SessionStore before the request, so
                            // cancelPayment later reports this same amount.
                            SessionStore.getInstance().amount = amountInput.getText().toString();
                            SessionStore.getInstance().email = prefs.getStringValue("email");
                            hideKeyboard();
                            showProgress();

                            HashMap hashMap = new HashMap();
                            hashMap.put("type", "PG_Payment");
                            hashMap.put("userid", prefs.getStringValue("userid"));
                            hashMap.put("admin_id", "10001");
                            hashMap.put("token", prefs.getStringValue("token"));
                            // apilevel is the device's SDK_INT as a string. It is put twice with
                            // the same value, so the map keeps one entry.
                            hashMap.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                            String deviceId = DashboardHelper.deviceId;
                            if (deviceId == null) {
                                deviceId = "";
                            }
                            hashMap.put("deviceid", deviceId);
                            hashMap.put("custmobile", customerMobileInput.getText().toString());
                            hashMap.put("roleid", prefs.getStringValue("roleid"));
                            hashMap.put("gateway", prefs.getStringValue("gatewayid"));
                            hashMap.put("amount", amountInput.getText().toString());
                            hashMap.put("email", prefs.getStringValue("email"));
                            hashMap.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
                            hashMap.put("mobile", prefs.getStringValue("mobile"));
                            hashMap.put("eDevice", "ANDROID");
                            hashMap.put("appversion", "2.8.9");
                            hashMap.put("appversioncode", DashboardHelper.versionCode);
                            hashMap.put("network1", prefs.getStringValue("network1"));
                            hashMap.put("network2", prefs.getStringValue("network2"));
                            hashMap.put("networktype", prefs.getStringValue("networktype"));
                            hashMap.put("latitude", prefs.getStringValue("latitude"));

                            // longitude is supplied through putPrefAndCreate with the prefs and
                            // the longitude key instead of a direct put, and the service it
                            // creates sends the map.
                            ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class);
                            Call<Object> call = apiInterface.getResponse(hashMap);
                            call.enqueue(new PaymentResponseCallback3(PaymentActivity.this));
                        } else if (PrefsHelper.valueEquals(prefs, "gatewayid", "BasisPay")) {
                            hideKeyboard();
                            SessionStore.getInstance().amount = amountInput.getText().toString();
                            SessionStore.getInstance().email = prefs.getStringValue("email");
                            showProgress();

                            HashMap hashMap = new HashMap();
                            hashMap.put("type", "PG_Payment");
                            hashMap.put("userid", prefs.getStringValue("userid"));
                            hashMap.put("admin_id", "10001");
                            hashMap.put("token", prefs.getStringValue("token"));
                            int currentApiVersion = Build.VERSION.SDK_INT;
                            hashMap.put("apilevel", String.valueOf(currentApiVersion));
                            String deviceId = DashboardHelper.deviceId;
                            if (deviceId == null) {
                                deviceId = "";
                            }
                            hashMap.put("deviceid", deviceId);
                            hashMap.put("custmobile", customerMobileInput.getText().toString());
                            hashMap.put("roleid", prefs.getStringValue("roleid"));
                            hashMap.put("gateway", prefs.getStringValue("gatewayid"));
                            hashMap.put("amount", amountInput.getText().toString());
                            hashMap.put("email", prefs.getStringValue("email"));
                            hashMap.put("apilevel", String.valueOf(currentApiVersion));
                            hashMap.put("mobile", prefs.getStringValue("mobile"));
                            hashMap.put("eDevice", "ANDROID");
                            hashMap.put("appversion", "2.8.9");
                            hashMap.put("appversioncode", DashboardHelper.versionCode);
                            hashMap.put("network1", prefs.getStringValue("network1"));
                            hashMap.put("network2", prefs.getStringValue("network2"));
                            hashMap.put("networktype", prefs.getStringValue("networktype"));
                            hashMap.put("latitude", prefs.getStringValue("latitude"));

                            ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class);
                            Call<Object> call = apiInterface.getResponse(hashMap);
                            call.enqueue(new PaymentResponseCallback6(PaymentActivity.this));

                        } else if (PrefsHelper.valueEquals(prefs, "gatewayid", "PhonePe")) {
                            hideKeyboard();
                            SessionStore.getInstance().amount = amountInput.getText().toString();
                            SessionStore.getInstance().email = prefs.getStringValue("email");
                            hideKeyboard();
                            showProgress();

                            HashMap hashMap = new HashMap();
                            hashMap.put("type", "PG_Payment");
                            hashMap.put("userid", prefs.getStringValue("userid"));
                            hashMap.put("admin_id", "10001");
                            hashMap.put("token", prefs.getStringValue("token"));
                            int currentApiVersion = Build.VERSION.SDK_INT;
                            hashMap.put("apilevel", String.valueOf(currentApiVersion));
                            String deviceId = DashboardHelper.deviceId;
                            if (deviceId == null) {
                                deviceId = "";
                            }
                            hashMap.put("deviceid", deviceId);
                            hashMap.put("roleid", prefs.getStringValue("roleid"));
                            hashMap.put("gateway", prefs.getStringValue("gatewayid"));
                            hashMap.put("custmobile", customerMobileInput.getText().toString());
                            hashMap.put("amount", amountInput.getText().toString());
                            hashMap.put("email", prefs.getStringValue("email"));
                            hashMap.put("apilevel", String.valueOf(currentApiVersion));
                            hashMap.put("mobile", prefs.getStringValue("mobile"));
                            hashMap.put("eDevice", "ANDROID");
                            hashMap.put("appversion", "2.8.9");
                            hashMap.put("appversioncode", DashboardHelper.versionCode);
                            hashMap.put("network1", prefs.getStringValue("network1"));
                            hashMap.put("network2", prefs.getStringValue("network2"));
                            hashMap.put("networktype", prefs.getStringValue("networktype"));
                            hashMap.put("latitude", prefs.getStringValue("latitude"));

                            ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class);
                            Call<Object> call = apiInterface.getResponse(hashMap);
                            call.enqueue(new PaymentResponseCallback7(PaymentActivity.this));

                        } else if (PrefsHelper.valueEquals(prefs, "gatewayid", "LanneNex")) {
                            hideKeyboard();
                            SessionStore.getInstance().amount = amountInput.getText().toString();
                            SessionStore.getInstance().email = prefs.getStringValue("email");
                            showProgress();

                            HashMap hashMap = new HashMap();
                            hashMap.put("type", "PG_Payment");
                            hashMap.put("userid", prefs.getStringValue("userid"));
                            hashMap.put("admin_id", "10001");
                            hashMap.put("token", prefs.getStringValue("token"));
                            int currentApiVersion = Build.VERSION.SDK_INT;
                            hashMap.put("apilevel", String.valueOf(currentApiVersion));
                            String deviceId = DashboardHelper.deviceId;
                            if (deviceId == null) {
                                deviceId = "";
                            }
                            hashMap.put("deviceid", deviceId);
                            hashMap.put("custmobile", customerMobileInput.getText().toString());
                            hashMap.put("roleid", prefs.getStringValue("roleid"));
                            hashMap.put("gateway", prefs.getStringValue("gatewayid"));
                            hashMap.put("amount", amountInput.getText().toString());
                            hashMap.put("email", prefs.getStringValue("email"));
                            hashMap.put("apilevel", String.valueOf(currentApiVersion));
                            hashMap.put("mobile", prefs.getStringValue("mobile"));
                            hashMap.put("eDevice", "ANDROID");
                            hashMap.put("appversion", "2.8.9");
                            hashMap.put("appversioncode", DashboardHelper.versionCode);
                            hashMap.put("network1", prefs.getStringValue("network1"));
                            hashMap.put("network2", prefs.getStringValue("network2"));
                            hashMap.put("networktype", prefs.getStringValue("networktype"));
                            hashMap.put("latitude", prefs.getStringValue("latitude"));

                            ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class);
                            Call<Object> call = apiInterface.getResponse(hashMap);
                            call.enqueue(new PaymentResponseCallback8(PaymentActivity.this));
                        }

                        else {
                            hideKeyboard();
                            SessionStore.getInstance().amount = amountInput.getText().toString();
                            SessionStore.getInstance().email = prefs.getStringValue("email");
                            hideKeyboard();
                            showProgress();

                            HashMap hashMap = new HashMap();
                            hashMap.put("type", "PG_Payment");
                            hashMap.put("userid", prefs.getStringValue("userid"));
                            hashMap.put("admin_id", "10001");
                            hashMap.put("token", prefs.getStringValue("token"));
                            String deviceId = DashboardHelper.deviceId;
                            if (deviceId == null) {
                                deviceId = "";
                            }
                            hashMap.put("deviceid", deviceId);
                            hashMap.put("custmobile", customerMobileInput.getText().toString());
                            hashMap.put("roleid", prefs.getStringValue("roleid"));
                            int currentApiVersion = Build.VERSION.SDK_INT;
                            hashMap.put("apilevel", String.valueOf(currentApiVersion));
                            hashMap.put("amount", amountInput.getText().toString());
                            // Unlike the named gateways, this branch sends the email typed into
                            // emailInput rather than the email pref.
                            hashMap.put("email", emailInput.getText().toString());
                            hashMap.put("mobile", prefs.getStringValue("mobile"));
                            hashMap.put("eDevice", "ANDROID");
                            hashMap.put("gateway", prefs.getStringValue("gatewayid"));
                            hashMap.put("appversion", "2.8.9");
                            hashMap.put("appversioncode", DashboardHelper.versionCode);
                            hashMap.put("network1", prefs.getStringValue("network1"));
                            hashMap.put("network2", prefs.getStringValue("network2"));
                            hashMap.put("networktype", prefs.getStringValue("networktype"));
                            hashMap.put("latitude", prefs.getStringValue("latitude"));

                            ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class);
                            Call<Object> call = apiInterface.getResponse(hashMap);
                            call.enqueue(new PaymentResponseCallback5(PaymentActivity.this));
                        }
                    }
                }
            });

            // An image popup takes precedence when both dashboard prefs are set. Either popup is
            // only built here. It becomes visible through onWindowFocusChanged, or through the
            // post inside showDashboardVideo.
            if (!this.prefs.getStringValue("dashpopupimage").equals("")) {
                showDashboardImage();

            } else if (!this.prefs.getStringValue("dashpopupvideo").equals("")) {
                showDashboardVideo();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Theming runs even when the first block stopped part-way. Its own failures skip only the
        // colour steps that remain.
        try {
            String color = this.prefs.getStringValue("color");
            String fontColor = this.prefs.getStringValue("fontcolor");
            if (color != null && color.length() > 0) {
                proceedButton.setBackgroundColor(Color.parseColor(color));
                // fontcolor is parsed here whenever color is set. An empty or invalid fontcolor
                // therefore throws at this line and skips the toolbar colour and the font block
                // below.
                proceedButton.setTextColor(Color.parseColor(fontColor));
                toolbar.setBackgroundColor(Color.parseColor(color));
            }
            if (fontColor != null && fontColor.length() > 0) {
                // The comparison is exact, so only lowercase #ffffff turns the labels and notes
                // black; #FFFFFF would give them white text. In this branch the proceed button
                // keeps the text colour already set above.
                if (fontColor.equals("#ffffff")) {
                    currentBalanceLabel.setTextColor(Color.parseColor("#000000"));
                    amountLabel.setTextColor(Color.parseColor("#000000"));
                    emailLabel.setTextColor(Color.parseColor("#000000"));
                    noteHead.setTextColor(Color.parseColor("#000000"));
                    note1.setTextColor(Color.parseColor("#000000"));
                    note2.setTextColor(Color.parseColor("#000000"));
                    note3.setTextColor(Color.parseColor("#000000"));
                } else {
                    currentBalanceLabel.setTextColor(Color.parseColor(fontColor));
                    proceedButton.setTextColor(Color.parseColor(fontColor));
                    amountLabel.setTextColor(Color.parseColor(fontColor));
                    emailLabel.setTextColor(Color.parseColor(fontColor));
                    noteHead.setTextColor(Color.parseColor(fontColor));
                    note1.setTextColor(Color.parseColor(fontColor));
                    note2.setTextColor(Color.parseColor(fontColor));
                    note3.setTextColor(Color.parseColor(fontColor));
                }
                // The toolbar title always takes fontcolor, white included.
                toolbarTitle.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        // message is cleared, so dialogs shown after this point start from empty text until a
        // reply sets it.
        message = "";
        HashMap hashMap = new HashMap();
        hashMap.put("type", "scrolling_notification");
        hashMap.put("userid", this.prefs.getStringValue("userid"));
        hashMap.put("admin_id", "10001");
        hashMap.put("token", this.prefs.getStringValue("token"));
        String deviceId = DashboardHelper.deviceId;
        if (deviceId != null) {
            hashMap.put("deviceid", deviceId);
        } else {
            hashMap.put("deviceid", "");
        }
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.versionCode);
        hashMap.put("roleid", this.prefs.getStringValue("roleid"));
        // page and pageTitle identify this screen as payment_gateway with the title Accounts.
        hashMap.put("page", "payment_gateway");
        hashMap.put("pageTitle", "Accounts");
        hashMap.put("network1", prefs.getStringValue("network1"));
        hashMap.put("network2", prefs.getStringValue("network2"));
        hashMap.put("networktype", prefs.getStringValue("networktype"));
        hashMap.put("latitude", prefs.getStringValue("latitude"));

        ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class);
        Call<Object> call = apiInterface.getResponse(hashMap);
        // ScrollingNotificationCallback receives the reply with this activity.
        call.enqueue(new ScrollingNotificationCallback(this));
    }

    /**
     * Hides the soft keyboard using the decor view's window token, so it works whichever view
     * holds focus. input_method is the INPUT_METHOD_SERVICE name.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows a cancelable bottom sheet with the current message. Its update button sends a circle
     * request, handled by PaymentStatesCallback, and leaves the sheet open. The later button only
     * dismisses the sheet.
     */
    public final void showKycError() {
        this.kycErrorDialog = new BottomSheetDialog(this);
        this.kycErrorView = getLayoutInflater().inflate(R.layout.kycerror, null);
        TextView purchasecreditedittext = (FontBoldTextView) this.kycErrorView.findViewById(R.id.purchasecreditedittext);
        Button upDateLaterBtn = (Button) this.kycErrorView.findViewById(R.id.btn_update);
        Button btn_later = (Button) this.kycErrorView.findViewById(R.id.btn_later);
        this.kycErrorDialog.setContentView(this.kycErrorView);
        this.kycErrorDialog.setCanceledOnTouchOutside(true);
        this.kycErrorDialog.setCancelable(true);
        purchasecreditedittext.setText(message);
        upDateLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A DialogManager progress opens here, and this method never closes it;
                // PaymentStatesCallback receives the reply.
                DialogManager.getInstance().showProgress(PaymentActivity.this, "Please Wait", "While Processing");
                HashMap hashMap = new HashMap();
                hashMap.put("type", "circle");
                hashMap.put("userid", prefs.getStringValue("userid"));
                hashMap.put("eDevice", "ANDROID");
                hashMap.put("admin_id", "10001");
                hashMap.put("roleid", prefs.getStringValue("roleid"));
                hashMap.put("token", prefs.getStringValue("token"));
                hashMap.put("appversion", "2.8.9");
                hashMap.put("appversioncode", DashboardHelper.versionCode);
                hashMap.put("latitude", prefs.getStringValue("latitude"));

                ApiService apiInterface = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class);
                Call<Object> call = apiInterface.getResponse(hashMap);
                call.enqueue(new PaymentStatesCallback(PaymentActivity.this));
            }
        });
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kycErrorDialog.dismiss();
            }
        });
        kycErrorDialog.show();
    }

    /**
     * Opens a chooser over the apps that can handle the stored qr_psp_url URI. Request code 0
     * sends the chosen app's reply to onActivityResult and on to handleUpiResult. When nothing
     * resolves, only a toast is shown.
     */
    public final void openUpiChooser() {

        Uri uri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(prefs, "qr_psp_url");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        Intent chooser = Intent.createChooser(intent, "Pay with");
        if (null != chooser.resolveActivity(getPackageManager())) {
            startActivityForResult(chooser, 0);
        } else {
            Toast.makeText(PaymentActivity.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the dashboard image popup without showing it. onWindowFocusChanged shows it once the
     * window has focus, since a PopupWindow needs an attached window to appear on.
     */
    public final void showDashboardImage() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dashboardimage, null);
        dashboardPopup = new PopupWindow(view, -1, -1, true);
        dashboardPopup.setTouchable(true);
        // Outside touches do not dismiss this popup; only the close button or other dismissal
        // closes it.
        dashboardPopup.setOutsideTouchable(false);
        dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
        dashboardPopup.getContentView().setFocusableInTouchMode(true);
        dashboardPopup.getContentView().setFocusable(true);
        // Clearing the field on dismiss stops onWindowFocusChanged from showing the popup again.
        dashboardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dashboardPopup = null;
            }
        });
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressdashboard);
        ImageView popupImageView = (ImageView) view.findViewById(R.id.image);


        popupImageView.setVisibility(View.VISIBLE);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
        // Glide, bound to this activity's lifecycle, loads the image named by the dashpopupimage
        // pref. ImageLoadListener receives the load events together with the progress bar.
        androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(prefs, "dashpopupimage", requestManager)
                .listener(new ImageLoadListener(progress)).into(popupImageView);


        ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);
        // Closes the popup. The dismiss listener clears the field as well.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashboardPopup.dismiss();
                dashboardPopup = null;
            }
        });
    }

    /**
     * Builds the dashboard video popup, posts its display to rootView, and streams the URI in the
     * dashpopupvideo pref with autoplay through the ExoPlayer view.
     */
    public final void showDashboardVideo() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.videoimage, null);
        dashboardPopup = new PopupWindow(view, -1, -1, true);
        dashboardPopup.setTouchable(true);
        dashboardPopup.setOutsideTouchable(false);
        dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
        dashboardPopup.getContentView().setFocusableInTouchMode(true);
        dashboardPopup.getContentView().setFocusable(true);
        // Posting defers showAtLocation until rootView has been attached and laid out.
        // onWindowFocusChanged can also call showAtLocation while the field is non-null.
        rootView.post(() -> dashboardPopup.showAtLocation(rootView, 17, 0, 0));
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressdashboard);
        PlayerView playerView = (SimpleExoPlayerView) view.findViewById(R.id.exo_player_view);
        ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player may be null if setup below failed, hence the check before release.
                if (videoPlayer != null) {
                    videoPlayer.release();
                }
                dashboardPopup.dismiss();
                dashboardPopup = null;
            }
        });
        // Player setup errors are swallowed, leaving the popup with an empty player view.
        try {
            BandwidthEstimator bandwidthMeter = new BandwidthEstimator();
            // The track selector is built from a bandwidth meter, which the selection logic uses
            // to estimate throughput.
            videoPlayer = VideoPlayerFactory.create(this,
                    new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0)));
            Uri uri = Uri.parse(prefs.getStringValue("dashpopupvideo"));
            HttpSourceFactory dataSourceFactory = new HttpSourceFactory("exoplayer_video");
            ExtractorsProvider extractorsFactory = new ExtractorsProvider();
            UriMediaSource videoSource = new UriMediaSource(uri, dataSourceFactory, extractorsFactory);
            playerView.setPlayer(videoPlayer);
            videoPlayer.prepare(videoSource);
            videoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
        }
        // Dismissal by any route releases the player and clears the field, so focus changes no
        // longer show the popup.
        dashboardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                videoPlayer.release();
                dashboardPopup = null;
            }
        });
    }

    /**
     * Creates a new progress dialog on each call and stores it in progressDialog, replacing the
     * reference to any earlier one.
     */
    public final void showProgress() {

        this.progressDialog = new ProgressDialog2(this);
        progressDialog.setTitleText("Please wait");
        progressDialog.setContentText("While Processing...");
        progressDialog.show();
    }

    /**
     * Shows message as the title when it has text. For a null or empty message it shows Oops with
     * a slow-network note. Confirming closes the dialog and any showing confirmation popup.
     * setCancelable(false) stops back-press dismissal.
     */
    public final void showErrorDialog() {
        if (message != null && message.length() > 0) {

            this.errorDialog = new ErrorDialog(PaymentActivity.this);
            errorDialog.setTitleText(message);
            errorDialog.setContentText("");
            errorDialog.setErrorType();
            errorDialog.setConfirmListener(new DismissCallback() {
                @Override
                public void onDismiss() {

                    errorDialog.dismiss();
                    if (paymentPopup != null && paymentPopup.isShowing()) {
                        paymentPopup.dismiss();
                    }
                }
            });
            errorDialog.show();
            errorDialog.setCancelable(false);
        } else {
            this.errorDialog = new ErrorDialog(PaymentActivity.this);
            errorDialog.setTitleText("Oops");
            errorDialog.setContentText("Slow Network Try again Later...");
            errorDialog.setErrorType();
            errorDialog.setConfirmListener(new DismissCallback() {
                @Override
                public void onDismiss() {

                    errorDialog.dismiss();
                    if (paymentPopup != null && paymentPopup.isShowing()) {
                        paymentPopup.dismiss();
                    }
                }
            });
            errorDialog.show();
            errorDialog.setCancelable(false);

        }

    }

    /**
     * Shows msg under an Oops title. Unlike showErrorDialog, it leaves the confirmation popup and
     * the dialog's cancelability as they are.
     */
    public final void showMessageDialog(String msg) {

        this.messageDialog = new ErrorDialog(PaymentActivity.this);
        messageDialog.setTitleText("Oops");
        messageDialog.setContentText(msg);
        messageDialog.setErrorType();
        messageDialog.setConfirmListener(new DismissCallback() {
            @Override
            public void onDismiss() {

                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * Shows message as a success alert through DialogManager. The listener's onRefresh does
     * nothing, so confirming only closes the alert.
     */
    public final void showSuccessDialog() {
        DialogManager.getInstance().showAlert(this, message, "", "Ok", new SuccessDialogListener());
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish follows super.onBackPressed, so back always ends this screen.
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code. Each branch tests its own code, so only the matching
        // one acts, and none returns early.
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. A paymentResponse equal to the text null gives a toast. Otherwise the
        // JSON must carry referenceNo and success; a missing key is printed by the inner catch. A
        // missing extra leaves payResponse null, and the outer catch takes the exception.
        if (requestCode == 22222 && resultCode == -1) {
            try {
                String payResponse = data.getStringExtra("paymentResponse");
                System.out.println(payResponse);
                Log.d("Res", payResponse);
                if (payResponse.equals("null")) {
                    Toast.makeText(this, "Transaction Error!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JsonObjectWrapper FstJsonObject = new JsonObjectWrapper(payResponse);
                        Log.d("Res", FstJsonObject.toString());
                        FstJsonObject.getString("referenceNo");
                        FstJsonObject.getBoolean("success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }


        try {
            // Request 77 comes from MainPgActivity. Each non-null field is copied into its getpay
            // pref. A null field leaves the value stored by an earlier result in place, and that
            // value is then sent by updateLanneNexStatus.
            if (requestCode == 77 && data != null && data.getExtras() != null) {
                // If the result lacks the response parcelable, the null body throws. The exception
                // is only printed, and no status is sent.
                InvoiceStatusResponse pgResponseBody = (InvoiceStatusResponse) data.getParcelableExtra("response");
                if (pgResponseBody.getStatus() != null) {
                    prefs.setStringValue("getpaystatus", pgResponseBody.getStatus());
                }
                if (pgResponseBody.getPaymentStatus() != null) {
                    prefs.setStringValue("getpaypaymentstatus", pgResponseBody.getPaymentStatus());
                }
                if (pgResponseBody.getPaymentMode() != null) {
                    prefs.setStringValue("getpaypaymentmode", pgResponseBody.getPaymentMode());
                }
                if (pgResponseBody.getTxnStatus() != null) {
                    prefs.setStringValue("getpaytxnstatus", pgResponseBody.getTxnStatus());
                }
                if (pgResponseBody.getMessage() != null) {
                    prefs.setStringValue("getpaymessage", pgResponseBody.getMessage());
                }
                if (pgResponseBody.getDiscriminator() != null) {
                    prefs.setStringValue("getpaydiscriminator", pgResponseBody.getDiscriminator());
                }
                if (pgResponseBody.getLannenexTxnId() != null) {
                    prefs.setStringValue("getpaytxnid", pgResponseBody.getLannenexTxnId());
                }
                if (pgResponseBody.getMerchantOrderNo() != null) {
                    prefs.setStringValue("getpaymerchantorderno", pgResponseBody.getMerchantOrderNo());
                }
                if (pgResponseBody.getMid() != null) {
                    prefs.setStringValue("getpaymid", pgResponseBody.getMid());
                }
                if (pgResponseBody.getTxnAmount() != null) {
                    prefs.setStringValue("getpaytxnamount", pgResponseBody.getTxnAmount());
                }
                updateLanneNexStatus();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == 777) {
            // X-VERIFY checksum for the PhonePe status request, over the same path the request asks for
            String checkTxn_url = "/pg/v1/status/" + prefs.getStringValue("api_merchant_key") + "/" + this.txnId;
            // The hashed text is the status path followed by the merchantKey pref.
            String salt = checkTxn_url + prefs.getStringValue("merchantKey");
            String sha256 = "";
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(salt.getBytes());
                byte[] messageDigest = digest.digest();
                StringBuffer hexString = new StringBuffer();
                for (byte aMessageDigest : messageDigest) {
                    // Each byte becomes two lowercase hex digits. Adding 0x100 forces a
                    // three-digit base-16 form, and substring(1) drops the leading 1. For example,
                    // byte 0x0a gives 266, then "10a", then "0a"; byte -1 gives 511, then "1ff",
                    // then "ff".
                    String h = Integer.toString((aMessageDigest & 0xFF) + 0x100, 16).substring(1);
                    hexString.append(h);
                }
                sha256 = hexString.toString();
            } catch (Exception e) {
                // A missing SHA-256 provider is rethrown unchecked and ends onActivityResult at
                // this point.
                throw new RuntimeException(e);
            }
            // The X-VERIFY value is the hex digest followed by the literal suffix ###1.
            sha256 += "###1";
            String mediaType = "application/json";
            MediaType mediaTypes = MediaType.get(mediaType);
            String body_url = "/" + prefs.getStringValue("api_merchant_key") + "/" + this.txnId;
            RequestBody body = RequestBody.create(mediaTypes, body_url);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient();

            // The GET goes to the status endpoint with the api_merchant_key pref and txnId in the
            // path. It carries the X-VERIFY header and the merchant id header built from the same
            // pref.
            Request.Builder builder1 = new Request.Builder().url("https://api.phonepe.com/apis/hermes/pg/v1/status/" + prefs.getStringValue("api_merchant_key") + "/" + this.txnId)
                    .method("GET", null)
                    .addHeader("accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-VERIFY", sha256)
                    .addHeader("X-MERCHANT-ID", prefs.getStringValue("api_merchant_key"));
            Request request = builder1.build();

            // The call is built straight from the client and request and enqueued, so
            // PaymentCallback runs on an OkHttp worker thread, not the main thread.
            RealCall call = new RealCall(client, request, false);
            call.enqueue(new PaymentCallback());

        }

        // Request 0 comes from openUpiChooser. On RESULT_OK or result code 11 with data present,
        // the response extra is the reply. Every other case passes the text nothing, which
        // handleUpiResult reads as a cancellation because it has no = sign.
        if (requestCode == 0) {
            ArrayList<String> data2;
            String str = "nothing";

            if (-1 == resultCode || resultCode == 11) {
                if (data != null) {

                    str = data.getStringExtra("response");
                    data2 = new ArrayList<>();

                } else {
                    data2 = new ArrayList<>();
                }


            } else {
                data2 = new ArrayList<>();
            }
            data2.add(str);

            handleUpiResult(data2);

        }


    }

    /**
     * Checks connectivity, then reads the first list entry as an ampersand-separated key=value
     * reply and shows a success, cancellation or failure dialog. message is cleared first and set
     * only on success.
     */
    public final void handleUpiResult(ArrayList<String> data) {
        String str2;
        String status = "";
        message = "";
        boolean x;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        // All four network checks must pass. A missing ConnectivityManager or no active network
        // counts as offline, and only the no-internet message is shown.
        if (cm != null && (activeNetworkInfo = cm.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isConnected() && activeNetworkInfo.isConnectedOrConnecting()
                && activeNetworkInfo.isAvailable()) {
            x = true;
        } else {
            x = false;
        }
        if (x) {
            str2 = data.get(0);
            // A null reply becomes discard, which, like nothing, has no = sign and so reads as a
            // cancellation.
            if (str2 == null) {
                str2 = "discard";
            }
            String refId = "";
            String response = "";
            String[] arrayOfResponse = str2.split("&");
            // Keys compare case-insensitively. Status sets status in lowercase, and ApprovalRefNo
            // or txnRef sets refId. Any piece without a value marks the reply as cancelled.
            // Example: Status=SUCCESS&txnRef=T1 gives status success, refId T1 and the success
            // dialog; Status=FAILURE gives the failed message.
            for (int i = 0; i < arrayOfResponse.length; i++) {
                String[] arr = arrayOfResponse[i].split("=");
                if (arr.length >= 2) {
                    if (arr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = arr[1].toLowerCase();
                    } else if (arr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || arr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        refId = arr[1];
                    }
                } else {
                    response = "Payment cancelled by user.";
                }

            }
            // Success is checked first, so Status=success&x still shows success even though the
            // lone x set the cancel marker.
            if (status.equals("success")) {
                message = "Transaction Successful";
                showSuccessDialog();

            } else if ("Payment cancelled by user.".equals(response)) {
                showMessageDialog("Payment cancelled by user.");

            } else {
                showMessageDialog("Transaction failed.Please try again");
            }

        } else {
            showMessageDialog("Internet connection is not available. Please check and try again");
        }
    }

    /**
     * Fetches the profile, copies user_data and user_details fields into prefs and personal
     * settings into SessionStore, then opens MyAccounts. An object reply with Action 0 or 5 stops
     * early with a message dialog or session expiry. A transport failure does nothing.
     */
    public final void loadProfile() {
        HashMap hashMap = TextBuilders.mapOf("type", "myprofile", "admin_id", "10001");
        hashMap.put("userid", this.prefs.getStringValue("userid"));
        String deviceId = DashboardHelper.deviceId;
        if (deviceId == null) {
            deviceId = "";
        }
        hashMap.put("deviceid", deviceId);
        hashMap.put("parent", this.prefs.getStringValue("parent"));
        hashMap.put("roleid", this.prefs.getStringValue("roleid"));
        hashMap.put("token", this.prefs.getStringValue("token"));
        hashMap.put("eDevice", "ANDROID");
        RestClient.createApiInterface().getResponse(hashMap).enqueue(new ApiCallback<Object>() {
            @Override
            public void onResponse(ApiResponse2<Object> apiResponse) {
                try {
                    PaymentActivity.this.responseText = RestClient.getJsonConverter().toJson(apiResponse.body);
                    DialogManager.getInstance().hideProgress();

                    // Only an object reply is checked for Action. An array reply goes straight to
                    // the parsing below, and an object with any other Action falls through to it
                    // as well.
                    if (new JsonParser(PaymentActivity.this.responseText).nextValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper fstJobect = new JsonObjectWrapper(PaymentActivity.this.responseText);

                        if (fstJobect.has("Action")) {
                            String action = fstJobect.getString("Action");
                            if (action.equals("0")) {
                                PaymentActivity.this.message = fstJobect.getString("message");
                                PaymentActivity.this.showMessageDialog(PaymentActivity.this.message);
                                return;
                            } else if (action.equals("5")) {
                                PaymentActivity.this.message = fstJobect.getString("message");
                                new DashboardHelper(PaymentActivity.this.getApplicationContext());
                                DashboardHelper.sessionExpired(PaymentActivity.this.message);
                                return;
                            }

                        }
                    }
                    // Each section is parsed in its own try, so a missing key stops only that
                    // section. Values stored before the failing entry stay in prefs.
                    JsonArrayWrapper jsonArray = null;
                    try {
                        jsonArray = new JsonArrayWrapper(PaymentActivity.this.responseText);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JsonObjectWrapper json = jsonArray.getObject(i);
                            JsonArrayWrapper userData = json.getArray("user_data");
                            for (int j = 0; j < userData.length(); j++) {
                                JsonObjectWrapper object2 = userData.getObject(j);
                                prefs.setStringValue("alter_mobile", object2.getString("alter_mobile"));
                                prefs.setStringValue("logo", object2.getString("logo"));
                                prefs.setStringValue("dob", object2.getString("dob"));
                                prefs.setStringValue("email", object2.getString("email"));
                                prefs.setStringValue("address", object2.getString("address"));
                                prefs.setStringValue("city", object2.getString("city"));
                                prefs.setStringValue("state", object2.getString("state"));
                                prefs.setStringValue("gps_location", object2.getString("gps_location"));
                                prefs.setStringValue("shop_name", object2.getString("shop_name"));
                                prefs.setStringValue("GSTIN", object2.getString("GSTIN"));
                                prefs.setStringValue("pan_upload", object2.getString("pan_upload"));
                                prefs.setStringValue("pan_number", object2.getString("pan_number"));
                                prefs.setStringValue("aadhaar_number", object2.getString("aadhaar_number"));
                                prefs.setStringValue("aadhaar_upload", object2.getString("aadhaar_upload"));
                                prefs.setStringValue("otherdoc_upload", object2.getString("otherdoc_upload"));
                                prefs.setStringValue("business_address", object2.getString("business_address"));
                                prefs.setStringValue("business_city", object2.getString("business_city"));
                                prefs.setStringValue("business_state", object2.getString("business_state"));
                                prefs.setStringValue("business_pincode", object2.getString("business_pincode"));
                                prefs.setStringValue("pan_status", object2.getString("pan_status"));
                                prefs.setStringValue("aadhaar_status", object2.getString("aadhaar_status"));
                                prefs.setStringValue("otherdoc_status", object2.getString("otherdoc_status"));
                            }
                        }
                    } catch (Exception pe) {
                        pe.printStackTrace();
                    }
                    try {
                        JsonArrayWrapper jsonArray2 = new JsonArrayWrapper(PaymentActivity.this.responseText);
                        for (int k = 0; k < jsonArray2.length(); k++) {
                            JsonObjectWrapper json = jsonArray.getObject(k);
                            JsonArrayWrapper jsonArray3 = json.getArray("user_details");
                            for (int l = 0; l < jsonArray3.length(); l++) {
                                JsonObjectWrapper object2 = jsonArray3.getObject(l);
                                prefs.setStringValue("admin_id", object2.getString("admin_id"));
                                prefs.setStringValue("name", object2.getString("name"));
                                prefs.setStringValue("mobile", object2.getString("mobile"));
                                prefs.setStringValue("zone", object2.getString("zone"));
                                prefs.setStringValue("two_factor", object2.getString("two_factor"));
                                prefs.setStringValue("multi_session", object2.getString("multi_session"));
                                prefs.setStringValue("pkg_status", object2.getString("pkg_status"));
                            }
                        }
                    } catch (Exception pe) {
                        pe.printStackTrace();
                    }
                    // This last parse sits outside the inner tries. A reply that is not an array
                    // throws here, and the outer catch skips opening MyAccounts.
                    JsonArrayWrapper jsonArray2 = new JsonArrayWrapper(PaymentActivity.this.responseText);
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JsonObjectWrapper object = jsonArray2.getObject(k);
                        // The flag reflects the last array element. With [{personal_settings},
                        // {}], the settings object is stored but the flag ends as false.
                        if (object.has("personal_settings")) {
                            SessionStore.getInstance().personalSettings = object.getObject("personal_settings");
                            SessionStore.getInstance().personalSettingsFlag = "true";
                        } else {
                            SessionStore.getInstance().personalSettingsFlag = "false";
                        }
                    }
                    PaymentActivity.this.startActivity(new Intent(PaymentActivity.this, MyAccounts.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable th) {
            }
        });
    }

    /**
     * Shows the pending dashboard popup, centred, each time the window gains focus while
     * dashboardPopup is non-null, for example after returning from another screen. Dismissal
     * clears the field, which stops this.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && dashboardPopup != null) {
            dashboardPopup.showAtLocation(rootView, 17, 0, 0);
        }
    }

    // The quick-amount buttons fill the amount field.
    class Amount1000ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            amountInput.setText("1000");
        }
    }

    class Amount5000ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            amountInput.setText("5000");
        }
    }

    class Amount10000ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            amountInput.setText("10000");
        }
    }

    // OK on the success message closes nothing more: the dialog dismisses itself.
    class SuccessDialogListener implements app.api.RefreshCallback {
        @Override
        public void onRefresh() {
        }
    }

}
