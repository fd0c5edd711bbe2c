/*
 * Handles the member-list response for AddmemberActivity. It dismisses the info alert, resets the
 * activity's response string and row list, and re-serializes the body to JSON with RestClient's
 * Gson. An Action of "5" or "0" hands the message to JsonUtils and returns early. Any other body
 * is read for an optional "limit" and a "data" array, and each object in that array becomes a map
 * in estimateRows. The rows are then published through AppSession and bindMemberData is called. A
 * failed call only dismisses the info alert, and parse errors are printed rather than rethrown.
 */
package app.listeners;

import com.ixdenia.AddmemberActivity;
import com.ixdenia.Common.RestClient;
import helpers.AlertHelper;
import helpers.JsonUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for "add member list" API.
 */
public final class AddMemberCallback3 implements Callback<Object> {

    public final AddmemberActivity activity;

    public AddMemberCallback3(AddmemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        AddmemberActivity addMemberActivity = activity;

        try {
            AlertHelper.getInstance().dismissInfo();
            // The string and the list are cleared before parsing, so a later failure leaves them
            // empty rather than holding the previous response's rows.
            addMemberActivity.responseJson = "";
            addMemberActivity.estimateRows = new ArrayList();

            // The body is typed Object, so it is turned back into a JSON string for the wrapper
            // and JsonUtils parsers.
            String responseBody = RestClient.getGson().toJson(response.body());
            addMemberActivity.responseJson = responseBody;

            try {
                JsonObjectWrapper json = new JsonObjectWrapper(responseBody);

                if (json.has("Action")) {
                    // Handle Action = "5": pass the message on and stop
                    if (json.getString("Action").equals("5")) {
                        String msg =
                                JsonUtils.getJsonString("message", addMemberActivity.responseJson);
                        JsonUtils.resetAndRestartApp(msg);
                        return;
                    }

                    // Handle Action = "0" (error)
                    if (json.getString("Action").equals("0")) {
                        String msg =
                                JsonUtils.getJsonString("message", addMemberActivity.responseJson);
                        JsonUtils.showError(msg);
                        return;
                    }
                }

            } catch (Exception e) {
                // A failure here is only printed, and control still continues to the row parsing
                // below.
                e.printStackTrace();
            }

            // Any other response: read the limit and the member rows
            try {

                JsonObjectWrapper json = new JsonObjectWrapper(addMemberActivity.responseJson);

                if (json.has("limit")) {
                    // limitsMessage is set to "" when the key is absent, so a value from an
                    // earlier response does not remain.
                    SessionStore.getInstance().limitsMessage = json.getString("limit");
                } else {
                    SessionStore.getInstance().limitsMessage = "";
                }

                HashMap entry = new HashMap();
                JsonArrayWrapper dataArray =
                        JsonUtils.getJsonArrayFromString("data", addMemberActivity.responseJson);

                for (int i = 0; i < dataArray.length(); i++) {
                    JsonObjectWrapper obj =
                            dataArray.getJsonObject(i);

                    // Each row is re-serialized and read with AddMemberTypeToken's type, which
                    // gives a HashMap keyed by the JSON field names.
                    entry = (HashMap) RestClient.getGson().fromJson(
                            obj.toString(),
                            new AddMemberTypeToken().getType()
                    );

                    addMemberActivity.estimateRows.add(entry);
                }

                // The same list object is assigned, so AppSession and the activity refer to one
                // list.
                AppSession.getInstance().memberRows = addMemberActivity.estimateRows;

                // This runs only after every row has been added. Any exception earlier in this
                // block skips both the AppSession update and this call.
                addMemberActivity.bindMemberData();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On failure no error is shown, and the activity's fields keep their earlier values.
        AlertHelper.getInstance().dismissInfo();
    }
}
