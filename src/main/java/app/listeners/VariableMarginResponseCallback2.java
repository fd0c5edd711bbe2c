/*
 * Handles the variable-margin list reply for VariableMarginUpdateActivity. It closes the info
 * alert and the progress indicator, checks the Action field, and otherwise turns the message array
 * into MarginRange rows shown in a new VariableMarginAdapter. Action "5" restarts the app with the
 * message and "0" shows it as an error; both return before any parsing. A failed call hides
 * progress and shows the activity's error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.VariableMarginUpdateActivity;
import com.ixdenia.model.MarginRange;

import org.json.JSONException;

import app.ui3.VariableMarginAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import network.ApiCallback;
import network.ApiResponse2;
import utils.AlertHelper;
import utils.JsonUtils;

public final class VariableMarginResponseCallback2 implements ApiCallback<Object> {
    public final VariableMarginUpdateActivity updateActivity;

    @Override
    public final void onResponse(ApiResponse2<Object> result) {
        AlertHelper.getInstance().dismissInfo();

        VariableMarginUpdateActivity activity = updateActivity;
        VariableMarginUpdateActivity.hideProgress(activity);

        activity.response = RestClient.createGson().toJson(result.body);
        JsonUtils.getJsonString("Action", activity.response);
        try {
            String response = activity.response;
            JsonObjectWrapper jObject = new JsonObjectWrapper(response);

            // A missing Action, or any value other than "5" or "0", falls through to parsing; so
            // does an exception in this block, which is only printed.
            if (jObject.has("Action")) {
                if (jObject.getString("Action").equals("5")) {

                    String message = JsonUtils.getJsonString("message", activity.response);
                    activity.message = message;
                    JsonUtils.resetAndRestartApp(message);
                    return;

                } else if (jObject.getString("Action").equals("0")) {

                    String message = JsonUtils.getJsonString("message", activity.response);
                    activity.message = message;
                    JsonUtils.showError(message);
                    return;

                }

            }

        } catch (Exception e){
            e.printStackTrace();

        }

        try {
            JsonObjectWrapper jObject = new JsonObjectWrapper(activity.response);
            // On success the rows sit under "message" as an array, the same key that holds text in
            // the error replies.
            JsonArrayWrapper jArray = jObject.getArray("message");

            for (int i = 0; i < jArray.length(); i++) {
                // A new MarginRange is made for each element and assigned to activity.marginRange,
                // which ends up referring to the last row.
                activity.marginRange = new MarginRange();
                JsonObjectWrapper marginObj = jArray.getObject(i);
                marginObj.getString("id");
                activity.marginRange.minAmount = marginObj.getString("min_amt");
                activity.marginRange.maxAmount = marginObj.getString("max_amt");
                activity.marginRange.type = marginObj.getString("type");
                activity.marginRange.maximum = marginObj.getString("maximum");
                activity.marginRange.status = marginObj.getString("vstatus");
                activity.marginRange.charges = marginObj.getString("v_margin");
                // Rows are appended to activity.margins; this method does not clear the list
                // first, so earlier rows stay.
                activity.margins.add(activity.marginRange);
            }

            // A fresh adapter is built over the whole margins list and attached, replacing any
            // earlier one.
            activity.adapter = new VariableMarginAdapter(activity, activity.margins);
            activity.marginsRecycler.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // Only JSONException is caught in this block; other exceptions propagate to the
            // caller.
            e.printStackTrace();
    
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        VariableMarginUpdateActivity activity = updateActivity;
        VariableMarginUpdateActivity.hideProgress(activity);
        activity.showErrorDialog();
    }

    public VariableMarginResponseCallback2(VariableMarginUpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }
}
