/*
 * Handles the reply to a credit limit request on PaidCreditlimit. Action "1" closes the bottom
 * sheet and reloads the credit status. "5" passes the message to resetAndRestartApp, and any other
 * code shows the message in the error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaidCreditlimit;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AlertHelper;
import utils.JsonUtils;

public final class CreditLimitCallback4 implements Callback<Object> {
    public final PaidCreditlimit paidCreditlimit;

    public CreditLimitCallback4(PaidCreditlimit creditlimit) {
        this.paidCreditlimit = creditlimit;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PaidCreditlimit creditlimit = this.paidCreditlimit;
        try {
            // The loader is closed first so it goes away whatever code comes back.
            AlertHelper.getInstance().dismiss();
            creditlimit.responseBody = "";
            // englishItems and responseBody are cleared before the new reply is read.
            creditlimit.englishItems = new ArrayList<>();
            creditlimit.responseBody = RestClient.createGson().toJson(response.body());
            String actionCode = JsonUtils.getJsonString("Action", creditlimit.responseBody);
            if (actionCode.equals("1")) {
                creditlimit.bottomSheet.dismiss();
                creditlimit.loadCreditStatus();
            } else {
                if (actionCode.equals("0")) {
                    creditlimit.message = JsonUtils.getJsonString("message", creditlimit.responseBody);
                } else {
                    if (actionCode.equals("5")) {
                        creditlimit.message = JsonUtils.getJsonString("message", creditlimit.responseBody);
                        JsonUtils.resetAndRestartApp(creditlimit.message);
                        // return skips showErrorDialog, which the "0" path and unknown codes fall
                        // through to.
                        return;
                    }
                    creditlimit.message = JsonUtils.getJsonString("message", creditlimit.responseBody);
                }
                creditlimit.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A failed call only closes the loader; no message or dialog is shown.
        AlertHelper.getInstance().dismiss();
    }
}
