/*
 * Clears the stored "picsupload" value, shows a wait dialog, and posts a request of type "circle"
 * built from stored preferences; CircleResponseCallback handles the reply.
 */
package app.listeners;

import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

/**
 * Click handler for circle / pics upload action.
 */
public final class PicsUploadClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public PicsUploadClickListener(DashboardFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onClick(View v) {
        // The value is cleared before the request goes out, so it is empty while the reply is
        // pending.
        fragment.prefs.put("picsupload", "");
        DialogManager.getInstance().showInfo(fragment.getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "circle");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.prefs, "roleid", params, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.prefs, "token", params, "token", "appversion", "2.8.9");
        // The final helper adds an "appversioncode" entry from DashboardHelper.requestCode and
        // returns the call that is enqueued. Every other entry must already be in params at that
        // point.
        androidx.appcompat.app.ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.requestCode, params).enqueue(new CircleResponseCallback(fragment));
    }
}
