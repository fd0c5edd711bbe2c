/*
 * Shows a payment page in a WebView and follows it to a result. onCreate reads a parameter map
 * from the launching intent, encodes it as a form body and POSTs it to a fixed gateway URL. It
 * then checks each finished page load against success and failure URLs read from preferences. The
 * success URL opens ParentActivity and closes this screen. The failure URL or the back button
 * calls cancelPayment, which reports a cancelled transaction using SessionStore values and then
 * routes on the reply's Action field. cancelPayment reads prefs, so it depends on onCreate having
 * set that field.
 */
package com.ixdenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import network.ApiCallback;
import network.ApiResponse2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MakePaymentActivity extends AppCompatActivity {
    public PrefsStore prefs;
    public PrefsStore userPrefs;
    public WebView webView;
    public RelativeLayout rootLayout;
    public LinearLayout progressBar;
    public String paymentUrl;
    /**
     * Form fields for the gateway POST, taken from the "params" intent extra.
     */
    public HashMap<String, String> params;
    public String response;

    public static String[] timeParts;
    public static String timeWithMeridiem;
    public static String timeValue;
    public ProgressDialog2 loadingDialog;
    /**
     * Static, so every instance shares the URLs that the latest onCreate loaded; onPageFinished
     * compares against them.
     */
    public static String successUrl = "";
    public static String failureUrl = "";

    @Override
    public void onBackPressed() {
        // The default back handling runs before the cancel request is sent, so the reply can
        // arrive after this screen has begun finishing.
        super.onBackPressed();
        cancelPayment();
    }

    public void cancelPayment() {
        // Kept in a field so that both request callbacks can dismiss the same dialog.
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle( "Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
        String deviceId = DashboardHelper.pendingMessage;
        prefs.getText("failer_url");
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("txnid", SessionStore.getInstance().txnId);
        requestParams.put("userid", prefs.getText("userid"));
        requestParams.put("admin_id", "10001");
        // A null device id is sent as an empty string; the other values are put into the map as
        // returned, null included.
        if (deviceId == null) {
            deviceId = "";
        }
        requestParams.put("deviceid", deviceId);
        requestParams.put("eDevice", "ANDROID");
        requestParams.put("appversion", "2.8.9");
        requestParams.put("appversioncode", DashboardHelper.requestCode);
        requestParams.put("type", "PGPaymentCancel");
        requestParams.put("status", "CANCEL");
        requestParams.put("roleid", prefs.getText("roleid"));
        requestParams.put("pg_id", SessionStore.getInstance().pgId);
        requestParams.put("error_msg", "Overlay closed by Consumer");
        requestParams.put("amount", SessionStore.getInstance().amount);
        requestParams.put("token", prefs.getText("token"));
        // On failure only the dialog is closed and the user stays where they are; any successful
        // reply is handled below.
        RestClient.createApiInterfaceWithRetry().getResponse(requestParams).enqueue(new ApiCallback<Object>() {
            @Override
            public final void onFailure(Throwable throwable) {
                loadingDialog.dismiss();
            }

            @Override
            public final void onSuccess(ApiResponse2<Object> apiResponse) {
                loadingDialog.dismiss();
                // The body is turned back into a JSON string so that both JsonObjectWrapper and
                // DashboardHelper can read it.
                response = RestClient.createGson().toJson(apiResponse.body);
                Intent intent;
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(response);
                    // Action "5" resets and restarts the app, and Action "0" shows the server
                    // message; both return here. Any other value, a missing Action key or a parse
                    // exception falls through to PaymentActivity. For example, {"Action":"1"}
                    // opens PaymentActivity.
                    if (jsonObject.hasKey("Action")) {
                        if (jsonObject.getString("Action").equals("5")) {
                            String message = DashboardHelper.getJsonString("message", response);
                            DashboardHelper.resetAndRestartApp(message);
                            return;
                        } else if (jsonObject.getString("Action").equals("0")) {
                            String message = DashboardHelper.getJsonString("message", response);
                            DashboardHelper.showError(message);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent = new Intent(MakePaymentActivity.this, PaymentActivity.class);
                startActivity(intent);
                finish();
                rootLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment);

        try {
            Intent intent = getIntent();
            int environment = intent.getIntExtra("environment", 1);

            // This is an unchecked cast, and a missing extra leaves params null before it reaches
            // buildQueryString.
            params = (HashMap<String, String>) intent.getSerializableExtra("params");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
            Date currentTime = new Date();
            System.out.println("Current Date: " + currentTime);
            System.out.println("Current time: " + currentDateandTime);
            DashboardHelper dashboardHelper = new DashboardHelper(this);
            // Splitting the yyyy/MM/dd string on '/' yields year, month and day parts.
            String[] dateParts = currentDateandTime.split("/");
            prefs = new PrefsStore(this);

            // Matching is by exact string equality in onPageFinished, so a URL that differs only
            // by a slash or a query string does not count.
            successUrl = prefs.getText("succecc_url");
            failureUrl = prefs.getText("failer_url");

            // The time string uses the default locale. For example, "3:07:45 PM" splits into "3",
            // "07" and "45 PM"; the space is stripped to "45PM" and the marker removed to leave
            // "45".
            String strCurrentTime = DateFormat.getTimeInstance().format(currentTime);
            System.out.println(strCurrentTime);
            timeParts = strCurrentTime.split(":");

            // Formats with fewer than two colons skip this block. When no AM/PM marker matches, as
            // in a 24-hour format, the static timeValue keeps its previous value.
            if (timeParts.length > 2) {
                System.out.println(timeParts[0]);
                System.out.println(timeParts[1]);
                System.out.println(timeParts[2]);
                timeWithMeridiem = timeParts[2].replace(" ", "");
                if (timeWithMeridiem.contains("AM")) {
                    timeValue = timeWithMeridiem.replace("AM", "");
                } else if (timeWithMeridiem.contains("a.m")) {
                    timeValue = timeWithMeridiem.replace("a.m.", "");
                    System.out.println("Date Format replace " + timeValue);
                } else if (timeWithMeridiem.contains("PM")) {
                    timeValue = timeWithMeridiem.replace("PM", "");
                    System.out.println("Date Format replace " + timeValue);
                } else if (timeWithMeridiem.contains("p.m.")) {
                    timeValue = timeWithMeridiem.replace("p.m.", "");
                    System.out.println("Date Format replace " + timeValue);
                }
            }
            this.userPrefs = new PrefsStore(this);
            String name = userPrefs.getText("name");
            String balance = userPrefs.getText("balance");
            String mobile = userPrefs.getText("mobile");
            String userId = userPrefs.getText("userid");
            String timeZone = userPrefs.getText("zone");

            // Every payment posts to this endpoint, whatever the "environment" extra holds.
            paymentUrl = "https://secure.payu.in/_payment";
            progressBar = (LinearLayout) findViewById(R.id.progressBar);
            rootLayout = findViewById(R.id.activity_make_payment);
            webView = (WebView) findViewById(R.id.webview);
            rootLayout.setVisibility(View.VISIBLE);

            WebSettings webSettings = webView.getSettings();
            // The gateway page runs with JavaScript and DOM storage on; wide viewport plus
            // overview mode scale the page to the screen width.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view,int newProgress) {
                    // WebView reports progress from 0 to 100, while the activity progress range is
                    // 0 to 10000, hence the factor. At 100 the loading bar gives way to the page.
                    setProgress(newProgress * 100);
                    if (newProgress == 100) {
                        progressBar.setVisibility(LinearLayout.GONE);
                        webView.setVisibility(LinearLayout.VISIBLE);
                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                    Toast.makeText(MakePaymentActivity.this, "Oh no! Firstone", Toast.LENGTH_SHORT).show();
                    // Returning false lets the WebView handle the alert in its default way after
                    // the toast.
                    return false;
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Intent intent;
                    // This runs for every finished page; only an exact success or failure URL
                    // changes the flow, and other gateway pages are left alone.
                    if (url.equals(MakePaymentActivity.successUrl)) {
                        webView.setVisibility(View.GONE);
                        intent = new Intent(MakePaymentActivity.this, ParentActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (url.equals(MakePaymentActivity.failureUrl)) {
                        webView.setVisibility(View.GONE);
                        // A failure page goes through the same server cancellation as the back
                        // button.
                        cancelPayment();
                    }
                    super.onPageFinished(view, url);
                }
            });
            String  inputParams = DashboardHelper.buildQueryString(params);
            // The query string becomes the request body; postUrl sends it as a form-encoded POST,
            // with the bytes in the platform default charset.
            byte[] post = inputParams.getBytes();
            try {
                webView.postUrl(this.paymentUrl, post);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            // Any setup exception is only printed, leaving the screen in whatever state it had
            // reached.
            e.printStackTrace();
        }
    }
}
