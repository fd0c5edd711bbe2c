/*
 * Handles the report API reply for the dashboard. If Action is 1, each data element becomes an
 * ordered map tagged with a background color, return_data fills extraData, the list is saved under
 * listnew and the contra form opens. Any other Action, or an exception, shows the error dialog
 * with a message.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;

import androidx.fragment.app.FragmentActivity;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import colors.ColorPalette;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ReportResponseCallback implements Callback<Object> {
    public final DashboardFragment owner;

    public ReportResponseCallback(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On failure the progress dialog is closed and no error is shown.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment question = this.owner;
        try {
            DialogManager.getInstance().dismissInfo();
            DashboardFragment fragment = question;
            fragment.responseText = "";
            // The body is turned back into JSON text so the string-based helpers can parse it.
            fragment.responseText =  RestClient.createGson().toJson(response.body());
            // businessList is reset on every response, even an error one, so earlier rows are
            // dropped.
            question.businessList = new ArrayList<>();
            String returnData = DashboardHelper.getJsonString("Action", question.responseText);
            // Action is compared as a string, so only "1" counts as success.
            if (returnData.equals("1")) {
                JsonObjectWrapper obj = new JsonObjectWrapper(question.responseText);
                question.sessionStore.putText("new_add", obj.getString("new_add"));
                question.message = DashboardHelper.getJsonString("message", question.responseText);
                question.detailMap = new HashMap<>();
                question.extraData = new HashMap<>();
                JsonArrayWrapper result = question.parseDataArray("data", question.responseText);
                LinkedHashMap<String, String> record = new LinkedHashMap<>();
                if (result != null && result.length() > 0) {
                    for (int i = 0; i < result.length(); i++) {
                        JsonObjectWrapper inJson = DashboardHelper.getJsonObjectAt(result, i);
                        record = RestClient.createGson().fromJson(inJson.toString(),
                                new LinkedHashMapTypeToken().getType());
                        // Each record gets the next ColorPalette color, stored as a string under
                        // bgcolor.
                        record.put("bgcolor", String.valueOf(ColorPalette.nextColor()));
                        question.businessList.add(record);
                    }
                }
                // Only a top-level "return_data" key is read.
                if (obj.has("return_data")) {
                    JsonObjectWrapper dataObj = obj.getJsonObject("return_data");
                    int i = 0;
                    // Every pass parses the whole return_data object again, so extraData ends as
                    // the same map however many passes run. With zero length it keeps the empty
                    // map set above.
                    while (i < dataObj.getArray().length()) {

                        question.extraData = RestClient.createGson().fromJson(dataObj.toString(),
                                new HashMapTypeToken().getType());
                        i++;
                    }
                }
                DashboardHelper dashboardHelper = question.appStorage;
                ArrayList arrayList = question.businessList;
                FragmentActivity activity = question.getActivity();
                // The list is persisted under listnew, with the activity passed as context.
                dashboardHelper.saveListForKey(arrayList, "listnew", activity);


                // Group and purchase type are cleared to empty strings before the contra form is
                // shown.
                question.sessionStore.putText("ca_group_id", "");
                question.sessionStore.putText("purchasetype", "");
                question.getActivity();
                question.showContraForm();
                return;
            }
            DashboardFragment message = question;
            message.message = DashboardHelper.getJsonString("message", question.responseText);
            question.showErrorDialog();
        } catch (Exception e) {
            // Any parse or cast error ends here, and its text is shown in the error dialog.
            e.printStackTrace();
            question.message = e.toString();
            question.showErrorDialog();
        }
    }
}
