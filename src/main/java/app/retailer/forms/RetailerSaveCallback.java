/*
 * Handles the save reply for the add-member request. Action 1 shows the server message in a
 * success dialog whose callback, PopupDismissListener, closes the popup; 0 and unknown values show
 * it as an error; 5 passes it to resetAndRestartApp. Every parsed branch empties the four form
 * inputs.
 */
package app.retailer.forms;

import com.ixdenia.Common.RestClient;
import com.ixdenia.searchapp.RetalerAddRetailer;

import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetailerSaveCallback implements Callback<Object> {

    public final RetalerAddRetailer activity;

    public RetailerSaveCallback(RetalerAddRetailer activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A transport failure only hides the waiting dialog; the inputs and popup stay as they
        // are.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        RetalerAddRetailer act = this.activity;

        try {
            DialogManager.getInstance().dismissInfo();

            // Set empty first, so if serialization fails the activity does not keep the previous
            // reply.
            act.responseJson = "";
            new ArrayList<HashMap<String, String>>();

            act.responseJson = RestClient
                    .createGson()
                    .toJson(response.body());

            String action =
                    DashboardHelper.getJsonString("Action", act.responseJson);

            if (action.equals("1")) {

                // Success message from server
                act.selectedParent =
                        DashboardHelper.getJsonString("message", act.responseJson);

                // Clear fields
                act.nameinput.setText("");
                // The inputs are cleared before the success dialog appears.
                act.mobileinput.setText("");
                act.parentidinput.setText("");
                act.emailinput.setText("");

                // The success dialog shows the message with an empty second text and an Ok button;
                // tapping it runs PopupDismissListener, which closes the popup and the warning.
                DialogManager.getInstance().showSuccess(
                        act,
                        act.selectedParent,
                        "",
                        "Ok",
                        new PopupDismissListener(act)
                );

            } else if (action.equals("0")) {

                // Error → clear fields and show message
                act.nameinput.setText("");
                act.mobileinput.setText("");
                act.parentidinput.setText("");
                act.emailinput.setText("");

                act.selectedParent =
                        DashboardHelper.getJsonString("message", act.responseJson);

                DashboardHelper.showError(act.selectedParent);

            } else if (action.equals("5")) {

                // The restart path also empties the inputs before handing over the message.
                act.nameinput.setText("");
                act.mobileinput.setText("");
                act.parentidinput.setText("");
                act.emailinput.setText("");

                act.selectedParent =
                        DashboardHelper.getJsonString("message", act.responseJson);

                DashboardHelper.resetAndRestartApp(act.selectedParent);

            } else {

                // Default error handling
                act.nameinput.setText("");
                act.mobileinput.setText("");
                act.parentidinput.setText("");
                act.emailinput.setText("");

                act.selectedParent =
                        DashboardHelper.getJsonString("message", act.responseJson);

                DashboardHelper.showError(act.selectedParent);
            }

        } catch (Exception e) {
            // A parse failure is printed and reported without clearing the inputs.
            e.printStackTrace();
            DashboardHelper.showError("Unable to read the server response. Please check before trying again.");
        }
    }
}
