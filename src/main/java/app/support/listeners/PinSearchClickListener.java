/*
 * Validates the pincode field and sends the Search_Pin request, whose reply PinSearchCallback
 * handles. An empty field only shows a toast and sends nothing. Otherwise a wait dialog opens, and
 * the map is filled with the type, user, role, token and typed pincode before it is posted.
 */
package app.support.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.util.StringUtils;
import com.ixdenia.customersupport.CollectionReportActivity;

import java.util.HashMap;

public final class PinSearchClickListener implements View.OnClickListener {
    public final CollectionReportActivity activity;

    public PinSearchClickListener(CollectionReportActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        CollectionReportActivity a = activity;
        // No wait dialog is opened on this path, so there is nothing for a callback to dismiss.
        if (StringUtils.isEmpty(a.purchaseCreditInput, "")) {
            Toast.makeText(a, "Enter Pincode", Toast.LENGTH_SHORT).show();
        } else {
            DialogManager.getInstance().showInfo(a, "Please Wait", "While Processing");

            HashMap map = new HashMap<>();
            map.put("type", "Search_Pin");
            RequestParamSteps.putPrefAndValue(a.session, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("admin_id", "10001");
            // The pincode key takes the field's current text.
            RequestParamSteps.putFieldText(a.purchaseCreditInput, map, "pincode");
            FormSteps.putPref(a.session, "roleid", map, "roleid");
            RequestParamSteps.putPrefAndValue(a.session, "token", map, "token", "appversion", "2.8.9");

            // The call is asynchronous; the wait dialog stays up until PinSearchCallback dismisses
            // it.
            ScreenSteps.putAndPostForm(map, "appversioncode", DashboardHelper.requestCode, map).enqueue(new PinSearchCallback(a));
        }
    }
}
