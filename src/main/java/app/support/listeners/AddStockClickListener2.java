/*
 * Handles the confirm tap on the top-up popup by checking that an amount was typed, then closing
 * the popup and keyboard and posting an AddStock_request map through the REST client. The request
 * is built from the activity's prefsStore values, the amount field and the remarks field.
 * TopupBalanceCallback receives the asynchronous reply. The listener shares the activity's
 * popupWindow, paymentHelper and input fields with the rest of the top-up screen.
 */
package app.support.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;
import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import retrofit2.Call;

import java.util.HashMap;

public final class AddStockClickListener2 implements View.OnClickListener {
    public final TopupBalanceActiivity activity;

    public AddStockClickListener2(TopupBalanceActiivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the UI thread; every step before the enqueue is synchronous, so the popup is gone
     * and the progress dialog exists before the network call starts.
     */
    @Override public void onClick(View v) {
        TopupBalanceActiivity a = activity;
        // An empty amount returns before any side effect, so the popup stays open for the user to
        // correct it.
        if (StringUtils.isEmpty(a.referenceInput, "")) {
            Toast.makeText(a.getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        a.popupWindow.dismiss();
        InputMethodManager imm = ((InputMethodManager) a.getApplicationContext().
                getSystemService(Context.INPUT_METHOD_SERVICE));
        // The decor view's window token is used so the keyboard closes whichever field had focus.
        imm.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
        // The new dialog replaces any earlier one held in paymentHelper.
        a.paymentHelper = new ProgressDialog2(a);
        a.paymentHelper.setTitle("Please wait");
        a.paymentHelper.setMessage("While Processing");
        HashMap map = AppUtils.createSingleEntryMap(a.paymentHelper, "type", "AddStock_request");
        RequestParamSteps.putPrefAndValue(a.prefsStore, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        FormSteps.putPref(a.prefsStore, "roleid", map, "roleid");
        FormSteps.putPref(a.prefsStore, "token", map, "token");
        FormSteps.putPref(a.prefsStore, "network1", map, "network1");
        FormSteps.putPref(a.prefsStore, "network2", map, "network2");
        FormSteps.putPref(a.prefsStore, "networktype", map, "networktype");
        // The typed amount and a res_type of credit are added together by this helper.
        PrefsHelper.putAmountAndType(a.referenceInput, map, "amount", "res_type", "credit");
        map.put("remarks", a.remarksInput.getText().toString());
        ApiService apiService1 = RestClient.getClient().create(ApiService.class);
        Call<Object> call1 = apiService1.getResponse(map);
        // The call is asynchronous and onClick returns at once.
        call1.enqueue(new TopupBalanceCallback(a));
    }
}
