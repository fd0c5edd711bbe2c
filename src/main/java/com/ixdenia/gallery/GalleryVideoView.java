/*
 * Sets up a WebView for JavaScript, DOM storage and pinch zoom, then loads it with an HTML page
 * whose justified body holds no text. The toolbar title is bound through DateUtils from the
 * incentivename preference, and a tap on the toolbar closes the screen.
 */
package com.ixdenia.gallery;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import helpers.DateUtils;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;

public class GalleryVideoView extends AppCompatActivity
{
    public FontTextView titleView;
    public WebView webView;
    public Toolbar toolbar;
    public PrefsStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        titleView = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        Button_ipay editButton = findViewById(R.id.editlap);
        DashboardHelper appUtils=new DashboardHelper(this);
        webView=findViewById(R.id.webView);
        ProgressBar progressBar=findViewById(R.id.progressBar);
        preferences=new PrefsStore(GalleryVideoView.this);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryVideoView.this.finish();
            }
        });

        String type = preferences.getText("page");
        DateUtils.bindPrefText(preferences, "incentivename", titleView);

        // A wide viewport with overview mode fits wide pages to the screen width. Built-in zoom
        // keeps pinch zoom, while setDisplayZoomControls(false) hides the on-screen buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);

        // VideoWebViewClient returns false from shouldOverrideUrlLoading, so links open inside
        // this WebView rather than in another app.
        webView.setWebViewClient(new VideoWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Loading data in the WebView
        webView.loadData("<html><body style=\"text-align:justify;\">"
                        +""
                        + "</body></html>",
                "text/html", "utf-8");
    }


}
