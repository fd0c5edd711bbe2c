/*
 * Turns a server reply into the payment screen's scrolling notice banner. Retrofit hands over the
 * body, which Gson serializes back to JSON text kept in responseText. The "scrolling" flag sets
 * the card's first visibility. When "Action" is "1", the "message" object supplies the text, font
 * colour, font size and background colour. Long texts become a looping marquee. A failed request
 * changes nothing.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;

import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import utils.JsonUtils;

public final class PaymentResponseCallback2 implements Callback<Object> {
    public final PaymentActivity activity;
    public PaymentResponseCallback2(PaymentActivity activity) { this.activity = activity; }
    @Override
    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
        activity.responseText="";
        // The parsed body is turned back into a JSON string so the JsonUtils string helpers can
        // look keys up in it.
        activity.responseText = RestClient.createGson().toJson(response.body());
        final String Action = JsonUtils.getJsonString("Action",activity.responseText);
        String scrolling = JsonUtils.getJsonString("scrolling",activity.responseText);
        // Any value other than "1" hides the card, though a non-empty Text below can show it
        // again.
        if (scrolling.equals("1")){
            activity.scrollingCard.setVisibility(View.VISIBLE);
        }
        else {
            activity.scrollingCard.setVisibility(View.GONE);
        }
        if (Action.equals("1")){
            try {
                JsonObjectWrapper json = JsonUtils.getJsonObjectByKey("message",activity.responseText);
                if (json.has("Text")) {
                    activity.scrollingMessage = json.getString("Text");
                    // An empty Text hides the card even when scrolling was "1".
                    if (json.getString("Text").equals("")){
                        activity.scrollingCard.setVisibility(View.GONE);
                    }
                    else {
                        activity.scrollingCard.setVisibility(View.VISIBLE);
                    }
                }
                activity.scrollingText.setText(json.getString("Text"));
                // Fontcolor and Color must be strings Color.parseColor accepts, such as "#RRGGBB",
                // and FontSize must parse as a float. Otherwise the IllegalArgumentException
                // (NumberFormatException included) lands in the catch below, and the remaining
                // styling steps are skipped.
                activity.scrollingText.setTextColor(Color.parseColor(json.getString("Fontcolor")));
                activity.scrollingText.setTextSize(Float.parseFloat(json.getString("FontSize")));
                activity.scrollingLayout.setBackgroundColor(Color.parseColor(json.getString("Color")));
                // Long texts scroll as a marquee
                if (activity.scrollingText.length() >= 45) {
                    // A marquee only runs on a selected single-line view; a repeat limit of -1
                    // makes it loop without end.
                    activity.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    activity.scrollingText.setSelected(true);
                    activity.scrollingText.setSingleLine(true);
                    activity.scrollingText.setMarqueeRepeatLimit(-1);
                }
                else {
                    // Shorter texts stop any marquee left on the same TextView by an earlier
                    // response.
                    activity.scrollingText.setHorizontallyScrolling(false);
                    activity.scrollingText.setSelected(false);
                    activity.scrollingText.setSingleLine(true);
                    activity.scrollingText.setMarqueeRepeatLimit(0);
                }
            } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A network failure leaves the banner as it was.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
