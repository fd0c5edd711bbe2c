/*
 * Handles the reply listing first-level groups for a BaseFormFragment. When Action is "1" it
 * records the "new_add" flag, which decides whether the group input takes focus. It turns each
 * "data" element into an ordered map tagged with a random background colour and stores the list
 * under "listfirstgrup1". It then rebuilds the input's autocomplete adapter from the stored copy.
 * Other Action values show the server message. The list lives in a static field shared by all
 * fragments of that class.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import colors.ColorPalette;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.ui3.AutoCompleteAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

public final class FirstGroupCallback implements retrofit2.Callback<Object> {
    public final BaseFormFragment fragment;

    public FirstGroupCallback(BaseFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        // This local points to the same fragment as the field it shadows.
        BaseFormFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.responseJson = "";
            fragment.responseJson = RestClient.getGson().toJson(response.body());

            // The static list is reset before the Action check, so a rejected reply or a parse
            // error leaves it empty.
            BaseFormFragment.firstGroupList = new ArrayList<HashMap<String, String>>();
            if (DashboardHelper.getJsonString("Action", fragment.responseJson).equals("1")) {
                JsonObjectWrapper Data = new JsonObjectWrapper(fragment.responseJson);
                fragment.prefs.putText("new_addsub1", Data.getString("new_add"));

                // "NA" makes the group input unable to take focus; any other value makes it
                // focusable again.
                if (fragment.prefs.getText("new_addsub1").equals("NA")) {
                    fragment.firstGroupInput.setFocusable(false);
                    fragment.firstGroupInput.setFocusableInTouchMode(false);
                } else {
                    fragment.firstGroupInput.setFocusable(true);
                    fragment.firstGroupInput.setFocusableInTouchMode(true);
                }
                fragment.responseMessage = DashboardHelper.getJsonString("message", fragment.responseJson);
                fragment.responseMap = new HashMap<>();
                fragment.returnData = new HashMap<>();

                JsonArrayWrapper dataArray = null;

                JsonObjectWrapper ob = new JsonObjectWrapper(fragment.responseJson);
                // When "data" is missing or not an array, dataArray stays null and the loop is
                // skipped instead of failing.
                try {
                    dataArray = ob.getArray("data");
                } catch (JSONException e) {

                }

                // data response format of your response
                LinkedHashMap<String, Object> responseData = new LinkedHashMap<String, Object>();
                if (dataArray != null && dataArray.length() > 0) {

                    for (int i = 0; i < dataArray.length(); i++) {
                        JsonObjectWrapper linkedTM = DashboardHelper.getJsonObjectAt(dataArray, i);

                        responseData = (LinkedHashMap<String, Object>) RestClient.getGson().fromJson(linkedTM.toString(), new MapTypeToken().getType());
                        // Each row gets its own random colour, stored as a string under "bgcolor",
                        // which overwrites any "bgcolor" sent by the server.
                        responseData.put("bgcolor", String.valueOf(ColorPalette.randomColor()));
                        ((ArrayList) BaseFormFragment.firstGroupList).add(responseData);
                    }
                }

                // returnData, reset above, is replaced by the whole "return_data" object only when
                // the reply has one.
                if (Data.has("return_data")) {
                    JsonObjectWrapper l_jsonArr1 = Data.getObject("return_data");
                    for (int i = 0; i < l_jsonArr1.names().length(); i++) {
                        fragment.returnData = (HashMap) RestClient.getGson().fromJson(l_jsonArr1.toString(), new HashMapTypeToken().getType());
                    }
                }


                // Ui and data listner settings
                fragment.storage.saveListForKey(BaseFormFragment.firstGroupList, "listfirstgrup1", fragment.getActivity());

                FragmentActivity userAccuntBook = fragment.getActivity();
                // The adapter reads the list back from storage instead of using the in-memory
                // list, so it shows what saveListForKey just wrote.
                ArrayList<HashMap<String, String>> userList = fragment.storage.loadMapList("listfirstgrup1");
                AutoCompleteAdapter addapter = new AutoCompleteAdapter(userAccuntBook,
                        userList);
                fragment.firstGroupInput.setAdapter(addapter);
            } else {
                fragment.responseMessage = DashboardHelper.getJsonString("message", fragment.responseJson);
                fragment.showFailure();
            }
        } catch (Exception e) {
            // Errors are only printed; the input's adapter stays as it was if the failure comes
            // before it is set.
            e.printStackTrace();
        }
    }
}
