package app.cms.widget;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DialogManager;

import com.ixdenia.pancms.Panurlredirect;

import helpers.InputUtils;
import helpers.RequestHelper;

import java.util.HashMap;

/**
 * Confirm button of the commission popup on Panurlredirect (the same form as the hotel screens):
 * checks booking ID, amount and date in that order, then sends "HotelsCommissionRequest". The
 * reply goes to CommissionResponseCallback.
 */
public final class CommissionSubmitClickListener implements View.OnClickListener {
    public final Panurlredirect activity;

    public CommissionSubmitClickListener(Panurlredirect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String missing;
        if (InputUtils.isEmpty(activity.nameField, "")) {
            missing = "Enter Booking ID";
        } else if (InputUtils.isEmpty(activity.notesField, "")) {
            missing = "Enter Amount";
        } else if (InputUtils.isEmpty(activity.serviceTypeField, "")) {
            missing = "Select Date";
        } else {
            activity.popupWindow.dismiss();
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "HotelsCommissionRequest");
            params.put("eDevice", "ANDROID");
            RequestParamSteps.putFieldText(activity.nameField, params, "bookingid");
            RequestParamSteps.putFieldText(activity.notesField, params, "amount");
            RequestParamSteps.putFieldText(activity.serviceTypeField, params, "date");
            RequestParamSteps.putPrefAndValue(activity.prefs, "userid", params, "userid", "admin_id", "10001");
            FormSteps.putPref(activity.prefs, "roleid", params, "roleid");
            RequestHelper.submitRequest(activity.prefs, "token", params, "token", params).enqueue(new CommissionResponseCallback(activity));
            return;
        }
        Toast.makeText(activity, missing, Toast.LENGTH_SHORT).show();
    }
}
