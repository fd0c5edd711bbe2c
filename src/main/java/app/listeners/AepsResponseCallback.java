/*
 * Handles the AEPS text response for AEPSActivity. It closes the progress indicator and serialises
 * the body back to JSON. On Action "1" it fills the activity's English, Tamil and Malayalam
 * DetailItem lists and saves each under its own key. Action "0" and unknown values only store the
 * message, while "5" stores it and passes it to the restart helper. A failure only closes the
 * progress indicator.
 */
package app.listeners;

import app.utils.AlertHelper;
import app.utils.JsonUtils;
import com.ixdenia.AEPSActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.model.DetailItem;
import json.JsonArrayWrapper;

import java.util.ArrayList;

public final class AepsResponseCallback implements retrofit2.Callback<Object> {

    public final AEPSActivity activity;

    public AepsResponseCallback(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        AlertHelper.getInstance().dismissProgress();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        AEPSActivity activity = this.activity;
        try {
            AlertHelper.getInstance().dismissProgress();
            // responseJson and englishList are reset first, so neither keeps data from an earlier
            // call if parsing fails.
            activity.responseJson = "";
            new ArrayList<>();
            activity.englishList = new ArrayList();
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getJsonString("Action", activity.responseJson);
            // The aepstnc marker is written for every parsed response, whatever its Action.
            activity.tracker.put("aepstnc", "aeps");
            if (action.equals("1")) {
                JsonArrayWrapper englishItems = JsonUtils.getJsonArray("english", activity.responseJson);
                activity.englishList = new ArrayList();
                activity.malayalamList = new ArrayList();
                activity.tamilList = new ArrayList();
                // Each entry takes hint from a language-specific key (dese here, tamil and
                // malayalam below) and value from type. For example, {dese: X, type: Y} becomes
                // hint X, value Y.
                for (int i = 0; i < englishItems.length(); i++) {
                    DetailItem item = new DetailItem();
                    item.hint = englishItems.getObject(i).getString("dese");
                    item.value = englishItems.getObject(i).getString("type");
                    activity.englishList.add(item);
                }
                activity.saveEntries("englishaeps", activity.englishList);
                JsonArrayWrapper tamilItems = JsonUtils.getJsonArray("tamil", activity.responseJson);
                activity.tamilList = new ArrayList();
                for (int i = 0; i < tamilItems.length(); i++) {
                    DetailItem item = new DetailItem();
                    item.hint = tamilItems.getObject(i).getString("tamil");
                    item.value = tamilItems.getObject(i).getString("type");
                    activity.tamilList.add(item);
                }
                activity.saveEntries("tamilaeps", activity.tamilList);
                JsonArrayWrapper malayalamItems = JsonUtils.getJsonArray("malayalam", activity.responseJson);
                activity.malayalamList = new ArrayList();
                for (int i = 0; i < malayalamItems.length(); i++) {
                    DetailItem item = new DetailItem();
                    item.hint = malayalamItems.getObject(i).getString("malayalam");
                    item.value = malayalamItems.getObject(i).getString("type");
                    activity.malayalamList.add(item);
                }
                activity.saveEntries("malayalamaeps", activity.malayalamList);
            } else if (action.equals("0")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
            } else if (action.equals("5")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                JsonUtils.showMessageAndRestart(activity.message);
            } else {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
            }
        } catch (Exception e) {
            // Any parse or lookup error is printed, and the lists keep whatever was built before
            // it.
            e.printStackTrace();
        }
    }
}
