/*
 * Submit handler for the booking commission form in SloansUrlActivity. It checks the fields in the
 * order booking ID, amount, date, and the first empty one gets a toast and stops the submit. When
 * all three are filled, the popup closes, a wait dialog shows, and a parameter map is built from
 * the fields and session values. The request is then enqueued with SloansUrlCallback handling the
 * reply.
 */
package app.loans.ui;

import android.view.View;
import android.widget.Toast;

import app.prefs.DialogManager;

import com.ixdenia.Loans.SloansUrlActivity;

import helpers.DebugLog;
import helpers.StringUtils;

import java.util.HashMap;

public final class BookingCommissionClickListener implements View.OnClickListener {
    public final SloansUrlActivity activity;

    public BookingCommissionClickListener(SloansUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SloansUrlActivity sloansUrlActivity = this.activity;
        if (StringUtils.textEquals(sloansUrlActivity.nameEdit, "")) {
            Toast.makeText(sloansUrlActivity, "Enter Booking ID", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.textEquals(sloansUrlActivity.notesEdit, "")) {
            Toast.makeText(sloansUrlActivity, "Enter Amount", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.textEquals(sloansUrlActivity.serviceTypeEdit, "")) {
            // serviceTypeEdit is filled by DatePickerClickListener in dd-MM-yyyy form.
            Toast.makeText(sloansUrlActivity, "Select Date", Toast.LENGTH_SHORT).show();
        } else {
            sloansUrlActivity.popupWindow.dismiss();
            // SloansUrlCallback dismisses this info dialog on both success and failure.
            DialogManager.getInstance().showInfo(sloansUrlActivity, "Please Wait", "While Processing");
            HashMap hashMap = new HashMap<>();
            hashMap.put("type", "HotelsCommissionRequest");
            hashMap.put("eDevice", "ANDROID");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(sloansUrlActivity.nameEdit, hashMap, "bookingid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(sloansUrlActivity.notesEdit, hashMap, "amount");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(sloansUrlActivity.serviceTypeEdit, hashMap, "date");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sloansUrlActivity.session, "userid", hashMap, "userid", "admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(sloansUrlActivity.session, "roleid", hashMap, "roleid");
            // The same map takes the session "token" value and is also passed in to build the call
            // enqueued here.
            DebugLog.putPrefAndCreateCall(sloansUrlActivity.session, "token", hashMap, "token", hashMap).enqueue(new SloansUrlCallback(sloansUrlActivity));
        }
    }
}
