/*
 * Retrofit callback for the scrolling banner. On a response it serialises the body with Gson into
 * activity.responseBody, reads the Action and scrolling fields, and clears the stored
 * scrollingtext. It then sets scrollingCard's visibility from the scrolling flag, the biller
 * list's visibility and the static serviceImageUrl. Action 1 reads the message object to store the
 * banner text, style scrollingText and scrollingLayout, and choose marquee or static display by
 * length. Action 0 shows the error dialog with the message, and Action 5 shows the session-expired
 * dialog. A network failure changes nothing.
 */
package app.axis.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;
import com.ixdenia.Common.RestClient;

import helpers.PrefsHelper;
import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Processes Axis API scrolling text response. Updates scrollingCard
 * visibility based on show flag and ServiceImageUrl. Parses JSON.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 * @see retrofit2.Callback
 */
public final class ScrollingTextCallback implements Callback<Object> {

    public final AxisServiceProviderActivity activity;

    public ScrollingTextCallback(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        AxisServiceProviderActivity activity = this.activity;
        activity.responseBody = "";
        activity.responseBody = RestClient.createGson()
                .toJson(response.body());
        String actionCode = DashboardHelper.getJsonString("Action",
                activity.responseBody);
        String showFlag = DashboardHelper.getJsonString("scrolling",
                activity.responseBody);
        // The stored text is cleared before the visibility check, so the hasValue test below reads
        // the empty value written here rather than an earlier banner's text.
        activity.prefs.putText("scrollingtext", "");
        Log.d("scrolling", "" + activity.responseBody);
        // The card can be shown only when the flag is "1" and the biller list is not visible; in
        // every other case it is hidden. Inside the first branch, a serviceImageUrl other than
        // "recharge/auto" leaves the visibility as it was.
        if (showFlag.equals("1") && activity.billerRecyclerView.getVisibility() != View.VISIBLE) {
            if (AxisServiceProviderActivity.serviceImageUrl.equals("recharge/auto")) {
                if (!PrefsHelper.hasValue(activity.prefs, "scrollingtext", "")) {
                    activity.scrollingCard.setVisibility(View.VISIBLE);
                } else {
                    activity.scrollingCard.setVisibility(View.GONE);
                }
            }
        } else {
            activity.scrollingCard.setVisibility(View.GONE);
        }
        if (actionCode.equals("1")) {
            try {
                // message is read as a JSON object holding Text, Fontcolor, FontSize and Color. A
                // missing key throws JSONException, caught below, and styling stops at that key.
                JsonObjectWrapper scrollData = DashboardHelper.getJsonObjectByKey("message",
                        activity.responseBody);
                if (scrollData.has("Text")) {
                    scrollData.getString("Text");
                    // Empty Text is stored and hides the card when the biller list is visible or
                    // the URL is "recharge/auto". Non-empty Text shows the card only when the list
                    // is hidden and the URL matches, and hides it while the list is visible.
                    if (scrollData.getString("Text").equals("")) {
                        activity.prefs.putText("scrollingtext", scrollData.getString("Text"));
                        if (activity.billerRecyclerView.getVisibility() == View.VISIBLE ||
                                AxisServiceProviderActivity.serviceImageUrl.equals("recharge/auto")) {
                            activity.scrollingCard.setVisibility(View.GONE);
                        }
                    } else {
                        activity.prefs.putText("scrollingtext", scrollData.getString("Text"));
                        if (activity.billerRecyclerView.getVisibility() != View.VISIBLE) {
                            if (AxisServiceProviderActivity.serviceImageUrl.equals("recharge/auto")) {
                                activity.scrollingCard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.scrollingCard.setVisibility(View.GONE);
                        }
                    }
                }
                activity.scrollingText.setText(scrollData.getString("Text"));
                // Fontcolor and Color go through Color.parseColor, so they are expected in forms
                // such as "#1A2B3C". FontSize is parsed as a float and applied in scaled pixels,
                // the unit setTextSize uses by default.
                activity.scrollingText.setTextColor(Color.parseColor(scrollData.getString("Fontcolor")));
                activity.scrollingText.setTextSize(Float.parseFloat(scrollData.getString("FontSize")));
                activity.scrollingLayout.setBackgroundColor(Color.parseColor(scrollData.getString("Color")));
                // Text of 45 characters or more becomes a single-line marquee that repeats without
                // limit (-1), and setSelected(true) is what lets it run. Shorter text, for example
                // 30 characters, stays on one line without scrolling.
                if (activity.scrollingText.length() >= 45) {
                    android.text.TextUtils.TruncateAt truncateAt = android.text.TextUtils.TruncateAt.MARQUEE;
                    activity.scrollingText.setEllipsize(truncateAt);
                    activity.scrollingText.setSelected(true);
                    activity.scrollingText.setSingleLine(true);
                    activity.scrollingText.setMarqueeRepeatLimit(-1);
                } else {
                    activity.scrollingText.setHorizontallyScrolling(false);
                    activity.scrollingText.setSelected(false);
                    activity.scrollingText.setSingleLine(true);
                    activity.scrollingText.setMarqueeRepeatLimit(0);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        } else if (actionCode.equals("0")) {
            activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
            activity.showErrorDialog();
        } else if (actionCode.equals("5")) {
            activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
            activity.showSessionExpired();
        }
    }

    /**
     * On a network failure, the card visibility and stored text keep their previous state.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {}

}
