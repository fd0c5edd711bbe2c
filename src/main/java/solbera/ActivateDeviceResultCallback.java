/*
 * Processes the Retrofit reply to an activation request the same way ActivateDeviceCallback does.
 * The body becomes JSON in responseJson and is parsed into responseObject. The progress dialog
 * closes and message is copied to errorMessage. Action equal to "1" opens a success dialog that
 * runs ActivateDeviceDoneListener when confirmed. Any other value, any parsing exception or a
 * failed call shows the activity's error dialog.
 */
package solbera;

import android.util.Log;

import app.prefs.DialogManager;
import com.ixdenia.Aeps.ActivateDeviceActivity;
import com.ixdenia.Common.RestClient;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivateDeviceResultCallback implements Callback<Object> {
    public final ActivateDeviceActivity activity;

    public ActivateDeviceResultCallback(ActivateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> c, Response<Object> response) {
        activity.responseJson = "";
        activity.responseJson = RestClient.createGson().toJson(response.body());
        try {
            Log.d("aepskyc", "" + activity.responseJson);
            activity.responseObject = new JsonObjectWrapper(activity.responseJson);
            DialogManager.getInstance().dismissInfo();
            activity.errorMessage = activity.responseObject.getString("message");
            if (activity.responseObject.getString("Action").equals("1")) {
                DialogManager dialog = DialogManager.getInstance();
                ActivateDeviceActivity current = activity;
                dialog.showSuccess(current, current.errorMessage, "", "Ok", new ActivateDeviceDoneListener(activity));
            } else {
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            activity.errorMessage = "";
            activity.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> c, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        activity.showErrorDialog();
    }
}
