/*
 * Applies the banner reply to BusHomeActivity. The response body is turned back into JSON with the
 * Gson from RestClient, stored in the activity's responseJson, and read through DashboardHelper.
 * The "scrolling" flag shows or hides the card, and the "Action" flag decides whether the
 * "message" object sets the text, colours and size. Failures are ignored, so the card keeps
 * whatever state it had before.
 */
package app.bus.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;

import com.ixdenia.Bus.BusHomeActivity;
import com.ixdenia.Common.RestClient;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BannerLoadCallback implements Callback<Object>
{
    public final BusHomeActivity activity;

    public BannerLoadCallback(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable th) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        BusHomeActivity busHomeActivity = this.activity;
        // The field is cleared first, so if serialization throws, the earlier reply is not left in
        // place.
        busHomeActivity.responseJson = "";
        busHomeActivity.responseJson = RestClient.createGson().toJson(response.body());
        String jsonString = DashboardHelper.getJsonString("Action", busHomeActivity.responseJson);
        String jsonString2 = DashboardHelper.getJsonString("scrolling", busHomeActivity.responseJson);
        // Any value other than the string "1" hides the card.
        if (jsonString2.equals("1"))
            busHomeActivity.scrollingCard.setVisibility(View.VISIBLE);
        else
            busHomeActivity.scrollingCard.setVisibility(View.GONE);
        // Only "1" applies the message; otherwise the earlier text and colours stay on screen.
        if (jsonString.equals("1"))
        {
            try
            {
                JsonObjectWrapper jSONObject = DashboardHelper.getJsonObjectByKey("message", busHomeActivity.responseJson);
                busHomeActivity.notificationMessage = jSONObject.getString("Text");
                busHomeActivity.scrollingText.setText(jSONObject.getString("Text"));
                // Fontcolor and Color must be strings that Color.parseColor accepts, such as
                // "#RRGGBB", and FontSize must be a decimal number; other values throw exceptions
                // that the JSONException handler below does not catch.
                busHomeActivity.scrollingText.setTextColor(Color.parseColor(jSONObject.getString("Fontcolor")));
                // The number is read as sp, the unit that setTextSize(float) uses.
                busHomeActivity.scrollingText.setTextSize(Float.parseFloat(jSONObject.getString("FontSize")));
                busHomeActivity.scrollingLayout.setBackgroundColor(Color.parseColor(jSONObject.getString("Color")));
                // long messages scroll as a marquee
                if (busHomeActivity.scrollingText.length() >= 45)
                {
                    // A marquee only runs while the view is selected and single-line, so all these
                    // calls are needed, and a repeat limit of -1 repeats without end. A
                    // 45-character message scrolls, but a 44-character one does not.
                    busHomeActivity.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    busHomeActivity.scrollingText.setSelected(true);
                    busHomeActivity.scrollingText.setSingleLine(true);
                    busHomeActivity.scrollingText.setMarqueeRepeatLimit(-1);
                } else {
                    // Shorter text turns scrolling off with no selection and a repeat limit of 0.
                    busHomeActivity.scrollingText.setHorizontallyScrolling(false);
                    busHomeActivity.scrollingText.setSelected(false);
                    busHomeActivity.scrollingText.setSingleLine(true);
                    busHomeActivity.scrollingText.setMarqueeRepeatLimit(0);
                }
            } catch (JSONException e) {
                // A missing key stops the block at that call, so fields set before it keep their
                // new values; for example, the text may change while the colours do not.
                e.printStackTrace();
            }
        }
    }
}
