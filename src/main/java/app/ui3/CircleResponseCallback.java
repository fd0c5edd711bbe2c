/*
 * Handles the server reply that carries the circle list for a member-details adapter. The body is
 * serialised back to JSON and stored on the owner, and its Action code picks the path. On 1 the
 * circle array becomes key/value items, which are saved in the session store before the owner
 * loads margin details for the stored index. On 5 the message goes to a reset-and-restart helper,
 * any other code shows the message as an error, and an exception while handling shows a generic
 * error.
 */
package app.ui3;

import java.util.ArrayList;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.KeyValuePair;

import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import session.AppSession;
import app.prefs.DashboardHelper;

public final class CircleResponseCallback implements Callback<Object> {
    /**
     * Position handed back to loadMarginDetails once the list is ready.
     */
    public final int index;
    public final MemberDetailsAdapter owner;

    public CircleResponseCallback(MemberDetailsAdapter owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    public void onResponse(Call<Object> call, Response<Object> response) {

        try {
            MemberDetailsAdapter memberDetailsFragment = owner;

            memberDetailsFragment.responseJson = "";
            // The owner's list is replaced with a fresh one before parsing, so a reply whose
            // Action is not 1 leaves it empty, and a failure partway leaves only the items read so
            // far.
            memberDetailsFragment.items = new ArrayList<>();
            memberDetailsFragment.responseJson = RestClient.createGson().toJson(response.body());
            String Action = DashboardHelper.getJsonString("Action",memberDetailsFragment.responseJson);
            if (Action.equals("1")) {

                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("circle",memberDetailsFragment.responseJson);


                // Each element's code becomes the key and its state_name the value; state_id,
                // state_code, eStatus and circle are read but not stored.
                for(int i = 0; i<jsonArray.length() ; i++) {
                    KeyValuePair item = new KeyValuePair();
                    jsonArray.getObject(i).getString("state_id");
                    item.key = jsonArray.getObject(i).getString("code");
                    item.value = jsonArray.getObject(i).getString("state_name");

                    jsonArray.getObject(i).getString("state_code");
                    jsonArray.getObject(i).getString("eStatus");
                    jsonArray.getObject(i).getString("circle");


                    memberDetailsFragment.items.add(item);

                }

                //store all items in the app session

                app.listeners.SessionStore.getInstance().circleList = memberDetailsFragment.items;

                // Runs only on Action 1, after the new list has been put in the session store.
                memberDetailsFragment.loadMarginDetails(index);

            }
            else if (Action.equals("5"))
            {
                memberDetailsFragment.message = DashboardHelper.getJsonString("message",memberDetailsFragment.responseJson);
                DashboardHelper.resetAndRestartApp(memberDetailsFragment.message);
            }
            else
            {
                memberDetailsFragment.message = DashboardHelper.getJsonString("message",memberDetailsFragment.responseJson);

                DashboardHelper.showError(memberDetailsFragment.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DashboardHelper.showError("Something went wrong. Please try again.");
        }
    }

    public void onFailure(Call<Object> call, Throwable t) {

    }
}
