package hotel.ui;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DialogManager;

import com.ixdenia.hotelpackage.HotelReportActivity;

import helpers.InputUtils;
import helpers.RequestHelper;

import java.util.HashMap;

/**
 * Validates the hotel commission form and sends it. Fields are checked in order: booking ID,
 * amount, date; only the first empty one is reported and nothing is sent until all are filled.
 */
public final class ReportCommissionClickListener implements View.OnClickListener {
    public final HotelReportActivity activity;

    public ReportCommissionClickListener(HotelReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String missing;
        if (InputUtils.isEmpty(activity.nameInput, "")) {
            missing = "Enter Booking ID";
        } else if (InputUtils.isEmpty(activity.notesInput, "")) {
            missing = "Enter Amount";
        } else if (InputUtils.isEmpty(activity.serviceTypeInput, "")) {
            missing = "Select Date";
        } else {
            // The popup closes and a wait dialog opens before the request; ReportCommissionCallback closes the
            // dialog on both success and error.
            activity.popupWindow.dismiss();
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "HotelsCommissionRequest");
            params.put("eDevice", "ANDROID");
            RequestParamSteps.putFieldText(activity.nameInput, params, "bookingid");
            RequestParamSteps.putFieldText(activity.notesInput, params, "amount");
            RequestParamSteps.putFieldText(activity.serviceTypeInput, params, "date");
            RequestParamSteps.putPrefAndValue(activity.preferences, "userid", params, "userid", "admin_id", "10001");
            FormSteps.putPref(activity.preferences, "roleid", params, "roleid");
            RequestHelper.submitRequest(activity.preferences, "token", params, "token", params).enqueue(new ReportCommissionCallback(activity));
            return;
        }
        Toast.makeText(activity, missing, Toast.LENGTH_SHORT).show();
    }
}
