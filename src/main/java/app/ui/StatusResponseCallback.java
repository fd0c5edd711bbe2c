/*
 * ApiCallback for a BeneficiaryFragment request. On success it hides the fragment's progress,
 * stores the body as JSON text and reads Action. "1" only keeps the message, "5" passes it to
 * resetAndRestartApp, and other codes show the error dialog. A failed call or a parsing exception
 * also shows the error dialog.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.DashboardHelper;

public final class StatusResponseCallback implements ApiCallback<Object> {
    public final BeneficiaryFragment owner;

    public StatusResponseCallback(BeneficiaryFragment bankDetailsFragment) {
        this.owner = bankDetailsFragment;
    }

    @Override
    public final void onError(Throwable th) {
        this.owner.showErrorDialog();
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> apiResponse2) {
        BeneficiaryFragment bankDetailsFragment = this.owner;
        try {
            BeneficiaryFragment.dismissProgress(bankDetailsFragment);
            bankDetailsFragment.rawResponse = RestClient.createGson().toJson(apiResponse2.body);
            String jsonString = DashboardHelper.getJsonString("Action", bankDetailsFragment.rawResponse);
            if (jsonString.equals("1")) {
                // No dialog is shown for this code; the message is only stored on the fragment.
                bankDetailsFragment.message = DashboardHelper.getJsonString("message", bankDetailsFragment.rawResponse);
            } else if (jsonString.equals("5")) {
                bankDetailsFragment.message = DashboardHelper.getJsonString("message", bankDetailsFragment.rawResponse);
                DashboardHelper.resetAndRestartApp(bankDetailsFragment.message);
            } else {
                bankDetailsFragment.message = DashboardHelper.getJsonString("message", bankDetailsFragment.rawResponse);
                bankDetailsFragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parsing errors end in the same error dialog as a failed call.
            bankDetailsFragment.showErrorDialog();
        }
    }
}
