/*
 * Loads a payment form into a WebView by POSTing the parameter map received from the launching
 * intent, then watches finished page loads to decide the outcome. onCreate reads the success and
 * failure URLs from PrefsStore into static fields and sets up a WebChromeClient that reveals the
 * page at full progress. It also sets up a WebViewClient that compares each finished URL against
 * those two fields. The success URL leads to SignInfragment; the failure URL or the back key runs
 * cancelPayment, which reports the cancellation to the server and then leaves for SignInfragment.
 * cancelPayment reads prefs, so it relies on onCreate having set that field.
 */
package com.ixdenia.smoney;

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

import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignInfragment;

import json.JsonObjectWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import network.ApiCallback;
import network.ApiResponse2;

public class CreateAccountGateway extends AppCompatActivity
{
    public String paymentUrl;
    public WebView webView;
    public String response;
    public LinearLayout progressBar;
    public RelativeLayout payLayout;
    public ProgressDialog2 progressDialog;
    public HashMap<String, String> params;
    public PrefsStore prefs;
    /**
     * Static, so they are shared by every instance and overwritten on each onCreate;
     * onPageFinished matches them by exact string equality.
     */
    public static String successUrl = "", failureUrl = "";
    /**
     * Filled during onCreate from the seconds field of a US-locale time string.
     */
    public static String timeSuffix, timeParts[], timeWithoutPeriod;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.ixdenia.R.layout.activity_make_payment);

        try {
            Intent intent = this.getIntent();
            intent.getIntExtra("environment", 1);
            // Unchecked cast of the HashMap that CreatePaymentSecond puts under "params"; it
            // becomes the POST body further down.
            params = (HashMap<String, String>) intent.getSerializableExtra("params");
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            String formattedDate = df.format(c.getTime());
            Date currentTime = new Date();
            System.out.println("Current Date: " + currentTime);
            System.out.println("Current time: " + formattedDate);
            DashboardHelper helper = new DashboardHelper(CreateAccountGateway.this);
            String[] date = formattedDate.split("/");
            prefs = new PrefsStore(CreateAccountGateway.this);

            successUrl = prefs.getText("succecc_urlpay");

            failureUrl = prefs.getText("failer_urlpay");

            // A US default time string such as "3:07:45 PM" splits on ":" into "3", "07" and "45
            // PM", so timeParts[2] holds the seconds plus the period marker.
            String session = DateFormat.getTimeInstance(DateFormat.DEFAULT, Locale.US).format(currentTime);
            System.out.println(session);
            timeParts = session.split(":");
            System.out.println(timeParts[0]);
            System.out.println(timeParts[1]);
            System.out.println(timeParts[2]);
            // Removing spaces turns "45 PM" into "45PM"; the branches below then strip the marker,
            // leaving "45". If no branch matches, timeWithoutPeriod keeps whatever value it had
            // before.
            timeSuffix = timeParts[2].replace(" ", "");

            if (timeSuffix.contains("AM"))
            {
                timeWithoutPeriod = timeSuffix.replace("AM", "");
            }
            else
            if (timeSuffix.contains("a.m"))
            {
                timeWithoutPeriod = timeSuffix.replace("a.m.", "");
                System.out.println("Date Format replace "+timeWithoutPeriod);
            }
            else
            if (timeSuffix.contains("PM"))
            {
                timeWithoutPeriod = timeSuffix.replace("PM", "");
                System.out.println("Date Format replace "+timeWithoutPeriod);
            }
            else
            if (timeSuffix.contains("p.m."))
            {
                timeWithoutPeriod = timeSuffix.replace("p.m.", "");
                System.out.println("Date Format replace "+timeWithoutPeriod);
            }

            PrefsStore prefs = new PrefsStore(this);
            // Endpoint that receives the form POST made at the end of onCreate.
            paymentUrl = "https://secure.payu.in/_payment";

            progressBar = (LinearLayout) findViewById(com.ixdenia.R.id.progressBar);
            payLayout = (RelativeLayout) findViewById(com.ixdenia.R.id.activity_make_payment);
            webView = (WebView) findViewById(com.ixdenia.R.id.webview);
            payLayout.setVisibility(View.VISIBLE);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                    // Returning false lets the WebView apply its default alert handling.
                    return false;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress)
                {
                    // Activity.setProgress uses a 0–10000 scale, so the 0–100 page progress is
                    // multiplied by 100; for example, 42 becomes 4200.
                    CreateAccountGateway.this.setProgress(newProgress * 100);

                    // The spinner is hidden and the page shown only once loading reports 100.
                    if (newProgress == 100)
                    {
                        progressBar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }

            });
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    // Exact equality, so a finished URL that carries an extra query string or
                    // fragment matches neither branch.
                    if (url.equals(successUrl))
                    {
                        webView.setVisibility(View.GONE);
                        Intent intent = new Intent(CreateAccountGateway.this, SignInfragment.class);
                        startActivity(intent);
                        finish();
                    }
                    else
                    if (url.equals(failureUrl))
                    {
                        // No navigation happens here; cancelPayment opens SignInfragment from its
                        // network callbacks.
                        CreateAccountGateway.this.cancelPayment();
                        webView.setVisibility(View.GONE);
                    }
                    super.onPageFinished(view, url);
                }

            });
            // The map is encoded as a query string and turned into bytes with the platform default
            // charset; postUrl sends those bytes as a form-encoded body.
            byte eurl[] = DashboardHelper.buildQueryString(params).getBytes();
            try {
                webView.postUrl(paymentUrl, eurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
            catch(Exception e){
                e.printStackTrace();
                Toast.makeText(this, "Unable to open payment page", Toast.LENGTH_SHORT).show();
                finish();
            }

    }

    /**
     * Builds a PGPaymentCancel request from values saved in prefs under the *pay keys, shows a
     * progress dialog and sends the request asynchronously. Both callbacks dismiss the dialog,
     * open SignInfragment and finish this activity.
     */
    public final void cancelPayment() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();

        String failer_url = prefs.getText("failer_url");
        HashMap<String, String> params = new HashMap<>();
        String txnidpay = prefs.getText("txn_idpay");
        params.put("txnid", txnidpay);
        params.put("admin_id", "10001");
        String result1 = DashboardHelper.pendingMessage;
        // A null pendingMessage is sent as an empty deviceid.
        params.put("deviceid", result1 == null ? "" : result1);
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("type", "PGPaymentCancel");
        params.put("status", "CANCEL");
        String pg_idpay = prefs.getText("pg_idpay");
        params.put("pg_id", pg_idpay);
        params.put("error_msg", "Overlay closed by Consumer");
        String amount = prefs.getText("amountpay");
        params.put("amount", amount);
        String token = prefs.getText("token");
        params.put("token", token);
        String roleidpay = prefs.getText("roleid");
        params.put("roleid", roleidpay);

        RestClient.createApiInterfaceWithRetry()
                .getResponse(params)
                .enqueue(new ApiCallback<Object>() {
            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                Intent intent = new Intent(CreateAccountGateway.this, SignInfragment.class);
                CreateAccountGateway.this.startActivity(intent);
                finish();
            }

            @Override
            public void onResponse(ApiResponse2<Object> result) {
                progressDialog.dismiss();
                // The body is re-serialised to JSON text so it can be parsed by JsonObjectWrapper
                // below.
                response = RestClient.createGson().toJson(result.body);
                // Navigation is requested before the Action check, so the checks below run while
                // this activity is already finishing.
                Intent intent = new Intent(CreateAccountGateway.this, SignInfragment.class);
                CreateAccountGateway.this.startActivity(intent);
                finish();

                try {

                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(response);
                    if (jsonObject.has("Action")) {
                        // Action "5" resets and restarts the app with the server message, and
                        // Action "0" shows the message as an error; both return before payLayout
                        // is hidden.
                        if (jsonObject.getString("Action").equals("5")) {
                            String message = DashboardHelper.getJsonString("message", response);
                            DashboardHelper.resetAndRestartApp(message);
                            return;
                        } else {
                            if (jsonObject.getString("Action").equals("0")) {
                                String error = DashboardHelper.getJsonString("message", response);
                                DashboardHelper.showError(error);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for any other Action value, when Action is absent, or after a parse
                // exception.
                payLayout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public final void onBackPressed() {
        // super is not called, so the back key leaves only through cancelPayment's callbacks.
        cancelPayment();

    }

}
