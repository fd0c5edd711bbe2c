/*
 * Drives the scrolling notice banner of DthConnectionsActivity from a Retrofit reply. It keeps the
 * body as JSON text in the activity. The card is shown only when "scrolling" is "1". When "Action"
 * is "1", the text, colours and font size from the "message" object are applied to the banner.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthConnectionsActivity;

import org.json.JSONException;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.JsonUtils;

public final class DthConnectionsCallback implements Callback<Object> {
    public final DthConnectionsActivity activity;

    public DthConnectionsCallback(DthConnectionsActivity dthConnectionsActivity) {
        this.activity = dthConnectionsActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DthConnectionsActivity dthConnectionsActivity = this.activity;
        dthConnectionsActivity.responseJson = "";
        // The body is serialised back to JSON with Gson so the JsonUtils helpers can read keys
        // from a string. If toJson throws, responseJson keeps the empty value set just before.
        dthConnectionsActivity.responseJson = RestClient.createGson().toJson(response.body());
        String str = JsonUtils.getJsonString("Action", dthConnectionsActivity.responseJson);
        // Card visibility does not depend on Action. A reply with "scrolling" "1" and another
        // Action shows the card with whatever text it already held.
        if (JsonUtils.getJsonString("scrolling", dthConnectionsActivity.responseJson).equals("1")) {
            dthConnectionsActivity.scrollingCard.setVisibility(View.VISIBLE);
        } else {
            dthConnectionsActivity.scrollingCard.setVisibility(View.GONE);
        }
        if (str.equals("1")) {
            try {
                JsonObjectWrapper message = JsonUtils.getJsonObjectByKey("message", dthConnectionsActivity.responseJson);
                dthConnectionsActivity.notificationText = message.getString("Text");
                dthConnectionsActivity.scrollingText.setText(message.getString("Text"));
                // Color.parseColor expects forms such as "#RRGGBB", and a bad value throws
                // IllegalArgumentException. Float.parseFloat throws NumberFormatException, a
                // subclass of IllegalArgumentException. Either is caught below, leaving the steps
                // already done in place and skipping the rest.
                dthConnectionsActivity.scrollingText.setTextColor(Color.parseColor(message.getString("Fontcolor")));
                dthConnectionsActivity.scrollingText.setTextSize(Float.parseFloat(message.getString("FontSize")));
                dthConnectionsActivity.scrollingLayout.setBackgroundColor(Color.parseColor(message.getString("Color")));
                // Text of 45 or more characters becomes a single-line marquee that repeats without
                // end (limit -1). setSelected(true) is what lets a marquee run. Shorter text stays
                // still on one line.
                if (dthConnectionsActivity.scrollingText.length() >= 45) {
                    dthConnectionsActivity.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    dthConnectionsActivity.scrollingText.setSelected(true);
                    dthConnectionsActivity.scrollingText.setSingleLine(true);
                    dthConnectionsActivity.scrollingText.setMarqueeRepeatLimit(-1);
                } else {
                    dthConnectionsActivity.scrollingText.setHorizontallyScrolling(false);
                    dthConnectionsActivity.scrollingText.setSelected(false);
                    dthConnectionsActivity.scrollingText.setSingleLine(true);
                    dthConnectionsActivity.scrollingText.setMarqueeRepeatLimit(0);
                }
            } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed call does nothing, so the banner keeps its previous state.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
    }
}
