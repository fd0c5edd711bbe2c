/*
 * onRefresh does one thing: it calls dismissError on the LoadingDialog singleton.
 */
package com.ixdenia.Axisbbps;

import prefs.LoadingDialog;

import app.api.RefreshCallback;

public final class ServiceRetryCallback implements RefreshCallback {
    @Override public void onRefresh() { LoadingDialog.getInstance().dismissError(); }
}
