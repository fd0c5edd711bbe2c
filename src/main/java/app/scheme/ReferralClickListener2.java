/*
 * Submits the enrollment confirmation once a referral code is entered: the code is saved to
 * preferences, the popup is closed, a progress indicator is shown, and a request is built from
 * fixed values, stored preferences and the screen's extra data. The request is sent asynchronously
 * through Retrofit and its reply goes to SchemeEnrollmentCallback.
 */
package app.scheme;

import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.schemes.SchemeEnrollmentActivity;

import java.util.HashMap;
import java.util.Map;

import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.util.PrefsHelper;
import retrofit2.Call;

public final class ReferralClickListener2 implements View.OnClickListener {
    public final SchemeEnrollmentActivity activity;
    public final Edittext_ipay codeInput;

    public ReferralClickListener2(SchemeEnrollmentActivity activity, Edittext_ipay codeInput) {
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override public void onClick(View v) {
        // The typed code is saved under the same schemereferalcode key that is read into the
        // request below, so this step has to come before the map is built.
        PrefsHelper.saveField(codeInput, activity.preferences, "schemereferalcode");
        if (activity.popupWindow!=null&&activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.showProgress();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("type", "Ret_Enrollment_Confirmation");
        parameters.put("eDevice", "ANDROID");
        parameters.put("admin_id", "10001");
        parameters.put("appversion", "2.8.9");
        parameters.put("appversioncode", DashboardHelper.requestCode);
        // Each call copies one stored preference into the request; the first key is the preference
        // name and the last the request name, and these differ only for subtypeplan, which is sent
        // as sub_type.
        FormSteps.putPref(activity.preferences, "roleid", parameters, "roleid");
        FormSteps.putPref(activity.preferences, "slabid", parameters, "slabid");
        FormSteps.putPref(activity.preferences, "text", parameters, "text");
        FormSteps.putPref(activity.preferences, "show", parameters, "show");
        FormSteps.putPref(activity.preferences, "buttonid", parameters, "buttonid");
        FormSteps.putPref(activity.preferences, "charges", parameters, "charges");
        FormSteps.putPref(activity.preferences, "token", parameters, "token");
        FormSteps.putPref(activity.preferences, "network1", parameters, "network1");
        FormSteps.putPref(activity.preferences, "network2", parameters, "network2");
        FormSteps.putPref(activity.preferences, "networktype", parameters, "networktype");
        FormSteps.putPref(activity.preferences, "latitude", parameters, "latitude");
        FormSteps.putPref(activity.preferences, "longitude", parameters, "longitude");
        FormSteps.putPref(activity.preferences, "subtypeplan", parameters, "sub_type");
        FormSteps.putPref(activity.preferences, "schemereferalcode", parameters, "schemereferalcode");
        FormSteps.putPref(activity.preferences, "userid", parameters, "userid");
        HashMap<String, String> extraData = activity.extraData;
        // Extra data from the screen is added after the preference values; a null or empty map
        // adds nothing.
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry<String, String> entry : activity.extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(entry, parameters, entry.getKey().toString());
            }
        }
        ApiService service = RestClient.createLoggingRetrofit().b(ApiService.class);
        Call<Object> result = service.getResponse(parameters);
        // The call is queued and returns at once, so the progress shown above stays up while the
        // request is in flight.
        result.enqueue(new SchemeEnrollmentCallback(activity));
    }
}
