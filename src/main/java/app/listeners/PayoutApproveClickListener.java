/*
 * Sends a payout approval request from the report screen. A click needs a selected status; it then
 * saves the status and remarks to preferences and builds the request map, partly from stored
 * preferences. The request is sent while a progress dialog shows, and the list's scroll listener
 * is replaced.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.PayoutReportActivity;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import util.PrefsHelper;
import util.StringUtils;

public final class PayoutApproveClickListener implements View.OnClickListener {
   public final PayoutReportActivity activity;
   public final TextInputLayout statusLayout;
   public final Edittext_ipay remarksField;

   public PayoutApproveClickListener(PayoutReportActivity activity, TextInputLayout statusLayout, Edittext_ipay remarksField) {
      this.activity = activity;
      this.statusLayout = statusLayout;
      this.remarksField = remarksField;
   }

   @Override
   public final void onClick(View view) {
      PayoutReportActivity activity = this.activity;
      // An empty status selection only shows the field error, and no request is sent.
      if (StringUtils.isEqual(activity.statusSelector, "")) {
         this.statusLayout.setError("Select Status");
      } else {
         PrefsStore preferenceHelper = activity.preferenceHelper;
         PrefsHelper.storeText(activity.statusSelector, preferenceHelper, "statusupdate");
         // Remarks are saved to preferences before the map is built, because the remarks entry
         // below is copied from that preference.
         activity.preferenceHelper.putText("remarksupdate", this.remarksField.getText().toString());
         (activity.progressDialog = new ProgressDialog2(activity)).setTitle("Please wait");
         activity.progressDialog.setMessage("While Processing");
         HashMap map = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(activity.progressDialog);
         androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.preferenceHelper, "roleid", map, "roleid", "admin_id", "10001");
         map.put("eDevice", "ANDROID");
         androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.preferenceHelper, "token", map, "token", "type", "Contest_Payout_Approval");
         androidx.recyclerview.widget.FormSteps.putPref(activity.preferenceHelper, "userid", map, "userid");
         androidx.recyclerview.widget.FormSteps.putPref(activity.preferenceHelper, "parent", map, "parentid");
         // uid comes from activity.status and status comes from activity.statusFilter, not from
         // the selector checked above.
         map.put("uid", activity.status);
         map.put("status", activity.statusFilter);
         androidx.recyclerview.widget.FormSteps.putPref(activity.preferenceHelper, "remarksupdate", map, "remarks");
         androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.preferenceHelper, "roleid", map, "roleid", "appversion", "2.8.9");
         android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                 .enqueue(new PayoutResponseCallback(activity));
         // Clearing first keeps a single PayoutReportScrollListener attached however many times
         // the button is pressed.
         activity.recyclerView.clearOnScrollListeners();
         activity.recyclerView.addOnScrollListener(new PayoutReportScrollListener(activity));
      }
   }
}
