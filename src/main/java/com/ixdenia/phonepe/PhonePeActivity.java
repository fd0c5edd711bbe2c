/*
 * Opens the address passed in the "urlvalue" intent extra in a WebView with JavaScript and DOM
 * storage enabled, keeping every followed link inside that view. Before loading, checkPopup may
 * show a dialog with the intent's "body" or "message" text. The progress bar starts hidden,
 * appears when a link is followed, and is hidden again when a page finishes loading. A toolbar tap
 * closes the screen.
 */
package com.ixdenia.phonepe;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import logging.DebugLog;

public class PhonePeActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public WebView webView;
    public String url= "";
    public ProgressBar progressBar;
    public DashboardHelper dashboardHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        FontTextView toolbar_title = (FontTextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        Button_ipay editButton = (Button_ipay) findViewById(R.id.editlap);
        dashboardHelper = new DashboardHelper(PhonePeActivity.this);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Hidden at start, so the first page loads without the bar; only following a link shows
        // it.
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        PrefsStore prefs = new PrefsStore(PhonePeActivity.this);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        url = getIntent().getStringExtra("urlvalue");
        Bundle bundle = getIntent().getExtras();
        // Runs before the page load begins, so any dialog appears while the page is still being
        // fetched.
        checkPopup(bundle);

        DebugLog.log(new StringBuilder(""), url, "PAGE");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebChromeClient lets the page use browser features, such as JavaScript alert
        // dialogs, that the WebView ignores without one.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);

    }

    // Shows the notification text only when the "popup" extra is empty or "Yes"
    private void checkPopup(Bundle bundle) {
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("popup")) {
                // For example, a popup value of "No" skips the dialog. A value of "Yes" with both
                // "body" and "message" present shows only the body text. With neither key, nothing
                // is shown.
                if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes"))

                    if (getIntent().getExtras().containsKey("body")) {
                        dashboardHelper.showPrettyDialog(getIntent().getStringExtra("body"));

                    } else if (getIntent().getExtras().containsKey("message")) {
                        dashboardHelper.showPrettyDialog(getIntent().getStringExtra("message"));
                    }

            }
        }
    }
}
