/*
 * Reacts to the server's reply for RemitFragment. The body is turned back into JSON text with Gson
 * and kept in responseBody, and its Action value is read into circleName. The fragment's dialogs,
 * delete button and loader are then updated to match. onFailure restores the button and page
 * controller and shows the error dialog.
 */
package app.beneficiary;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of the request sent from RemitFragment. An "Action" of "0" shows the
 * message as an error. An "Action" of "1" stores the new balance, reloads the remitter and shows
 * the message as a success.
 */
public final class TransactionCallback implements Callback<Object> {

    /**
     * Fragment whose views, dialogs and fields this callback updates.
     */
    public final RemitFragment fragment;

    public TransactionCallback(RemitFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        RemitFragment fragmentInstance = fragment;
        try {
            // The page controller is reset before anything else, in both callbacks.
            RemitFragment.resetPageController(fragmentInstance);
            fragmentInstance.errorMessage = "";
            fragmentInstance.responseBody = RestClient.createGson().toJson(response.body());
            // The delete button is enabled again for every reply, and in onFailure too.
            fragmentInstance.deleteButton.setEnabled(true);

            fragmentInstance.circleName = DashboardHelper.getJsonString(
                    "Action",
                    fragmentInstance.responseBody
            );
            // The bottom sheet closes for every parsed reply, before the Action value is checked.
            fragmentInstance.bottomSheetDialogF.dismiss();

            // Action values other than 0 and 1, including an empty one, show no dialog, but the
            // loader is still hidden.
            if (fragmentInstance.circleName.equals("0")) {
                fragmentInstance.errorMessage = DashboardHelper.getJsonString(
                        "message",
                        fragmentInstance.responseBody
                );
                fragmentInstance.showErrorDialog();
            } else if (fragmentInstance.circleName.equals("1")) {
                fragmentInstance.errorMessage = DashboardHelper.getJsonString(
                        "message",
                        fragmentInstance.responseBody
                );

                // The new balance is saved before the remitter reload and before the success
                // dialog.
                fragmentInstance.prefs.putText("balance", DashboardHelper.getJsonString(
                        "balance",
                        fragmentInstance.responseBody
                ));

                fragmentInstance.loadRemitter();

                // The popup may be absent or already closed, so it is dismissed only when present
                // and showing.
                if (fragmentInstance.confirmRechargePopup != null && fragmentInstance.confirmRechargePopup.isShowing()) {
                    fragmentInstance.confirmRechargePopup.dismiss();
                }

                // The ok button's OkListener dismisses DialogManager's warning dialog.
                DialogManager.getInstance().showSuccess(
                        fragmentInstance.getActivity(),
                        "",
                        fragmentInstance.errorMessage,
                        "ok",
                        new OkListener()
                );
            }

            // Any exception above skips this line and is only printed.
            fragmentInstance.loader.hide();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        RemitFragment fragmentInstance = fragment;
        fragmentInstance.deleteButton.setEnabled(true);
        RemitFragment.resetPageController(fragmentInstance);
        fragmentInstance.showErrorDialog();
    }
}
