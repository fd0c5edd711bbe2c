/*
 * Sends an enrollment status update when the confirming dialog button is pressed: the stored
 * schemereport preference is emptied, a new progress dialog is created, and the request map is
 * filled from stored preferences, fixed values and the report's selected member, plan and page.
 * The reply is queued to SchemeDistributorResponseCallback.
 */
package app.scheme;

import android.content.DialogInterface;

import android.support.v4.media.ServiceCallSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import com.ixdenia.schemes.SchemeDistributorReport;

import java.util.HashMap;

import retrofit2.Call;

public final class ReportSubmitListener implements DialogInterface.OnClickListener {
    public final SchemeDistributorReport report;

    public ReportSubmitListener(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        report.prefs.putText("schemereport", "");
        report.progressDialog = new ProgressDialog2(report);
        report.progressDialog.setTitle("Please wait");
        report.progressDialog.setMessage("While Processing");
        HashMap<String, String> parameters = ServiceCallSteps.showProgressAndNewMap(report.progressDialog);
        // Each of these helper calls pairs one copied preference with one fixed entry, here roleid
        // with admin_id 10001; the parent call sends count as an empty string.
        RequestParamSteps.putPrefAndValue(report.prefs, "roleid", parameters, "roleid", "admin_id", "10001");
        parameters.put("eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(report.prefs, "token", parameters, "token", "type", "Enrollment_Status_Update");
        FormSteps.putPref(report.prefs, "userid", parameters, "userid");
        RequestParamSteps.putPrefAndValue(report.prefs, "parent", parameters, "parentid", "count", "");
        parameters.put("ret_userid", report.memberName);
        parameters.put("new_slab", report.planName);
        parameters.put("uid", report.planId);
        // page carries the report's current page number, which FilterApplyListener resets to 1.
        parameters.put("page", String.valueOf(report.page));
        parameters.put("appversion", "2.8.9");
        Call<Object> result = ServiceCallSteps.putAndCreateService(parameters, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(parameters);
        result.enqueue(new SchemeDistributorResponseCallback(report));
    }
}
