/*
 * Retrofit callback for DashboardFragment that serialises the reply body back to JSON text with
 * Gson and reacts to its Action field. Action 1 only closes the progress dialog. Action 5 shows
 * the message through JsonUtils.showMessage. Action 0 or any other value stores the message in
 * dialogMessage and opens the fragment's error dialog. On a network failure, the throwable's text
 * becomes the dialog message.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;

import app.prefs.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResultCallback implements Callback<Object> {
    public final DashboardFragment owner;

    public ResultCallback(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DashboardFragment dashboardFragment = this.owner;
        // The message is stored before the try, so it is set even if dismissing the progress or
        // showing the dialog throws.
        dashboardFragment.dialogMessage = th.toString();
        try {
            DashboardFragment.dismissProgress(dashboardFragment);
            this.owner.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment dashboardFragment = this.owner;
        try {
            dashboardFragment.responseBodyText = "";
            dashboardFragment.responseBodyText = RestClient.createGson().toJson(response.body());
            String jsonString = JsonUtils.getJsonString("Action", dashboardFragment.responseBodyText);

            // The progress dialog is closed before the branch, so it is closed for every Action
            // value, including success.
            DashboardFragment.dismissProgress(dashboardFragment);
            // Any result other than success shows a message to the user
            if (!jsonString.equals("1")) {
                // Action 0 and the fallback branch behave the same way. Only Action 5 returns
                // early and skips the error dialog.
                if (jsonString.equals("0")) {
                    dashboardFragment.dialogMessage = JsonUtils.getJsonString("message", dashboardFragment.responseBodyText);
                } else {
                    if (jsonString.equals("5")) {
                        dashboardFragment.dialogMessage = JsonUtils.getJsonString("message", dashboardFragment.responseBodyText);
                        JsonUtils.showMessage(dashboardFragment.dialogMessage);
                        return;
                    }
                    dashboardFragment.dialogMessage = JsonUtils.getJsonString("message", dashboardFragment.responseBodyText);
                }
                dashboardFragment.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions from reading the body or from the UI calls are printed and not rethrown.
            e.printStackTrace();
        }
    }


}
