/*
 * Submits a stock-add request from the balance screen's popup. If the amount is not empty, it
 * closes the popup, hides the keyboard and creates the progress dialog that AddStockCallback later
 * dismisses. It then builds a string map from stored preferences and the form fields and posts it
 * through a logging Retrofit client. An empty amount only shows a toast and keeps the popup open.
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
import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.BalanceAlertActivity;
import util.PrefsHelper;
import util.StringUtils;

import java.util.HashMap;

public final class AddStockClickListener implements View.OnClickListener
{
    public final BalanceAlertActivity activity;

    @Override
    public final void onClick(View v)
    {
        // The only check is against empty text. Nothing here tests that the amount is a number.
        if (!StringUtils.textEquals(activity.stockAmountInput, ""))
        {
            activity.popupWindow.dismiss();

            ((InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

            // The dialog is stored on the activity because AddStockCallback dismisses it through
            // activity.dialogHelper. Each submit replaces the earlier instance.
            activity.dialogHelper = new ProgressDialog2(activity);
            activity.dialogHelper.setTitle("Please wait");
            activity.dialogHelper.setMessage("While Processing");

            // The map starts with type "AddStock_request". The calls that follow copy stored
            // preference values into it.
            HashMap<String, String> params = AppUtils.createSingleEntryMap(activity.dialogHelper, "type", "AddStock_request");

            RequestParamSteps.putPrefAndValue(activity.preferenceStore, "userid", params, "userid", "eDevice", "ANDROID");

            params.put("admin_id", "10001");

            FormSteps.putPref(activity.preferenceStore, "roleid", params, "roleid");
            FormSteps.putPref(activity.preferenceStore, "token", params, "token");
            FormSteps.putPref(activity.preferenceStore, "network1", params, "network1");
            FormSteps.putPref(activity.preferenceStore, "network2", params, "network2");
            FormSteps.putPref(activity.preferenceStore, "networktype", params, "networktype");

            // Adds the amount from stockAmountInput, along with res_type set to credit.
            PrefsHelper.putTextWithExtra(activity.stockAmountInput, params, "amount", "res_type", "credit");

            params.put("remarks", activity.marginNotesInput.getText().toString());

            // The call is queued asynchronously, so onClick returns at once. The reply or failure
            // arrives in AddStockCallback.
            RestClient.createLoggingRetrofit()
                    .create(ApiService.class)
                    .getResponse(params)
                    .enqueue(new AddStockCallback(activity));
        }
        else
        {
            Toast.makeText(activity.getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
        }
    }

    public AddStockClickListener(BalanceAlertActivity activity)
    {
        this.activity = activity;
    }
}
