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

/**
 * Submits the mobile number typed in the change-mobile sheet as the first Mobile_Email_Update
 * step. The reply goes to OtpResponseCallback2, which opens the mobile OTP sheet. The email
 * counterpart is EmailUpdateClickListener.
 */
public final class CheckoutListener implements View.OnClickListener {
    public final PinFragment fragment;
    public final BottomSheetDialog sheet;

    public CheckoutListener(PinFragment fragment, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        PinFragment frag = this.fragment;
        // An empty input only shows a toast; the sheet stays open and nothing is sent.
        if (StringUtils.isEmpty(frag.pinOptionField, "")) {
            Toast.makeText(frag.getActivity(), "Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else {
            // mobileConfirmButton reads "call" to know that only the mobile OTP is asked for.
            frag.sharedPreferences.putText("call", "mobile");
            PrefsHelper.savePref(frag.pinOptionField, frag.sharedPreferences, "valueformobile");
            sheet.dismiss();
            frag.showLoading();

            HashMap<String, String> userMap = new HashMap<String, String>();
            userMap.put("type", "Mobile_Email_Update");
            userMap.put("admin_id", "10001");
            userMap.put("sub_type", "Mobile");
            // txnid and both OTP fields go out empty on this first step.
            userMap.put("txnid", "");
            userMap.put("motp", "");
            userMap.put("eotp", "");
            FormSteps.putPref(frag.sharedPreferences, "valueformobile", userMap, "value");
            FormSteps.putPref(frag.sharedPreferences, "userid", userMap, "userid");
            FormSteps.putPref(frag.sharedPreferences, "roleid", userMap, "roleid");
            FormSteps.putPref(frag.sharedPreferences, "token", userMap, "token");
            FormSteps.putPref(frag.sharedPreferences, "network1", userMap, "network1");
            FormSteps.putPref(frag.sharedPreferences, "network2", userMap, "network2");
            FormSteps.putPref(frag.sharedPreferences, "networktype", userMap, "networktype");
            FormSteps.putPref(frag.sharedPreferences, "latitude", userMap, "latitude");
            RequestParamSteps.putPrefAndValue(frag.sharedPreferences, "longitude", userMap, "longitude", "eDevice", "ANDROID");
            userMap.put("appversion", "2.8.9");
            ServiceCallSteps.putAndCreateService(userMap, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(userMap)
                    .enqueue(new OtpResponseCallback2(frag));
        }
    }
}
