/*
 * Handles the server reply for a PinFragment's options request. On failure, the throwable's text
 * becomes the fragment's message and an error is shown. A reply body is turned back into JSON and
 * branched on its "Action" value. "1" parses the "data" array into string-keyed maps, saves them
 * under "pinoption" and opens the options popup. "5" resets and restarts the app with the server
 * message, "2" only records the message, and any other value shows the message as an error.
 * Exceptions in both callbacks are printed and swallowed.
 */
package app.ui;

import android.util.Log;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback<Object>
{

    public final PinFragment fragment;

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable)
    {
        // The failure text is the throwable's toString, which gives its class name followed by its
        // message.
        String s = throwable.toString();
        PinFragment securitysettingsfragment = fragment;
        securitysettingsfragment.messageText = s;
        try{
            // Exceptions while dismissing or showing are printed and dropped, so this callback
            // does not throw them.
            PinFragment.dismissLoading(securitysettingsfragment);
            securitysettingsfragment.showError();
        } catch(java.lang.Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response)
    {
        PinFragment securitysettingsfragment = fragment;
        try
        {

            // Saves null under "pinoption" before parsing; only the "1" branch writes a parsed
            // list there.
            DashboardHelper.saveMapList(null, "pinoption", securitysettingsfragment.getActivity());
            securitysettingsfragment.responseText = "";
            // The body arrives as a plain Object, so it is serialized back to a JSON string with
            // the client's Gson, and every later lookup reads from that string.
            securitysettingsfragment.responseText = RestClient.createGson().toJson(response.body());
            securitysettingsfragment.loadingDialog.dismiss();
            securitysettingsfragment.optionList = new ArrayList<>();
            Log.d("changpien", "" + securitysettingsfragment.responseText);

            String action = DashboardHelper.getJsonString("Action", securitysettingsfragment.responseText);
            // For example, an "Action" of "1" takes this branch and returns early; every other
            // value falls through to the checks below.
            if(action.equals("1")) {

                JsonObjectWrapper jsonObject = new JsonObjectWrapper(securitysettingsfragment.responseText);
                securitysettingsfragment.messageText = DashboardHelper.getJsonString("message", securitysettingsfragment.responseText);
                // Without a "data" key the option list stays empty, yet it is still saved and the
                // popup still opens.
                if(jsonObject.has("data"))
                {
                    JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", securitysettingsfragment.responseText);
                    new LinkedHashMap<String, Object>();

                    for (int i = 0; i < dataArray.length(); i++) {
                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(dataArray, i);
                        // Each array item is reparsed into a LinkedHashMap through MapTypeToken,
                        // so the map keeps the key order of the JSON object.
                        LinkedHashMap map = (LinkedHashMap) RestClient.createGson().fromJson(item.toString(), new MapTypeToken().getType());
                        securitysettingsfragment.optionList.add(map);
                    }

                }
                DashboardHelper.saveMapList(securitysettingsfragment.optionList, "pinoption", securitysettingsfragment.getActivity());
                PinFragment.showPinOptionsPopup(securitysettingsfragment);
                return;
            }

            // Action "0" and any value not handled below end the same way: the server message is
            // stored and the error is shown.
            String message;
            if(action.equals("0"))
            {
                message = DashboardHelper.getJsonString("message", securitysettingsfragment.responseText);
            }
            else
            {
                if(action.equals("5"))
                {
                    // Action "5" hands the message to a full reset and restart and skips the error
                    // display.
                    securitysettingsfragment.messageText = DashboardHelper.getJsonString("message", securitysettingsfragment.responseText);
                    DashboardHelper.resetAndRestartApp(securitysettingsfragment.messageText);
                    return;
                }
                if(action.equals("2"))
                {
                    // Action "2" records the message without showing anything.
                    securitysettingsfragment.messageText = DashboardHelper.getJsonString("message", securitysettingsfragment.responseText);
                    return;
                }
                message = DashboardHelper.getJsonString("message", securitysettingsfragment.responseText);
            }
            securitysettingsfragment.messageText = message;
            securitysettingsfragment.showError();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public ResponseCallback(PinFragment securitysettingsfragment)
    {
        fragment = securitysettingsfragment;
    }
}
