/*
 * Handles the response to a balance-changing request and writes the parsed state back into the
 * fragment it was given. The body is re-serialized to JSON, and its Action code picks the path.
 * "0" shows an error dialog and "5" resets and restarts the app. "1" saves the new balance, closes
 * the second sheet and any open recharge popup, and shows a success dialog whose button finishes
 * the activity. Progress is hidden on every path, including exceptions and network failure.
 */
package app.beneficiary;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet balance update result callback.
 */
public final class BalanceCallback implements Callback<Object> {

    public final BeneficiaryFragment fragment;

    public BalanceCallback(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            fragment.alertMessage = "";
            // The body becomes a JSON string so that the string-based DashboardHelper lookups
            // below can read fields from it.
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            fragment.secondConfirmButton.setEnabled(true);
            fragment.pendingValue = DashboardHelper.getJsonString("Action", fragment.responseBody);
            // pendingValue holds the Action code. A code outside "0", "5" and "1", for example
            // "2", takes no branch and only hides progress below.
            if (fragment.pendingValue.equals("0")) {
                BeneficiaryFragment.hideProgress(fragment);
                fragment.alertMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                fragment.showErrorDialog();

            } else if (fragment.pendingValue.equals("5")) {
                BeneficiaryFragment.hideProgress(fragment);
                fragment.alertMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                DashboardHelper.resetAndRestartApp(fragment.alertMessage);

            } else if (fragment.pendingValue.equals("1")) {
                fragment.secondSheet.dismiss();
                BeneficiaryFragment.hideProgress(fragment);
                fragment.alertMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                // The balance goes to prefs before the success dialog is shown, so it is stored
                // whether or not the user taps ok.
                fragment.prefs.putString("balance", DashboardHelper.getJsonString("balance", fragment.responseBody));
                if (fragment.rechargePopup != null && fragment.rechargePopup.isShowing()) {
                    fragment.rechargePopup.dismiss();
                }
                DialogManager.getInstance().showSuccess(fragment.getActivity(), "", fragment.alertMessage, "ok", new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        // pendingType is set to "update" before the host activity finishes, so the
                        // value is already in place when the screen closes.
                        DashboardHelper.pendingType = "update";
                        fragment.getActivity().finish();
                        DialogManager.getInstance().dismissWarning();
                    }
                });

            }
            // This runs after every branch, so progress is hidden even for unlisted Action codes.
            BeneficiaryFragment.hideProgress(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            BeneficiaryFragment.hideProgress(fragment);
            fragment.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Network failure re-enables the confirm button, as the response path does, before it
        // reports the error.
        fragment.secondConfirmButton.setEnabled(true);
        BeneficiaryFragment.hideProgress(fragment);
        fragment.showErrorDialog();
    }
}
