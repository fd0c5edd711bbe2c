/*
 * Handles the reply to an account-details request for DashboardFragment. The response body is
 * turned back into JSON text and its "Action" field is read. When it is "1", the fragment's
 * detailMap and extraData are filled and showDetails is called. Any other value stores the server
 * message and calls showErrorDialog. A reply and a failed request both dismiss the DialogManager
 * progress dialog first.
 */
package app.ui2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountDataCallback
        implements Callback<Object> {

    public final DashboardFragment dashboardFragment;

    public AccountDataCallback(DashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Any exception thrown while parsing or updating the fragment is printed and swallowed, so
        // neither showDetails nor showErrorDialog runs and fields already assigned keep their
        // values.
        try {
            DialogManager.getInstance().dismissInfo();
            this.dashboardFragment.responseText = "";
            // The body is serialized with the shared Gson so that DashboardHelper.getJsonString
            // and JsonObjectWrapper can read fields from text. responseText holds that text for
            // the rest of the method.
            this.dashboardFragment.responseText = RestClient.createGson().toJson(response.body());
            String string = DashboardHelper.getJsonString("Action", this.dashboardFragment.responseText);
            if (string.equals("1")) {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(this.dashboardFragment.responseText);
                this.dashboardFragment.message = DashboardHelper.getJsonString("message", this.dashboardFragment.responseText);
                JsonObjectWrapper jsonObject2 = jsonObject.getObject("data");
                // Both maps are reset before parsing, so a reply without "return_data" leaves
                // extraData as a fresh empty map and not the previous reply's values.
                this.dashboardFragment.detailMap = new HashMap();
                this.dashboardFragment.extraData = new HashMap();
                int j = 0;
                while (j < jsonObject2.names().length()) {
                    // Each pass parses the whole "data" object, not one key, into a
                    // HashMap<String, Object> through DataMapTypeToken. The map left after the
                    // loop is therefore that single parse.
                    this.dashboardFragment.detailMap = RestClient.createGson().fromJson(jsonObject2.toString(), new DataMapTypeToken().getType());
                    ++j;
                }
                // "return_data" is optional, and it is parsed the same way through
                // ReturnDataMapTypeToken.
                if (jsonObject.has("return_data")) {
                    JsonObjectWrapper jsonObject3 = jsonObject.getObject("return_data");
                    int n12 = 0;
                    while (n12 < jsonObject3.names().length()) {
                        this.dashboardFragment.extraData = RestClient.createGson().fromJson(jsonObject3.toString(), new ReturnDataMapTypeToken().getType());
                        ++n12;
                    }
                }
                // Only detailMap is passed to showDetails, while extraData stays available on the
                // fragment field.
                this.dashboardFragment.showDetails(this.dashboardFragment.detailMap);
            } else {
                // Any Action other than "1" stores the server message on the fragment before
                // showErrorDialog is called.
                this.dashboardFragment.message = DashboardHelper.getJsonString("message", this.dashboardFragment.responseText);
                this.dashboardFragment.showErrorDialog();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // A failed request dismisses the progress dialog and logs the cause.
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        t.printStackTrace();
    }

}
