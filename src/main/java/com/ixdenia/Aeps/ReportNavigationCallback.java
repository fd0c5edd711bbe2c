/*
 * Passed by SubmitCallback.onFailure to the warning dialog; both callbacks dismiss the error
 * dialog, and onLoaded also starts AepsReportDupActiviity using the parent's activity as context.
 */
package com.ixdenia.Aeps;

import android.content.Intent;

import app.api.LoadCallback;

import com.ixdenia.AepsReportDupActiviity;

import app.prefs.DialogManager;

class ReportNavigationCallback implements LoadCallback {
  final SubmitCallback parent;

  ReportNavigationCallback(SubmitCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onLoaded() {
    DialogManager.getInstance().dismissError();
    Intent intent = new Intent(parent.activity, AepsReportDupActiviity.class);
    parent.activity.startActivity(intent);
  }

  @Override
  public void onLoadFailed() {
    DialogManager.getInstance().dismissError();
  }

}
