/*
 * Submits a reason for an investment action. It checks that the reason field is filled, saves the
 * text in the session store, and shows a wait dialog. It builds a string map from session values,
 * fixed type fields and the activity's investmentId. The app version code is added and the
 * ApiService created in one call. The reply is handled by DetailsLoadCallback.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.HashMap;

import retrofit2.Call;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.utils.StringUtils;

public final class ReasonSubmitClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay reasonField;

    public ReasonSubmitClickListener(InvestmentSeperateActivity investmentSeperateActivity, Edittext_ipay reasonField) {
        this.activity = investmentSeperateActivity;
        this.reasonField = reasonField;
    }

    @Override
    public final void onClick(View view) {
        // An empty reason shows a toast and returns before anything is stored or sent.
        if (StringUtils.isEmpty(reasonField, "")) {
            Toast.makeText(activity, "Enter Reason", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsStore sessionStore = activity.sessionStore;
        String reason = reasonField.getText().toString();
        // The text is saved under remarksvalue first because the reason field of the request is
        // filled from that same session key further down.
        sessionStore.putText("remarksvalue", reason);
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> input = new HashMap<>();
        // fill the request from stored session values
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", input, "userid", "eDevice", "ANDROID");
        input.put("admin_id", "10001");
        input.put("type", "Investment_Credit");
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "subtypevalue", input, "sub_type");
        String investmentId = activity.investmentId;
        // inv_id is taken from the activity field at click time, not from the session store.
        input.put("inv_id", investmentId);
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "remarksvalue", input, "reason");
        androidx.recyclerview.widget.FormSteps.putPref(activity.sessionStore, "roleid", input, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.sessionStore, "token", input, "token", "appversion", "2.8.9");
        ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(input, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> call = apiService.getResponse(input);
        // DetailsLoadCallback opens the confirm popup on a successful reply.
        call.enqueue(new DetailsLoadCallback(this.activity));
    }
}
