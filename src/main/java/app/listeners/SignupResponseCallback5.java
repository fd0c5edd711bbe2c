/*
 * Handles the reply to a signup request in SingupNew, whose success leads to an Aadhaar OTP step.
 * The body is re-serialized to JSON, kept in activity.responseBody, and routed by its "Action"
 * code. Code "1" stores the returned auid and shows the OTP dialog; "5" resets and restarts the
 * app; "0" or any other code shows the server message as an error. A transport failure shows the
 * throwable's text instead.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignupResponseCallback5 implements Callback<Object>
{

    public final SingupNew activity;

    public SignupResponseCallback5(SingupNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t)
    {
        // The error message is set before the progress dialog is dismissed, so showError displays
        // the throwable's text.
        activity.errorMessage = t.toString();
        try
        {
            SingupNew.dismissProgress(activity);
            activity.showError();
        }
        catch (Exception genException)
        {
            genException.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response)
    {
        try
        {
            activity.responseBody = "";
            // responseBody is assigned inside the argument, so the same JSON string feeds both the
            // Action lookup and the later message and auid reads.
            String str =
                    DashboardHelper.getJsonString("Action",activity.responseBody = (RestClient.createGson().toJson(response.body())));
            activity.dialog.dismiss();
            if (str.equals("1"))
            {
                activity.errorMessage = DashboardHelper.getJsonString("message",activity.responseBody);
                JsonObjectWrapper jsonObjectWrapper2 = new JsonObjectWrapper(activity.responseBody);
                activity.aadhaarDialog.dismiss();
                activity.ipayPreference.putText("auid",jsonObjectWrapper2.getString("auid"));
                // The aadhaar dialog is dismissed and then passed back to showAadhaarOtp, after
                // the returned auid is saved under "auid".
                activity.showAadhaarOtp(activity.aadhaarDialog);
            }
            else if (str.equals("0"))
            {
                activity.errorMessage = DashboardHelper.getJsonString("message",activity.responseBody);
                activity.showError();
            }
            else if (str.equals("5"))
            {
                activity.errorMessage = DashboardHelper.getJsonString("message",activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.errorMessage);
            }
            else
            {
                activity.errorMessage = DashboardHelper.getJsonString("message",activity.responseBody);
                activity.showError();
            }
        }
        catch (Exception genException)
        {
            // Exceptions are only printed, so no error is shown; one thrown before the dialog is
            // dismissed leaves that dialog open.
            genException.printStackTrace();
        }
    }
}
