/*
 * Processes a retailer data reply for CyveLiaActivity. The body is re-serialised with Gson into
 * the shared pendingText field, and the Action value picks the path. On "0" the server Message
 * goes to the activity's error dialog. On "1" the callback rebuilds menuItems from the data array
 * and itemNames from status_data, passes the names to deviceInfo, then asks the activity for one
 * dynamic button per menu item. Other Action values, or none, end after dismissInfo, and a network
 * failure only calls dismissInfo.
 */
package app.cyvelia;

import com.ixdenia.Common.RestClient;
import com.ixdenia.cyvelia.CyveLiaActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetailerDataCallback implements Callback<Object> {
    public final CyveLiaActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable thw) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CyveLiaActivity act = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared first, so if the Gson call throws, pendingText holds an empty string rather
            // than the previous reply.
            act.pendingText = "";
            String responseStr = RestClient.createGson().toJson(response.body());
            act.pendingText = responseStr;

            json.JsonObjectWrapper json = new json.JsonObjectWrapper(act.pendingText);
            if (json.i("Action")) {
                String action = json.h("Action");
                if (action.equals("0")) {
                    act.errorMessage = json.h("Message");
                    act.showErrorDialog();
                } else if (action.equals("1")) {
                    // Both lists are replaced, not cleared, so each "1" reply starts from empty
                    // lists.
                    act.itemNames = new ArrayList<String>();
                    act.menuItems = new ArrayList<HashMap<String, String>>();
                    ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

                    json.JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", act.pendingText);
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    // A null array skips the loop, leaving menuItems empty; the same guard applies
                    // to status_data below.
                    if (data != null && data.g() > 0) {
                        for (int i = 0; i < data.g(); i++) {
                            json.JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(data, i);
                            item = RestClient.createGson().fromJson(obj.toString(),
                                    new RetailerMapTypeToken().getType());
                            act.menuItems.add((HashMap) item);
                        }
                    }

                    json.JsonArrayWrapper itemNames = DashboardHelper.getJsonArrayFromString("status_data", act.pendingText);
                    HashMap<String, Object> item2 = new HashMap<String, Object>();
                    if (itemNames != null && itemNames.g() > 0) {
                        for (int i = 0; i < itemNames.g(); i++) {
                            String itemName = itemNames.getString(i);
                            act.itemNames.add(itemName);
                        }
                    }

                    // Runs even when no names were found, passing the empty list under the key
                    // status_data.
                    act.deviceInfo.saveArrayForKey(act.itemNames, "status_data", act);
                    if (act.menuItems != null && act.menuItems.size() > 0) {
                        for (int i = 0; i < act.menuItems.size(); i++) {
                            // Buttons are requested by index only: four menu items give calls with
                            // 0, 1, 2 and 3, each with an empty second argument.
                            act.addDynamicButton(i, "");
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RetailerDataCallback(CyveLiaActivity activity) {
        this.activity = activity;
    }
}
