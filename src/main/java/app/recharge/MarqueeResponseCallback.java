/*
 * Handles the reply that sets up the scrolling message banner on the recharge screen. The body is
 * turned back into a JSON string and stored on the activity. The "scrolling" flag decides whether
 * the banner card shows. When "Action" is "1", the text, colours and size come from the "message"
 * object.
 */
package app.recharge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ott.OttRechargeActivity;

import app.prefs.DashboardHelper;

import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MarqueeResponseCallback implements Callback<Object> {
    public final OttRechargeActivity activity;

    /**
     * A failed request leaves the banner and its card exactly as they were.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {}

    @Override
    public void onResponse(Call<Object> call, Response<Object> response)
    {
        OttRechargeActivity app = activity;


        // The previous body is cleared first, so a failed serialisation cannot leave a stale reply
        // behind.
        app.responseBody = "";
        app.responseBody = RestClient.createGson().toJson(response.body());
        String responseCode = DashboardHelper.getJsonString("Action", app.responseBody);
        String scrollingResponse = DashboardHelper.getJsonString("scrolling", app.responseBody);

        // Only the exact string "1" shows the card; any other value, including an empty one, hides
        // it.
        if (scrollingResponse.equals("1")) {
            app.scrollingCard.setVisibility(View.VISIBLE);
        } else {
            app.scrollingCard.setVisibility(View.GONE);
        }


        // Visibility and content are separate: the card can be shown while the text stays
        // unchanged if "Action" is not "1".
        if (responseCode.equals("1")) {
            try {
                JsonObjectWrapper obj = DashboardHelper.getJsonObjectByKey("message", app.responseBody);
                // The text is also saved as the dialog message, so other screens can show the same
                // notice in full.
                app.dialogMessage = obj.getString("Text");
                app.scrollingText.setText(obj.getString("Text"));
                app.scrollingText.setTextColor(Color.parseColor(obj.getString("Fontcolor")));
                app.scrollingText.setTextSize(Float.parseFloat(obj.getString("FontSize")));
                app.scrollingLayout.setBackgroundColor(Color.parseColor(obj.getString("Color")));

                // long messages scroll as a marquee
                if (app.scrollingText.length() >= 45) {
                    app.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    app.scrollingText.setSelected(true);
                    app.scrollingText.setSingleLine(true);
                    app.scrollingText.setMarqueeRepeatLimit(-1);
                } else {
                    app.scrollingText.setHorizontallyScrolling(false);
                    app.scrollingText.setSelected(false);
                    app.scrollingText.setSingleLine(true);
                    app.scrollingText.setMarqueeRepeatLimit(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public MarqueeResponseCallback(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
