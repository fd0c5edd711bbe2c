/*
 * Handles the reply that loads the city list on the sign-up screen. On Action "1" it parses each
 * object of the "data" array into a LinkedHashMap, stores the list in preferences under
 * "cityarray" and shows the city field; "5" hands the message to resetAndRestartApp; other values
 * show the message through showError. A failed call shows the exception text the same way.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;
import app.prefs.DashboardHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignupCallback implements Callback<Object> {
    public final SingupNew signupActivity;

    public SignupCallback(SingupNew activity) {
        this.signupActivity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SingupNew activity = this.signupActivity;
        try {

            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("Action", activity.responseBody);


            // The progress dialog is dismissed before branching, so it closes on every status.
            activity.dialog.dismiss();
            if (status.equals("1")) {

                // A fresh list replaces any cities from an earlier reply, and "cityarray" is saved
                // as null first, before the new list is saved.
                activity.stateSignupCity = new ArrayList<>();
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.saveMapList(null, "cityarray", activity);
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", activity.responseBody);

                // A missing or empty data array leaves the list empty; it is still saved and the
                // city field still shown.
                if (jsonArray != null) {
                    LinkedHashMap objmap = new LinkedHashMap<>();
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JsonObjectWrapper jsInner = DashboardHelper.getJsonObjectAt(jsonArray, i);
                            // Each element is parsed from its JSON text with CityMapTypeToken's
                            // type, giving one map per city in the order of the array.
                            objmap = (LinkedHashMap) RestClient.createGson().fromJson(jsInner.toString(), new CityMapTypeToken().getType());
                            activity.stateSignupCity.add(objmap);
                        }

                    }
                }

                DashboardHelper.saveMapList(activity.stateSignupCity, "cityarray", activity);
                activity.cityName.setVisibility(View.VISIBLE);
            } else if (status.equals("0")) {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();
            } else if (status.equals("5")) {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.errorMessage);
            } else {

                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();
            }
        } catch (Exception e) {
            // Parse or UI errors are only logged; no showError call is made from here.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        String logTag = throwable.toString();
        SingupNew context = this.signupActivity;
        context.errorMessage = logTag;
        try {
            SingupNew.dismissProgress(context);
            context.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
