package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.DashboardHelper;

/**
 * Reply of PaymentActivity's "scrolling_notification" request: "scrolling" shows or hides the
 * banner; on Action "1" the message's Text, Fontcolor, FontSize and Color style it, and a long
 * text runs as a marquee. On a failure the banner stays as it was.
 */
public final class ScrollingNotificationCallback implements Callback<Object> {
    public final PaymentActivity activity;

    public ScrollingNotificationCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        String body = RestClient.createGson().toJson(response.body());
        if (DashboardHelper.getJsonString("scrolling", body).equals("1")) {
            activity.scrollingCard.setVisibility(View.VISIBLE);
        } else {
            activity.scrollingCard.setVisibility(View.GONE);
        }
        if (DashboardHelper.getJsonString("Action", body).equals("1")) {
            try {
                JsonObjectWrapper message = DashboardHelper.getJsonObjectByKey("message", body);
                activity.scrollingMessage = message.getString("Text");
                activity.scrollingText.setText(activity.scrollingMessage);
                activity.scrollingText.setTextColor(Color.parseColor(message.getString("Fontcolor")));
                activity.scrollingText.setTextSize(Float.parseFloat(message.getString("FontSize")));
                activity.scrollingLayout.setBackgroundColor(Color.parseColor(message.getString("Color")));
                activity.scrollingText.setSingleLine(true);
                if (activity.scrollingText.length() < 45) {
                    activity.scrollingText.setSelected(false);
                    activity.scrollingText.setMarqueeRepeatLimit(0);
                } else {
                    activity.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    activity.scrollingText.setSelected(true);
                    activity.scrollingText.setMarqueeRepeatLimit(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
