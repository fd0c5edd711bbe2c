package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.r0_2;
import androidx.emoji2.text.flatbuffer.d_2;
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
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "common_type");
            d_2.l(dashboard.prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
            hashMap.put("admin_id", "10001");
            hashMap.put("common_field", dashboard.thirdLabel);
            String label = dashboard.thirdLabel;
            d_2.k(dashboard.purchaseEditField, hashMap, label);
            FormSteps.putPref(dashboard.prefs, "roleid", hashMap, "roleid");
            d_2.l(dashboard.prefs, "token", hashMap, "token", "appversion", "2.8.9");
            r0_2.g(hashMap, "appversioncode", DashboardHelper.requestCode, hashMap).enqueue(new TransactionCallback(dashboard));
        }
    }

}
