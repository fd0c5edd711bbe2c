/*
 * Validates the form on LapActivity and, when each check passes, sends an Add_LapuNumber request.
 * The checks run in a fixed order, and the first one that fails picks the single toast shown at
 * the end. On the request path, a progress dialog is shown and a parameter map is filled from the
 * form fields and stored preferences. The call is then enqueued with LapCallback2, which receives
 * the response.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.LapActivity;

import java.util.HashMap;

import app.api.ApiService;
import helpers.StringUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class AddLapuNumberClick implements View.OnClickListener {
    public final LapActivity activity;

    @Override
    public final void onClick(View view) {
            Toast validationToast;
            LapActivity activity = this.activity;

            // Empty-field and placeholder checks come first, so the numeric parses below only run
            // once notesInput and perDayLimitInput hold some text.
            if (StringUtils.textEquals(activity.networkInput, "Select Network")) {
                validationToast = Toast.makeText(activity, "Select Network", Toast.LENGTH_SHORT);
            } else if (StringUtils.textEquals(activity.lapNumberInput, "")) {
                validationToast = Toast.makeText(activity, "Enter LapuNumber", Toast.LENGTH_SHORT);
            } else if (StringUtils.textEquals(activity.notesInput, "")) {
                validationToast = Toast.makeText(activity, "Enter Margin", Toast.LENGTH_SHORT);
            } else if (StringUtils.textEquals(activity.otfShareInput, "Select Otf Share")) {
                validationToast = Toast.makeText(activity, "Select Otf Share", Toast.LENGTH_SHORT);
            } else if (StringUtils.textEquals(activity.zoneInput, "Select Zone")) {
                validationToast = Toast.makeText(activity, "Select Zone", Toast.LENGTH_SHORT);
            } else if (StringUtils.textEquals(activity.perDayLimitInput, "")) {
                validationToast = Toast.makeText(activity, "Enter Day limit", Toast.LENGTH_SHORT);
            } else if (Double.parseDouble(activity.notesInput.getText().toString()) < activity.otfShareRate || Double.parseDouble(activity.notesInput.getText().toString()) > activity.commissionRate) {
                validationToast = Toast.makeText(activity, "Invalid Margin", Toast.LENGTH_SHORT);
            } else if (androidx.fragment.app.ViewSteps.parseIntField(activity.perDayLimitInput) < 1000) {
                validationToast = Toast.makeText(activity, "Day Limit Value Should be greater than or equal to  1000 ", Toast.LENGTH_SHORT);
            } else if (activity.lapNumberInput.getText().toString().length() != 10) {
                validationToast = Toast.makeText(activity, "LapuNumber shoud be 10 digit", Toast.LENGTH_SHORT);
            } else {
                // The progress dialog opens before the request is built, and nothing in this
                // method closes it.
                DialogManager.getInstance().show(activity, "Please Wait", "While Processing");

                HashMap<String, String> params = new HashMap<>();
                params.put("type", "Add_LapuNumber");
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.lapNumberInput, params, "lapu_number");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.networkInput, params, "network_name");

                params.put("network", activity.selectedZone);
                params.put("zone", activity.selectedOtfShare);

                // The percent sign is stripped from the chosen share label, so "2.5%" is sent as
                // otf "2.5".
                params.put("otf", activity.otfShareInput.getText().toString().replace("%", ""));
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.notesInput, params, "margin");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.perDayLimitInput, params, "day_limit");
                androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "userid", params, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "token", params, "token");
                androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "roleid", params, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "latitude", params, "latitude");
                // Besides the longitude pref, this call passes the fixed appversion value 2.8.9.
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "longitude", params, "longitude", "appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network1", params, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network2", params, "network2");

                // This step adds the networktype pref and returns the ApiService that sends the
                // completed map.
                ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.prefs, "networktype", params, "networktype", ApiService.class);
                apiService.getResponse(params).enqueue(new LapCallback2(activity));
                // Returning here skips the toast below, which is reached only when a check fails.
                return;
        }

        validationToast.show();
    }

    public AddLapuNumberClick(LapActivity activity) {
        this.activity = activity;
    }
}
