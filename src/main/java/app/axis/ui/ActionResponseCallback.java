package app.axis.ui;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;
import com.ixdenia.Common.RestClient;

import java.util.ArrayList;

import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles an action API response. For an Action code other than 1 shows
 * the message as an error, or the session expired dialog for code 5.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 * @see retrofit2.Callback
 */
public final class ActionResponseCallback implements Callback<Object> {

    public final AxisServiceProviderActivity activity;

    public ActionResponseCallback(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    /**
     * Both lists are reset first, so earlier results are gone even if parsing later throws.
     */
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        AxisServiceProviderActivity activity = this.activity;
        try {
            activity.resultList = new ArrayList<>();
            activity.modeList = new ArrayList<>();
            // The body is turned into a JSON string and its Action is read. The progress dialog
            // closes before any branch runs.
            activity.paymentResponse = RestClient.createGson()
                    .toJson(response.body());
            String actionCode = DashboardHelper.getJsonString("Action",
                    activity.paymentResponse);
            ProgressDialog2 progressDialog =
                    activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Action 1 needs nothing more here. For any other code the message is read from
            // paymentResponse. Code 5 shows session expiry and returns; every
            // other code shows the error dialog.
            if (!actionCode.equals("1")) {
                if (actionCode.equals("0")) {
                    activity.message = DashboardHelper.getJsonString("message",
                            activity.paymentResponse);
                } else if (actionCode.equals("5")) {
                    activity.message = DashboardHelper.getJsonString("message",
                            activity.paymentResponse);
                    activity.showSessionExpired();
                    return;
                } else {
                    activity.message = DashboardHelper.getJsonString("message",
                            activity.paymentResponse);
                }
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A network failure closes the progress dialog and shows the error dialog with whatever
     * message is already set.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        AxisServiceProviderActivity activity = this.activity;
        ProgressDialog2 progressDialog =
                activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        activity.showErrorDialog();
    }

}
