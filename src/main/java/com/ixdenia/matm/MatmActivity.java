/*
 * Runs the MATM screen. The user picks a route, an option and a device, enters a mobile number,
 * and enters an amount whenever that field is shown; Proceed then posts an onboarding check
 * through ApiService. The server's Action code picks the next step. Action 1 leads to a matmcheck
 * request whose reply stores SDK credentials in PrefsStore and starts one of three payment
 * activities for a result; Action 4 opens an onboarding sheet; Action 2 opens a redirect page. The
 * payment result's extras go back to the server in a Matm_Transaction request, and the reply's
 * data is shown in a receipt popup. Fields such as responseJson, responseMessage, actionCode,
 * extrasList and callbackList carry state between these asynchronous callbacks, while PrefsStore
 * keys such as ttype, ttype_new, aepstype, sdk and the matm values carry it between requests.
 * Coordinates from LocationFetcher are saved to prefs and attached to each request body.
 */
package com.ixdenia.matm;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.FavAmountsAdapter;
import app.ui3.HtmlPairAdapter;
import app.api.ApiService;
import app.api.LoadCallback;
import app.api.RechargeCallback;
import app.api.SubmitCallback;
import callbacks.DismissCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import transfer.CaldeRioLogger;
import json.JsonObjectWrapper;
import location.LocationFetcher;
import location.LocationPoint;
import app.matm.ActivityOptionClickListener;
import app.matm.ActivityPopupDismissListener;
import app.matm.ActivityResponseCallback;
import app.matm.AepsResponseCallback;
import matmhandlers.CancelAlertClickListener;
import app.matm.ClearAndDismissClickListener;
import app.matm.CloseAndDismissClickListener;
import app.matm.DismissCleanupListener;
import app.matm.DismissClickListener;
import app.matm.ActivityDownloadReceiver;
import app.matm.ImageLoadProgressListener;
import app.matm.MatmPopupCancelClick;
import app.matm.MatmPopupCloseClick;
import app.matm.MatmPopupDismissListener;
import app.matm.MatmPopupResetListener;
import app.matm.OtpCountdownTimer;
import app.matm.PopupCloseClickListener;
import app.matm.ProgressImageListener;
import app.matm.SafeDismissClickListener;
import app.matm.UpdateLinkClickListener;
import session.SessionStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvario.finosdk.helpers.FinoApplication;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Aeps.AadharScanner;
import com.ixdenia.Aeps.ActivateDeviceActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.MyAccounts;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.FormField;
import com.ixdenia.model.submenulist;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import com.teldevik.microatmlib.activities.HostActivity;
import com.service.finopayment.Hostnew;

import in.raltevik.payment.sdk.PaymentActivity;
import in.raltevik.payment.sdk.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationFetcher.Callback, so onLocationFetched can save coordinates, and the Google
 * API client callbacks, so location updates start once the client connects; the LocationListener
 * method is empty, so the values of fused updates are not read in this class. Most fields are
 * public, and several of them (bottomSheet, bottomSheetView, dashboardPopup, progressDialog) are
 * reassigned by different methods, so each holds whatever object was built last.
 */
