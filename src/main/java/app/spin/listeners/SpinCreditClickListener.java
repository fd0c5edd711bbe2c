/*
 * Sends the Spin2Win credit request when the dialog button is pressed. The request carries a fixed
 * type and admin_id plus values gathered from the activity's prefs, and the reply goes to
 * SpinCreditCallback.
 */
package app.spin.listeners;

import android.content.DialogInterface;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DialogManager;

import com.ixdenia.spin.Spin2winNewActivity;

import java.util.HashMap;

/**
 * Dialog click listener — sends the Spin2Win credit request.
 */
public final class SpinCreditClickListener implements DialogInterface.OnClickListener {
    public final Spin2winNewActivity activity;

    public SpinCreditClickListener(Spin2winNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The wait dialog opens before the call is queued, and SpinCreditCallback dismisses it on
        // both reply and failure.
        DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "Spin2Win_Credit_Now");
        RequestParamSteps.putPrefAndValue(this.activity.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(this.activity.prefs, "roleid", params, "roleid");
        FormSteps.putPref(this.activity.prefs, "token", params, "token");
        FormSteps.putPref(this.activity.prefs, "network1", params, "network1");
        FormSteps.putPref(this.activity.prefs, "network2", params, "network2");
        FormSteps.putPref(this.activity.prefs, "networktype", params, "networktype");
        FormSteps.putPref(this.activity.prefs, "latitude", params, "latitude");
        // The map is passed to getResponse only after every entry is added. Retrofit's enqueue
        // runs the call in the background and reports to the callback.
        RequestSteps.putPrefAndCreate(this.activity.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params)
                .enqueue(new SpinCreditCallback(this.activity));
    }
}
