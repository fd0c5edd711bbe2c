/*
 * Handles the reply to a spin request on the wheel screen. The body is turned back into JSON and
 * stored in pendingTitle, and its "status" field chooses the outcome. "1" swaps the first wheel
 * for the second, stores the popup, prize and colour texts, and turns the second wheel to the slot
 * whose text matches the stored prize. "5" restarts the app and "6" only records the message. Any
 * other status, and any exception, shows an error dialog and exits.
 */
package app.spin.listeners;

import android.util.Log;
import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import com.ixdenia.Common.RestClient;
import com.ixdenia.luckyview.PielView;
import com.ixdenia.spin.SpinActivity;
import json.JsonObjectWrapper;
import wheel.ListItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Random;

public final class SpinNowCallback implements Callback<Object> {
    public final SpinActivity activity;
    public SpinNowCallback(SpinActivity activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        SpinActivity a = activity;
        try
        {
            // pendingTitle is reused here to hold the raw response text.
            a.pendingTitle = "";
            new ArrayList<>();
            a.pendingTitle = RestClient.createGson().toJson(response.body());
            Log.d("spinnowresponse", "" + a.pendingTitle);
            String jsonString = DashboardHelper.getJsonString("status", a.pendingTitle);
            // The spin view is hidden before the status is checked, so it stays hidden for every
            // outcome that reaches this line.
            a.spinView.setVisibility(View.GONE);

            if (jsonString.equals("1"))
            {
                a.luckyWheel.setTouchEnabled(false);
                a.luckyWheel.setVisibility(View.GONE);
                a.secondLuckyWheel.setVisibility(View.VISIBLE);
                a.secondLuckyWheel.setRound(8);

                JsonObjectWrapper jsonObject = new JsonObjectWrapper(a.pendingTitle);
                a.localeStrings.putText("popup", jsonObject.getString("popup"));
                a.localeStrings.putText("popup2", jsonObject.getString("popup2"));
                // The prize is stored with the same "₹ " prefix that SpinOptionsCallback puts on
                // the wheel labels, so the two texts have the same form.
                a.localeStrings.putText("prize", "₹ " + jsonObject.getString("prize"));
                a.localeStrings.putText("text_color", jsonObject.getString("text_color"));

                if (a.rewardList != null && a.rewardList.size() > 0)
                {
                    for (int i2 = 0; i2 < a.rewardList.size(); i2++)
                    {
                        // rotateTo is called once, for the first item whose text equals the prize.
                        if (PrefsStore.getText("prize").equals(((ListItem) a.rewardList.get(i2)).text))
                        {
                            PielView pielView = a.secondLuckyWheel.pielView;
                            // A Java remainder keeps the sign of the dividend, so i4 is -1, 0 or
                            // 1; it is passed as rotateTo's second argument.
                            int i3 = new Random().nextInt() * 3;
                            int i4 = i3 % 2;
                            pielView.rotateTo(i2, i4, true);
                            break;
                        }
                    }
                }
            }
            else if (jsonString.equals("5"))
            {
                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);

                DashboardHelper.resetAndRestartApp(a.errorMessage);
            }
            else if (jsonString.equals("0"))
            {
                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);
                a.showErrorDialogAndExit();
            }
            else if (jsonString.equals("6"))
            {
                // Status "6" records the message without showing anything, so the screen stays as
                // it is.
                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);
            }
            else
            {
                a.errorMessage = DashboardHelper.getJsonString("message", a.pendingTitle);
                a.showErrorDialogAndExit();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            a.showErrorDialogAndExit();
        }
    }

    /**
     * A failed call only dismisses the info dialog; no error is shown.
     */
    @Override public void onFailure(Call<Object> call, Throwable t) { DialogManager.getInstance().dismissInfo(); }
}
