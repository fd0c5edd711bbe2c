/*
 * Updates the announcement strip on ServiceProviderActivity from a reply that carries a scrolling
 * flag and a message object. The "scrollingtext" preference is cleared. The card's visibility is
 * then set from the flag, the auto recharge list and serviceType2. On Action "1", the message's
 * Text, Fontcolor, FontSize and Color restyle the strip, and Text is saved to the preference.
 * Action "0" shows the message in the result dialog, and "5" logs out.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ServiceProviderActivity;

import org.json.JSONException;

import helpers.PrefsHelper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.JsonUtils;

public final class ScrollingTextCallback implements Callback<Object> {
    public final ServiceProviderActivity activity;

    public ScrollingTextCallback(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed call leaves the strip and the preference as they were.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        ServiceProviderActivity activity = this.activity;
        activity.responseBody = "";
        activity.responseBody = RestClient.createGson().toJson(response.body());
        String actionCode = JsonUtils.getJsonString("Action", activity.responseBody);
        String scrollingStatus = JsonUtils.getJsonString("scrolling", activity.responseBody);
        // The saved text is cleared before the check below reads it, so that check sees this
        // reply's state rather than an earlier reply's text.
        activity.prefs.putText("scrollingtext", "");
        // A flag of "1" with the list hidden and serviceType2 other than "recharge/auto" leaves
        // the card's visibility unchanged; any other flag, or a visible list, hides it.
        if (scrollingStatus.equals("1") && activity.autoRechargeList.getVisibility() != View.VISIBLE) {
            if (ServiceProviderActivity.serviceType2.equals("recharge/auto")) {
                if (!PrefsHelper.isPrefEmpty(activity.prefs, "scrollingtext", "")) {
                    activity.announcementCard.setVisibility(View.VISIBLE);
                } else {
                    activity.announcementCard.setVisibility(View.GONE);
                }
            }
        } else {
            activity.announcementCard.setVisibility(View.GONE);
        }
        if (actionCode.equals("1")) {
            try {
                JsonObjectWrapper messageJson = JsonUtils.getJsonObjectByKey("message", activity.responseBody);
                if (messageJson.has("Text")) {
                    activity.dialogMessage = messageJson.getString("Text");
                    // An empty Text is still saved, leaving the preference empty; the card is
                    // hidden when the list is visible or the service type is "recharge/auto".
                    if (messageJson.getString("Text").equals("")) {
                        activity.prefs.putText("scrollingtext", messageJson.getString("Text"));
                        if (activity.autoRechargeList.getVisibility() == View.VISIBLE || ServiceProviderActivity.serviceType2.equals("recharge/auto")) {
                            activity.announcementCard.setVisibility(View.GONE);
                        }
                    } else {
                        activity.prefs.putText("scrollingtext", messageJson.getString("Text"));
                        // A non-empty Text shows the card only for "recharge/auto" with the list
                        // hidden, and hides it whenever the list is visible.
                        if (activity.autoRechargeList.getVisibility() != View.VISIBLE) {
                            if (ServiceProviderActivity.serviceType2.equals("recharge/auto")) {
                                activity.announcementCard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.announcementCard.setVisibility(View.GONE);
                        }
                    }
                }
                // Styling sits outside the has("Text") test, so it runs for any message object.
                activity.scrollingText.setText(messageJson.getString("Text"));
                // Fontcolor and Color must be accepted by Color.parseColor, and FontSize must
                // parse as a float. Those exceptions are caught below along with JSONException.
                activity.scrollingText.setTextColor(Color.parseColor(messageJson.getString("Fontcolor")));
                activity.scrollingText.setTextSize(Float.parseFloat(messageJson.getString("FontSize")));
                activity.announcementLayout.setBackgroundColor(Color.parseColor(messageJson.getString("Color")));
                // A text of 45 or more characters, e.g. 60, scrolls as an endless marquee (repeat
                // -1); shorter text, e.g. 30 characters, stays still on one line with repeat 0.
                if (activity.scrollingText.length() >= 45) {
                    activity.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    // The view must be selected for its marquee to move.
                    activity.scrollingText.setSelected(true);
                    activity.scrollingText.setSingleLine(true);
                    activity.scrollingText.setMarqueeRepeatLimit(-1);
                } else {
                    activity.scrollingText.setHorizontallyScrolling(false);
                    activity.scrollingText.setSelected(false);
                    activity.scrollingText.setSingleLine(true);
                    activity.scrollingText.setMarqueeRepeatLimit(0);
                }
            } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else {
            if (actionCode.equals("0")) {
                activity.responseMessage = JsonUtils.getJsonString("message", activity.responseBody);
                activity.showResultDialog();
            } else {
                // Codes other than "1", "0" and "5" change nothing beyond the visibility and
                // preference steps above.
                if (actionCode.equals("5")) {
                    activity.responseMessage = JsonUtils.getJsonString("message", activity.responseBody);
                    activity.logout();
                }
            }
        }
    }
}
