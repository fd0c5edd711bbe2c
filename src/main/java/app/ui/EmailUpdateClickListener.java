/*
 * Starts an email change from PinFragment's bottom sheet. An empty pinOptionField only shows a
 * toast. Otherwise the choice is recorded under call, the entered text saved under valueforemail,
 * the sheet closed and loading shown. A Mobile_Email_Update request with sub_type Email is then
 * sent, and its answer is handled by OtpResponseCallback.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import forms.PrefsHelper;
import forms.StringUtils;
import app.api.ApiService;
import app.prefs.DashboardHelper;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import android.support.v4.media.ServiceCallSteps;

public final class EmailUpdateClickListener implements View.OnClickListener {
    public final PinFragment fragment;
    public final BottomSheetDialog sheet;

    public EmailUpdateClickListener(PinFragment fragment, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        PinFragment frag = this.fragment;
        if (StringUtils.isEmpty(frag.pinOptionField, "")) {
            Toast.makeText(frag.getActivity(), "Enter Email-ID", Toast.LENGTH_SHORT).show();
        } else {
            frag.sharedPreferences.putText("call", "email");
            // Saved before the map is built, since the value entry below is taken with this same
            // valueforemail key.
            PrefsHelper.savePref(frag.pinOptionField,frag.sharedPreferences,"valueforemail");
            sheet.dismiss();
            frag.showLoading();

            HashMap<String, String> userMap = new HashMap<String, String>();
            userMap.put("type", "Mobile_Email_Update");
            userMap.put("admin_id","10001");
            userMap.put("sub_type", "Email");
            // txnid, motp and eotp are sent as empty strings.
            userMap.put("txnid", "");
            userMap.put("motp", "");
            userMap.put("eotp", "");
            FormSteps.putPref(frag.sharedPreferences,"valueforemail",userMap,"value");
            FormSteps.putPref(frag.sharedPreferences,"userid",userMap,"userid");
            FormSteps.putPref(frag.sharedPreferences,"roleid",userMap,"roleid");
            FormSteps.putPref(frag.sharedPreferences,"token",userMap,"token");
            FormSteps.putPref(frag.sharedPreferences,"network1",userMap,"network1");
            FormSteps.putPref(frag.sharedPreferences,"network2",userMap,"network2");
            FormSteps.putPref(frag.sharedPreferences,"networktype",userMap,"networktype");
            FormSteps.putPref(frag.sharedPreferences,"latitude",userMap,"latitude");
            RequestParamSteps.putPrefAndValue(frag.sharedPreferences,"longitude",userMap,"longitude","eDevice", "ANDROID");
            userMap.put("appversion","2.8.9");
            // The request also carries appversioncode from DashboardHelper and the fixed
            // appversion set above.
            ServiceCallSteps.putAndCreateService(userMap, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(userMap)
                    .enqueue(new OtpResponseCallback(frag));
        }
    }
}
