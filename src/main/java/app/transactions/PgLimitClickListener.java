/*
 * Validates the PG limit field of SettingsFragment and, when it has text, shows progress and posts
 * a form of type "ReasonPGLimit" built from stored preferences, the current member id, the typed
 * limit and the reason field. The reply is handled by a UpiActionCallback bound to the same
 * fragment.
 */
package app.transactions;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.AppStore;
import app.prefs.JsonUtils;
import app.util.StringUtils;

import java.util.HashMap;

public final class PgLimitClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public PgLimitClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // An empty field only shows a toast: no progress indicator appears and no request is
        // built.
        if (StringUtils.textEquals(this.owner.editText,"")) {
            Toast.makeText(owner.getActivity(), "Enter PG Limit", Toast.LENGTH_SHORT).show();
        } else {
            owner.showProgress();
            HashMap value = new HashMap();
            value .put("type", "ReasonPGLimit");
            RequestParamSteps.putPrefAndValue(owner.prefs, "userid", value, "userid", "eDevice", "ANDROID");
            value.put("admin_id", "10001");
            value.put("memberid", AppStore.getInstance().memberId);
            // Limit and reason are read from their views at click time, so the form carries
            // exactly what is on screen.
            RequestParamSteps.putFieldText(owner.editText, value, "pg_limit");
            RequestParamSteps.putFieldText(owner.reasonPgLimit, value, "reason");
            FormSteps.putPref(owner.prefs, "roleid", value, "roleid");
            RequestParamSteps.putPrefAndValue(owner.prefs, "token", value, "token", "appversion", "2.8.9");
             ScreenSteps.putAndPostForm(value, "appversioncode", JsonUtils.requestCode, value).X(new UpiActionCallback(owner));
        }

    }
}
