/*
 * Handles the stock transfer reply. It hides the progress indicator and resets the form, then
 * branches on Action. Action 1 stores the new balance in the session, shows it with a rupee sign
 * and confirms with an OK alert. Action 5 shows the message. Any other value keeps the message in
 * progressMessage and opens the activity's progress dialog. A network failure only re-enables the
 * apply button and hides progress.
 */
package app.listeners;

import app.dialogs.OkButtonListener;
import app.utils.AlertHelper;
import app.utils.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.StocktransferSeperateActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response callback for the stock transfer request.
 * Parses the response and takes action based on Action code.
 */
public final class StockTransferResponseCallback implements Callback<Object> {
    public final StocktransferSeperateActivity activity;

    public StockTransferResponseCallback(StocktransferSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        StocktransferSeperateActivity act = activity;
        try {
            act.progressMessage = "";
            AlertHelper.getInstance().hideProgress();
            act.pendingText = "";
            act.pendingText = RestClient.createGson().toJson(response.body());
            // The form is reset before Action is checked, so fields are cleared whether the
            // transfer succeeds or is refused.
            act.collectionCheckBox.setChecked(false);
            // Apply is re-enabled here and in onFailure, so another request can be sent after any
            // reply.
            act.applyButton.setEnabled(true);
            act.amountField.setText("");
            act.stockField.setText("");
            act.remarksField.setText("");

            String actionCode = JsonUtils.getString("Action", act.pendingText);
            if (actionCode.equals("1")) {
                act.progressMessage = JsonUtils.getString("message", act.pendingText);
                // The balance is saved to the session and then read back from it for display
                // below.
                act.session.putString("balance", JsonUtils.getString("balance", act.pendingText));
                // A failure while building the balance text is printed and skipped, so the
                // confirmation alert still appears.
                try {
                    act.balanceBuilder = new StringBuilder();
                    act.balanceBuilder.append("\u20B9");
                    act.balanceBuilder.append(act.session.getString("balance"));
                    act.balanceText.setText(act.balanceBuilder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AlertHelper.getInstance().showAlert(act, act.progressMessage, "", "Ok", new OkButtonListener());
            } else if (actionCode.equals("5")) {
                act.progressMessage = JsonUtils.getString("message", act.pendingText);
                JsonUtils.showMessage(act.progressMessage);
            } else {
                act.progressMessage = JsonUtils.getString("message", act.pendingText);
                // For any other code the message is kept in progressMessage before
                // showProgressDialog is called.
                act.showProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On failure the form is left as entered; only the button and progress indicator are
        // reset.
        activity.applyButton.setEnabled(true);
        AlertHelper.getInstance().hideProgress();
    }
}
