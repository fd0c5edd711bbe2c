/*
 * Handles the server reply to a credit limit request on the PaidCreditlimit screen. The loader is
 * hidden first and the input and item list are reset. The body is then serialised back to JSON so
 * its Action and message fields can be read. Each Action value leads to an alert, an error dialog
 * or the shared message handler.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaidCreditlimit;

import java.util.ArrayList;

import app.api.RefreshCallback;
import app.common.AlertHelper;
import app.common.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreditLimitCallback implements Callback<Object> {
    public final PaidCreditlimit creditLimit;

    public CreditLimitCallback(PaidCreditlimit creditLimit) {
        this.creditLimit = creditLimit;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        AlertHelper.getInstance().hideLoader();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final PaidCreditlimit paidCreditlimit = creditLimit;
        try {
            AlertHelper.getInstance().hideLoader();
            // The input field and item list are cleared before parsing, so they stay empty even if
            // parsing throws.
            paidCreditlimit.responseBody = "";
            paidCreditlimit.purchaseEditText.setText("");
            paidCreditlimit.englishItems = new ArrayList<>();
            paidCreditlimit.responseBody = RestClient.createGson().toJson(response.body());
            String action=JsonUtils.getValue("Action", paidCreditlimit.responseBody);

            if (action.equals("1")) {
                String message = JsonUtils.getValue("message", paidCreditlimit.responseBody);
                // On Action "1", the alert's OK handler reloads the credit status and then closes
                // the alert.
                AlertHelper.getInstance().showAlert(creditLimit, "", message, "ok", new RefreshCallback() {
                    @Override
                    public final void onRefresh() {
                        creditLimit.loadCreditStatus();
                        AlertHelper.getInstance().dismissAlert();
                    }
                });
            } else if (action.equals("0")) {
                // Action "0" and any unrecognised value both show the error dialog with the
                // message; only "5" goes to the shared handler.
                paidCreditlimit.message = JsonUtils.getValue("message", paidCreditlimit.responseBody);
                paidCreditlimit.showErrorDialog();
            } else if (action.equals("5")) {
                paidCreditlimit.message = JsonUtils.getValue("message", paidCreditlimit.responseBody);
                JsonUtils.handleMessage(paidCreditlimit.message);
            } else {
                paidCreditlimit.message = JsonUtils.getValue("message", paidCreditlimit.responseBody);
                paidCreditlimit.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
