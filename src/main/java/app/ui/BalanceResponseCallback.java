/*
 * Routes the Retrofit reply for the second OTP confirmation on the "Action" string that
 * DashboardHelper reads from the body, which is first turned back into JSON text with Gson. The
 * raw text, the action and the message go into shared fields of the host fragment before any
 * branch acts on them. A network failure and action "0" both show the host's error dialog. Action
 * "5" passes the message to resetAndRestartApp. Action "1" saves the balance into sessionStore and
 * finishes the activity from the success dialog's callback.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the second OTP confirmation reply in BeneficiaryFragment. On success it stores the
 * returned balance and closes the screen once the user confirms.
 */
public final class BalanceResponseCallback
implements Callback<Object> {
    /**
     * Fragment whose widgets and fields this callback reads and writes on every reply.
     */
    public final BeneficiaryFragment host;

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // Re-enabled before the dialog opens, so the user can press confirm again after a network
        // failure.
        this.host.secondConfirmOtpButton.setEnabled(true);
        BeneficiaryFragment.dismissProgress(this.host);
        this.host.showErrorDialog();
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        try {
            // Cleared first, so for an action other than 0, 1 or 5 no message from an earlier
            // reply stays in the host.
            this.host.dialogMessage = "";
            this.host.rawResponse = RestClient.createGson().toJson(response.body());
            this.host.serviceNote = DashboardHelper.getJsonString("Action", this.host.rawResponse);
            this.host.secondConfirmOtpButton.setEnabled(true);
            // If getJsonString gives a null action, equals throws here and the catch only prints
            // the trace, so the dismiss at the end is skipped.
            if (this.host.serviceNote.equals("0")) {
                BeneficiaryFragment.dismissProgress(this.host);
                this.host.dialogMessage = DashboardHelper.getJsonString("message", this.host.rawResponse);
                this.host.showErrorDialog();
            }
            else if (this.host.serviceNote.equals("5")) {
                BeneficiaryFragment.dismissProgress(this.host);
                this.host.dialogMessage = DashboardHelper.getJsonString("message", this.host.rawResponse);
                DashboardHelper.resetAndRestartApp(this.host.dialogMessage);
            }
            else if (this.host.serviceNote.equals("1")) {
                // The OTP sheet is closed before the success dialog, so the dialog is not shown on
                // top of it.
                this.host.secondOtpSheet.dismiss();
                BeneficiaryFragment.dismissProgress(this.host);
                this.host.dialogMessage = DashboardHelper.getJsonString("message", this.host.rawResponse);
                this.host.sessionStore.putText("balance", DashboardHelper.getJsonString("balance", this.host.rawResponse));
                // The popup may never have been created, so it is checked for null and closed only
                // while showing.
                if (this.host.confirmPopup != null && this.host.confirmPopup.isShowing()) {
                    this.host.confirmPopup.dismiss();
                }
                // The activity is finished only when the user presses ok, through onRefresh, not
                // when this reply arrives.
                DialogManager.getInstance().showSuccess(this.host.getActivity(), "", this.host.dialogMessage, "ok", new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        // Set before finish(), so the value is already stored when the activity
                        // closes.
                        DashboardHelper.pendingType = "update";
                        BalanceResponseCallback.this.host.getActivity().finish();
                        DialogManager.getInstance().dismissWarning();
                    }
                });
            }
            // Runs after every branch, so the progress also closes for an action that matched none
            // of them.
            BeneficiaryFragment.dismissProgress(this.host);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public BalanceResponseCallback(final BeneficiaryFragment host) {
        this.host = host;
    }
}
