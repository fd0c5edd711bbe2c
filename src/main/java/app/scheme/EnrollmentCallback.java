/*
 * Handles the reply to an enrollment request on the enrollment screen: the body is turned back
 * into a JSON string and its Action field picks the outcome. Action 1 closes the bottom sheet and
 * shows success, 5 hands the server message to the app's reset-and-restart routine, and any other
 * value shows the error with the server message; a network failure shows the error with an emptied
 * message.
 */
package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeEnrollmentActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EnrollmentCallback implements Callback<Object> {
    public final SchemeEnrollmentActivity activity;

    public EnrollmentCallback(SchemeEnrollmentActivity activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        try{
            SchemeEnrollmentActivity.hideProgress(activity);
            // Both fields are cleared first so nothing from an earlier reply carries into this one
            // if parsing fails part way.
            activity.message="";
            activity.rawResponse="";
            Object obj = response.body();

            // Gson serialises the already-parsed body back to a string so the string-based field
            // readers can be used on it.
            activity.rawResponse=RestClient.createGson().toJson(obj);

            activity.action=DashboardHelper.getJsonString("Action",activity.rawResponse);
            Log.d("schemeres",""+ activity.rawResponse);

            if (activity.action.equals("1")){
                activity.message=DashboardHelper.getJsonString("message",activity.rawResponse);
                String result = DashboardHelper.getJsonString("Action",activity.rawResponse);
                SchemeEnrollmentActivity.hideProgress(activity);
                activity.bottomSheet.dismiss();
                activity.showSuccessAndRefresh();
            }else if (activity.action.equals("5")){
                SchemeEnrollmentActivity.hideProgress(activity);
                activity.message=DashboardHelper.getJsonString("message",activity.rawResponse);
                DashboardHelper.resetAndRestartApp(activity.message);
            }else {
                SchemeEnrollmentActivity.hideProgress(activity);
                activity.message=DashboardHelper.getJsonString("message",activity.rawResponse);
                activity.showError();
            }

        }catch (Exception e){
            // Any exception is only printed; the progress was already hidden at the start, so the
            // screen is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * message is cleared here, so showError shows the connectivity text.
     */
    @Override public void onFailure(Call<Object> call, Throwable t) {
        SchemeEnrollmentActivity.hideProgress(activity);
        activity.message = "";
        activity.showError();
    }
}
