/*
 * Each onRefresh call only runs dismissError on the shared LoadingDialog instance.
 */
package com.ixdenia.Axisbbps;

import prefs.LoadingDialog;

import app.api.RefreshCallback;

public final class ServiceRefreshCallback implements RefreshCallback {
    @Override public void onRefresh() { LoadingDialog.getInstance().dismissError(); }
}
