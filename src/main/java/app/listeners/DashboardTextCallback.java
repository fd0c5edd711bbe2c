/*
 * Handles the dashboard text response. The body is re-encoded to JSON with the app's Gson, and the
 * Action and scrolling flags are read from it. If Action is 1, the scrolling text is styled from
 * the message object and that styling is saved to the fragment's preferences. The scrolling flag
 * sets the card's visibility first, and the message text can override it. onFailure does nothing.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.utils.JsonUtils;

import com.ixdenia.Common.RestClient;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response callback for the dashboard text request.
 * Updates scrolling text card with server-provided values.
 */
public final class DashboardTextCallback implements Callback<Object> {
    public final DashboardFragment dashboard;

    public DashboardTextCallback(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment dash = this.dashboard;
        dash.responseBodyText = "";
        // JsonUtils reads fields from a JSON string, so the body is turned back into text and kept
        // on the fragment.
        dash.responseBodyText = RestClient.createGson().toJson(response.body());
        String actionCode = JsonUtils.getString("Action", dash.responseBodyText);
        String scrollingFlag = JsonUtils.getString("scrolling", dash.responseBodyText);

        // Only the exact string "1" shows the card; any other value hides it.
        if (scrollingFlag.equals("1")) {
            dash.scrollingCard.setVisibility(View.VISIBLE);
        } else {
            dash.scrollingCard.setVisibility(View.GONE);
        }

        if (actionCode.equals("1")) {
            try {
                json.JsonObjectWrapper msgObj = JsonUtils.getObject("message", dash.responseBodyText);
                dash.tempString = msgObj.getString("Text");

                // An empty Text hides the card even when scrolling was 1, so the flag alone does
                // not decide visibility.
                if (msgObj.getString("Text").equals("")) {
                    dash.scrollingCard.setVisibility(View.GONE);
                } else {
                    dash.scrollingCard.setVisibility(View.VISIBLE);
                }
                dash.scrollText.setText(msgObj.getString("Text"));
                // An unreadable colour string makes Color.parseColor throw
                // IllegalArgumentException. parseFloat throws NumberFormatException, a subclass of
                // IllegalArgumentException. The catch below handles both and keeps any styling
                // applied before the failing line.
                dash.scrollText.setTextColor(Color.parseColor(msgObj.getString("Fontcolor")));
                dash.scrollText.setTextSize(Float.parseFloat(msgObj.getString("FontSize")));
                dash.scrollingContainer.setBackgroundColor(Color.parseColor(msgObj.getString("Color")));
                // The four values are saved only after all the styling calls succeed, since a
                // parse failure above jumps straight to the catch.
                dash.prefs.putString("textdashboard", msgObj.getString("Text"));
                dash.prefs.putString("Fontcolor", msgObj.getString("Fontcolor"));
                dash.prefs.putString("FontSize", msgObj.getString("FontSize"));
                dash.prefs.putString("Color", msgObj.getString("Color"));
                // Text of 45 characters or more scrolls as an endless marquee, which needs the
                // view to be selected to run. Shorter text stays still on a single line.
                if (dash.scrollText.length() >= 45) {
                    dash.scrollText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    dash.scrollText.setSelected(true);
                    dash.scrollText.setSingleLine(true);
                    dash.scrollText.setMarqueeRepeatLimit(-1);
                } else {
                    dash.scrollText.setHorizontallyScrolling(false);
                    dash.scrollText.setSelected(false);
                    dash.scrollText.setSingleLine(true);
                    dash.scrollText.setMarqueeRepeatLimit(0);
                }
            } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures are ignored; the card keeps its current state.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
    }
}
