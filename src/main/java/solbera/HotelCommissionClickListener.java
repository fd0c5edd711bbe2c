/*
 * Checks the hotel commission form and sends it. Booking id, amount and date must each be
 * non-empty, checked in that order, and a toast names the first one that is missing. When all
 * three are filled, it closes the popup, shows a wait dialog and enqueues a request built from the
 * three fields and stored session values.
 */
package solbera;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DialogManager;

import com.ixdenia.Aeps.AepsurlActiivty;

import helpers.InputUtils;
import helpers.RequestHelper;

import java.util.HashMap;

public final class HotelCommissionClickListener implements View.OnClickListener
{
    public final AepsurlActiivty activity;
    
    public HotelCommissionClickListener(final AepsurlActiivty activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        String s;
        // Only the first empty field is reported. For example, if booking id and date are both
        // empty, the toast says Enter Booking ID.
        if (InputUtils.isEmpty(this.activity.nameInput, "")) {
            s = "Enter Booking ID";
        }
        else if (InputUtils.isEmpty(this.activity.notesInput, "")) {
            s = "Enter Amount";
        }
        else {
            if (!InputUtils.isEmpty(this.activity.serviceTypeInput, "")) {
                // The popup is closed only once every field has passed, so a failed check leaves
                // the form open for correction.
                this.activity.popupWindow.dismiss();
                DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", "HotelsCommissionRequest");
                params.put("eDevice", "ANDROID");
                RequestParamSteps.putFieldText(activity.nameInput, params, "bookingid");
                RequestParamSteps.putFieldText(activity.notesInput, params, "amount");
                RequestParamSteps.putFieldText(activity.serviceTypeInput, params, "date");

                RequestParamSteps.putPrefAndValue(activity.session, "userid", params, "userid", "admin_id", "10001");
                FormSteps.putPref(activity.session, "roleid", params, "roleid");

                // The token preference is added and the request is created in one step. The return
                // that follows skips the toast below.
                RequestHelper.submitRequest(activity.session, "token", params, "token", params).enqueue(new HotelCommissionCallback(activity));
                return;
            }
            s = "Select Date";
        }
        Toast.makeText((Context)this.activity, (CharSequence)s, android.widget.Toast.LENGTH_SHORT).show();
    }
}
