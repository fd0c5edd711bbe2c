/*
 * Keeps each reply's state on the activity: menuItems is replaced, the body's JSON string is kept
 * in responseJson, and the Action field picks a branch. Action "0" and "5" copy the reply's
 * message into errorMessage or dialogMessage and open the oops or restart dialog. Any other value
 * stops once the loader is hidden.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.BankFragment;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import utils.AlertHelper;
import utils.JsonUtils;

    /**
     * Loads the home menu. Action "1" turns each data object into a map, stores the list in
     * SessionStore and shows BankFragment. Network failures hide the loader and show the error dialog.
     */
    public final class ParentLoadCallback implements api.ApiCallback<Object> {
        public final ParentActivity activity;


        public ParentLoadCallback(ParentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFailure(Throwable t) {
            AlertHelper.getInstance().hide();
            activity.showOopsDialog();
        }

        @Override
        public final void onResponse(api.ApiResponse2<Object> response) {
            String message;
                try {
                    // A fresh list on each reply means a reply other than "1" leaves menuItems
                    // empty rather than holding the previous menu.
                    activity.menuItems = new ArrayList();
                    new ArrayList();
                    activity.responseJson = RestClient.getGson().toJson(response.body);
                    AlertHelper.getInstance().hide();
                    message = JsonUtils.getValue("Action", activity.responseJson);
                    if (message.equals("1")) {
                        JsonArrayWrapper stockDetails2 = JsonUtils.getArray("data", activity.responseJson);
                        HashMap<String, Object> stockMap = new HashMap();
                        for (int i = 0; i < stockDetails2.length(); i++) {
                            JsonObjectWrapper stockDetails = JsonUtils.getObject(stockDetails2, i);
                            // Each entry is turned back into text and parsed with ParentTypeToken
                            // so Gson yields a HashMap; Gson reads JSON numbers into such a map as
                            // Double.
                            HashMap<String, Object> responseMap = (HashMap<String, Object>) RestClient.getGson().fromJson (stockDetails.toString(), new ParentTypeToken().getType());
                            activity.menuItems.add(responseMap);
                        }
                        // SessionStore.bankList and activity.menuItems now refer to the same list
                        // object, so later changes to one show in the other.
                        SessionStore.getInstance().bankList = activity.menuItems;
                        BankFragment fragment = new BankFragment();
                        activity.openFragment(fragment, "FrHomeView");
                        return;
                    } else if (message.equals("0")) {
                        activity.errorMessage = JsonUtils.getValue("message", activity.responseJson);
                        activity.showOopsDialog();
                        return;
                    } else if (message.equals("5")) {
                        activity.dialogMessage = JsonUtils.getValue("message", activity.responseJson);
                        activity.showRestartDialog();
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Any exception here is only printed, and no dialog is shown for it.
                    e.printStackTrace();
                }
        }
    }
