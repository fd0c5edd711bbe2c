/*
 * Retrofit callback for a LapActivity request that routes on the response's Action field. For
 * Action 1, it closes the activity's popup and shows the server message in an alert handled by
 * LapCallback3. For Action 5, the message goes to JsonUtils.showActionMessage, and any other value
 * shows the activity's message dialog.
 */
package app.listeners;

import apputils.AlertHelper;
import apputils.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.LapActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LapCallback2 implements Callback<Object> {
    public final LapActivity activity;

    public LapCallback2(LapActivity lapactivity) {
        activity = lapactivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        AlertHelper.getInstance().hideProgress();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // errorMessage is cleared before anything can throw, so no path leaves the previous
            // response's message in it.
            activity.errorMessage = "";
            AlertHelper.getInstance().hideProgress();
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String s = JsonUtils.getString("Action", activity.responseBody);
            if (s.equals("1"))
            {
                activity.errorMessage = JsonUtils.getString("message", activity.responseBody);
                activity.popupWindow.dismiss();
                AlertHelper.getInstance().showAlert(activity, "", activity.errorMessage, "Ok", new LapCallback3(activity));
            } else
            if (s.equals("5"))
            {
                activity.errorMessage = JsonUtils.getString("message", activity.responseBody);
                JsonUtils.showActionMessage(activity.errorMessage);
            } else
            {
                activity.errorMessage = JsonUtils.getString("message", activity.responseBody);
                activity.showMessageDialog();
            }
        }
        catch (Exception exception) {
            // A parse error still shows the message dialog, unlike a network failure, which only
            // hides progress.
            exception.printStackTrace();
            activity.showMessageDialog();
        }
    }
}
