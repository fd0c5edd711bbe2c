/*
 * Sets up the scrolling message banner of PaymentRequestFragmentCompany from a server response.
 * The body is serialized to JSON in responseJson, and the "scrolling" flag sets the card's
 * visibility. On Action "1", the "message" object supplies the text, text colour, font size and
 * background colour. Long text is set to marquee and short text stays still on one line; a failed
 * call changes nothing.
 */
package app.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;

import org.json.JSONException;

import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageBannerCallback implements Callback<Object> {

    public final PaymentRequestFragmentCompany fragment;

    public MessageBannerCallback(PaymentRequestFragmentCompany fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PaymentRequestFragmentCompany prfc = this.fragment;
        prfc.responseJson = "";
        prfc.responseJson = RestClient.createGson().toJson(response.body());
        String action= DashboardHelper.getJsonString("Action",prfc.responseJson);
        // Only the exact string "1" shows the card; any other value hides it.
        if (DashboardHelper.getJsonString("scrolling",prfc.responseJson).equals("1")) {
            prfc.scrollingCard.setVisibility(View.VISIBLE);
        }
        else {
            prfc.scrollingCard.setVisibility(View.GONE);
        }
        if(action.equals("1")) {
            try{
                JsonObjectWrapper obj= DashboardHelper.getJsonObjectByKey("message",prfc.responseJson);
                // Text decides visibility last, so an empty Text hides the card even when
                // scrolling is "1".
                if(obj.has("Text")) {
                    prfc.dialogMessage=obj.getString("Text");
                    if (obj.getString("Text").equals("")) {
                        prfc.scrollingCard.setVisibility(View.GONE);
                    }
                    else {
                        prfc.scrollingCard.setVisibility(View.VISIBLE);
                    }
                }
                prfc.scrollingText.setText(obj.getString("Text"));
                // A malformed colour from Color.parseColor or a bad size from Float.parseFloat
                // is caught below together with JSONException.
                prfc.scrollingText.setTextColor(Color.parseColor(obj.getString("Fontcolor")));
                prfc.scrollingText.setTextSize(Float.parseFloat(obj.getString("FontSize")));
                prfc.scrollingLayout.setBackgroundColor(Color.parseColor(obj.getString("Color")));
                // 45 characters is the cut-off: a 60-character Text scrolls as a marquee with
                // repeat limit -1, which repeats without end, while a 30-character Text stays
                // static.
                if(prfc.scrollingText.length()>=45) {
                    prfc.scrollingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    // A marquee only animates while the TextView is selected, so setSelected(true)
                    // is needed here.
                    prfc.scrollingText.setSelected(true);
                    prfc.scrollingText.setSingleLine(true);
                    prfc.scrollingText.setMarqueeRepeatLimit(-1);

                }
                else
                {
                    prfc.scrollingText.setHorizontallyScrolling(false);
                    // Clearing selection and setting the repeat limit to 0 stops any marquee left
                    // from an earlier, longer message.
                    prfc.scrollingText.setSelected(false);
                    prfc.scrollingText.setSingleLine(true);
                    prfc.scrollingText.setMarqueeRepeatLimit(0);
                }

            }
            catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
    }
}
