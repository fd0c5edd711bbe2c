/*
 * Hosts a gateway payment page in a WebView and returns its final status text to the caller. The
 * client shows a progress dialog on each page start. When a page whose URL contains
 * "getePaymentPages/status" finishes, it runs a script that reads the responseStatus element. The
 * text is cleaned and split on underscores, then returned as the "response" extra with RESULT_OK
 * before the activity finishes.
 */
package com.lannenex.getepaypgkit.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import com.lannenex.getepaypgkit.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentActivity extends AppCompatActivity {

    private WebView webView;
    ProgressDialog progressDialog;
    private String finalURL,url,finalUrl2;

    private static final String TAG = "PaymentActivity";
    private static boolean isNullOrEmpty(String str) {
        return (str == null || str.isEmpty());
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_sdk);

        webView = findViewById(R.id.webview);

        url = getIntent().getStringExtra("paymentUrl");


        progressDialog = new ProgressDialog(PaymentActivity.this);
        progressDialog.setMessage("Please wait...");
        // Shown before any page loads. It keeps ProgressDialog's default cancelable setting, so
        // the back key can dismiss it.
        progressDialog.show();
        // evaluateJavascript hands this result back JSON-encoded, so the text arrives wrapped in
        // quotes and with escape sequences.
        finalUrl2 = "(function() { return document.getElementById('responseStatus').innerHTML; })();";

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new AppWebViewClient());
        // Navigation starts at a fixed gateway entry page; the flow then reaches the status page
        // from inside the WebView.
        webView.loadUrl("https://checkout.gateway.example:8443/getePaymentPages/");

    }

    private void showDialogBOX(String message) {
        Toast.makeText(this, ""+message, Toast.LENGTH_SHORT).show();
    }

    public class AppWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A substring match on the finished URL; only these pages are read for a result.
            if (url.contains("getePaymentPages/status")) {
                /* calling the method evaluateJavascript to read the html file content */

                view.evaluateJavascript(finalUrl2, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String html) {

                        progressDialog.dismiss();



                        ArrayList responseMsg = new ArrayList();
                        RequestParamSteps.logDebug("HTML : ", html, "onReceiveValueHTML");
                        if (html != null) {
                            // These remove the escaped "\n" and "\t" sequences and the "&gt;"
                            // entity. The surrounding quotes remain.
                            html = html.replace("\\n", "").replace("\\t", "").replace("&gt;", "");
                            RequestParamSteps.logDebug("HTML : ", html, "onReceiveValueHTML");
                            if (html != null) {
                                // Each underscore starts a new piece. A value of "A_B_C", with its
                                // JSON quotes, gives three pieces that become the text ["A, B,
                                // C"], where the quote signs stay attached to the first and last
                                // pieces.
                                String[] sp = html.split("_");
                                for (int i = 0; i < sp.length; i++) {
                                    responseMsg.add(sp[i]);
                                }
                                String resStatus = Arrays.deepToString(responseMsg.toArray());
                                Intent intent = new Intent();
                                intent.putExtra("response", resStatus);
                                // The caller always receives RESULT_OK; the outcome is carried
                                // only in the bracketed text.
                                setResult(RESULT_OK, intent);

                                finish();
                            }
                        }

                    }
                });
            } else {
                progressDialog.dismiss();
            }
            // Clears the cache, including files on disk, after every finished page.
            webView.clearCache(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // URLs without a host (e.g. tel:, mailto:) are left to the WebView
            if (uri.getHost() == null || uri.getHost().length() == 0) {
                return false;
            }



            // Every navigation with a host stays in this WebView, so nothing is handed to an
            // external app here.
            progressDialog.dismiss();
            webView.loadUrl(url);
            return true;
        }
    }
}
