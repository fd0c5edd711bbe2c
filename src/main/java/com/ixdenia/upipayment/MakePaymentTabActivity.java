/*
 * Runs the hosted payment page in a WebView. onCreate takes the form map from the "params" extra
 * and posts it to paymentUrl as a query string built by DashboardHelper. It then watches finished
 * page loads: an exact match with the stored success URL opens ParentActivity, and a match with
 * the stored failure URL calls cancelPayment. Pressing back also calls cancelPayment. That method
 * sends a "PGPaymentCancel" request to the backend behind a progress dialog, and the "Action"
 * field of the reply decides whether the app restarts, an error is shown or the screen closes.
 * successUrl and failureUrl are static and are read by the WebViewClient callbacks.
 */
package com.ixdenia.upipayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import app.dialog.ProgressDialog2;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import helpers.DebugLog;
import helpers.PrefsHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;

import json.JsonObjectWrapper;

import network.ApiCallback;
import network.ApiResponse2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MakePaymentTabActivity extends AppCompatActivity {

    /**
     * Pieces of the "hh:mm:ss a" clock string. These fields are static, so each onCreate
     * overwrites them for every instance.
     */
    public static String[] timeParts;
    /**
     * onPageFinished compares this with String.equals, so a finished URL that differs only in its
     * query string or a trailing slash matches neither branch.
     */
    public static String successUrl;
    public static String failureUrl;
    public static String secondsPart;
    public static String secondsTrimmed;
    public LinearLayout progressBar;
    /**
     * Assigned in onCreate and passed to the request helpers in cancelPayment, so cancelPayment
     * must not run before onCreate has set it.
     */
    public PrefsStore prefsStore;
    public PrefsStore prefsManager;
    public RelativeLayout savePayment;

    @Override
    public final void onBackPressed() {
        // The default back handling runs before the cancel report. The screen is therefore already
        // closing while the dialog is shown and the request is in flight.
        super.onBackPressed();
        cancelPayment();
    }

    public HashMap<String, String> params;
    public WebView webView;
    /**
     * Target of the POST that onCreate sends with the encoded params.
     */
    public String paymentUrl = "https://secure.payu.in/_payment";
    /**
     * The last backend reply, turned back into a JSON string so the callback can parse it.
     */
    public String responseJson;
    public ProgressDialog2 progressDialog;


    /**
     * Builds the cancel form from three sources: SessionStore (txnid, amount), stored preferences
     * (userid, roleid, token) and DashboardHelper statics. It sends the form through the retrying
     * API interface. The progress dialog is shown before the request is queued and is dismissed in
     * both callbacks.
     */
    public final void cancelPayment() {
        progressDialog = new ProgressDialog2(MakePaymentTabActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        progressDialog.show();
        PrefsStore.getText("failer_url");

        final HashMap<String, String> map = new HashMap<>();


        map.put("txnid", SessionStore.getInstance().txnId);

        // RequestParamSteps fills the "userid" entry from prefsStore; the extra "admin_id"/"10001"
        // pair is passed through exactly as given.
        RequestParamSteps.putPrefAndValue(prefsStore, "userid", map, "userid", "admin_id", "10001");
        String string = DashboardHelper.pendingMessage;
        // A missing device id is sent as an empty string, so the "deviceid" key is always present.
        if (string == null)
            string = "";

        map.put("deviceid", string);

        map.put("eDevice", "ANDROID");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        map.put("type", "PGPaymentCancel");
        map.put("status", "CANCEL");
        // PrefsHelper.putField handles the "roleid" entry and returns the SessionStore whose pgId
        // is sent as "pg_id".
        SessionStore apiModel = PrefsHelper.putField(prefsStore, "roleid", map, "roleid");



        map.put("pg_id", apiModel.pgId);

        map.put("error_msg", "Overlay closed by Consumer");

        map.put("amount", SessionStore.getInstance().amount);

        prefsStore.getClass();

        map.put("token", PrefsStore.getText("token"));

        RestClient.createApiInterfaceWithRetry().getResponse(map).enqueue(new ApiCallback<Object>() {
            @Override
            public void onResponse(ApiResponse2<Object> response) {
                progressDialog.dismiss();
                // Gson serializes the response body into a string, which both JsonObjectWrapper
                // and DashboardHelper.getJsonString parse.
                responseJson = RestClient.createGson().toJson(response.body);
                DebugLog.log(new StringBuilder(""),responseJson,"responsepg");

                try {

                    JsonObjectWrapper obj = new JsonObjectWrapper(responseJson);
                    // Only an Action of "5" or "0" returns early and leaves the activity open. Any
                    // other value, a missing Action, or an exception while parsing falls through
                    // to finish().
                    if (obj.has("Action")) {

                        String actionStatus = obj.getString("Action");


                        if (actionStatus.equals("5")) {

                            String message = DashboardHelper.getJsonString("message", responseJson);

                            // For example, the reply {"Action":"5","message":"X"} passes "X" to
                            // resetAndRestartApp.
                            DashboardHelper.resetAndRestartApp(message);


                            return;


                        } else
                        if (actionStatus.equals("0")) {

                           String message = DashboardHelper.getJsonString("message", responseJson);
                            DashboardHelper.showError(message);


                            return;

                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Closes the screen and hides the root layout once the reply has been handled
                // without an early return.
                finish();
                savePayment.setVisibility(View.GONE);

            }

                    @Override
                    public void onFailure(Throwable t) {
                        // On a network failure only the dialog is dismissed; the activity stays
                        // open and is given no error.
                        progressDialog.dismiss();

                    }
                });


    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment);
        try {

            Intent intent = getIntent();

            int serverEnvironment = intent.getIntExtra("environment", 1);
            // The caller stores a HashMap<String, String> under "params". The cast is unchecked,
            // so entries of the wrong type fail only when they are read.
            params = (HashMap<String, String>) intent.getSerializableExtra("params");



            String currentDateTimeString =new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime());

            Date date = new Date();
            System.out.println("Current Date: " + date);
            System.out.println("Current time: " + currentDateTimeString);

            DashboardHelper appUtils = new DashboardHelper(MakePaymentTabActivity.this);


            String[] currentMonth = currentDateTimeString.split("/");
            PrefsStore prefs = prefsStore =new PrefsStore(MakePaymentTabActivity.this);
            // The key "succecc_url" is spelled this way, and PaymentSecondTabActivity reads the
            // same key.
            successUrl = PrefsStore.getText("succecc_url");
            prefs.getClass();
            failureUrl = PrefsStore.getText("failer_url");


            // Locale.US keeps the marker as "AM" or "PM". For example, "03:07:09 PM" splits into
            // "03", "07" and "09 PM", and removing the space gives "09PM".
            String daTime = new SimpleDateFormat("hh:mm:ss a", Locale.US).format(date);
            System.out.println(daTime);

            timeParts = daTime.split(":");
            System.out.println(timeParts[0]);
            System.out.println(timeParts[1]);

            System.out.println(timeParts[2]);
            secondsPart = timeParts[2].replace(" ", "");

            // Tracing "09PM": it contains "PM", so secondsTrimmed becomes "09". The dotted
            // branches cover markers written as "a.m." or "p.m.".
            if (secondsPart.contains("AM")) {
                secondsTrimmed = secondsPart.replace("AM", "");



            } else if (secondsPart.contains("a.m")) {
                secondsTrimmed = secondsPart.replace("a.m.", "");
                System.out.println("Date Format replace " + secondsTrimmed);

            } else if (secondsPart.contains("PM")) {
                secondsTrimmed = secondsPart.replace("PM", "");
                System.out.println("Date Format replace " + secondsTrimmed);

            } else if (secondsPart.contains("p.m.")) {
                secondsTrimmed = secondsPart.replace("p.m.", "");
                System.out.println("Date Format replace " + secondsTrimmed);

            }

            PrefsStore preferencesmanager=prefsManager = new PrefsStore(MakePaymentTabActivity.this);
            preferencesmanager.getClass();
            PrefsStore.getText("name");


            preferencesmanager.getClass();
            PrefsStore.getText("balance");

            preferencesmanager.getClass();
            PrefsStore.getText("mobile");

            preferencesmanager.getClass();
            PrefsStore.getText("userid");


            preferencesmanager.getClass();
            PrefsStore.getText("zone");


            progressBar = (LinearLayout) findViewById(R.id.progressBar);
            savePayment = (RelativeLayout) findViewById(R.id.activity_make_payment);
            webView = (WebView) findViewById(R.id.webview);
            // The root layout is visible while the page loads; the cancel reply hides it again.
            savePayment.setVisibility(View.VISIBLE);
            // The checkout page relies on scripts and DOM storage, so both are switched on before
            // it loads.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(final WebView view, final int newProgress) {
                    // WebView progress runs from 0 to 100 and is scaled to the activity's 0 to
                    // 10000 range; for example, 45 becomes 4500.
                    MakePaymentTabActivity.this.setProgress(newProgress * 100);
                    // The loading overlay is swapped for the page only when progress reaches 100.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }

                // Shows a toast and returns false, which leaves the alert to the default
                // WebChromeClient handling.
                public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult jsResult) {
                    Toast.makeText(MakePaymentTabActivity.this, "Oh no! Firstone", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(final WebView view, final String s) {
                    // On the success URL, ParentActivity is started without finishing this
                    // activity, so this screen stays in the back stack.
                    if (s.equals(MakePaymentTabActivity.successUrl)) {
                        webView.setVisibility(View.GONE);
                        final Intent intent = new Intent(MakePaymentTabActivity.this, (Class) ParentActivity.class);

                        startActivity(intent);
                    } else if (s.equals(MakePaymentTabActivity.failureUrl)) {
                        webView.setVisibility(View.GONE);
                        // Reaching the failure URL sends the same cancel report as pressing back.
                        cancelPayment();
                    }
                    super.onPageFinished(view, s);
                }
            });
            // The body is the query string built from params, encoded with the platform's default
            // charset.
            final byte[] bytes = DashboardHelper.buildQueryString(params).getBytes();
            try {
                webView.postUrl(paymentUrl, bytes);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    static {
        // Both URLs start as empty strings so the equality checks have a value before onCreate
        // assigns them.
        MakePaymentTabActivity.successUrl = "";
        MakePaymentTabActivity.failureUrl = "";
    }
}
