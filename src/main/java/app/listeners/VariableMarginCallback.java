/*
 * Fills the variable margin screen from the server reply. When "Action" is "1", each "data" entry
 * becomes a ContactInfo, the list and the variable count are stored in AppSession, and a new
 * MarginSettingsAdapter2 is attached if the list is not empty. On "5" the app restarts with the
 * message, and any other value shows the message through showErrorDialog. A transport failure only
 * closes the loading dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.VariableMargin;
import com.ixdenia.model.ContactInfo;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.ui3.MarginSettingsAdapter2;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class VariableMarginCallback implements Callback<Object> {
    public final VariableMargin margin;

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            margin.responseJson = "";

            // A fresh list replaces the old one before parsing, so rows from a previous reply are
            // not kept.
            margin.marginList = new ArrayList<>();
            margin.responseJson = RestClient.getInstance().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", margin.responseJson);
            if (action.equals("1")) {

                JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", margin.responseJson);

                for (int i = 0; i < data.length(); i++) {
                    ContactInfo contactInfo = new ContactInfo();
                    // Reply fields land in ContactInfo fields with different names: id goes to
                    // name, variable_name to city, parent to street, notes to state and count to
                    // zip. Any code reading contactInfos must use this mapping.
                    contactInfo.name = data.getObject(i).getString("id");
                    contactInfo.city = data.getObject(i).getString("variable_name");
                    contactInfo.street = data.getObject(i).getString("parent");
                    contactInfo.state = data.getObject(i).getString("notes");
                    data.getObject(i).getString("status");
                    contactInfo.zip = data.getObject(i).getString("count");
                    margin.marginList.add(contactInfo);
                }

                AppSession.getInstance().variableCount = DashboardHelper.getJsonString("variablecount", margin.responseJson);
                // The session holds the same list object as margin.marginList, not a copy.
                AppSession.getInstance().contactInfos = margin.marginList;
                // With an empty data array no adapter is set, so the recycler view keeps whatever
                // adapter it had before.
                if (AppSession.getInstance().contactInfos != null && AppSession.getInstance().contactInfos.size() > 0) {

                    margin.adapter = new MarginSettingsAdapter2(margin, AppSession.getInstance().contactInfos);
                    margin.recyclerView.setAdapter(margin.adapter);
                }

            } else {
                if (action.equals("0")) {
                    margin.message = DashboardHelper.getJsonString("message", margin.responseJson);
                } else if (action.equals("5")) {
                    margin.message = DashboardHelper.getJsonString("message", margin.responseJson);
                    DashboardHelper.resetAndRestartApp(margin.message);
                    // Returning here keeps showErrorDialog from being called after the restart
                    // request.
                    return;
                } else {
                    margin.message = DashboardHelper.getJsonString("message", margin.responseJson);
                }

                margin.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions are only printed; the loading dialog was already closed at the start of
            // onResponse.
            e.printStackTrace();
        }
    }

    public VariableMarginCallback(VariableMargin margin) {
        this.margin = margin;
    }

}
