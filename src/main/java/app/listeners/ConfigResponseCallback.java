/*
 * Retrofit callback for the configuration request: it turns the body back into a JSON string on
 * the activity and branches on its "Action" field. On "1" it writes the config values to prefs,
 * then either shows the mandatory update with its what's-new list or goes on to load the profile.
 * On "5" it restarts at Splash; "0", any other value, a thrown exception and a transport failure
 * all end in showNetworkError.
 */
package app.listeners;

import android.content.Intent;

import app.prefs.DashboardHelper;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Splash;
import com.ixdenia.check_login;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Handles the config response for check_login. It caches settings in prefs, then shows the
 * update dialog or proceeds.
 */
public final class ConfigResponseCallback implements Callback<Object> {
    public final check_login activity;

    public ConfigResponseCallback(check_login activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // The parsed body is turned back into a JSON string because the DashboardHelper and
            // wrapper calls below all read from a string.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            // Cleared up front so a successful response leaves no earlier error text on the
            // activity.
            activity.errorMessage = "";
            // Action is compared as text, so only the exact strings "1", "0" and "5" select their
            // branches.
            String Action = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (Action.equals("1")) {

                JsonObjectWrapper object = new JsonObjectWrapper(activity.responseBody);
                activity.prefs.putText("txnmessage", object.getString("txnmessage"));
                // Commas become line breaks before storage, so "a,b" is saved as "a" and "b" on
                // separate lines.
                activity.prefs.putText("starec", object.getString("starec").replace(",", "\n"));

                JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("message", activity.responseBody);
                // With no "message" array, no config prefs are written and updateFlag keeps
                // whatever value the activity already held.
                if (array != null) {

                    // Each element writes the same pref keys, so with several elements the last
                    // one's values are the ones left in prefs.
                    for (int index = 0; index < array.length(); index++) {
                        JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(array, index);
                        activity.prefs.putText("app_domain", jsonObject.getString("app_domain"));
                        activity.prefs.putText("CC_Whatsapp", jsonObject.getString("CC_Whatsapp"));
                        activity.prefs.putText("CC_Whatsapp_messgae", jsonObject.getString("CC_Whatsapp_messgae"));
                        activity.prefs.putText("admin_id", jsonObject.getString("admin_id"));
                        activity.prefs.putText("company_name", jsonObject.getString("company_name"));
                        activity.prefs.putText("domain", jsonObject.getString("domain"));
                        activity.prefs.putText("header", jsonObject.getString("header"));
                        activity.prefs.putText("footer", jsonObject.getString("footer"));
                        activity.prefs.putText("logo_path", jsonObject.getString("logo_path"));
                        activity.prefs.putText("square_logo_path", jsonObject.getString("square_logo_path"));
                        activity.prefs.putText("app_color", jsonObject.getString("app_color"));
                        activity.prefs.putText("app_color2", jsonObject.getString("app_color2"));
                        activity.prefs.putText("fcm_key", jsonObject.getString("fcm_key"));
                        activity.prefs.putText("MERCHANT_KEY", jsonObject.getString("MERCHANT_KEY"));
                        activity.prefs.putText("SALT", jsonObject.getString("SALT"));
                        activity.prefs.putText("matm_image", jsonObject.getString("matm_image"));
                        activity.prefs.putText("succecc_url", jsonObject.getString("succecc_url"));
                        activity.prefs.putText("failer_url", jsonObject.getString("failer_url"));
                        activity.prefs.putText("service_logo_path", jsonObject.getString("service_logo_path"));
                        activity.prefs.putText("image_compress_ratio", jsonObject.getString("image_compress_ratio"));

                        // Optional keys are written only when present, so a missing "appupdate" or
                        // "tatvik_apk" leaves the earlier stored value as it is.
                        if (jsonObject.has("appupdate")) {
                            activity.prefs.putText("appupdate", jsonObject.getString("appupdate"));
                        }
                        if (jsonObject.has("tatvik_apk")) {
                            activity.prefs.putText("tatvik_apk", jsonObject.getString("tatvik_apk"));
                        }
                        // Read for every element, so with several elements the last one decides
                        // whether the update path runs.
                        activity.updateFlag = jsonObject.getString("update");
                        // Unlike the optional keys above, a missing "appversion" overwrites the
                        // stored value with an empty string.
                        if (jsonObject.has("appversion")) {
                            activity.prefs.putText("appversion", jsonObject.getString("appversion"));
                        } else {
                            activity.prefs.putText("appversion", "");
                        }

                    }
                    if (activity.prefs.getText("app_color").equals(activity.prefs.getText("color"))) {
                        activity.prefs.putText("color", activity.prefs.getText("app_color"));
                    }
                }
                // An update flag of "1" takes the mandatory-update path; any other value goes
                // straight on to loading the profile.
                if (activity.updateFlag.equals("1")) {
                    activity.whatsNew = new ArrayList<>();
                    JsonArrayWrapper updateARray = DashboardHelper.getJsonArrayFromString("updatemessage", activity.responseBody);
                    // UpdateTypeToken carries the generic Collection of String type, so Gson can
                    // turn the "updatemessage" array into a list of strings for whatsNew.
                    Type listType = new UpdateTypeToken().getType();
                    activity.whatsNew = new Gson().fromJson(updateARray.toString(), listType);
                    activity.showMandatoryUpdate(activity);
                } else {
                    activity.loadProfile();
                }
            } else if (Action.equals("0")) {

                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showNetworkError();

            } else if (Action.equals("5")) {
                // The activity is finished after starting Splash, so pressing back does not return
                // to it.
                activity.startActivity(new Intent(activity, Splash.class));
                activity.finish();

            } else {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showNetworkError();
            }

        } catch (Exception e) {
            // Exceptions are printed and then reported to the activity as a network error.
            e.printStackTrace();
            activity.showNetworkError();
        }


    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A transport failure takes the same UI path as an "Action" of "0", but without setting
        // errorMessage.
        activity.showNetworkError();
    }
}
