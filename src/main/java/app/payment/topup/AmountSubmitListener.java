/*
 * Checks the amount typed in the part-payment bottom sheet and, if it passes, sends a
 * CheckPaymentEstimate request with sub_type amount_change. An empty amount, or one outside the
 * activity's minAmount/maxAmount, sets an error on the layout and stops. Otherwise the text is
 * stored as payAmount, the sheet and any showing popup close, and a wait dialog appears. The
 * request map combines session preferences, form fields and the entries of the maps kept from the
 * previous estimate reply. PaymentEstimateCallback handles the reply and closes the wait dialog.
 */
package app.payment.topup;

import android.view.View;

import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.otherservice.PoliceChallonActivity;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AmountSubmitListener implements View.OnClickListener {
    public final PoliceChallonActivity activity;
    public final TextInputLayout layout;

    public AmountSubmitListener(PoliceChallonActivity activity, TextInputLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        String hint;
        PoliceChallonActivity policeChallonActivity = activity;

        if (StringUtils.textEquals(policeChallonActivity.autobankNameInput, "")) {
            hint = "Enter Amount";
            layout.setError(hint);
            return;
        }

        // An empty minAmount means there is no lower bound. Example: with minAmount "100", typing
        // 50 shows the minimum error, while 100 passes because the check is strictly less than.
        boolean hasMinAmount = !policeChallonActivity.minAmount.equals("");
        if (hasMinAmount && androidx.fragment.app.ViewSteps.parseIntField(policeChallonActivity.autobankNameInput) < Integer.parseInt(policeChallonActivity.minAmount)) {
            hint = "Amount Should be greater than minimum amount";
            layout.setError(hint);
            return;
        }

        // The upper bound follows the same rule: with maxAmount "500", 500 passes and 501 is
        // rejected.
        boolean hasMaxAmount = !policeChallonActivity.maxAmount.equals("");
        if (hasMaxAmount && androidx.fragment.app.ViewSteps.parseIntField(policeChallonActivity.autobankNameInput) > Integer.parseInt(policeChallonActivity.maxAmount)) {
            hint = "Amount Should be less than maximum amount";
            layout.setError(hint);
            return;
        }

        String amountValue = policeChallonActivity.autobankNameInput.getText().toString();
        // The raw text is kept rather than the parsed number, and this text is what is sent as
        // amount below.
        policeChallonActivity.payAmount = amountValue;

        policeChallonActivity.bottomSheet.dismiss();

        if (policeChallonActivity.popupWindow != null && policeChallonActivity.popupWindow.isShowing()) {
            policeChallonActivity.popupWindow.dismiss();
        }

        // PaymentEstimateCallback closes this wait dialog on every reply and on failure.
        DialogManager.getInstance().showInfo(policeChallonActivity, "Please Wait", "While Processing...");
        policeChallonActivity.message = "";

        HashMap map = RequestSteps.mapOf("type", "CheckPaymentEstimate");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(policeChallonActivity.sessionPrefs, "userid", map, "userid", "admin_id", "10001");
        FormSteps.putPref(policeChallonActivity.sessionPrefs, "token", map, "token");

        // A null device id is sent as an empty string, so the deviceid key is always present.
        if (DashboardHelper.pendingMessage != null) {
            map.put("deviceid", DashboardHelper.pendingMessage);
        } else {
            map.put("deviceid", "");
        }

        FormSteps.putPref(policeChallonActivity.sessionPrefs, "roleid", map, "roleid");
        map.put("serviceid", policeChallonActivity.serviceId);
        map.put("op_code", policeChallonActivity.opCode);
        map.put("eDevice", "ANDROID");
        TextSteps.putFieldText(policeChallonActivity.accountNoInput, map, "account");

        // Entries from return_data and then from BillDetails of the last estimate are copied in,
        // so a key found in both keeps the BillDetails value. The fixed puts after these loops
        // overwrite any copied key of the same name, such as amount.
        if (policeChallonActivity.returnDataMap != null && policeChallonActivity.returnDataMap.size() > 0) {
            Iterator it = policeChallonActivity.returnDataMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                NotificationIntentHelper.putEntryValue(pair, map, pair.getKey().toString());
            }
        }

        if (policeChallonActivity.billDetailsMap != null && policeChallonActivity.billDetailsMap.size() > 0) {
            Iterator it = policeChallonActivity.billDetailsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                NotificationIntentHelper.putEntryValue(pair, map, pair.getKey().toString());
            }
        }

        map.put("sub_type", "amount_change");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        map.put("amount", policeChallonActivity.payAmount);
        TextSteps.putFieldText(policeChallonActivity.optional1Input, map, "optional1");
        TextSteps.putFieldText(policeChallonActivity.optional2Input, map, "optional2");
        TextSteps.putFieldText(policeChallonActivity.optional3Input, map, "optional3");
        TextSteps.putFieldText(policeChallonActivity.optional4Input, map, "optional4");
        // optional5 is not read from its input field. It carries selectedBankCode only for FASTag
        // (matched by provider name or by op code FAS), and an empty string otherwise.
        map.put("optional5", (policeChallonActivity.providerName.equals("FASTag") || policeChallonActivity.opCode.equals("FAS")) ? policeChallonActivity.selectedBankCode : "");
        TextSteps.putFieldText(policeChallonActivity.optional6Input, map, "optional6");
        TextSteps.putFieldText(policeChallonActivity.optional7Input, map, "optional7");
        TextSteps.putFieldText(policeChallonActivity.optional8Input, map, "optional8");
        TextSteps.putFieldText(policeChallonActivity.optional9Input, map, "optional9");
        FormSteps.putPref(policeChallonActivity.sessionPrefs, "network1", map, "network1");
        FormSteps.putPref(policeChallonActivity.sessionPrefs, "network2", map, "network2");
        FormSteps.putPref(policeChallonActivity.sessionPrefs, "networktype", map, "networktype");
        FormSteps.putPref(policeChallonActivity.sessionPrefs, "latitude", map, "latitude");
        FormSteps.putPref(policeChallonActivity.sessionPrefs, "longitude", map, "longitude");
        map.put("customermobile", policeChallonActivity.customerMobileInput.getText().toString());

        // PaymentEstimateCallback receives the reply, and it resets and refills the two maps this
        // method just read.
        RestClient.getClient().b(ApiService.class).getResponse(map).enqueue(new PaymentEstimateCallback(policeChallonActivity));
    }
}
