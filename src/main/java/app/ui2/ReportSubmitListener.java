/*
 * Submits the report filter on the separate-accounts screen: it closes the filter dialog, shows
 * the chosen filter text and puts up a wait dialog. It then builds a request map and sends it
 * through ApiService, and ReportCallback gets the reply. The map mixes fixed values (admin_id,
 * type CA, sub_type REPORT, ANDROID, an app version), values taken from sessionData and the
 * screen's date and report settings.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;
import com.ixdenia.accountsbook.ReportCallback;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;

import java.util.HashMap;

public final class ReportSubmitListener implements View.OnClickListener {

    public final AccSeperateActiivty activity;

    public ReportSubmitListener(AccSeperateActiivty act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        AccSeperateActiivty fragment = this.activity;
        fragment.filterDialog.dismiss();
        fragment.filterLabel.setText(fragment.sessionData.getString("filtertext"));
        DialogManager.getInstance().showInfo(fragment, "Please Wait", "While Processing");

        HashMap map = new HashMap();

        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionData, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "CA");
        map.put("sub_type", "REPORT");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionData, "ca_bus_id", map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionData, "ca_groupvalue", map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionData, "ca_sub_groupvalue", map, "ca_sub_group");
        // Date range, report type and date type come from the activity's own fields, not from
        // sessionData.
        map.put("ca_fdate", fragment.startDate);
        map.put("ca_tdate", fragment.endDate);
        map.put("ca_rtype", fragment.reportType);
        map.put("ca_date_type", fragment.dateType);
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionData, "roleid", map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionData, "token", map, "token", "appversion", "2.8.9");

        ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        // The call is queued asynchronously, and ReportCallback receives the reply bound to this
        // activity.
        Call<Object> call = apiService.getResponse(map);
        call.enqueue(new ReportCallback(fragment));
    }

}
