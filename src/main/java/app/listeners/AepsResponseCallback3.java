/*
 * Handles the reply to an AEPS request by turning the body back into JSON with the shared Gson,
 * dismissing the progress alert and reading the Action code. For any code other than "1" it stores
 * a message and calls showResultDialog. Parse exceptions and network failures also dismiss the
 * alert and show the dialog. Results reach the activity only through its responseBody, actionCode
 * and message fields.
 */
package app.listeners;

import com.ixdenia.AEPSActivity;
import com.ixdenia.Common.RestClient;
import helpers.AlertHelper;
import helpers.JsonUtils;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for an AEPS request.
 * Stores the response in activity fields and calls {@code showResultDialog()}
 * unless the response's Action is "1".
 */
public final class AepsResponseCallback3 implements Callback<Object> {

    public final AEPSActivity activity;

    public AepsResponseCallback3(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> apiCall, Response<Object> response) {
        AEPSActivity aepsActivity = activity;
        try {
            // The body is emptied first, so if serialisation throws, the field does not keep the
            // previous response.
            aepsActivity.responseBody = "";
            aepsActivity.responseBody = RestClient.createGson().toJson(response.body());
            AlertHelper.getInstance().dismissInfo();
            aepsActivity.actionCode = JsonUtils.getJsonString("Action", aepsActivity.responseBody);
            new JsonObjectWrapper(aepsActivity.responseBody);

            // Action "1" shows no dialog here. Codes "5" and "0" read the lowercase "message" key,
            // and all other codes read "Message", so the key's case depends on the code.
            if (!aepsActivity.actionCode.equals("1")) {
                if (aepsActivity.actionCode.equals("5")) {
                    aepsActivity.message = JsonUtils.getJsonString("message", aepsActivity.responseBody);
                } else if (aepsActivity.actionCode.equals("0")) {
                    aepsActivity.message = JsonUtils.getJsonString("message", aepsActivity.responseBody);
                } else {
                    aepsActivity.message = JsonUtils.getJsonString("Message", aepsActivity.responseBody);
                }
                aepsActivity.showResultDialog();
            }
        } catch (Exception e) {
            // Any exception while parsing ends here; progress is dismissed and the dialog is shown.
            e.printStackTrace();
            AlertHelper.getInstance().dismissInfo();
            aepsActivity.showResultDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> apiCall, Throwable throwable) {
        // The message field is not updated on failure, so the dialog shows whatever message the
        // activity already holds.
        AlertHelper.getInstance().dismissInfo();
        activity.showResultDialog();
    }
}
