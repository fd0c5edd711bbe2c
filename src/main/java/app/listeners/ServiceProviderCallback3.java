/*
 * Handles the server reply to a service provider transaction for ServiceProviderActivity, writing
 * results into the activity's fields and calling its screen methods. onResponse serializes the
 * body with Gson, dismisses loading and branches on "Action". On "1" it clears the form, rebuilds
 * the lists from "data", shows a popup, then either a spin prompt or submitCreditRequest, and
 * finally updates the balance. Thrown exceptions and onFailure both end in showErrorDialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ServiceProviderActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.DialogManager;
import app.prefs.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;

public final class ServiceProviderCallback3 implements Callback<Object> {
    public final ServiceProviderActivity activity;
    public ServiceProviderCallback3(ServiceProviderActivity activity) {
        this.activity=activity;}
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // responseMessage is cleared first, so an exception before a message is read leaves it
            // empty rather than holding the previous reply's text.
            activity.responseMessage = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String action= JsonUtils.getJsonString("Action", activity.responseBody);
            DialogManager.getInstance().dismissLoading();
            // This object is parsed once here and used later for the spin_status fields.
            JsonObjectWrapper jObject = new JsonObjectWrapper(activity.responseBody);

            if (action.equals("1")) {
                // The OTP sheet is dismissed only if one exists.
                if (activity.otpSheet!=null){
                    activity.otpSheet.dismiss();
                }
                activity.responseMessage = JsonUtils.getJsonString("message", activity.responseBody);
                // Every input and layout error is cleared and every field emptied for the next
                // entry; optional2Input is set only when it is not already empty.
                activity.customerMobileInput.setError(null);
                activity.amountInput.setError(null);
                activity.accountInput.setError(null);
                activity.customerMobileLayout.setError(null);
                activity.accountLayout.setError(null);
                activity.amountLayout2.setError(null);
                activity.optional7Layout.setError(null);
                activity.optional8Layout.setError(null);
                activity.optional6Layout.setError(null);
                activity.optional5Layout.setError(null);
                activity.optional4Layout.setError(null);
                activity.optional3Layout.setError(null);
                activity.optional2Layout.setError(null);
                activity.optional1Layout.setError(null);
                activity.optional9Layout.setError(null);
                activity.customerMobileInput.setText("");
                activity.optional1Input.setText("");
                if (!activity.optional2Input.getText().toString().equals("")) {
                    activity.optional2Input.setText("");
                }
                activity.optional3Input.setText("");
                activity.optional4Input.setText("");
                activity.optional5Input.setText("");
                activity.optional6Input.setText("");
                activity.optional7Input.setText("");
                activity.optional8Input.setText("");
                activity.optional9Input.setText("");
                activity.amountInput.setText("");
                activity.accountInput.setText("");
                activity.accountInput2.setText("");
                activity.customerMobileInput.setText("");

                JsonObjectWrapper jObject1 = new JsonObjectWrapper(activity.responseBody);
                if (jObject1.has("data")) {
                    // responseList and dataMap are replaced only when the reply has "data";
                    // without it they keep whatever the activity held before, and that dataMap is
                    // what goes to showOkPopup.
                    activity.responseList = new ArrayList<>();

                    JsonObjectWrapper dataObj = jObject1.getJSONObject("data");
                    activity.dataMap=new HashMap<>();
                    // every key of "data" becomes a one-entry map in the response list
                    for (int dCount = 0; dCount < dataObj.names().g(); dCount++) {
                        HashMap<String, String> map = new HashMap<>();
                        String key = dataObj.names().a(dCount).toString();
                        String value = dataObj.get(key).toString();

                        // Each pass parses the whole data object into dataMap again, using the
                        // Type from HashMapTypeToken, so the last pass's map is the result. For
                        // data {"txid":"77","status":"OK"} the list ends with two one-entry maps
                        // and dataMap holds both keys.
                        Type type = new HashMapTypeToken().getType();
                        activity.dataMap = (HashMap) RestClient.createGson().fromJson(dataObj.toString(), type);

                        map.put(key, value);
                        activity.responseList.add(map);
                    }
                }
                activity.setupRecyclerView();
                activity.showOkPopup(activity.dataMap);
                // The spin prompt needs spin_status to be exactly "Yes"; it then receives the
                // reply's message, spin_text and spin_button, and otherwise submitCreditRequest
                // runs.
                if(jObject.has("spin_status") && jObject.getString("spin_status").equals("Yes"))
                    activity.showSpinPrompt(jObject.getString("message"),jObject.getString("spin_text"),jObject.getString("spin_button"));
                else
                    activity.submitCreditRequest();
                // The reply's balance is stored in prefs and read back for display, prefixed with
                // a fixed character.
                activity.prefs.putText("balance", JsonUtils.getJsonString("balance", activity.responseBody));
                // This inner try keeps a display failure from reaching the outer catch and showing
                // the error dialog after a successful reply.
                try {
                    activity.balanceBuilder = new StringBuilder();
                    activity.balanceBuilder.append("\u20b9");
                    activity.balanceBuilder.append(activity.prefs.getText("balance"));
                    activity.balanceText2.setText(activity.balanceBuilder);

                } catch (Exception ee) {
                    ee.printStackTrace();
                }

            } else if (action.equals("5")) {
                activity.responseMessage = JsonUtils.getJsonString("message", activity.responseBody);
                activity.logout();
            } else {
                activity.responseMessage = JsonUtils.getJsonString("message", activity.responseBody);
                DialogManager.getInstance().dismissLoading();
                activity.showErrorDialog();
            }
        } catch (Exception ee) {
            // Any exception, such as a malformed reply, closes the loading dialog and shows the
            // error dialog.
            ee.printStackTrace();
            DialogManager.getInstance().dismissLoading();
            activity.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A failed call also closes loading and shows the error dialog, without touching
        // responseMessage.
        DialogManager.getInstance().dismissLoading();
        activity.showErrorDialog();

    }
}