public class MatmActivity
        extends AppCompatActivity
        implements LocationFetcher.Callback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    /**
     * Static: onCreate replaces it on every creation, and it can be reached without a reference to
     * this activity. Its onPageLoaded downloads the receipt for encodedTxnId; its other callbacks
     * are empty.
     */
    public static RechargeCallback rechargeCallback;
    /**
     * Intent for PaymentActivity. requestMatmCheck and launchCredoPayment each build it from
     * scratch and always start it with request code 1, so its result lands in the request-code-1
     * switch of onActivityResult.
     */
    public Intent paymentIntent;
    public Edittext_ipay serverSelection;
    public Edittext_ipay routeSelection;
    public TextInputLayout serverSelectionLayout;
    public FontTextView balanceTitle;
    /**
     * Read only by the option1 menu sheet, as an index into the matmselection transaction list;
     * nothing in this class assigns it, so it starts at 0.
     */
    public int selectedMenuIndex;
    public ArrayList<String> menuLabels;
    /**
     * Shared by several sheets. onCreate assigns the OTP sheet and then the Aadhaar sheet, and
     * option1 and showOnboardingStatus each replace it, so onRequestPermissionsResult shows
     * whichever sheet was assigned last.
     */
    public BottomSheetDialog bottomSheet;
    public Toolbar toolbar;
    public View bottomSheetView;
    public RelativeLayout scannerView;
    public PopupWindow popupWindow;
    public ImageView logoImage;
    public Button proceedButton;
    public Button copyButton;
    public LinearLayout dataContainer;
    public RecyclerView spayList;
    public LinearLayout notesContainer;
    public FavAmountsAdapter amountAdapter;
    /**
     * Guide or dashboard media popup. onWindowFocusChanged shows it again whenever the window
     * regains focus while this field is non-null.
     */
    public PopupWindow dashboardPopup;
    public Button_ipay onboardButton;
    public PopupWindow commonPopup;
    public ImageView matmImage;
    public GoogleApiClient googleApiClient;
    public ImageView playButton;
    public LayoutInflater inflaterA;
    public DashboardHelper dashboardHelper;
    public LayoutInflater inflaterB;
    public RecyclerView resultRecycler;
    public EditText otpField;
    public Button resendOtpButton;
    public DownloadManager downloadManager;
    public ProgressDialog2 progressDialog;
    /**
     * Raw JSON text of the last server reply, re-serialised by Gson from Retrofit's parsed body;
     * each response handler first clears it and then overwrites it.
     */
    public String responseBody;
    public Button payButton;
    /**
     * Text for showErrorDialog, showOnboardingStatus and showKycUpdateSheet. Handlers set it only
     * when a reply carries a message, so a failed call can show a message left by an earlier
     * reply; a null or empty value makes the error dialog use its default text.
     */
    public String responseMessage;
    public Button cancelButton;
    public ErrorDialog errorDialog;
    /**
     * The matmcheck reply, kept after the request ends so that launchCredoPayment and the
     * result-code-3 branch of onActivityResult can read PRODUCTION, LOGIN_ID, L_RESET and the
     * other fields again when the payment screen returns.
     */
    public JsonObjectWrapper responseJson;
    /**
     * Action code of the last transaction or status reply, set by requestMatmTransaction and
     * requestOnboardingStatus; showMatmPopup reads it to decide whether the receipt row is shown.
     */
    public String actionCode;
    /**
     * Transaction data from the reply's data object as a flat string map; it is handed to
     * HtmlPairAdapter for the result popup.
     */
    public HashMap<String, String> responseMap;
    public VideoPlayer dashboardPlayer;
    public TextView termsText;
    public TextView passwordText;
    /**
     * Resend countdown started by the OTP confirm button; the button cancels the previous timer
     * before it starts a new one, so only one timer runs at a time.
     */
    public CountDownTimer otpTimer;
    public TextView errorText;
    public TextView hintText;
    /**
     * Rupee sign followed by the stored balance, built once in onCreate for the balance title;
     * later balance changes are not reflected in it.
     */
    public StringBuilder balanceBuilder;
    public EditText branchNameField;
    public EditText mobileField;
    public EditText amountField;
    public Edittext_ipay aadhaarField;
    public TextView waitingText;
    public TextInputLayout aadhaarLayout;
    public TextInputLayout mobileLayout;
    public TextInputLayout amountLayout;
    public Spinner deviceSpinner;
    public Button guideButton;
    /**
     * Payment SDK result extras, with one single-entry map per bundle key and every value turned
     * into text; requestMatmTransaction merges all of them into its request body.
     */
    public ArrayList<HashMap<String, String>> extrasList;
    public String selectedDevice;
    /**
     * Onboarding result extras from request code 998. onActivityResult replaces it with a new list
     * on every result, and requestOnboardingStatus merges its entries into the status request.
     */
    public ArrayList<HashMap<String, String>> callbackList;
    public FontTextView toolbarTitle;
    public Button confirmButton;
    public PrefsStore prefs;
    /**
     * Base64 of the last TxnIDAeps value. showMatmPopup sets it and the receipt download appends
     * it to the invoice URL; it stays empty until a result popup has been shown.
     */
    public String encodedTxnId = "";
    /**
     * Flipped by warnMissingDeviceService on each attach of a matching scanner; see that method
     * for how it alternates.
     */
    public boolean deviceWarningShown = false;
    /**
     * Text of the last spinner choice; onCreate resets it when the screen is created.
     */
    public String selectedDeviceName = "";
    public String bankCode = "";

    static {
        Uri.parse("googlechrome://navigate?url=chrome://flags/#allow-insecure-localhost");
    }

    /**
     * Watches USB attach and detach broadcasts for three product IDs under one vendor ID. A detach
     * shows a short toast. An attach only checks, through warnMissingDeviceService, that the
     * registered-device service is installed. Exceptions from either branch are printed and kept
     * inside onReceive.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    int productId = device.getProductId();
                    int vendorId = device.getVendorId();
                    // Same ID test as the attach branch below; any other USB device is ignored.
                    if ((productId == 0x8226 || productId == 0x8220 || productId == 0x8225) && vendorId == 0xBDA) {
                        Toast toast = Toast.makeText(MatmActivity.this, "Startek FM220 Device Disconnected!",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.show();
                    }
                }

                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    // Locks on the receiver object itself, so attach handling never runs twice at
                    // once for this receiver instance.
                    synchronized (this) {
                        UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (device != null) {
                            int productId = device.getProductId();
                            int vendorId = device.getVendorId();
                            if ((productId == 0x8226 || productId == 0x8220 || productId == 0x8225) && vendorId == 0xBDA) {
                                // An attach only triggers the install check; this code makes no
                                // connection to the scanner.
                                MatmActivity.warnMissingDeviceService(MatmActivity.this);
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };

    // Asks for the ACPL FM220 registered device service once when it is not installed.
    public static void warnMissingDeviceService(MatmActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.acpl.registersdk");
        // Zero matching activities for an intent limited to the service's package counts as not
        // installed. Trace while the service is missing: with the flag false, the toast and store
        // page open and the flag becomes true; on the next matching attach the flag is reset to
        // false with no prompt; the attach after that prompts again. Once the service is
        // installed, the flag is kept false.
        if (packageManager.queryIntentActivities(intent, 0).size() <= 0 && !activity.deviceWarningShown) {
            activity.deviceWarningShown = true;
            Toast toast = Toast.makeText(activity, "Please install `ACPL FM220 Registered Device` Service.",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            // The store page opens through the market scheme. If no app handles that scheme,
            // startActivity throws ActivityNotFoundException, and when this runs from the USB
            // receiver that exception reaches the receiver's catch.
            intent2.setData(Uri.parse("market://details?id=com.acpl.registersdk"));
            activity.startActivity(intent2);
        } else {
            activity.deviceWarningShown = false;
        }
    }

    /**
     * Builds a full-screen popup from a server button config. Each of the two buttons is visible
     * only when its show value is exactly Yes, and its label, background and text colour come from
     * the config. Any exception from reading a key or parsing a colour lands in the catch before
     * showAtLocation, so an incomplete config shows nothing. The cancel button gets
     * MatmPopupCancelClick and the confirm button ClearAndDismissClickListener; both are attached
     * after the popup is on screen.
     */
    public static void showCommonPopup(MatmActivity activity, JsonObjectWrapper buttonConfig) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.commonpopupalert, null);
            Button_ipay button = view.findViewById(R.id.btn_cancel);
            Button_ipay button2 = view.findViewById(R.id.btn_confirm);
            if (buttonConfig.getString("common_button1_show").equals("Yes")) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            if (buttonConfig.getString("common_button2_show").equals("Yes")) {
                button2.setVisibility(View.VISIBLE);
            } else {
                button2.setVisibility(View.GONE);
            }
            button2.setText(buttonConfig.getString("common_button2_name"));
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB, so #FF0000 gives
            // opaque red; an unknown form throws IllegalArgumentException, which the catch below
            // absorbs.
            button2.setBackgroundColor(Color.parseColor(buttonConfig.getString("common_button2_bgcolor")));
            button2.setTextColor(Color.parseColor(buttonConfig.getString("common_button2_color")));
            button.setText(buttonConfig.getString("common_button1_name"));
            button.setBackgroundColor(Color.parseColor(buttonConfig.getString("common_button1_bgcolor")));
            button.setTextColor(Color.parseColor(buttonConfig.getString("common_button1_color")));
            ((FontTextView) view.findViewById(R.id.commontitle)).setText(buttonConfig.getString("common_message"));
            // Full size and focusable, so the popup takes touches and key events. The drawable
            // with a null bitmap below gives the window a background, and its resources come from
            // the static DashboardHelper.appContext rather than the activity.
            activity.commonPopup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            activity.commonPopup.setTouchable(true);
            activity.commonPopup.setOutsideTouchable(true);
            activity.commonPopup.setBackgroundDrawable(new BitmapDrawable(DashboardHelper.appContext.getResources(), (Bitmap) null));
            activity.commonPopup.setAnimationStyle(R.style.PopupAnimation);
            activity.commonPopup.getContentView().setFocusableInTouchMode(true);
            activity.commonPopup.getContentView().setFocusable(true);
            activity.commonPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
            button.setOnClickListener(new MatmPopupCancelClick(activity));
            button2.setOnClickListener(new ClearAndDismissClickListener(activity));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a finished transaction in a full-screen popup: the map's entries go through
     * HtmlPairAdapter into the recycler, and a receipt row is offered when a transaction id was
     * stored. It is called from requestMatmTransaction with responseMap and replaces the
     * resultRecycler, payButton, cancelButton and popupWindow fields each time.
     */
    public final void showMatmPopup(HashMap hashMap, String str) {
        new HashMap<>();
        View view = getLayoutInflater().inflate(R.layout.matmpopup, null);

        resultRecycler = view.findViewById(R.id.recyclerView);
        ImageView imageView2 = view.findViewById(R.id.ic_service_provider);
        ImageView imageView3 = view.findViewById(R.id.expandedImage);
        FontTextView textView2 = view.findViewById(R.id.note);
        payButton = view.findViewById(R.id.btn_pay);
        cancelButton = view.findViewById(R.id.btn_cancel);
        payButton.setText("Ok");
        LinearLayout linearLayout = view.findViewById(R.id.receiptLayout);
        // The receipt id is the Base64 of the UTF-8 bytes of TxnIDAeps, without line breaks, as
        // onReceiptDownload appends that text as it is to the invoice URL.
        byte[] data = prefs.getText("TxnIDAeps").getBytes(StandardCharsets.UTF_8);
        encodedTxnId = Base64.encodeToString(data, Base64.NO_WRAP);
        Base64.encodeToString(data, Base64.DEFAULT);

        Log.d("base64", "" + encodedTxnId);

        // The row is hidden when the last Action was 0 or TxnIDAeps is empty.
        // requestMatmTransaction writes TxnIDAeps before calling here, and writes empty text when
        // the reply had no TxnID, so the row reflects that reply only. Example: a reply with TxnID
        // AB12 gives encodedTxnId QUIxMg== and a visible row.
        if (actionCode.equals("0") || prefs.getText("TxnIDAeps").equals("")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // ActivityOptionClickListener is built without a reference to this activity.
        linearLayout.setOnClickListener(new ActivityOptionClickListener());

        HtmlPairAdapter htmlPairAdapter2 = new HtmlPairAdapter(MatmActivity.this, hashMap);
        resultRecycler.setAdapter(htmlPairAdapter2);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(payButton, Gravity.CENTER, 0, 0);

        // Ok goes to SafeDismissClickListener and cancel to DismissClickListener; both receive
        // this activity, which owns popupWindow.
        payButton.setOnClickListener(new SafeDismissClickListener(MatmActivity.this));

        cancelButton.setOnClickListener(new DismissClickListener(MatmActivity.this));
    }

    /**
     * Second server step, reached when an onboarding check or status check answers Action 1. It
     * posts a matmcheck form built from prefs and the two input fields. On Action 1 it saves the
     * SDK credentials from the reply and starts the payment screen chosen by the sdk pref: CREDO
     * starts PaymentActivity with code 1, OLD starts HostActivity, and any other value starts
     * Hostnew, both of those with code 999. Action 4 and Action 2 repeat the onboarding-sheet and
     * redirect handling; any other Action shows the error dialog.
     */
    public final void requestMatmCheck() {
        DialogManager.getInstance().showInfo(MatmActivity.this, "Please Wait", "While Processing");

        final HashMap<String, String> hashMap =
                new HashMap<String, String>();
        hashMap.put("admin_id", "10001");
        hashMap.put("token", prefs.getText("token"));
        hashMap.put("type", "matmcheck");
        hashMap.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("userid", prefs.getText("userid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("custmobnum", mobileField.getText().toString());
        hashMap.put("m_type", prefs.getText("aepstype"));
        hashMap.put("mpipe", prefs.getText("pipe"));
        hashMap.put("mobile", prefs.getText("mobile"));
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("roleid", prefs.getText("roleid"));
        // ttype_new is sent only for aepstype PSP with an sdk other than OLD; every other
        // combination sends ttype. Example: PSP with sdk CREDO and ttype_new CW sends CW from
        // ttype_new; PSP with sdk OLD sends ttype.
        hashMap.put("matmtype", prefs.getText("aepstype").equals("PSP") && !prefs.getText("sdk").equals("OLD") ?
                prefs.getText("ttype_new") : prefs.getText("ttype"));
        hashMap.put("m_id", prefs.getText("devicemanufactured"));
        // The amount is the entered text only for withdrawal-style types and 0 otherwise. PSP with
        // sdk OLD checks ttype for CW, WA, AW and AD, plus ttype_new ATMCW. PSP with any other sdk
        // checks ttype_new for CW, WA, AW, AD and ATMCW. Non-PSP also accepts PURCHASE and
        // CASH_AT_POS from ttype. Example: non-PSP with ttype PURCHASE and 500 typed sends 500;
        // any unlisted type sends 0.
        hashMap.put("amount",
                prefs.getText("aepstype").equals("PSP") ?
                        (prefs.getText("sdk").equals("OLD") ?
                                (prefs.getText("ttype").equals("CW") || prefs.getText("ttype_new").equals("ATMCW") || prefs.getText("ttype").equals("WA") ||
                                        prefs.getText("ttype").equals("AW") || prefs.getText("ttype").equals("AD")) ? amountField.getText().toString() : "0" :
                                (prefs.getText("ttype_new").equals("CW") || prefs.getText("ttype_new").equals("WA") ||
                                        prefs.getText("ttype_new").equals("AW") || prefs.getText("ttype_new").equals("AD") || prefs.getText("ttype_new").equals("ATMCW")) ? amountField.getText().toString() : "0") :
                        (prefs.getText("ttype").equals("CW") || prefs.getText("ttype").equals("PURCHASE") ||
                                prefs.getText("ttype").equals("CASH_AT_POS") || prefs.getText("ttype_new").equals("ATMCW") ||
                                prefs.getText("ttype").equals("WA") || prefs.getText("ttype").equals("AW") ||
                                prefs.getText("ttype").equals("AD")) ? amountField.getText().toString() : "0");
        hashMap.put("custmobnum", mobileField.getText().toString());
        hashMap.put("latitude", prefs.getText("latitude"));
        hashMap.put("longitude", prefs.getText("longitude"));
        hashMap.put("network1", prefs.getText("network1"));
        hashMap.put("network2", prefs.getText("network2"));
        hashMap.put("networktype", prefs.getText("networktype"));
        hashMap.put("latitude", prefs.getText("latitude"));
        hashMap.put("longitude", prefs.getText("longitude"));

        // A new ApiService proxy is created from the shared Retrofit instance on each call.
        ApiService apiService = RestClient.getRetrofit().create(ApiService.class);

        // Retrofit's enqueue runs the call in the background and delivers onResponse or onFailure
        // on Android's main thread, so the dialogs and startActivityForResult calls below run on
        // the UI thread.
        apiService.getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {

                    responseBody = "";
                    // Gson turns Retrofit's already parsed body back into JSON text so that
                    // JsonObjectWrapper can read it; the same text is kept in responseBody.
                    String new_response = responseBody = RestClient.getGson().toJson(response.body());
                    responseJson = new JsonObjectWrapper(new_response);

                    // the response carries SDK credentials, so its content is not logged
                    Log.d("credoresponse", "response received");

                    DialogManager.getInstance().dismissInfo();

                    if (responseJson.has("message")) {
                        responseMessage = responseJson.getString("message");
                    }

                    if (responseJson.has("Action")) {
                        if (responseJson.getString("Action").equals("1")) {
                            // RESET_ID and RESET are always rewritten, with empty text when the
                            // reply lacks them, so an earlier reply's values are not reused. RESET
                            // later decides which password is sent, and RESET_ID goes into the
                            // device-reset request for result code 5.
                            if (responseJson.has("RESET_ID")) {
                                prefs.putText("RESET_ID", responseJson.getString("RESET_ID"));
                            } else {
                                prefs.putText("RESET_ID", "");
                            }
                            if (responseJson.has("RESET")) {
                                prefs.putText("RESET", responseJson.getString("RESET"));
                            } else {
                                prefs.putText("RESET", "");
                            }

                            // The other credential fields are written only when present, so an
                            // absent field keeps the value saved from an earlier reply, and those
                            // saved values feed the SDK extras below.
                            if (responseJson.has("merchantcode")) {
                                prefs.putText("matmmerchantcode", responseJson.getString("merchantcode"));
                            }

                            if (responseJson.has("userid")) {
                                prefs.putText("matmuserid", responseJson.getString("userid"));
                            }

                            if (responseJson.has("partnerid")) {
                                prefs.putText("matmpartnerid", responseJson.getString("partnerid"));
                            }

                            if (responseJson.has("token")) {
                                prefs.putText("matmtoken", responseJson.getString("token"));
                            }

                            if (responseJson.has("email")) {
                                prefs.putText("matmemail", responseJson.getString("email"));
                            }

                            if (responseJson.has("mobile")) {
                                prefs.putText("matmmobile", responseJson.getString("mobile"));
                            }

                            if (responseJson.has("txnid")) {
                                prefs.putText("matmtxnid", responseJson.getString("txnid"));
                            }

                            // Only the exact sdk value CREDO takes this branch; the extras below
                            // read the credentials just saved and the amount typed into the form.
                            if (prefs.getText("sdk").equals("CREDO")) {
                                paymentIntent = new Intent(MatmActivity.this, PaymentActivity.class);

                                // TRANSACTION_TYPE is picked from either pref, tested in this
                                // order: CW, WA, AW, AD or ATMCW gives 5; PURCHASE gives 0;
                                // CASH_AT_POS or VOID gives 1; anything else gives 8. Because of
                                // the order, ttype CW with ttype_new PURCHASE gives 5.
                                if (prefs.getText("ttype_new").equals("CW") || prefs.getText("ttype_new").equals("WA")
                                        || prefs.getText("ttype_new").equals("AW") || prefs.getText("ttype_new").equals("AD")
                                        || prefs.getText("ttype_new").equals("ATMCW") || prefs.getText("ttype").equals("CW")
                                        || prefs.getText("ttype_new").equals("ATMCW") || prefs.getText("ttype").equals("WA")
                                        || prefs.getText("ttype").equals("AW") || prefs.getText("ttype").equals("AD")) {
                                    paymentIntent.putExtra("TRANSACTION_TYPE", 5);
                                } else if (prefs.getText("ttype").equals("PURCHASE")
                                        || prefs.getText("ttype_new").equals("PURCHASE")) {
                                    paymentIntent.putExtra("TRANSACTION_TYPE", 0);
                                } else if (prefs.getText("ttype").equals("CASH_AT_POS")
                                        || prefs.getText("ttype_new").equals("CASH_AT_POS")
                                        || prefs.getText("ttype").equals("VOID")
                                        || prefs.getText("ttype_new").equals("VOID")) {
                                    paymentIntent.putExtra("TRANSACTION_TYPE", 1);
                                } else {
                                    paymentIntent.putExtra("TRANSACTION_TYPE", 8);
                                }

                                paymentIntent.putExtra("DEBUG_MODE", true);
                                // PRODUCTION and RETRY_TXN go through Boolean.parseBoolean, which
                                // gives true only for the text true in any letter case; any other
                                // value, such as Yes, gives false.
                                paymentIntent.putExtra("PRODUCTION", Boolean.parseBoolean(responseJson.getString("PRODUCTION")));

                                if (prefs.getText("ttype").equals("CW") || prefs.getText("ttype").equals("PURCHASE") ||
                                        prefs.getText("ttype").equals("CASH_AT_POS") || prefs.getText("ttype_new").equals("ATMCW")
                                        || prefs.getText("ttype").equals("WA") || prefs.getText("ttype").equals("AW") ||
                                        prefs.getText("ttype").equals("AD")) {
                                    // AMOUNT is sent in hundredths, the entered whole number times
                                    // 100: 250 gives 25000. parseInt throws on empty or
                                    // non-numeric text, and the outer catch then stops before the
                                    // payment screen starts. An entry above 21474836 wraps around
                                    // when multiplied, because an int holds at most 2147483647.
                                    paymentIntent.putExtra("AMOUNT", Integer.parseInt(amountField.getText().toString()) * 100);
                                }
                                paymentIntent.putExtra("RETRY_TXN",
                                        Boolean.parseBoolean(responseJson.getString("RETRY_TXN")));
                                paymentIntent.putExtra("LOGIN_ID", responseJson.getString("LOGIN_ID"));
                                // The current password is sent only when RESET is exactly No. For
                                // any other RESET value, including the empty text stored when the
                                // reply had no RESET, OLD_PASSWORD is sent instead.
                                paymentIntent.putExtra("LOGIN_PASSWORD", prefs.getText("RESET").equals("No")
                                        ? responseJson.getString("LOGIN_PASSWORD") :
                                        responseJson.getString("OLD_PASSWORD"));

                                // The app logo drawable is converted by the SDK's
                                // Utils.getVariableImage before it is passed as LOGO.
                                paymentIntent.putExtra("LOGO", Utils.getVariableImage(
                                        ContextCompat.getDrawable(MatmActivity.this, R.mipmap.starcommunicationslogo)));

                                // The server's txnid fills both custom fields and CRN_U, and the
                                // merchant code fills the third field; all of them come from the
                                // prefs written just above.
                                paymentIntent.putExtra("CUSTOM_FIELD1", prefs.getText("matmtxnid"));
                                paymentIntent.putExtra("CUSTOM_FIELD2", prefs.getText("matmtxnid"));
                                paymentIntent.putExtra("CUSTOM_FIELD3", prefs.getText("matmmerchantcode"));
                                paymentIntent.putExtra("MOBILE_NUMBER", prefs.getText("matmmobile"));
                                paymentIntent.putExtra("CRN_U", prefs.getText("matmtxnid"));

                                // The literal text 2000L is special-cased to 2000 milliseconds.
                                // Any other value must be plain decimal digits, for example 3000
                                // giving 3000L, because Long.parseLong rejects a trailing L and
                                // the catch would then stop the launch.
                                if (responseJson.getString("SUCCESS_DISMISS_TIMEOUT").equals("2000L")) {
                                    paymentIntent.putExtra("SUCCESS_DISMISS_TIMEOUT", 2000L);
                                } else {
                                    paymentIntent.putExtra("SUCCESS_DISMISS_TIMEOUT",
                                            Long.parseLong(responseJson.getString("SUCCESS_DISMISS_TIMEOUT"), 10));
                                }

                                // If a PaymentActivity is already in this task, the activities
                                // above it are closed and this intent goes to that instance.
                                paymentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                // Request code 1 is shared with the location-settings dialog.
                                // onActivityResult tells the two apart by result code: RESULT_OK
                                // for location, and 1 to 6 or 99 for the payment screen.
                                startActivityForResult(paymentIntent, 1);
                                Log.d("newc", "ss");
                            } else {
                                Intent intent;
                                // Both other SDK branches pass the same saved credentials and
                                // references. They differ in which type pref they read, ttype for
                                // OLD and ttype_new otherwise, and in deviceManufacturerId, which
                                // OLD sends as an int and Hostnew as text.
                                if (prefs.getText("sdk").equals("OLD")) {
                                    intent = new Intent(MatmActivity.this, HostActivity.class);

                                    intent.putExtra("partnerId", prefs.getText("matmpartnerid"));
                                    intent.putExtra("apiKey", prefs.getText("matmtoken"));

                                    // The amount is the entered text for ttype CW, WA, AW or AD,
                                    // and 0 for every other type.
                                    intent.putExtra("amount", prefs.getText("ttype").equals("CW") ||
                                            prefs.getText("ttype").equals("WA") ||
                                            prefs.getText("ttype").equals("AW") || prefs.getText("ttype").equals("AD")
                                            ? amountField.getText().toString() : "0");
                                    intent.putExtra("transactionType", prefs.getText("ttype"));
                                    intent.putExtra("merchantCode", prefs.getText("matmmerchantcode"));
                                    intent.putExtra("mobileNumber", prefs.getText("matmmobile"));
                                    intent.putExtra("referenceNumber", prefs.getText("matmtxnid"));
                                    intent.putExtra("latitude", prefs.getText("latitude"));
                                    intent.putExtra("longitude", prefs.getText("longitude"));
                                    intent.putExtra("subMerchantId", prefs.getText("matmuserid"));
                                    // parseInt throws if devicemanufactured is non-numeric, and
                                    // the catch then ends the handler without starting the screen;
                                    // Proceed already refuses an empty value.
                                    intent.putExtra("deviceManufacturerId", Integer.parseInt(prefs.getText("devicemanufactured")));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                } else {
                                    // FinoApplication.init is called with this activity before
                                    // Hostnew starts.
                                    FinoApplication.init(MatmActivity.this);
                                    intent = new Intent(MatmActivity.this, Hostnew.class);

                                    intent.putExtra("partnerId", prefs.getText("matmpartnerid"));
                                    intent.putExtra("apiKey", prefs.getText("matmtoken"));

                                    // Here ATMCW also counts as a withdrawal: ttype_new ATMCW with
                                    // 1000 typed sends 1000.
                                    intent.putExtra("amount", prefs.getText("ttype_new").equals("CW") ||
                                            prefs.getText("ttype_new").equals("WA") ||
                                            prefs.getText("ttype_new").equals("AW") || prefs.getText("ttype_new").equals("AD") ||
                                            prefs.getText("ttype_new").equals("ATMCW")
                                            ? amountField.getText().toString() : "0");
                                    intent.putExtra("transactionType", prefs.getText("ttype_new"));
                                    intent.putExtra("merchantCode", prefs.getText("matmmerchantcode"));
                                    intent.putExtra("remarks", "weee");
                                    intent.putExtra("mobileNumber", prefs.getText("matmmobile"));
                                    intent.putExtra("referenceNumber", prefs.getText("matmtxnid"));
                                    intent.putExtra("latitude", prefs.getText("latitude"));
                                    intent.putExtra("longitude", prefs.getText("longitude"));
                                    intent.putExtra("subMerchantId", prefs.getText("matmuserid"));
                                    intent.putExtra("deviceManufacturerId", prefs.getText("devicemanufactured"));

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    Bundle bundle = intent.getExtras();
                                    if (bundle != null) {
                                        for (String key : bundle.keySet()) {
                                            Object value = bundle.get(key);
                                            // the partner API key is kept out of the log
                                            if ("apiKey".equals(key)) {
                                                value = "***";
                                            }
                                            Log.e("matm", key + " : " + (value != null ? value : "NULL"));
                                        }
                                    }
                                }
                                // Code 999 routes the result to the onActivityResult branch that
                                // turns every returned extra into extrasList and then calls
                                // requestMatmTransaction.
                                startActivityForResult(intent, 999);
                            }

                        } else if (responseJson.getString("Action").equals("4")) {

                            // Saves the merchant, firm, partner and contact details that
                            // showOnboardingStatus passes to the onboarding screen, then shows
                            // that sheet with the reply's message.
                            prefs.putText("matmmerchantcode", responseJson.getString("merchantcode"));
                            prefs.putText("matmfirmname", responseJson.getString("firm"));
                            prefs.putText("matmpartnerid", responseJson.getString("partnerid"));
                            prefs.putText("matmtoken", responseJson.getString("token"));
                            prefs.putText("matmemail", responseJson.getString("email"));
                            prefs.putText("matmmobile", responseJson.getString("mobile"));

                            showOnboardingStatus(MatmActivity.this);

                        } else if (responseJson.getString("Action").equals("2")) {
                            // otp_link is stored before the browser choice, so both branches have
                            // it. Only the exact value OUT opens the redirect in a Custom Tab; any
                            // other browser value, or none, opens SloansUrlActivity.
                            prefs.putText("otp_link", responseJson.getString("redirecturl"));
                            if (responseJson.has("browser")) {
                                if (responseJson.getString("browser").equals("OUT")) {
                                    String url = responseJson.getString("redirecturl");
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // set custom theme color for tool bar
                                    builder.setToolbarColor(ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    CustomTabColorSchemeParams customTabColorSchemeParams = new CustomTabColorSchemeParams.Builder().build();
                                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                        Bundle bundle = new Bundle();
                                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                                        intent.putExtras(bundle);
                                    }
                                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                    Integer num = customTabColorSchemeParams.toolbarColor;
                                    Bundle bundle2 = new Bundle();
                                    if (num != null) {
                                        bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
                                    }
                                    intent.putExtras(bundle2);
                                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                    CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                                    BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);

                                    build.intent.setData(Uri.parse(responseJson.getString("redirecturl")));
                                    PendingIntent.getActivity(DashboardHelper.appContext,
                                            100,
                                            build.intent, PendingIntent.FLAG_IMMUTABLE);

                                    builder.setShowTitle(true);
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    // The tab that opens carries the accent toolbar colour and
                                    // shows the page title, both set on builder, and it is
                                    // launched through the static application context.
                                    customTabsIntent.launchUrl(DashboardHelper.appContext, Uri.parse(url));
                                } else {
                                    Intent intent = new Intent(MatmActivity.this, SloansUrlActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(MatmActivity.this, SloansUrlActivity.class);
                                startActivity(intent);
                            }

                        } else {
                            // Any Action other than 1, 2 and 4 shows the error dialog with the
                            // reply's message, if one was read.
                            showErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network or conversion failure dismisses the wait dialog and shows the error
                // with whatever responseMessage an earlier reply left, or with the default text.
                DialogManager.getInstance().dismissInfo();

                showErrorDialog();
            }
        });
    }

    /**
     * First server step, run by Proceed. It posts OnBoarding_Check with sub_type MATM, and Action
     * 1 moves on to requestMatmCheck. For Action 4 and Action 2, a common_button object in the
     * reply takes priority: its popup is shown when common_popupshow is Yes, and otherwise nothing
     * happens. Without that object, Action 4 saves merchant details and shows the onboarding
     * sheet, and Action 2 stores and opens the redirect. Any other Action shows the KYC sheet when
     * servicekyc is 0, and the error dialog otherwise.
     */
    public final void requestOnboardingCheck() {
        DialogManager.getInstance().showInfo(MatmActivity.this, "Please Wait", "While Processing");

        final HashMap<String, String> hashMap =
                new HashMap<String, String>();
        hashMap.put("admin_id", "10001");
        hashMap.put("token", prefs.getText("token"));
        hashMap.put("type", "OnBoarding_Check");
        hashMap.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("userid", prefs.getText("userid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("sub_type", "MATM");
        hashMap.put("matm_type", prefs.getText("aepstype"));
        hashMap.put("mpipe", prefs.getText("pipe"));
        hashMap.put("mobile", prefs.getText("mobile"));
        hashMap.put("m_id", prefs.getText("devicemanufactured"));
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("custmobnum", mobileField.getText().toString());
        hashMap.put("latitude", prefs.getText("latitude"));
        hashMap.put("longitude", prefs.getText("longitude"));
        hashMap.put("roleid", prefs.getText("roleid"));
        hashMap.put("network1", prefs.getText("network1"));
        hashMap.put("network2", prefs.getText("network2"));
        hashMap.put("networktype", prefs.getText("networktype"));

        ApiService apiService = RestClient.getRetrofit().create(ApiService.class);

        apiService.getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {

                    responseBody = "";
                    responseBody = RestClient.getGson().toJson(response.body());
                    Log.d("matmres", "Response received");
                    JsonObjectWrapper wrapper = new JsonObjectWrapper(responseBody);

                    DialogManager.getInstance().dismissInfo();

                    if (wrapper.has("message")) {
                        responseMessage = wrapper.getString("message");
                    }
                    if (wrapper.has("Action")) {

                        if (wrapper.getString("Action").equals("1")) {
                            requestMatmCheck();
                        } else if (wrapper.getString("Action").equals("4")) {
                            if (wrapper.has("common_button")) {
                                // common_button is read as text and parsed again as its own JSON
                                // object, which carries the common_ keys that showCommonPopup
                                // reads.
                                JsonObjectWrapper wrapper1 = new JsonObjectWrapper(wrapper.getString("common_button"));
                                if (wrapper1.getString("common_popupshow").equals("Yes")) {
                                    showCommonPopup(MatmActivity.this, wrapper1);
                                }
                            } else {
                                prefs.putText("matmmerchantcode", wrapper.getString("merchantcode"));
                                prefs.putText("matmfirmname", wrapper.getString("firm"));
                                prefs.putText("matmpartnerid", wrapper.getString("partnerid"));
                                prefs.putText("matmtoken", wrapper.getString("token"));
                                prefs.putText("matmemail", wrapper.getString("email"));
                                prefs.putText("matmmobile", wrapper.getString("mobile"));

                                showOnboardingStatus(MatmActivity.this);
                            }

                        } else if (wrapper.getString("Action").equals("2")) {

                            if (wrapper.has("common_button")) {
                                JsonObjectWrapper wrapper1 = new JsonObjectWrapper(wrapper.getString("common_button"));
                                if (wrapper1.getString("common_popupshow").equals("Yes")) {
                                    showCommonPopup(MatmActivity.this, wrapper1);
                                }
                            } else {

                                prefs.putText("otp_link", wrapper.getString("redirecturl"));
                                if (wrapper.has("browser")) {
                                    if (wrapper.getString("browser").equals("OUT")) {
                                        String url = wrapper.getString("redirecturl");

                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        // set custom theme color for tool bar
                                        builder.setToolbarColor(ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));

                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        CustomTabColorSchemeParams customTabColorSchemeParams = new CustomTabColorSchemeParams.Builder().build();
                                        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                            Bundle bundle = new Bundle();
                                            BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                                            intent.putExtras(bundle);
                                        }
                                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                        Integer num = customTabColorSchemeParams.toolbarColor;
                                        Bundle bundle2 = new Bundle();
                                        if (num != null) {
                                            bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
                                        }
                                        intent.putExtras(bundle2);
                                        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                        CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                                        BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);

                                        build.intent.setData(Uri.parse(wrapper.getString("redirecturl")));
                                        PendingIntent.getActivity(DashboardHelper.appContext,
                                                100,
                                                build.intent, PendingIntent.FLAG_IMMUTABLE);

                                        builder.setShowTitle(true);
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.launchUrl(DashboardHelper.appContext, Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(MatmActivity.this, SloansUrlActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(MatmActivity.this, SloansUrlActivity.class);
                                    startActivity(intent);
                                }
                            }

                        } else {
                            // The KYC sheet needs servicekyc to be the text 0; a missing key or
                            // any other value falls through to the error dialog.
                            if (wrapper.has("servicekyc") && wrapper.getString("servicekyc").equals("0")) {
                                showKycUpdateSheet(MatmActivity.this, wrapper);
                            } else {
                                showErrorDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

                showErrorDialog();
            }
        });
    }

    /**
     * Final step after a payment screen returns: posts Matm_Transaction with every SDK result
     * extra merged in. On Action 1 it stores TxnID, converts the reply's data object into
     * responseMap, and shows both the result popup and a success dialog. On any other Action it
     * picks the message text and shows the error dialog.
     */
    public final void requestMatmTransaction() {
        DialogManager.getInstance().showInfo(MatmActivity.this, "Please Wait", "While Processing");

        final HashMap<String, String> hashMap =
                new HashMap<String, String>();
        hashMap.put("type", "Matm_Transaction");
        hashMap.put("admin_id", "10001");
        hashMap.put("token", prefs.getText("token"));
        hashMap.put("userid", prefs.getText("userid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("roleid", prefs.getText("roleid"));
        hashMap.put("m_id", prefs.getText("devicemanufactured"));
        hashMap.put("referenceNumber", prefs.getText("matmtxnid"));
        hashMap.put("network1", prefs.getText("network1"));
        hashMap.put("network2", prefs.getText("network2"));
        hashMap.put("networktype", prefs.getText("networktype"));
        hashMap.put("latitude", prefs.getText("latitude"));
        hashMap.put("custmobnum", mobileField.getText().toString());
        hashMap.put("longitude", prefs.getText("longitude"));
        hashMap.put("mtype", prefs.getText("aepstype"));
        hashMap.put("mpipe", prefs.getText("pipe"));
        // Same choice between ttype_new and ttype as in requestMatmCheck, so the server sees the
        // same type for both requests.
        hashMap.put("matmtype", prefs.getText("aepstype").equals("PSP") && !prefs.getText("sdk").equals("OLD") ?
                prefs.getText("ttype_new") : prefs.getText("ttype"));

        // result extras returned by the MATM SDK are sent along with the request
        if (extrasList != null && extrasList.size() > 0) {
            // Extras are merged after the fixed fields, so an extra whose key matches one of them,
            // latitude for example, replaces the value already put.
            for (HashMap<String, String> obj : extrasList) {
                for (Map.Entry<String, String> entry : obj.entrySet()) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
        }

        ApiService apiService = RestClient.getRetrofit().create(ApiService.class);

        apiService.getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {

                    responseBody = "";
                    responseBody = RestClient.getGson().toJson(response.body());
                    DialogManager.getInstance().dismissInfo();

                    actionCode = DashboardHelper.getJsonString("Action", responseBody);
                    JsonObjectWrapper wrapper = new JsonObjectWrapper(responseBody);
                    responseMessage = wrapper.optString("message");
                    // TxnIDAeps is overwritten on every reply, with empty text when TxnID is
                    // absent, so the receipt row in showMatmPopup reflects this reply only.
                    if (wrapper.has("TxnID")) {
                        prefs.putText("TxnIDAeps", wrapper.getString("TxnID"));
                    } else {
                        prefs.putText("TxnIDAeps", "");
                    }

                    if (actionCode.equals("1")) {
                        new ArrayList<String>();

                        responseMap = new HashMap<>();

                        JsonObjectWrapper jsonObjectWrapper = wrapper.getObject("data");
                        // Each pass converts the whole data object again, so the result is the
                        // same as a single conversion: every key of data mapped to its value as
                        // text. Example: data {"amount":"500","status":"OK"} gives responseMap
                        // {amount=500, status=OK}.
                        for (int i = 0; i < jsonObjectWrapper.names().length(); i++) {
                            new HashMap<String, String>();
                            jsonObjectWrapper.get(jsonObjectWrapper.names().get(i).toString()).toString();
                            responseMap = (HashMap<String, String>) RestClient.getGson().fromJson(jsonObjectWrapper.toString(),
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                        }

                        // The result popup and the success dialog both open; the dialog comes from
                        // DialogManager's shared instance with a CaldeRioLogger callback.
                        showMatmPopup(responseMap, null);
                        DialogManager.getInstance().showSuccess(MatmActivity.this, responseMessage, "", "Ok",
                                new CaldeRioLogger());
                    } else {
                        // The message key depends on Action: 5 and 0 read message, and any other
                        // Action that is not 1 reads Message with a capital M. Example: Action 3
                        // reads Message.
                        responseMessage = actionCode.equals("5") ? DashboardHelper.getJsonString("message", responseBody) :
                                actionCode.equals("0") ? DashboardHelper.getJsonString("message", responseBody) :
                                        DashboardHelper.getJsonString("Message", responseBody);
                        showErrorDialog();
                    }

                    Log.d("respinse", "" + responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

                showErrorDialog();
            }
        });
    }

    /**
     * Starts high-accuracy fused updates once a second and asks the settings API whether the
     * device settings satisfy that request. It does nothing until the Google API client is
     * connected and fine location is granted. onConnected, onResume and a RESULT_OK for request
     * code 1 all call it again.
     */
    public final void startLocationUpdates() {
        if (googleApiClient != null && googleApiClient.isConnected()
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            final LocationRequest mLocationRequest = new LocationRequest();
            // Both intervals are 1000 ms, so updates are asked for once a second and none are
            // wanted faster than that.
            mLocationRequest.setInterval(1000L);
            mLocationRequest.setFastestInterval(1000L);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            ArrayList<LocationRequest> mLocationRequestArr = new ArrayList<>();
            mLocationRequestArr.add(mLocationRequest);

            // Updates go to onLocationChanged, which is empty; the coordinates saved to prefs come
            // from LocationFetcher instead.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addAllLocationRequests(mLocationRequestArr).setAlwaysShow(true).build();
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, settingsRequest)
                    .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    if (ContextCompat.checkSelfPermission(MatmActivity.this,
                                            "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                                        LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied, but the user can fix them from a dialog.
                                    try {
                                        // The dialog's result arrives in onActivityResult with
                                        // request code 1, and RESULT_OK there calls this method
                                        // again.
                                        status.startResolutionForResult(MatmActivity.this, 1);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Called from the warning shown when the onboarding screen returns a false status. Unlike
     * requestOnboardingCheck, it sends devicemanufactured under that name instead of m_id, adds
     * every entry of callbackList, and has no common_button or servicekyc handling. Action 1 goes
     * to requestMatmCheck, 4 to the onboarding sheet, 2 to the redirect, and any other Action to
     * the error dialog.
     */
    public final void requestOnboardingStatus() {
        DialogManager.getInstance().showInfo(MatmActivity.this, "Please Wait", "While Processing");

        final HashMap<String, String> hashMap =
                new HashMap<String, String>();
        hashMap.put("type", "OnBoarding_Check");
        hashMap.put("admin_id", "10001");
        hashMap.put("token", prefs.getText("token"));
        hashMap.put("userid", prefs.getText("userid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("devicemanufactured", prefs.getText("devicemanufactured"));
        hashMap.put("sub_type", "MATM");
        hashMap.put("roleid", prefs.getText("roleid"));
        hashMap.put("custmobnum", mobileField.getText().toString());

        hashMap.put("network1", prefs.getText("network1"));
        hashMap.put("roleid", prefs.getText("roleid"));
        hashMap.put("network2", prefs.getText("network2"));
        hashMap.put("networktype", prefs.getText("networktype"));
        hashMap.put("latitude", prefs.getText("latitude"));
        hashMap.put("longitude", prefs.getText("longitude"));

        // Callback entries are merged last, so a key that matches a fixed field, such as latitude,
        // replaces the value already put.
        if (callbackList != null && callbackList.size() > 0) {
            for (Map<String, String> obj : callbackList) {
                for (Map.Entry<String, String> entry : obj.entrySet()) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
        }

        ApiService apiService = RestClient.getRetrofit().create(ApiService.class);

        apiService.getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {

                    responseBody = "";
                    responseBody = RestClient.getGson().toJson(response.body());

                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);

                    DialogManager.getInstance().dismissInfo();

                    actionCode = DashboardHelper.getJsonString("Action", responseBody);
                    Log.d("matmresponse", "Response received");

                    responseMessage = DashboardHelper.getJsonString("message", responseBody);

                    // Action 1 is tested on the value from DashboardHelper.getJsonString; the
                    // later codes are read again through the wrapper.
                    if (actionCode.equals("1")) {
                        requestMatmCheck();
                    } else if (jsonObjectWrapper.getString("Action").equals("4")) {
                        prefs.putText("matmmerchantcode", jsonObjectWrapper.getString("merchantcode"));
                        prefs.putText("matmfirmname", jsonObjectWrapper.getString("firm"));
                        prefs.putText("matmpartnerid", jsonObjectWrapper.getString("partnerid"));
                        prefs.putText("matmtoken", jsonObjectWrapper.getString("token"));
                        prefs.putText("matmemail", jsonObjectWrapper.getString("email"));
                        prefs.putText("matmmobile", jsonObjectWrapper.getString("mobile"));

                        showOnboardingStatus(MatmActivity.this);

                    } else if (jsonObjectWrapper.getString("Action").equals("2")) {
                        prefs.putText("otp_link", jsonObjectWrapper.getString("redirecturl"));
                        if (jsonObjectWrapper.has("browser")) {
                            if (jsonObjectWrapper.getString("browser").equals("OUT")) {
                                String url = jsonObjectWrapper.getString("redirecturl");

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                // set custom theme color for tool bar
                                builder.setToolbarColor(ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                CustomTabColorSchemeParams customTabColorSchemeParams = new CustomTabColorSchemeParams.Builder().build();
                                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                    Bundle bundle = new Bundle();
                                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                                    intent.putExtras(bundle);
                                }
                                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                Integer num = customTabColorSchemeParams.toolbarColor;
                                Bundle bundle2 = new Bundle();
                                if (num != null) {
                                    bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
                                }
                                intent.putExtras(bundle2);
                                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                                BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);

                                build.intent.setData(Uri.parse(jsonObjectWrapper.getString("redirecturl")));
                                PendingIntent.getActivity(DashboardHelper.appContext,
                                        100,
                                        build.intent, PendingIntent.FLAG_IMMUTABLE);

                                builder.setShowTitle(true);
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(DashboardHelper.appContext, Uri.parse(url));
                            } else {
                                Intent intent = new Intent(MatmActivity.this, SloansUrlActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(MatmActivity.this, SloansUrlActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

                showErrorDialog();
            }
        });
    }

    /**
     * Shows a bottom sheet with responseMessage that cannot be cancelled by touch or back. Its
     * update button dismisses the sheet, then opens MyAccounts on KYC Details when the reply's
     * page is normalkyc, or RequestApprovalActivity for any other page. If page cannot be read,
     * the sheet simply closes. Showing the sheet also clears SessionStore's currentUrl.
     */
    public final void showKycUpdateSheet(Activity activity, final JsonObjectWrapper jsonObjectWrapper) {

        final BottomSheetDialog sheet = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_update_kyc, null);

        TextView errorMessage = view.findViewById(R.id.info_head);
        Button updateKycBtn = view.findViewById(R.id.btn_update);
        Button laterBtn = view.findViewById(R.id.btn_later);

        sheet.setContentView(view);
        errorMessage.setText(responseMessage);
        errorMessage.setTextSize(14f);

        sheet.setCanceledOnTouchOutside(false);
        sheet.setCancelable(false);
        SessionStore.getInstance().currentUrl = "";

        updateKycBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.dismiss();

                boolean check;
                try {
                    // page is read inside the click handler from the reply passed in, so a later
                    // reply does not change which screen this sheet opens.
                    check = jsonObjectWrapper.getString("page").equals("normalkyc");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    Intent intent;
                    if (check) {
                        // picsupload is cleared before MyAccounts opens, and titletext is set
                        // before RequestApprovalActivity opens.
                        prefs.putText("picsupload", "");
                        intent = new Intent(MatmActivity.this, MyAccounts.class);
                        intent.putExtra("type", "KYC Details");
                    } else {
                        prefs.putText("titletext", "Request Approval");
                        intent = new Intent(MatmActivity.this, RequestApprovalActivity.class);
                        intent.putExtra("click_action", "ssss");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sheet.show();
    }

    /**
     * Dispatches on request code: 1 for the location-settings dialog and PaymentActivity, 999 for
     * HostActivity or Hostnew, 1001 for the Aadhaar scanner and 998 for the onboarding screen.
     * Payment extras are flattened into extrasList and sent by requestMatmTransaction; onboarding
     * extras go into callbackList for a possible retry. The branches are separate if blocks, so a
     * request-code-1 result passes both the location check and the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startLocationUpdates();
        }

        try {
            // callbackList is replaced on every result, whatever the request code, so only the
            // latest onboarding result is kept for requestOnboardingStatus.
            callbackList = new ArrayList<>();
            if (requestCode == 999) {
                Bundle bundle = data.getExtras();
                // Each value is turned into text with String.valueOf, so a boolean true becomes
                // true and a null becomes null; each key gets its own single-entry map.
                extrasList = new ArrayList<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    HashMap<String, String> z = new HashMap<String, String>();
                    z.put(key, String.valueOf(value));
                    extrasList.add(z);

                    Log.d("keyvalue", "" + key);
                    Log.d("value1", "" + value);
                }
                requestMatmTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("dtarequest", "" + resultCode);

        // PaymentActivity result codes: 1, 2 and 99 send the returned extras to the server and
        // show a toast; 3 may retry the login; 4 relaunches; 5 reports a password reset; 6 only
        // shows a toast. RESULT_OK is -1 and matches no case.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    // The toast appears even without extras, but the transaction request is sent
                    // only when extras exist.
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        extrasList = new ArrayList<>();
                        for (String key : bundle.keySet()) {
                            Object value = bundle.get(key);
                            HashMap<String, String> z = new HashMap<String, String>();
                            z.put(key, String.valueOf(value));
                            extrasList.add(z);

                            Log.d("keyvalue", "" + key);
                            Log.d("value1", "" + value);
                        }
                        requestMatmTransaction();
                    }
                    Toast.makeText(MatmActivity.this, "Txn compltd", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        extrasList = new ArrayList<>();
                        for (String key : bundle.keySet()) {
                            Object value = bundle.get(key);
                            HashMap<String, String> z = new HashMap<String, String>();
                            z.put(key, String.valueOf(value));
                            extrasList.add(z);

                            Log.d("keyvalue", "" + key);
                            Log.d("value1", "" + value);
                        }
                        requestMatmTransaction();
                    }
                    Toast.makeText(MatmActivity.this, "void cancelled", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(MatmActivity.this, "login failed ", Toast.LENGTH_SHORT).show();
                    try {
                        // A login failure is retried only when the saved matmcheck reply had
                        // L_RESET Yes and firstimecall is still 0. launchCredoPayment sets
                        // firstimecall to 1, so a second failure in the same visit is not retried;
                        // onCreate resets it to 0.
                        if (responseJson.getString("L_RESET").equals("Yes")) {
                            if (prefs.getText("firstimecall").equals("0")) {
                                Log.d("changepwd", "sss");
                                launchCredoPayment();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Log.d("changepwd", "sss");
                    // Code 4 relaunches without looking at firstimecall.
                    launchCredoPayment();
                    break;
                case 5:
                    Log.d("changepwdsuccess", "sss");
                    // Code 5 posts Terminals_Device_Reset with the RESET_ID saved from the
                    // matmcheck reply and the same location and network fields as the other
                    // requests.
                    DialogManager.getInstance().showInfo(MatmActivity.this, "Please Wait", "While Processing");

                    final HashMap<String, String> hashMap =
                            new HashMap<String, String>();
                    hashMap.put("type", "Terminals_Device_Reset");
                    hashMap.put("admin_id", "10001");
                    hashMap.put("token", prefs.getText("token"));
                    hashMap.put("userid", prefs.getText("userid"));
                    hashMap.put("appversion", "2.8.9");
                    hashMap.put("appversioncode", DashboardHelper.requestCode);
                    hashMap.put("RESET_ID", prefs.getText("RESET_ID"));
                    hashMap.put("roleid", prefs.getText("roleid"));
                    hashMap.put("m_id", prefs.getText("devicemanufactured"));
                    hashMap.put("referenceNumber", prefs.getText("matmtxnid"));
                    hashMap.put("network1", prefs.getText("network1"));
                    hashMap.put("network2", prefs.getText("network2"));
                    hashMap.put("networktype", prefs.getText("networktype"));
                    hashMap.put("latitude", prefs.getText("latitude"));
                    hashMap.put("custmobnum", mobileField.getText().toString());
                    hashMap.put("longitude", prefs.getText("longitude"));
                    hashMap.put("mtype", prefs.getText("aepstype"));
                    hashMap.put("mpipe", prefs.getText("pipe"));

                    ApiService apiService = RestClient.getRetrofit().create(ApiService.class);

                    // ActivityResponseCallback receives this activity and handles the reset reply.
                    apiService.getResponse(hashMap).enqueue(new ActivityResponseCallback(MatmActivity.this));
                    break;
                case 6:
                    Toast.makeText(MatmActivity.this, "change pwd failed", Toast.LENGTH_SHORT).show();
                    break;
                case 99:
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        extrasList = new ArrayList<>();
                        for (String key : bundle.keySet()) {
                            Object value = bundle.get(key);
                            HashMap<String, String> z = new HashMap<String, String>();
                            z.put(key, String.valueOf(value));
                            extrasList.add(z);

                            Log.d("keyvalue", "" + key);
                            Log.d("value1", "" + value);
                        }
                        requestMatmTransaction();
                    }
                    Toast.makeText(MatmActivity.this, "Txn cancelled", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
        // The scanner returns the Aadhaar text under aadhaar_result; when that extra is absent,
        // setText(null) leaves the field empty.
        if (requestCode == 1001 && data != null) {
            try {
                aadhaarField.setText(data.getStringExtra("aadhaar_result"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Every onboarding extra, status and message included, goes into callbackList before
        // status is checked. A false or missing status shows a warning with Retry and Cancel; a
        // true status shows the message as a success dialog.
        if (requestCode == 998 && data != null) {
            try {
                data.getExtras();
                if (data.getExtras() != null) {
                    for (String key : data.getExtras().keySet()) {
                        Object value = data.getExtras().get(key);
                        HashMap<String, String> z = new HashMap<String, String>();
                        z.put(key, String.valueOf(value));

                        callbackList.add(z);
                    }

                    String message = data.getStringExtra("message");

                    // In the warning callback, onLoaded only dismisses the dialog, while
                    // onLoadFailed resends the check through requestOnboardingStatus and falls
                    // back to dismissing if that throws.
                    if (!data.getBooleanExtra("status", false)) {
                        DialogManager.getInstance().showWarning(MatmActivity.this, "", message, "Retry",
                                "Cancel", "", new LoadCallback() {
                                    @Override
                                    public void onLoaded() {
                                        DialogManager.getInstance().dismissError();
                                    }

                                    @Override
                                    public void onLoadFailed() {
                                        try {
                                            requestOnboardingStatus();
                                        } catch (Exception exception) {
                                            DialogManager.getInstance().dismissError();
                                        }
                                    }
                                });
                    } else {
                        responseMessage = data.getStringExtra("message");
                        DialogManager.getInstance().showSuccess(MatmActivity.this, responseMessage, "", "Ok",
                                new CaldeRioLogger());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the form, resets the selection prefs, starts location, and registers the download and
     * USB receivers. It also sets up the guide, tutorial, favourite-amount and dashboard media
     * views and wires every button; the Proceed listener is where the server flow begins.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_main);
        new String();
        new String();
        // prefs is created first because nearly everything below reads it, including the
        // listeners.
        prefs = new PrefsStore(this);
        aadhaarField = findViewById(R.id.aadhar_no);
        branchNameField = findViewById(R.id.bank_branch_name);
        spayList = findViewById(R.id.spaylistview);
        mobileField = findViewById(R.id.mobile_noaeps);
        amountField = findViewById(R.id.et_amount);
        logoImage = findViewById(R.id.img_logo);
        matmImage = findViewById(R.id.matimages);
        guideButton = findViewById(R.id.guidepan);
        logoImage.setVisibility(View.GONE);
        dashboardHelper = new DashboardHelper(this);
        onboardButton = findViewById(R.id.onbaordclick);
        hintText = findViewById(R.id.texthint);
        scannerView = findViewById(R.id.rl_scanner_view);
        proceedButton = findViewById(R.id.btn_proceed);
        playButton = findViewById(R.id.playbutton);
        aadhaarLayout = findViewById(R.id.input_aadhar);
        mobileLayout = findViewById(R.id.input_mobile);
        balanceTitle = findViewById(R.id.bal_title);
        serverSelection = findViewById(R.id.serverselection);
        serverSelectionLayout = findViewById(R.id.inputserverselection);
        amountLayout = findViewById(R.id.input_amount);
        deviceSpinner = findViewById(R.id.select_device);
        toolbarTitle = findViewById(R.id.toolbar_title);
        termsText = findViewById(R.id.termsagrrement);
        passwordText = findViewById(R.id.pwTextView);
        WebView webView = findViewById(R.id.weviewadd);
        toolbar = findViewById(R.id.toolbar1);
        routeSelection = findViewById(R.id.inputselection);
        new String();
        inflaterA = getLayoutInflater();
        inflaterB = getLayoutInflater();
        routeSelection.setFocusableInTouchMode(false);
        serverSelectionLayout.setVisibility(View.VISIBLE);
        aadhaarLayout.setVisibility(View.GONE);
        routeSelection.setFocusable(false);
        amountLayout.setVisibility(View.GONE);
        deviceSpinner.setVisibility(View.GONE);

        // ttype, devicemanufactured and firstimecall are reset on every creation, so Proceed asks
        // for a fresh option and device and one login retry is allowed again.
        prefs.putText("ttype", "");
        prefs.putText("devicemanufactured", "");
        prefs.putText("firstimecall", "0");
        synchronized (this) {
            // enableAutoManage ties the client to this activity's lifecycle; once it connects,
            // onConnected starts location updates.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.enableAutoManage(this, this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            googleApiClient = builder.build();
            googleApiClient.connect();
        }

        // LocationFetcher reports through onLocationFetched, which is where the latitude and
        // longitude prefs are written.
        new LocationFetcher(this, this).start();

        routeSelection.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        serverSelection.setFocusableInTouchMode(false);
        serverSelectionLayout.setHint("Select MATM Route");

        toolbarTitle.setText(prefs.getText("toolbartitle"));
        // Completed downloads go to ActivityDownloadReceiver; the guide and receipt downloads
        // below are enqueued with DownloadManager.
        ActivityDownloadReceiver receiver = new ActivityDownloadReceiver(this);
        int sdkInt = Build.VERSION.SDK_INT;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From O on, the three-argument registerReceiver is used so the receiver is registered as
        // exported, because the download provider that sends the broadcast runs as a separate app.
        // sdkInt is reused for the USB receiver below.
        if (sdkInt >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // The banner loads only when matm_image has a value, with Glide caching both the source
        // and the resized image on disk.
        if (!prefs.getText("matm_image").equals("")) {
            matmImage.setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(this);
            requestManager.load(prefs.getText("matm_image"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().listener(new GlideImageListener()).into(matmImage);
        } else {
            matmImage.setVisibility(View.GONE);
        }
        serverSelection.setFocusable(false);
        branchNameField.setHint("Select Device");
        branchNameField.setVisibility(View.VISIBLE);
        onboardButton.setText("ONBOARD");
        // ONBOARD opens MatmStatusActivity directly, apart from the onboarding sheet that the
        // server can trigger.
        onboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MatmActivity.this, MatmStatusActivity.class);
                startActivity(intent);
            }
        });

        // Device, route and option choices are handled by DeviceDialogListener,
        // MatmTypeDialogListener and ChargeTypeDialogListener, each given this activity.
        branchNameField.setOnClickListener(new DeviceDialogListener(this));

        // The guide button appears only when a guide link is stored.
        if (prefs.getText("guide").equals("")) {
            guideButton.setVisibility(View.GONE);
        } else {
            guideButton.setVisibility(View.VISIBLE);
        }

        // The play button shows when the tutorial list has at least one entry.
        if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        // Favourite amounts show in a horizontal list, and ItemListAdapter receives the tapped
        // value.
        if (DashboardHelper.loadStaticAmount() != null && DashboardHelper.loadStaticAmount().length() > 0) {
            LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(MatmActivity.this, LinearLayoutManager.HORIZONTAL, false);
            spayList.setLayoutManager(horizontalLayoutManager2);
            FavAmountsAdapter adapter = amountAdapter = new FavAmountsAdapter(MatmActivity.this, DashboardHelper.loadStaticAmount(), new ItemListAdapter());
            spayList.setAdapter(adapter);
            amountAdapter.notifyDataSetChanged();
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the list has one entry, that entry opens directly: a Video entry plays in
                // the video tutorial, and any other type goes through openSubmenuUrl. A longer
                // list shows a tooltip on the button, placed with scannerView.
                if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() <= 1) {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        dashboardHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    } else {
                        listeners.AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), dashboardHelper);
                    }
                } else {
                    dashboardHelper.showTutorialTooltip(view, scannerView);
                }
            }
        });

        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // contenttype decides how the guide opens: image shows a popup loaded by Glide
                // with a progress bar; video shows a popup that streams with ExoPlayer; any other
                // value downloads the guide link with DownloadManager after permission checks.
                if (prefs.getText("contenttype").equals("image")) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popUpAlertView = inflater.inflate(R.layout.dashboardimage, null);

                    dashboardPopup = new PopupWindow(popUpAlertView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
                    dashboardPopup.setTouchable(true);
                    dashboardPopup.setOutsideTouchable(false);
                    dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
                    dashboardPopup.getContentView().setFocusableInTouchMode(true);
                    dashboardPopup.getContentView().setFocusable(true);
                    dashboardPopup.setOnDismissListener(new ActivityPopupDismissListener(MatmActivity.this));

                    dashboardPopup.showAtLocation(popUpAlertView, Gravity.CENTER, 0, 0);

                    ProgressBar progressBar = (ProgressBar) popUpAlertView.findViewById(R.id.progressdashboard);
                    ImageView image = (ImageView) popUpAlertView.findViewById(R.id.image);
                    image.setVisibility(View.VISIBLE);

                    RequestManager requestManager = Glide.with(MatmActivity.this);

                    requestManager.load(prefs.getText("guide"))
                            .listener(new ProgressImageListener(progressBar))
                            .into(image);

                    ImageView closeButton = popUpAlertView.findViewById(R.id.closeBtn);
                    closeButton.setOnClickListener(new PopupCloseClickListener(MatmActivity.this));
                } else if (prefs.getText("contenttype").equals("video")) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popUpAlertView = inflater.inflate(R.layout.videoimage,
                            null);

                    dashboardPopup = new PopupWindow(popUpAlertView,
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT,
                            true);
                    dashboardPopup.setTouchable(true);
                    dashboardPopup.setOutsideTouchable(false);
                    dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
                    dashboardPopup.getContentView().setFocusableInTouchMode(true);
                    dashboardPopup.getContentView().setFocusable(true);
                    dashboardPopup.showAtLocation(popUpAlertView,
                            Gravity.CENTER, 0, 0);

                    ProgressBar progressBar =
                            (ProgressBar) popUpAlertView.findViewById(R.id.progressdashboard);
                    PlayerView playerView = (SimpleExoPlayerView) popUpAlertView.findViewById(R.id.exo_player_view);
                    ImageView image = (ImageView) popUpAlertView.findViewById(R.id.closeBtn);
                    image.setOnClickListener(new CloseAndDismissClickListener(MatmActivity.this));

                    // Errors while setting up the player are swallowed, which leaves the popup
                    // open without playback.
                    try {
                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                        dashboardPlayer = VideoPlayerFactory.create(MatmActivity.this,
                                new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0)));

                        Uri videoUri = Uri.parse(prefs.getText("guide"));
                        // The guide link is streamed over HTTP with the user agent
                        // exoplayer_video.
                        DefaultHttpDataSourceFactory dataSource = new DefaultHttpDataSourceFactory("exoplayer_video");
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        ExtractorMediaSource videoSource = new ExtractorMediaSource(videoUri, dataSource, extractorsFactory);
                        playerView.setPlayer(dashboardPlayer);
                        dashboardPlayer.prepare(videoSource);
                        dashboardPlayer.setPlayWhenReady(true);
                    } catch (Exception ex) {

                    }

                    // DismissCleanupListener receives the activity, where dashboardPlayer now
                    // lives.
                    dashboardPopup.setOnDismissListener(new DismissCleanupListener(MatmActivity.this));
                } else {
                    // Download path: Android 13 and up needs the three media read permissions,
                    // Android 6 to 12 needs both external storage permissions, and older versions
                    // are not checked here. A missing permission is requested with code 200 and
                    // the tap ends, so the user taps again after granting.
                    int sdkVersion = Build.VERSION.SDK_INT;
                    DownloadManager.Request request;
                    if (sdkVersion >= Build.VERSION_CODES.M) {
                        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                            if (!hasMediaPermission()) {
                                requestPermissions(new String[]{
                                        "android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO",
                                        "android.permission.READ_MEDIA_AUDIO"
                                }, 200);
                                return;
                            }
                            showProgress();

                            String url = prefs.getText("guide");

                            downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                            request = new DownloadManager.Request(Uri.parse(url));
                        } else {
                            int writePermission = ContextCompat.checkSelfPermission(MatmActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                            int readPermission = ContextCompat.checkSelfPermission(MatmActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
                            if (!(writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED)) {
                                requestPermissions(new String[]{
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE"
                                }, 200);
                                return;
                            }
                            showProgress();

                            String url = prefs.getText("guide");

                            downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                            request = new DownloadManager.Request(Uri.parse(url));
                        }
                    } else {
                        showProgress();

                        String url = prefs.getText("guide");

                        Log.d("baseurlwww", "" + url);

                        downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                        request = new DownloadManager.Request(Uri.parse(url));
                    }
                    // The download is titled with the guide link itself.
                    request.setTitle(prefs.getText("guide"));
                    downloadManager.enqueue(request);
                }
            }
        });

        serverSelection.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);

        prefs.getText("token");
        prefs.getText("userid");
        prefs.getText("parent");
        prefs.getText("network1");
        prefs.getText("network2");
        prefs.getText("networktype");
        prefs.getText("roleid");
        branchNameField.setFocusable(false);
        branchNameField.setFocusableInTouchMode(false);

        // downloads the receipt of the last transaction
        rechargeCallback = new RechargeCallback() {
            @Override
            public void onPageLoaded(int position) {
                // Uses the same permission ladder as the guide download, except that below Android
                // 13 it goes through hasStoragePermission.
                int sdkVersion = Build.VERSION.SDK_INT;
                DownloadManager.Request request;
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    Log.d("firstlvl", "ss");
                    if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                        if (!hasMediaPermission()) {
                            requestPermissions(new String[]{
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO"
                            }, 200);
                            return;
                        }
                        Log.d("secfirstlvl", "ss");
                        showProgress();
                        // Example: with encodedTxnId QUIxMg==, the URL is the stored domain
                        // followed by invoice?txnid=QUIxMg==; the domain text is used exactly as
                        // stored.
                        StringBuilder builder = new StringBuilder();
                        builder.append(prefs.getText("domain"));
                        builder.append("invoice?txnid=");
                        builder.append(encodedTxnId);
                        String url = builder.toString();
                        Log.d("baseurl", "" + url);
                        downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                        request = new DownloadManager.Request(Uri.parse(url));
                    } else {
                        if (!hasStoragePermission()) {
                            requestPermissions(new String[]{
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"
                            }, 200);
                            return;
                        }
                        Log.d("secfirstlvl", "ss");
                        showProgress();
                        StringBuilder builder = new StringBuilder();
                        builder.append(prefs.getText("domain"));
                        builder.append("invoice?txnid=");
                        builder.append(encodedTxnId);
                        String url = builder.toString();
                        Log.d("baseurl", "" + url);
                        downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                        request = new DownloadManager.Request(Uri.parse(url));
                    }
                } else {
                    showProgress();
                    StringBuilder builder = new StringBuilder();
                    builder.append(prefs.getText("domain"));
                    builder.append("invoice?txnid=");
                    builder.append(encodedTxnId);
                    String url = builder.toString();
                    Log.d("baseurlwww", "" + url);
                    downloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                    request = new DownloadManager.Request(Uri.parse(url));
                }
                // The download is titled with the plain TxnIDAeps, not the encoded value in the
                // URL.
                request.setTitle(prefs.getText("TxnIDAeps"));
                downloadManager.enqueue(request);
            }

            // The remaining callbacks are empty; only onPageLoaded does work.
            @Override
            public void onRechargeResult(int code, String message) {
            }

            @Override
            public void onSubmitted(int code, String status, String message) {
            }

            @Override
            public void onPaymentStarted(int code, String first, String second, String third, String fourth) {
            }

            @Override
            public void onOrderCreated(int code, String first, String second, String third, String fourth, List<Map> list) {
            }
        };
        prefs.putText("\u00e4epscheck", "");
        ((LinearLayout) findViewById(R.id.ll_add_user)).removeAllViews();
        serverSelection.setOnClickListener(new MatmTypeDialogListener(this));
        routeSelection.setOnClickListener(new ChargeTypeDialogListener(this));
        copyButton = findViewById(R.id.btn_Copy);

        // This first sheet holds the OTP layout; the Aadhaar sheet replaces it at the end of
        // onCreate, so the bottomSheet field does not keep it.
        bottomSheet = new BottomSheetDialog(MatmActivity.this);

        bottomSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        bottomSheet.setContentView(bottomSheetView);

        registerForContextMenu(passwordText);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.hide();

        // The OTP controls are looked up in this second inflation of the OTP layout.
        bottomSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        confirmButton = bottomSheetView.findViewById(R.id.btn_confirm);
        resendOtpButton =
                bottomSheetView.findViewById(R.id.resend_otp);
        otpField = bottomSheetView.findViewById(R.id.otp_field);
        waitingText = bottomSheetView.findViewById(R.id.otp_waiting);
        errorText = bottomSheetView.findViewById(R.id.error_msg);

        selectedDeviceName = "";
        // One InputErrorWatcher per field clears that field's error as soon as it has text.
        branchNameField.addTextChangedListener(new InputErrorWatcher(branchNameField));
        mobileField.addTextChangedListener(new InputErrorWatcher(mobileField));
        aadhaarField.addTextChangedListener(new InputErrorWatcher(aadhaarField));
        amountField.addTextChangedListener(new InputErrorWatcher(amountField));

        balanceBuilder = new StringBuilder();

        // Example: a stored balance of 1520.50 shows as ₹ 1520.50.
        balanceBuilder.append("\u20b9 ");
        balanceBuilder.append(prefs.getText("balance"));
        balanceTitle.setText(balanceBuilder);
        aadhaarField.setVisibility(View.GONE);
        balanceTitle.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        aadhaarField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(this, R.drawable.ic_qr_code), null);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty OTP shows Invalid OTP and restarts the resend countdown, cancelling any
                // timer already running; a non-empty OTP posts verify_otp, and
                // AepsResponseCallback handles the reply.
                if (otpField.getText().toString().length() == 0) {
                    resendOtpButton.setVisibility(View.GONE);
                    waitingText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("Invalid OTP");
                    if (otpTimer != null) {
                        otpTimer.cancel();
                    }
                    waitingText.setVisibility(View.VISIBLE);
                    otpTimer = new OtpCountdownTimer(MatmActivity.this).start();
                } else {
                    showProgress();
                    final HashMap<String, String> hashMap =
                            new HashMap<String, String>();
                    hashMap.put("type", "verify_otp");
                    hashMap.put("otp", otpField.getText().toString());
                    hashMap.put("roleid", prefs.getText("roleid"));
                    hashMap.put("devicemanufactured", prefs.getText("devicemanufactured"));
                    hashMap.put("custmobnum", mobileField.getText().toString());
                    hashMap.put("eDevice", "ANDROID");
                    hashMap.put("network1", prefs.getText("network1"));
                    hashMap.put("network2", prefs.getText("network2"));
                    hashMap.put("networktype", prefs.getText("networktype"));
                    hashMap.put("latitude", prefs.getText("latitude"));
                    hashMap.put("longitude", prefs.getText("longitude"));

                    ApiService apiService = RestClient.getRetrofit().create(ApiService.class);
                    apiService.getResponse(hashMap).enqueue(new AepsResponseCallback(MatmActivity.this));
                }
            }
        });

        // Tapping anywhere on the toolbar finishes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies passwordText's current text as plain text; the toast appears even when no
                // clipboard service was returned.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("text", passwordText.getText());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(data);
                }
                Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter1.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // From Android O the USB receiver is registered as not exported, so it gets system
        // broadcasts but none sent by other apps.
        if (sdkInt >= Build.VERSION_CODES.O) {
            registerReceiver(usbReceiver, filter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbReceiver, filter1);
        }

        passwordText.setOnLongClickListener(new NoOpLongClickListener());
        passwordText.setOnClickListener(new NoOpClickListener());
        termsText.setOnClickListener(new SelectToggleListener());

        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Both fields take the item's text, but only positions above 0 are saved as
                // BiometricScanner, so choosing the first entry leaves the saved scanner
                // unchanged.
                selectedDevice = parent.getItemAtPosition(position).toString();
                selectedDeviceName = parent.getItemAtPosition(position).toString();
                if (position > 0) {
                    prefs.putText("BiometricScanner",
                            selectedDevice);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BluetoothAdapter.getDefaultAdapter();

                // Checks run in order and stop at the first failure: route, option, device, mobile
                // number, and then the amount only while its field is visible. Example: with
                // everything set but a visible, empty amount field, the amount toast appears and
                // no request is sent.
                if (prefs.getText("\u00e4epscheck").equals("")) {
                    Toast.makeText(MatmActivity.this, "Select MATM Route", Toast.LENGTH_SHORT).show();
                } else if (prefs.getText("ttype").equals("")) {
                    Toast.makeText(MatmActivity.this, "Select Options", Toast.LENGTH_SHORT).show();
                } else if (prefs.getText("devicemanufactured").equals("")) {
                    Toast.makeText(MatmActivity.this, "Select Device", Toast.LENGTH_SHORT).show();
                } else if (mobileField.getText().toString().equals("")) {
                    Toast.makeText(MatmActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (amountField.getVisibility() == View.VISIBLE && amountField.getText().toString().equals("")) {
                    Toast.makeText(MatmActivity.this, "Enter Amount and Amount must be greater than 0", Toast.LENGTH_SHORT).show();
                } else {
                    // From Android 12 (SDK above R), Bluetooth scan and connect must both be
                    // granted; otherwise both are requested with code 1002 and the tap ends.
                    // onRequestPermissionsResult acts only on code 200, so the user taps Proceed
                    // again after granting.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        boolean granted =
                                ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
                        if (!granted) {
                            String[] perms = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
                            ActivityCompat.requestPermissions(MatmActivity.this, perms, 1002);
                            return;
                        }
                    }
                    requestOnboardingCheck();
                }
            }
        });

        // Last assignment in onCreate: the Aadhaar sheet, which onRequestPermissionsResult shows
        // when a camera or storage rationale applies.
        bottomSheet = new BottomSheetDialog(MatmActivity.this);

        bottomSheetView = getLayoutInflater().inflate(R.layout.aadharrlayou, null);
        bottomSheet.setContentView(bottomSheetView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.hide();

        aadhaarField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift is checked. Example: a right edge at 1000 px and a 48 px
                // drawable give a threshold of 932, so a lift at raw x 940 opens the scanner and
                // one at 900 falls through to normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // a tap on the QR drawable at the end of the field opens the scanner
                    if (!(event.getRawX() < aadhaarField.getRight() - (aadhaarField.getCompoundDrawables()[2].getBounds().width() + 20))) {
                        aadhaarField.requestFocus();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On Android 6 and up, a missing storage permission leads to a request
                            // for camera and write storage with code 200, and the tap is consumed;
                            // the scanner opens on a later tap.
                            if (!hasStoragePermission()) {
                                ActivityCompat.requestPermissions(MatmActivity.this, new String[]{
                                        "android.permission.CAMERA",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                }, 200);
                                return true;
                            }
                        }
                        Intent intent = new Intent(MatmActivity.this, AadharScanner.class);
                        startActivityForResult(intent, 1001);
                        return true;
                    }
                }
                return false;
            }
        });

        // A dashboard image takes priority over a dashboard video. The image popup is built here
        // but not shown; onWindowFocusChanged shows it once the window has focus. The video popup
        // is shown at once.
        if (!prefs.getText("dashpopupimage").equals("")) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popUpAlertView = inflater.inflate(R.layout.dashboardimage,
                    null);

            dashboardPopup = new PopupWindow(popUpAlertView,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    true);
            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            // MatmPopupDismissListener and MatmPopupCloseClick receive this activity, which holds
            // dashboardPopup and dashboardPlayer.
            dashboardPopup.setOnDismissListener(new MatmPopupDismissListener(MatmActivity.this));

            ProgressBar progressBar =
                    (ProgressBar) popUpAlertView.findViewById(R.id.progressdashboard);
            ImageView image = (ImageView) popUpAlertView.findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);

            RequestManager requestManager = Glide.with(this);

            requestManager.load(prefs.getText("dashpopupimage"))
                    .listener(new ImageLoadProgressListener(progressBar))
                    .into(image);

            ImageView closeButton = popUpAlertView.findViewById(R.id.closeBtn);
            closeButton.setOnClickListener(new MatmPopupCloseClick(MatmActivity.this));
        } else if (!prefs.getText("dashpopupvideo").equals("")) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popUpAlertView = inflater.inflate(R.layout.videoimage,
                    null);

            dashboardPopup = new PopupWindow(popUpAlertView,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    true);
            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            dashboardPopup.showAtLocation(popUpAlertView,
                    Gravity.CENTER, 0, 0);

            ProgressBar progressBar =
                    (ProgressBar) popUpAlertView.findViewById(R.id.progressdashboard);
            PlayerView playerView = (SimpleExoPlayerView) popUpAlertView.findViewById(R.id.exo_player_view);
            ImageView image = (ImageView) popUpAlertView.findViewById(R.id.closeBtn);
            image.setOnClickListener(new MatmPopupCloseClick(MatmActivity.this));

            try {
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                dashboardPlayer = VideoPlayerFactory.create(this,
                        new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0)));

                Uri videoUri = Uri.parse(prefs.getText("dashpopupvideo"));
                DefaultHttpDataSourceFactory dataSource = new DefaultHttpDataSourceFactory("exoplayer_video");
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ExtractorMediaSource videoSource = new ExtractorMediaSource(videoUri, dataSource, extractorsFactory);
                playerView.setPlayer(dashboardPlayer);
                dashboardPlayer.prepare(videoSource);
                dashboardPlayer.setPlayWhenReady(true);
            } catch (Exception ex) {

            }

            dashboardPopup.setOnDismissListener(new MatmPopupDismissListener(MatmActivity.this));
        }
    }

    /**
     * Every item except option1 starts an activity after the switch; option1 builds and shows a
     * sheet and returns early, and unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.matmcommision:
                intent = new Intent(this, MatmCommissionReport.class);
                break;

            case R.id.mposreports:
                intent = new Intent(this, MPOSReportActivity.class);
                break;

            case R.id.option1:

                bottomSheet = new BottomSheetDialog(MatmActivity.this);

                bottomSheetView = getLayoutInflater().inflate(R.layout.deviceonboarding, null);
                FontTextView statusMessage = bottomSheetView.findViewById(R.id.statusmessage);
                ImageView clickimage = bottomSheetView.findViewById(R.id.cancelalert);
                clickimage.setOnClickListener(new CancelAlertClickListener(MatmActivity.this));
                dataContainer = (LinearLayout) bottomSheetView.findViewById(R.id.ll_add_user);
                notesContainer = (LinearLayout) bottomSheetView.findViewById(R.id.addnotes);

                menuLabels = new ArrayList<>();

                // Each child label of the matmselection entry at selectedMenuIndex becomes a row,
                // and UpdateLinkClickListener gets that row's index j.
                for (int j = 0; j < DashboardHelper.loadTransactionList("matmselection").get(selectedMenuIndex).children.size(); j++) {
                    String label = DashboardHelper.loadTransactionList("matmselection").get(selectedMenuIndex).children.get(j).label;
                    View linkView = inflaterA.inflate(R.layout.matmdata, dataContainer, false);
                    TextView linkTextView = linkView.findViewById(R.id.matmdatatext);
                    linkTextView.setText(label);
                    linkTextView.setOnClickListener(new UpdateLinkClickListener(MatmActivity.this, j));
                    dataContainer.addView(linkView);
                }

                // Note rows only display the names from noteselection; their clicks go to a no-op
                // listener.
                for (int j = 0; j < DashboardHelper.loadTransactionList("noteselection").size(); j++) {
                    String label = DashboardHelper.loadTransactionList("noteselection").get(j).name;
                    View linkView = inflaterB.inflate(R.layout.notesformatm, notesContainer, false);
                    TextView linkTextView = linkView.findViewById(R.id.matmdatatext);
                    linkTextView.setText(label);
                    linkTextView.setOnClickListener(new NoOpClickListener());
                    notesContainer.addView(linkView);
                }

                bottomSheet.setContentView(bottomSheetView);
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.setCancelable(true);
                bottomSheet.show();

                return true;

            case R.id.option2:
                intent = new Intent(this, ActivateDeviceActivity.class);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    /**
     * Code 200 is shared by the camera, storage and media requests. When either of the first two
     * results is denied and the system would show a rationale for camera or storage, bottomSheet
     * is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 200 && grantResults.length > 0) {
            // Results are read by position, in the order each request listed its permissions; for
            // the media request, the first two are images and video.
            boolean cameraPermission = grantResults[0]
                    == PackageManager.PERMISSION_GRANTED;
            boolean writeStoragePermission = grantResults[1]
                    == PackageManager.PERMISSION_GRANTED;

            if ((!cameraPermission || !writeStoragePermission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    Dialog dialog = bottomSheet;
                    if (dialog != null) {
                        dialog.show();
                    }
                    return;
                }
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Dialog dialog = bottomSheet;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * True only when both write and read external storage are granted.
     */
    public final boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
        return result == PackageManager.PERMISSION_GRANTED
                && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when all three media read permissions are granted; the receipt and guide download
     * paths check it from Android 13 up.
     */
    public final boolean hasMediaPermission() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO");
        int result1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
        int result2 = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO");

        return result == PackageManager.PERMISSION_GRANTED
                && result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED;
    }

    // Restarts the Credo payment screen after its login failed or a password change was requested.
    public final void launchCredoPayment() {
        try {
            // firstimecall becomes 1 before anything else, so the result-code-3 branch retries
            // only once per visit.
            prefs.putText("firstimecall", "1");

            paymentIntent = new Intent(MatmActivity.this, PaymentActivity.class);

            // Only two transaction types are used here: withdrawal-style values give 5 and every
            // other value gives 8, so PURCHASE, CASH_AT_POS and VOID are sent as 8, whereas the
            // first launch in requestMatmCheck maps them to 0 and 1.
            if (prefs.getText("ttype_new").equals("CW") || prefs.getText("ttype_new").equals("WA")
                    || prefs.getText("ttype_new").equals("AW") || prefs.getText("ttype_new").equals("AD")
                    || prefs.getText("ttype_new").equals("ATMCW") || prefs.getText("ttype").equals("CW")
                    || prefs.getText("ttype_new").equals("ATMCW") || prefs.getText("ttype").equals("WA")
                    || prefs.getText("ttype").equals("AW") || prefs.getText("ttype").equals("AD")) {
                paymentIntent.putExtra("TRANSACTION_TYPE", 5);
            } else {
                paymentIntent.putExtra("TRANSACTION_TYPE", 8);
            }

            paymentIntent.putExtra("DEBUG_MODE", true);
            paymentIntent.putExtra("PRODUCTION", Boolean.parseBoolean(responseJson.getString("PRODUCTION")));

            if (prefs.getText("ttype").equals("CW") || prefs.getText("ttype").equals("PURCHASE") ||
                    prefs.getText("ttype").equals("CASH_AT_POS") || prefs.getText("ttype_new").equals("ATMCW")
                    || prefs.getText("ttype").equals("WA") || prefs.getText("ttype").equals("AW") ||
                    prefs.getText("ttype").equals("AD")) {
                paymentIntent.putExtra("AMOUNT", Integer.parseInt(amountField.getText().toString()) * 100);
            }
            paymentIntent.putExtra("RETRY_TXN",
                    Boolean.parseBoolean(responseJson.getString("RETRY_TXN")));
            paymentIntent.putExtra("LOGIN_ID", responseJson.getString("LOGIN_ID"));
            // LOGIN_PASSWORD is always sent here, whatever RESET holds; the first launch chose
            // between it and OLD_PASSWORD by RESET.
            paymentIntent.putExtra("LOGIN_PASSWORD", responseJson.getString("LOGIN_PASSWORD"));

            paymentIntent.putExtra("LOGO", Utils.getVariableImage(
                    ContextCompat.getDrawable(this, R.mipmap.starcommunicationslogo)));

            paymentIntent.putExtra("CUSTOM_FIELD1", prefs.getText("matmtxnid"));
            paymentIntent.putExtra("CUSTOM_FIELD2", prefs.getText("matmtxnid"));
            paymentIntent.putExtra("CUSTOM_FIELD3", prefs.getText("matmmerchantcode"));
            paymentIntent.putExtra("MOBILE_NUMBER", prefs.getText("matmmobile"));
            paymentIntent.putExtra("CRN_U", prefs.getText("matmtxnid"));

            if (responseJson.getString("SUCCESS_DISMISS_TIMEOUT").equals("2000L")) {
                paymentIntent.putExtra("SUCCESS_DISMISS_TIMEOUT", 2000L);
            } else {
                paymentIntent.putExtra("SUCCESS_DISMISS_TIMEOUT",
                        Long.parseLong(responseJson.getString("SUCCESS_DISMISS_TIMEOUT"), 10));
            }

            paymentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The result comes back to the request-code-1 switch, so codes 3 to 6 can lead here
            // again.
            startActivityForResult(paymentIntent, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a sheet with responseMessage that cannot be cancelled by touch or back. Update opens
     * the onboarding screen with the saved partner, merchant, contact and location values and
     * request code 998; Later only dismisses. It replaces both bottomSheet and bottomSheetView.
     */
    public final void showOnboardingStatus(Activity activity) {
        bottomSheet = new BottomSheetDialog(activity);

        bottomSheetView = activity.getLayoutInflater().inflate(R.layout.aepsboardingstatus, null);
        TextView messageText = bottomSheetView.findViewById(R.id.statusmessage);
        Button button = bottomSheetView.findViewById(R.id.btn_update);
        Button button2 = bottomSheetView.findViewById(R.id.btn_later);

        bottomSheet.setContentView(bottomSheetView);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setCancelable(false);
        messageText.setText(responseMessage);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
                // The keys here (pId, pApiKey, mCode and the rest) differ from the payment SDK's
                // keys, although several values come from the same matm prefs.
                Intent intent = new Intent(MatmActivity.this, com.teldevik.onboardinglib.activities.HostActivity.class);
                intent.putExtra("pId", prefs.getText("matmpartnerid"));
                intent.putExtra("pApiKey", prefs.getText("matmtoken"));
                intent.putExtra("mCode", prefs.getText("matmmerchantcode"));
                intent.putExtra("mobile", prefs.getText("matmmobile"));
                intent.putExtra("lat", prefs.getText("latitude"));
                intent.putExtra("lng", prefs.getText("longitude"));
                intent.putExtra("firm", prefs.getText("matmfirmname"));
                intent.putExtra("email", prefs.getText("matmemail"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, 998);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });

        bottomSheet.show();
    }

    /**
     * Creates a new dialog on every call and overwrites the field, so only the latest dialog is
     * kept in it.
     */
    public final void showProgress() {
        progressDialog = new ProgressDialog2(MatmActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /**
     * Titled Oops, with responseMessage as the message unless that is null or empty, in which case
     * Something Went Wrong is shown; OK dismisses the dialog.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(MatmActivity.this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(responseMessage != null && !responseMessage.equals("") ?
                responseMessage :
                "Something Went Wrong");
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Coordinates are stored as decimal text, for example 12.9716, and read back into every
     * request body.
     */
    @Override
    public void onLocationFetched(LocationPoint point) {
        prefs.putText("latitude", String.valueOf(point.latitude));
        prefs.putText("longitude", String.valueOf(point.longitude));
        SessionStore sessionStore = SessionStore.getInstance();
        String.valueOf(point.latitude);
        SessionStore sessionStore2 = SessionStore.getInstance();
        String.valueOf(point.longitude);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.matmdevice, menu);
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Retries location updates on every resume; startLocationUpdates returns at once while the
     * client is not connected.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    /**
     * Each time focus returns, showAtLocation is called again while dashboardPopup is non-null,
     * placed with scannerView.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (dashboardPopup != null)
                dashboardPopup
                        .showAtLocation(scannerView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Once the Google API client connects, location updates start.
     */
    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    /**
     * Receives taps from the favourite-amount list: the value arriving as the first argument is
     * written into amountField, which also runs InputErrorWatcher's amount check.
     */
    public final class ItemListAdapter implements SubmitCallback {
        @Override
        public void sendRequest(String mobile, String amount, String mode, String account, String paymentType) {
            amountField.setText(mobile);
        }
    }

    /**
     * Clears a field's error when it gains text and, for the amount field, shows or hides the
     * threshold hint.
     */
    public final class InputErrorWatcher implements TextWatcher {
        public final View view;

        public InputErrorWatcher(EditText editText) {
            view = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text clears errors; emptying a field leaves the layout's error state
            // as it was.
            if (s.toString().length() > 0) {
                switch (view.getId()) {

                    case R.id.aadhar_no:
                        aadhaarLayout.setErrorEnabled(false);
                        aadhaarLayout.setError(null);
                        break;
                    case R.id.mobile_noaeps:
                        mobileLayout.setErrorEnabled(false);
                        mobileLayout.setError(null);
                        break;
                    case R.id.et_amount:
                        try {
                            // When checkamount holds a threshold, an amount at or above it shows
                            // the matmhint text and a lower amount hides it. Example: threshold
                            // 10000 and amount 10000 show the hint, while 9999 hides it.
                            // Non-numeric text throws in parseInt and leaves the hint as it was.
                            if (!prefs.getText("checkamount").equals("")) {
                                int amount = Integer.parseInt(amountField.getText().toString());
                                if (amount >= Integer.parseInt(prefs.getText("checkamount"))) {
                                    hintText.setVisibility(View.VISIBLE);
                                    hintText.setText(prefs.getText("matmhint"));
                                } else {
                                    hintText.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        amountLayout.setErrorEnabled(false);
                        amountLayout.setError(null);
                        break;
                }
            }
        }
    }
}
