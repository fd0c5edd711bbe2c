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
 * Handles the config response for check_login. It caches settings in prefStore, then shows the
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
            activity.configResponse = RestClient.createGson().toJson(response.body());
            activity.errorMessage = "";
            // "1" saves the config, "0" and unknown codes show the message, and "5" restarts at
            // Splash and finishes this activity.
            String Action = DashboardHelper.getJsonString("Action", activity.configResponse);
            if (Action.equals("1")) {

                JsonObjectWrapper object = new JsonObjectWrapper(activity.configResponse);
                activity.prefStore.putText("txnmessage", object.getString("txnmessage"));
                // Commas become line breaks, so "a,b" is stored as "a\nb".
                activity.prefStore.putText("starec", object.getString("starec").replace(",", "\n"));

                // When the "message" array is null, nothing below is cached. Every entry writes
                // the same keys, so the last entry wins.
                JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("message", activity.configResponse);
                if (array != null) {

                    for (int index = 0; index < array.length(); index++) {
                        JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(array, index);
                        activity.prefStore.putText("app_domain", jsonObject.getString("app_domain"));
                        activity.prefStore.putText("CC_Whatsapp", jsonObject.getString("CC_Whatsapp"));
                        activity.prefStore.putText("CC_Whatsapp_messgae", jsonObject.getString("CC_Whatsapp_messgae"));
                        activity.prefStore.putText("admin_id", jsonObject.getString("admin_id"));
                        activity.prefStore.putText("company_name", jsonObject.getString("company_name"));
                        activity.prefStore.putText("domain", jsonObject.getString("domain"));
                        activity.prefStore.putText("header", jsonObject.getString("header"));
                        activity.prefStore.putText("footer", jsonObject.getString("footer"));
                        activity.prefStore.putText("logo_path", jsonObject.getString("logo_path"));
                        activity.prefStore.putText("square_logo_path", jsonObject.getString("square_logo_path"));
                        activity.prefStore.putText("app_color", jsonObject.getString("app_color"));
                        activity.prefStore.putText("app_color2", jsonObject.getString("app_color2"));
                        activity.prefStore.putText("fcm_key", jsonObject.getString("fcm_key"));
                        activity.prefStore.putText("MERCHANT_KEY", jsonObject.getString("MERCHANT_KEY"));
                        activity.prefStore.putText("SALT", jsonObject.getString("SALT"));
                        activity.prefStore.putText("matm_image", jsonObject.getString("matm_image"));
                        activity.prefStore.putText("succecc_url", jsonObject.getString("succecc_url"));
                        activity.prefStore.putText("failer_url", jsonObject.getString("failer_url"));
                        activity.prefStore.putText("service_logo_path", jsonObject.getString("service_logo_path"));
                        activity.prefStore.putText("image_compress_ratio", jsonObject.getString("image_compress_ratio"));

                        if (jsonObject.has("appupdate")) {
                            activity.prefStore.putText("appupdate", jsonObject.getString("appupdate"));
                        }
                        if (jsonObject.has("tatvik_apk")) {
                            activity.prefStore.putText("tatvik_apk", jsonObject.getString("tatvik_apk"));
                        }
                        // This is read per entry like the keys above, so the last entry decides
                        // whether the update dialog is shown.
                        activity.updateFlag = jsonObject.getString("update");
                        if (jsonObject.has("appversion")) {
                            activity.prefStore.putText("appversion", jsonObject.getString("appversion"));
                        } else {
                            // The value is cleared to "" when absent, so an older appversion is
                            // not kept.
                            activity.prefStore.putText("appversion", "");
                        }

                    }
                    if (activity.prefStore.getText("app_color").equals(activity.prefStore.getText("color"))) {
                        activity.prefStore.putText("color", activity.prefStore.getText("app_color"));
                    }
                }
                if (activity.updateFlag.equals("1")) {
                    activity.updateMessages = new ArrayList<>();
                    JsonArrayWrapper updateARray = DashboardHelper.getJsonArrayFromString("updatemessage", activity.configResponse);
                    // Gson needs the element type from this token because generic types are erased
                    // at runtime.
                    Type listType = new UpdateTypeToken().getType();
                    activity.updateMessages = new Gson().fromJson(updateARray.toString(), listType);
                    activity.showUpdateDialog(activity);
                } else {
                    activity.proceedWithoutUpdate();
                }
            } else if (Action.equals("0")) {

                activity.errorMessage = DashboardHelper.getJsonString("message", activity.configResponse);
                activity.showErrorMessage();

            } else if (Action.equals("5")) {
                activity.startActivity(new Intent(activity, Splash.class));
                activity.finish();

            } else {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.configResponse);
                activity.showErrorMessage();
            }

        } catch (Exception e) {
            // Exceptions are only printed; the activity gets no further callback.
            e.printStackTrace();
        }


    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Network and conversion failures are handed to the activity.
        activity.onConfigFailure();
    }
}
