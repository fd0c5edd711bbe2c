/*
 * Sends the number typed in the host's popup field: empty input stops with a toast; otherwise
 * progress is shown and a parameter map is built from the static profilePrefs, the field text and
 * fixed values. The map is then posted with ActionResponseCallback4 handling the reply.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import app.prefs.DashboardHelper;
import util.StringUtils;

public final class WhatsAppClickListener
implements View.OnClickListener {
    public final MyProfileFragment host;

    public WhatsAppClickListener(final MyProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        // The check comes before showProgress, so an empty field never leaves progress open.
        if (StringUtils.textEquals(this.host.whatsappPopupField, "")) {
            Toast.makeText(this.host.getActivity(), "Enter WhatsApp Number", Toast.LENGTH_SHORT).show();
            return;
        }
        this.host.showProgress();
        final HashMap params = new HashMap<>();
        params.put("type", "Whatapp");
        // Each helper is given the preference key and the map key to write; putPrefAndValue also
        // adds a second fixed pair.
        RequestParamSteps.putPrefAndValue(MyProfileFragment.profilePrefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        RequestParamSteps.putFieldText(this.host.whatsappPopupField, params, "number");
        FormSteps.putPref(MyProfileFragment.profilePrefs, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(MyProfileFragment.profilePrefs, "token", params, "token", "appversion", "2.8.9");
        // appversioncode is added by the same call that posts the form; params is passed both as
        // the first and the last argument.
        ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.requestCode, params).enqueue(new ActionResponseCallback4(this.host));
    }
}
