/*
 * WebView client whose page-finished callback only runs the base WebViewClient behaviour and adds
 * nothing.
 */
package com.ixdenia.incentives;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class IncentivesPageLoadClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
