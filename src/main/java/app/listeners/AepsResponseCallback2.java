/*
 * Retrofit callback for an AEPS screen's server reply. It turns the body back into a JSON string
 * with the shared Gson and stores that string, the Action code and the message on the activity,
 * then branches on Action. Action 1 saves the next-page title, text, color and size into prefs,
 * first handing a MERCHANT page to the activity. Action 0 only handles a MERCHANT page and
 * returns. Every other code shows the activity's failure view, as a network failure does.
 */
package app.listeners;

import com.ixdenia.AEPSActivity;
import com.ixdenia.Common.RestClient;

import app.listeners.AppUtils2.AlertHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AepsResponseCallback2 implements Callback<Object> {
    public final AEPSActivity activity;

    public AepsResponseCallback2(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        AEPSActivity a = activity;
        try {
            // Cleared before serializing, so a throw inside toJson leaves an empty string rather
            // than the previous reply's text.
            a.responseJson = "";
            a.responseJson = RestClient.createGson().toJson(response.body());
            AlertHelper.getInstance().dismissInfo();
            a.actionCode = AppUtils2.JsonUtils.getJsonString("Action", a.responseJson);

            JsonObjectWrapper jsonObject = new JsonObjectWrapper(a.responseJson);
            a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);

            // Action is compared as a string, and "1" takes the success path.
            if (a.actionCode.equals("1")) {
                JsonObjectWrapper pageJson = new JsonObjectWrapper(a.responseJson);
                // handleMerchantPage runs before the four prefs below are overwritten with this
                // reply's page settings.
                if (jsonObject.getString("next_page").equals("MERCHANT")) {
                    a.handleMerchantPage(jsonObject);
                }
                a.prefsStore.putText("nextpagetitle", pageJson.getString("next_page"));
                a.prefsStore.putText("next_page_text", pageJson.getString("next_page_text"));
                a.prefsStore.putText("nextpagecolor", pageJson.getString("next_page_color"));
                a.prefsStore.putText("nextpagesize", pageJson.getString("next_page_size"));
            } else {
                if (a.actionCode.equals("5")) {
                    a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                } else if (a.actionCode.equals("0")) {
                    a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                    if (jsonObject.getString("next_page").equals("MERCHANT")) {
                        a.handleMerchantPage(jsonObject);
                    }
                    // Returning here skips showFailure, so Action 0 never shows the failure view.
                    return;
                } else {
                    // Codes other than 0, 1 and 5 read the capitalised "Message" key rather than
                    // "message".
                    a.message = AppUtils2.JsonUtils.getJsonString("Message", a.responseJson);
                }
                a.showFailure();
            }

        } catch (Exception e) {
            // Any parse or UI error is only logged, and no failure view is shown in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // Closes the info alert just as the reply path does, then shows the same failure view used
        // for non-success Action codes.
        AlertHelper.getInstance().dismissInfo();
        activity.showFailure();
    }
}
