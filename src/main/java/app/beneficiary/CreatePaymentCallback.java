/*
 * Retrofit callback for CreatePaymentSecond. On any response it dismisses the progress dialog,
 * finishes the activity and stores the body, turned back into JSON, in pendingResponse. A failure
 * only dismisses the dialog.
 */
package app.beneficiary;

import com.ixdenia.Common.RestClient;
import com.ixdenia.smoney.CreatePaymentSecond;

import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreatePaymentCallback implements Callback<Object> {

    public final CreatePaymentSecond activity;

    public CreatePaymentCallback(CreatePaymentSecond a) {
        this.activity = a;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissal and finish come first, so they still happen if serializing the body throws
        // afterwards.
        activity.progressDialog.dismiss();
        activity.finish();
        activity.pendingResponse = RestClient.createGson().toJson(response.body());
        DashboardHelper.getJsonString(
                "Action",
                activity.pendingResponse
        );
        DashboardHelper.getJsonString(
                "Message",
                activity.pendingResponse
        );
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        activity.progressDialog.dismiss();
    }
}
