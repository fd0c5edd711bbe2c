/*
 * Loads the wheel screen's options from a Retrofit reply. After dismissing the info dialog and
 * storing the body as JSON in pendingTitle, it reads "status". On "1" it writes each key and value
 * of the "options2" objects as text lines, builds rewardList from the "options" array with
 * alternating colours, gives that list to both wheels and sets the play button's text. "5"
 * restarts the app, "0" hides the wheel and button and shows an error, "6" only records the
 * message, and other statuses show an error. An exception is printed, and the screen keeps
 * whatever was done up to that point.
 */
package app.spin.listeners;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.spin.SpinActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import wheel.ListItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpinOptionsCallback implements Callback<Object> {
    public final SpinActivity activity;
    public SpinOptionsCallback(SpinActivity activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        SpinActivity a = activity;
        try
        {
            DialogManager.getInstance().dismissInfo();
            a.pendingTitle = "";
            // rewardList is replaced on each reply; SpinNowCallback later searches it by text to
            // find the slot where the second wheel should stop.
            a.rewardList = new ArrayList<>();
            new ArrayList<>();
            a.pendingTitle = RestClient.createGson().toJson(response.body());
            Log.d("spinresponse", "" + a.pendingTitle);
            String jsonString = DashboardHelper.getJsonString("status", a.pendingTitle);
            new ArrayList<>();

            if (jsonString.equals("1"))
            {
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("options2", a.pendingTitle);
                if (jsonArray != null)
                {
                    for (int i2 = 0; i2 < jsonArray.length(); i2++)
                    {
                        // whatNewLayout is cleared at the start of each element, so when
                        // "options2" holds several objects only the last object's lines stay on
                        // screen. For example, two objects with 3 keys each leave 3 lines.
                        a.whatNewLayout.removeAllViews();
                        a.contentLayout.setVisibility(View.VISIBLE);
                        JsonObjectWrapper jsonObject = jsonArray.getJSONObject(i2);
                        Iterator<?> keys = jsonObject.keys();
                        while (keys.hasNext())
                        {
                            String key = (String) keys.next();
                            TextView textLabel = new TextView(a.getApplicationContext());
                            TextView textValue = new TextView(a.getApplicationContext());
                            // Both text views share this one params object, so the weight of 50
                            // set below applies to the label as well.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 2, 0, 2);
                            textLabel.setTextColor(Color.parseColor("#ff2a2e93"));
                            textLabel.setLayoutParams(params);
                            textLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            params.weight = 50;
                            textValue.setLayoutParams(params);
                            textValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            textValue.setMaxLines(2);
                            textValue.setTextColor(Color.parseColor("#ff2a2e93"));
                            // This key-only text is replaced on the next lines. For example, key
                            // Daily with value 50 ends up as the HTML text "Daily:", a tab, "₹", a
                            // tab and "50".
                            textLabel.setText(Html.fromHtml("" + key));
                            String jsonString2 = "₹\t" + jsonObject.get(key);
                            textLabel.setText(Html.fromHtml(key + ":" + "\t" + jsonString2));
                            a.whatNewLayout.addView(textLabel);
                        }
                    }
                }

                a.luckyWheel.setVisibility(View.VISIBLE);
                a.playButton.setVisibility(View.VISIBLE);
                JsonObjectWrapper jsonObject2 = new JsonObjectWrapper(a.pendingTitle);
                JsonArrayWrapper jsonArray2 = DashboardHelper.getJsonArrayFromString("options", a.pendingTitle);
                if (jsonArray2 != null && jsonArray2.length() > 0)
                {
                    for (int i3 = 0; i3 < jsonArray2.length(); i3++)
                    {
                        ListItem defaultItem;

                        // Even positions take wheelColors[0] and odd positions take
                        // wheelColors[1], so neighbouring slots alternate. For example, options
                        // [10, 20, 30] give "₹ 10" and "₹ 30" in the first colour and "₹ 20" in
                        // the second.
                        if (i3 % 2 == 0)
                        {
                            defaultItem = new ListItem();
                            defaultItem.text = "₹ " + jsonArray2.get(i3).toString();
                            defaultItem.color = a.wheelColors[0];
                        }
                        else
                        {
                            defaultItem = new ListItem();
                            defaultItem.text = "₹ " + jsonArray2.get(i3).toString();
                            defaultItem.color = a.wheelColors[1];
                        }

                        a.rewardList.add(defaultItem);
                        // setData is called after every added item, so both wheels hold the full
                        // list once the loop ends.
                        a.luckyWheel.setData(a.rewardList);
                        a.secondLuckyWheel.setData(a.rewardList);
                    }
                }

                // A reply without "button" throws here, after the wheels are filled, and the catch
                // only prints the trace.
                a.playButton.setText(jsonObject2.getString("button"));
            }
            else if (jsonString.equals("5"))
            {
                // On status "5" the wheel and button are made visible before the app is reset and
                // restarted.
                a.luckyWheel.setVisibility(View.VISIBLE);
                a.playButton.setVisibility(View.VISIBLE);

                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);

                DashboardHelper.resetAndRestartApp(a.errorMessage);
            }
            else if (jsonString.equals("0"))
            {
                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);

                a.luckyWheel.setVisibility(View.GONE);
                a.playButton.setVisibility(View.GONE);
                a.showErrorDialog();
            }
            else if (jsonString.equals("6"))
            {
                // Status "6" records the message without showing it, so the wheel stays in
                // whatever state it had.
                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);
            }
            else
            {
                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);
                a.showErrorDialog();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A failed call only dismisses the info dialog; no error is shown.
     */
    @Override public void onFailure(Call<Object> call, Throwable t) { DialogManager.getInstance().dismissInfo(); }
}
