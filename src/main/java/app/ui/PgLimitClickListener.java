/*
 * Submits a PG limit change from PersonalSettingsFragment. If StringUtils.isEmpty reports the
 * limit field as empty, an 'Enter PG Limit' toast is shown and nothing is sent. Otherwise the
 * loader is shown and a 'ReasonPGLimit' request with the limit, the reason text and the session
 * values is posted, and PaymentResultCallback handles the reply.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DashboardHelper;
import app.util.StringUtils;

import java.util.HashMap;

public final class PgLimitClickListener implements View.OnClickListener {

    public final PersonalSettingsFragment fragment;

    public PgLimitClickListener(PersonalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(fragment.pgLimitField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter PG Limit", Toast.LENGTH_SHORT).show();
        } else {
            fragment.showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "ReasonPGLimit");
            RequestParamSteps.putPrefAndValue(fragment.preferenceStore, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            RequestParamSteps.putFieldText(fragment.pgLimitField, params, "pg_limit");
            // The reason field is not checked before sending, so its text goes in as typed.
            RequestParamSteps.putFieldText(fragment.reasonPgLimitField, params, "reason");
            FormSteps.putPref(fragment.preferenceStore, "roleid", params, "roleid");
            RequestParamSteps.putPrefAndValue(fragment.preferenceStore, "token", params, "token", "appversion", "2.8.9");
            ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.requestCode, params).X(new PaymentResultCallback(fragment));
        }
    }
}
