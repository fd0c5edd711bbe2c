/*
 * Handles the reply to PaidCreditlimit's payment request. It hides the loader, clears the purchase
 * field and replaces englishItems with an empty list. On Action "1" it shows an alert with the
 * server message, and its button reloads the credit status and closes the alert. "0" and unknown
 * codes store the message and show the error dialog, and "5" shows the session-expired message.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaidCreditlimit;
import app.api.RefreshCallback;
import app.utils.AlertHelper;
import app.utils.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class PaidCreditlimitCallback implements Callback<Object> {
    public final PaidCreditlimit creditlimit;

    public PaidCreditlimitCallback(PaidCreditlimit creditlimit) {
        this.creditlimit = creditlimit;
    }

    @Override
    public void onResponse(Call<Object> dataRep, Response<Object> response) {
        try {

            AlertHelper.getInstance().hideLoader();
            creditlimit.responseBody = "";
            // The field is cleared and the list reset before Action is checked, so this happens
            // even when the server reports an error.
            creditlimit.purchaseEditText.setText("");
            creditlimit.englishItems = new ArrayList<>();
            creditlimit.responseBody = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getValue("Action", creditlimit.responseBody);
            if (action.equals("1")) {
                String message = JsonUtils.getValue("message", creditlimit.responseBody);

                // The alert has an empty title and an "ok" button. Its onRefresh reloads the
                // credit status first, then dismisses the alert.
                AlertHelper.getInstance().showAlert(creditlimit, "", message, "ok", new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        creditlimit.loadCreditStatus();
                        AlertHelper.getInstance().dismissAlert();

                    }
                });

            } else if (action.equals("0")) {
                creditlimit.message = JsonUtils.getValue("message", creditlimit.responseBody);
                creditlimit.showErrorDialog();
            } else if (action.equals("5")) {
                creditlimit.message = JsonUtils.getValue("message", creditlimit.responseBody);
                JsonUtils.showSessionExpired(creditlimit.message);
            } else {
                creditlimit.message = JsonUtils.getValue("message", creditlimit.responseBody);
                creditlimit.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions are only printed. The loader was hidden at the start of the try.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> dataRep, Throwable t) {
        // A network failure only hides the loader. No message is shown, and the purchase field
        // keeps its text.
        AlertHelper.getInstance().hideLoader();
    }
}
