/*
 * Submits a stock request from the distributor popup. An empty amount only shows a toast.
 * Otherwise the popup and keyboard are closed, progress is shown, and a form is built from fixed
 * values, stored preferences, the amount and the remarks. The request is then sent, with
 * StockRequestCallback handling the reply.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StockRequestDistributor;

import java.util.HashMap;

import app.api.ApiService;
import helpers.PrefsHelper;
import helpers.StringUtils;

public final class StockRequestSubmitListener implements View.OnClickListener {

    public final StockRequestDistributor distributor;

    public StockRequestSubmitListener(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public final void onClick(View v) {
        StockRequestDistributor distributor = this.distributor;
        // When the amount field is empty, no request is sent and the popup stays open.
        if (StringUtils.isEmpty(distributor.stockAmountEdit, "")) {
            Toast.makeText(distributor.getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
        } else {
            distributor.popupWindow.dismiss();
            distributor.hideKeyboard();
            distributor.showProgress();
            // type and admin_id are fixed values; the helper calls below add the user, role, token
            // and network values from preferences, and the amount with a res_type of credit.
            HashMap<String, String> formParams = new HashMap<>();
            formParams.put("type", "AddStock_request");
            RequestParamSteps.putPrefAndValue(distributor.preferences, "userid", formParams, "userid", "eDevice", "ANDROID");
            formParams.put("admin_id", "10001");
            FormSteps.putPref(distributor.preferences, "roleid", formParams, "roleid");
            FormSteps.putPref(distributor.preferences, "token", formParams, "token");
            FormSteps.putPref(distributor.preferences, "network1", formParams, "network1");
            FormSteps.putPref(distributor.preferences, "network2", formParams, "network2");
            FormSteps.putPref(distributor.preferences, "networktype", formParams, "networktype");
            PrefsHelper.putTextWithExtra(distributor.stockAmountEdit, formParams, "amount", "res_type", "credit");
            // Remarks are sent as typed; an empty notes field sends an empty string.
            formParams.put("remarks", distributor.notesEdit.getText().toString());
            // enqueue sends the call asynchronously, and StockRequestCallback receives the reply
            // together with the distributor it must update.
            RestClient.createLoggingRetrofit().create(ApiService.class)
                    .getResponse(formParams).enqueue(new StockRequestCallback(distributor));
        }
    }
}
