/*
 * Checks DashboardFragment's purchase field on click. An empty field shows popupHint as a toast.
 * Otherwise a "Please Wait" dialog is shown and a form is posted, whose result goes to a
 * TransactionCallback built on the same fragment.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

import util.StringUtils;

public final class SubmitClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public SubmitClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DashboardFragment dashboard = fragment;
        if (StringUtils.isEmpty(dashboard.purchaseEditField, "")) {
            Toast.makeText(dashboard.getActivity(), dashboard.popupHint, Toast.LENGTH_SHORT)
                    .show();
        } else {
            DialogManager.getInstance().showInfo(dashboard.getActivity(), "Please Wait", "While Processing");
            // Keys are added by the RequestParamSteps and FormSteps helpers from the fragment's
            // prefs, alongside literal pairs such as "type" and "admin_id".
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "common_type");
            RequestParamSteps.putPrefAndValue(dashboard.prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
            hashMap.put("admin_id", "10001");
            // thirdLabel is used as the value of "common_field" and is passed again to
            // putFieldText together with the edit field.
            hashMap.put("common_field", dashboard.thirdLabel);
            String label = dashboard.thirdLabel;
            RequestParamSteps.putFieldText(dashboard.purchaseEditField, hashMap, label);
            FormSteps.putPref(dashboard.prefs, "roleid", hashMap, "roleid");
            RequestParamSteps.putPrefAndValue(dashboard.prefs, "token", hashMap, "token", "appversion", "2.8.9");
            // The same map is passed twice to putAndPostForm together with
            // DashboardHelper.requestCode. The returned call is enqueued asynchronously, so
            // onClick returns before any response arrives.
            ScreenSteps.putAndPostForm(hashMap, "appversioncode", DashboardHelper.requestCode, hashMap).enqueue(new TransactionCallback(dashboard));
        }
    }

}
