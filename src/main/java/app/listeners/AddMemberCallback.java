/*
 * Handles the server reply to an add-member request by writing the parsed reply and its outcome
 * into public fields of the add-member screen. The reply body is turned back into JSON text, and
 * its "Action" value picks the branch. On "1" the form is cleared and a success dialog is shown.
 * On "5" the message goes to DashboardHelper.resetAndRestartApp and handling stops. Any other
 * value stores the message and shows the activity's message dialog.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AddmemberActivity;
import com.ixdenia.Common.RestClient;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class AddMemberCallback implements Callback<Object> {

    public final AddmemberActivity activity;
    public AddMemberCallback(AddmemberActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // A transport failure only closes the loading dialog, so the form and its fields keep what
        // the user typed.
        DialogManager.getInstance().dismissInfo();
    }
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            // Both fields are reset before parsing, so if toJson throws, the activity holds an
            // empty response and an empty estimate list rather than the previous request's.
            this.activity.responseJson = "";
            this.activity.estimateRows = new ArrayList<>();
            this.activity.responseJson = RestClient.getInstance().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", this.activity.responseJson);
            if (action.equals("1")) {
                this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.nameInput.setText("");
                this.activity.mobileInput.setText("");
                this.activity.emailInput.setText("");
                this.activity.stockInput.setText("");
                this.activity.balanceLayout.setVisibility(View.GONE);
                this.activity.referralInput.setText("");
                // The key is spelled "balancevlaue" and is emptied together with the balance-type
                // selection; the label below then shows the selection prompt again.
                this.activity.session.put("balancevlaue", "");
                this.activity.memberAddInput.setText("Select Balance Type");
                DialogManager.getInstance().showSuccess(this.activity, this.activity.errorMessage, "", "Ok", new CartItem(this.activity));
            } else {
                if (action.equals("0")) {
                    this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
                } else {
                    if (action.equals("5")) {
                        this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
                        // Returning here keeps the message dialog below from appearing once the
                        // restart has been requested.
                        DashboardHelper.resetAndRestartApp(this.activity.errorMessage);
                        return;
                    }

                    this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
                }

                this.activity.showMessageDialog();
            }
        } catch (Exception e) {
            // Exceptions from parsing or from view updates end here and are only printed; the
            // loading dialog was already closed at the start.
            e.printStackTrace();
        }
    }
}
