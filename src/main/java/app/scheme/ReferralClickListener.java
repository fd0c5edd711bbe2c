/*
 * Submits the scheme enrollment confirmation once the user has entered a referral code. On click
 * it stores the code, closes the popup and shows progress. It then builds a request map from fixed
 * values and from values tied to the activity's preferences. The map is sent through ApiService,
 * and SchemeOtpCallback handles the reply.
 */
package app.scheme;

import android.view.View;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.schemes.SchemeActivity;
import util.PrefsHelper;

import java.util.HashMap;

public final class ReferralClickListener implements View.OnClickListener {
    public final SchemeActivity activity;
    public final Edittext_ipay referralCodeInput;

    public ReferralClickListener(SchemeActivity activity, Edittext_ipay referralCodeInput) {
        this.activity = activity;
        this.referralCodeInput = referralCodeInput;
    }

    @Override
    public final void onClick(View view) {
        SchemeActivity activity = this.activity;
        // The code is stored under schemereferalcode before the map is built, and that same key is
        // passed to putPref further down, so this call must stay first.
        PrefsHelper.saveInput(this.referralCodeInput, activity.prefs, "schemereferalcode");
        if (activity.popup != null && activity.popup.isShowing()) {
            activity.popup.dismiss();
        }
        // Progress is shown here; SchemeOtpCallback dismisses the loading state on both success
        // and failure.
        activity.showProgress();
        // Raw map of request keys to values; getResponse below sends exactly this map.
        HashMap params = new HashMap<>();
        params.put("type", "Ret_Enrollment_Confirmation");
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        // Each putPref call gets the prefs key first and the request key last; the two match
        // except subtypeplan, which goes out as sub_type.
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "token", params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "latitude", params, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "longitude", params, "longitude");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "subtypeplan", params, "sub_type");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "schemereferalcode", params, "schemereferalcode");
        // The last pref, userid, is added by the same call that creates the ApiService, so the map
        // is complete before getResponse runs.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.prefs, "userid", params, "userid", ApiService.class)
                .getResponse(params)
                .enqueue(new SchemeOtpCallback(activity));
    }
}
