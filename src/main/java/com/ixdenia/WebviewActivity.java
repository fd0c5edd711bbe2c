/*
 * Shows a web page whose URL and toolbar title come from the "link" and "title" intent extras, and
 * finishes at once when no link is given. PageWebViewClient keeps navigation inside the WebView
 * and shows a blocking "Loading..." dialog from page start until the page finishes or fails.
 * Downloads go through DownloadStartListener. The toolbar's navigation button and the back key
 * both close the screen.
 */
package com.ixdenia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import permissionrequest.PermissionRequester;

@SuppressWarnings("deprecation")
public class WebviewActivity extends AppCompatActivity {

    /**
     * Set in onCreate; the client and listeners below only use these fields after that.
     */
    public WebView webView;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    /**
     * One dialog shared by every page load; it is created in onCreate before the client is
     * attached.
     */
    public ProgressDialog progressDialog;
    /**
     * Tag for the permission log lines written by the download listener.
     */
    public final String logTag = "WebView Activity";

    /**
     * Sends the toolbar's navigation icon to onBackPressed, which also finishes the activity.
     */
    public final class NavigationClickListener implements
            View.OnClickListener {
        public NavigationClickListener() { }

        public final void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Handles downloads started from the page. The storage permission is checked at runtime only
     * on API 23 and up, because older versions grant it at install time; without it the screen
     * closes with a toast.
     */
    public final class DownloadStartListener implements
            DownloadListener {

        public final void onDownloadStart(String url, String userAgent,
                                          String contentDisposition, String mimetype,
                                          long contentLength) {

            // Stays false only on API 23 and up when the permission is missing. In that case a
            // request is made and the screen finishes at once, so this download is not retried
            // once the user answers.
            boolean permission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.v(logTag, "Permission is granted");
                    permission = true;
                } else {
                    Log.v(logTag, "Permission is revoked");
                    PermissionRequester.requestPermissions(WebviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                Log.v(logTag, "Permission is granted");
                permission = true;
            }
            if (permission) {
                // The file goes to the phone's Downloads folder through the system's download manager.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            } else {
                Toast.makeText(getApplicationContext(), "Storage Permission is required for Download. Please Enable", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    public final class PageWebViewClient extends WebViewClient {


        /**
         * String-based hook: it loads the URL in this view itself and returns true, so the link is
         * never handed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);

            return true;
        }

        /**
         * The request-based hook keeps the default behaviour, which on Android forwards to the
         * string overload above, so both paths load in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is not cancelable, so it closes only from onPageFinished or
            // onReceivedError.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressDialog.dismiss();
            // A failed host lookup reads as "No Internet Connection"; any other error shows its
            // numeric code, so a timeout appears as "-8".
            String err = errorCode == WebViewClient.ERROR_HOST_LOOKUP ? "No Internet Connection" : String.valueOf(errorCode);
            Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }
    }



    @Override
    public final void onBackPressed() {
        // finish() follows the default handling, so back always ends this activity rather than
        // stepping back through the WebView history.
        super.onBackPressed();
        finish();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);


        // Created before the client is attached, because onPageStarted shows it on the first load.
        progressDialog = new ProgressDialog(this);

        webView = findViewById(R.id.webview);
        toolbar = findViewById(R.id.toolbar1);
        toolbarTitle = findViewById(R.id.toolbar_title);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("title");

        // A missing "title" extra passes null, which leaves the title text empty.
        toolbarTitle.setText(stringExtra);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());

        webView.setWebViewClient(new PageWebViewClient());

        // Without a "link" extra the activity finishes; the lines after this still run before the
        // finish takes effect.
        if (getIntent().getStringExtra("link") != null) {
            String link = getIntent().getStringExtra("link");
            webView.loadUrl(link);
        } else {
            finish();
        }
        webView.setDownloadListener(new DownloadStartListener());

        webView.getSettings().setJavaScriptEnabled(true);

    }


}
