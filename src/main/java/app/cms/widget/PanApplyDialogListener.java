/*
 * Sends a PAN_Apply request when a dialog button is pressed in PanActivity: it shows a waiting
 * dialog, builds a form map from fixed values and saved preferences, posts it, and hands the reply
 * to RedirectResponseCallback.
 */
package app.cms.widget;

import android.content.DialogInterface;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.pancms.PanActivity;
import com.ixdenia.pancms.RedirectResponseCallback;

import java.util.HashMap;

public final class PanApplyDialogListener implements DialogInterface.OnClickListener {
    public final PanActivity activity;

    public PanApplyDialogListener(final PanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final PanActivity activity = this.activity;
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        // The map ends up keyed by type, userid, eDevice, admin_id, roleid, token, appversion and
        // appversioncode; userid, roleid and token are taken from activity.prefs through the
        // helper calls.
        final HashMap map = new HashMap();
        map.put("type", "PAN_Apply");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "roleid", map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "token", map, "token", "appversion", "2.8.9");
        androidx.appcompat.app.ScreenSteps.putAndPostForm(map, "appversioncode", DashboardHelper.requestCode, map).X(new RedirectResponseCallback(activity));
    }
}
