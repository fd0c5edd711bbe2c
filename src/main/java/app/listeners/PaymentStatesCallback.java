/*
 * Turns the states response into key/value options for the payment screen. The body is re-encoded
 * to JSON. If Action is 1, each circle entry becomes a pair of its code and state_name. The list
 * is stored on the activity and in the SessionStore singleton, then the profile load starts. Any
 * other Action shows the server's message as a toast.
 */
package app.listeners;

import app.utils.AlertHelper;
import app.utils.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response callback for the states list request.
 */
public final class PaymentStatesCallback implements Callback<Object> {
    public final PaymentActivity activity;

    public PaymentStatesCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PaymentActivity act = activity;
        try {
            act.responseText = "";
            // optionList is replaced before parsing, so a failed parse leaves an empty or partial
            // list instead of the previous one.
            act.optionList = new ArrayList<>();
            ArrayList<KeyValuePair> tmpList = new ArrayList<>();
            ArrayList<KeyValuePair> list2 = new ArrayList<>();

            act.responseText = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getString("Action", act.responseText);
            if (action.equals("1")) {
                json.JsonArrayWrapper circleArray = JsonUtils.getArray("circle", act.responseText);
                for (int ci = 0; ci < circleArray.length(); ci++) {
                    KeyValuePair pair = new KeyValuePair();
                    circleArray.getObject(ci).getString("state_id");
                    // The option key is the entry's code and the shown value is its state_name.
                    pair.key = circleArray.getObject(ci).getString("code");
                    pair.value = circleArray.getObject(ci).getString("state_name");
                    circleArray.getObject(ci).getString("state_code");
                    circleArray.getObject(ci).getString("eStatus");
                    circleArray.getObject(ci).getString("circle");
                    act.optionList.add(pair);
                }
                // SessionStore gets the same list instance, so later changes to optionList appear
                // there too.
                SessionStore.getInstance().stateList = act.optionList;
                // loadProfile runs only after the state list has been stored.
                act.loadProfile();
            } else if (action.equals("5")) {
                act.message = JsonUtils.getString("message", act.responseText);
                JsonUtils.showToast(act.message);
            } else {
                act.message = JsonUtils.getString("message", act.responseText);
                JsonUtils.showToast(act.message);
            }
        } catch (Exception e) {
            // Any exception while parsing or re-encoding ends here with a generic toast.
            e.printStackTrace();
            JsonUtils.showToast("Something went wrong. Please try again.");
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network failure only hides the progress indicator; no message is shown.
        AlertHelper.getInstance().hideProgress();
    }
}
