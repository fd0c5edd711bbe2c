/*
 * Confirm-button handler for a spin approval. It shows a progress dialog and builds a request map
 * from stored user values, fixed device and version strings, the activity's approveId and its
 * current page. It sends the map through an ApiService, hands the reply to ActionCallback and adds
 * a report scroll listener.
 */
package app.spin.listeners;

import android.content.DialogInterface;
import android.support.v4.media.ServiceCallSteps;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import com.ixdenia.spin.SpinReportActivity;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class SpinApprovalClickListener implements DialogInterface.OnClickListener {
  public final SpinReportActivity activity;

  public SpinApprovalClickListener(SpinReportActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    SpinReportActivity reportActivity = this.activity;
    ProgressDialog2 progressDialog;
    // The dialog is also stored on the activity so code outside this method can reach it.
    reportActivity.progressDialog = progressDialog = new ProgressDialog2(this.activity);
    progressDialog.setTitle("Please wait");
    progressDialog.setMessage("While Processing");
    HashMap rawParams = ServiceCallSteps.showProgressAndNewMap(progressDialog);
    HashMap<String, String> params = rawParams;
    RequestParamSteps.putPrefAndValue(reportActivity.prefs,"roleid", params,"roleid", "admin_id", "10001");
    params.put("eDevice", "ANDROID");
    RequestParamSteps.putPrefAndValue(reportActivity.prefs,"token", params, "token", "type", "spin_approval");
    FormSteps.putPref(reportActivity.prefs, "userid", params, "userid");
    RequestParamSteps.putPrefAndValue(reportActivity.prefs,"parent", params,"parentid","count", "");
    FormSteps.putPref(reportActivity.prefs, "roleid", params, "roleid");
    // txnid is whatever approveId holds at confirmation; page goes as decimal text.
    params.put("txnid", reportActivity.approveId);
    params.put("page", String.valueOf(reportActivity.page));
    params.put("appversion","2.8.9");
    Object service = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
    ApiService requestInterface = (ApiService)service;
    // enqueue is asynchronous, so onClick returns before the reply and ActionCallback works with
    // the activity later.
    requestInterface.getResponse(params).enqueue(new ActionCallback(reportActivity));
    // Each confirmation adds one more SpinReportScrollListener to the recycler view.
    reportActivity.recyclerView.addOnScrollListener(new SpinReportScrollListener(reportActivity));
  }
}
