package com.ixdenia.gallery;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Returning false lets the WebView load every link itself, so navigation stays inside this view
 * instead of going to another app.
 */
public final class VideoWebViewClient extends WebViewClient
{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Return true if the URL has been handled, otherwise return false
        return false; // Allow all URL loading
    }
}
