/*
 * Handles the reply that sets up the scrolling message banner on the payment-request screen. The
 * body is turned back into JSON text with Gson, its "scrolling" flag shows or hides the card, and
 * when Action is "1" the "message" object gives the banner text, colours and font size. Short
 * texts stay still and longer ones run as an endless marquee.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentRequest;
import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageBannerCallback implements Callback<Object> {
    public final PaymentRequest request;

    public MessageBannerCallback(PaymentRequest request) {
        this.request = request;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PaymentRequest activity = this.request;
        activity.responseBody = "";
        // response.body() is serialized back to a JSON string so the DashboardHelper lookups can
        // read fields by name.
        activity.responseBody = RestClient.createGson().toJson(response.body());
        String statusCode = DashboardHelper.getJsonString("Action", activity.responseBody);
        String scroll = DashboardHelper.getJsonString("scrolling", activity.responseBody);

        // Card visibility depends only on scrolling being "1" and is set even when Action is not
        // "1", in which case the text is left as it was.
        if (scroll.equals("1")) {
            activity.scrollingCard.setVisibility(View.VISIBLE);
        } else {
            activity.scrollingCard.setVisibility(View.GONE);
        }

        if (statusCode.equals("1")) {
            try {
                JsonObjectWrapper messageObject = DashboardHelper.getJsonObjectByKey("message", activity.responseBody);
                activity.message = messageObject.getString("Text");
                activity.scrollingText.setText(messageObject.getString("Text"));
                // A colour or font size that won't parse is caught below along with
                // JSONException.
                activity.scrollingText.setTextColor(Color.parseColor(messageObject.getString("Fontcolor")));
                activity.scrollingText.setTextSize(Float.parseFloat(messageObject.getString("FontSize")));
                activity.scrollingLayout.setBackgroundColor(Color.parseColor(messageObject.getString("Color")));

                // Only long messages scroll as a marquee
                if (activity.scrollingText.length() < 45) {
                    // Reached for texts up to 44 characters; at 45 or more the else branch runs.
                    // Here the marquee is switched off and the view deselected.
                    activity.scrollingText.setHorizontallyScrolling(false);
                    activity.scrollingText.setSelected(false);
                    activity.scrollingText.setSingleLine(true);
                    activity.scrollingText.setMarqueeRepeatLimit(0);
                } else {
                    activity.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    activity.scrollingText.setSelected(true);
                    activity.scrollingText.setSingleLine(true);
                    // A repeat limit of -1 makes the marquee run forever, and setSelected(true)
                    // lets it start.
                    activity.scrollingText.setMarqueeRepeatLimit(-1);
                }
            } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A failed request changes nothing, so the card keeps its prior visibility.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
    }
}
