/*
 * Handles the reply to a transfer request for a RemitFragment, reading "Action" from the Gson
 * re-serialised body. Action 5 restarts the app with the server message and 0 shows that message
 * in the error dialog. Any other value dismisses the bottom sheet and calls loadRemitter to
 * refresh the remitter.
 */
package app.beneficiary;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferResponseCallback implements Callback<Object> {
    public final RemitFragment owner;

    public TransferResponseCallback(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // resetPageController runs at the start, in the last branch and at the end; an
            // exception skips the later calls.
            RemitFragment.resetPageController(owner);
            owner.errorMessage = "";
            owner.responseBody = RestClient.createGson().toJson(response.body());
            owner.circleName = DashboardHelper.getJsonString("Action", owner.responseBody);
            if (owner.circleName.equals("5")) {
                owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                DashboardHelper.resetAndRestartApp(owner.errorMessage);
            } else if (owner.circleName.equals("0")) {
                owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                owner.showErrorDialog();
            } else {
                // The server message is kept in errorMessage on this path too, before the sheet
                // closes.
                owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                RemitFragment.resetPageController(owner);
                owner.bottomSheetDialog.dismiss();
                owner.loadRemitter();
            }
            RemitFragment.resetPageController(owner);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // Failure resets the page and shows the dialog without setting errorMessage, which
        // onResponse would have cleared first.
        RemitFragment.resetPageController(owner);
        owner.showErrorDialog();
    }
}
