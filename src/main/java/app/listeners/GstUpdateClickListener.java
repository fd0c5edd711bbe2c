/*
 * Sends the GSTIN typed on the dashboard to the server. An empty field shows a toast and stops.
 * Otherwise a progress dialog is shown and a map is filled with the request type, fixed device,
 * admin and app version values, entries read through the prefs under userid, roleid and token, and
 * the typed GSTIN. The map is then posted, with GstinSubmitCallback handling the reply.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.helpers.StringUtils;
import app.util.AlertHelper;
import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class GstUpdateClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public GstUpdateClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (StringUtils.textEquals(fragment.gstEditField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter GSTIN", Toast.LENGTH_SHORT).show();
        }
        else {
            AlertHelper.getInstance().showProgress(fragment.getActivity(), "Please Wait", "While Processing");
            HashMap hashMap = new HashMap<>();
            hashMap.put("type", "Gst_No_Update");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
            hashMap.put("admin_id", "10001");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(fragment.gstEditField, hashMap, "gst_in");
            androidx.recyclerview.widget.FormSteps.putPref(fragment.prefs, "roleid", hashMap, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.prefs, "token", hashMap, "token", "appversion", "2.8.9");
            // Adds appversioncode from DashboardHelper before posting; enqueue does not block the
            // click handler, and GstinSubmitCallback gets the fragment to act on the outcome.
            androidx.appcompat.app.ScreenSteps.putAndPostForm(hashMap, "appversioncode", DashboardHelper.appVersionCode, hashMap).enqueue(new GstinSubmitCallback(fragment));
        }
    }
}
