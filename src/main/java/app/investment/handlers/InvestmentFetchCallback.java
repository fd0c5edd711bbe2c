/*
 * Handles the reply to the investment request: it turns the response body back into JSON text,
 * stores it on the activity and branches on its Action value. For Action "1" it builds item lists
 * from the English, Tamil and Malayalam arrays and saves each with saveItemList. It then derives a
 * section list per language that keeps one item per key, and finally calls showItems. Action "5"
 * passes the message to DashboardHelper.resetAndRestartApp, and any other action shows the
 * message. Any exception is only printed, so the activity keeps whatever lists were set before the
 * point of failure.
 */
package app.investment.handlers;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;
import com.ixdenia.model.DetailItem;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class InvestmentFetchCallback implements Callback<Object> {
    public final InvestmentActivity activity;

    public InvestmentFetchCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // The progress dialog is closed first, so it goes away even when parsing below throws.
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            new ArrayList<>();
            activity.englishItems = new ArrayList<>();
            // Gson serialises the already-parsed body back to text, which the DashboardHelper
            // lookups below all read. A null body becomes the text "null".
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", activity.responseJson);
            if (action.equals("1")) {
                JsonArrayWrapper EnglishArray = DashboardHelper.getJsonArrayFromString("english", activity.responseJson);
                // All six lists are replaced with empty ones, so nothing from an earlier response
                // survives.
                activity.englishItems = new ArrayList<>();
                activity.englishSectionItems = new ArrayList<>();
                activity.malayalamItems = new ArrayList<>();
                activity.malayalamSectionItems = new ArrayList<>();
                activity.tamilSectionItems = new ArrayList<>();
                activity.tamilItems = new ArrayList<>();
                DetailItem d;
                // Each English entry maps dese to hint, type to value, sub_type to key and ord_by
                // to label.
                for (int d_me = 0; d_me < EnglishArray.length(); d_me++) {
                    d = new DetailItem();
                    d.hint = EnglishArray.getObject(d_me).getString("dese");
                    d.value = EnglishArray.getObject(d_me).getString("type");
                    d.key = EnglishArray.getObject(d_me).getString("sub_type");
                    d.label = EnglishArray.getObject(d_me).getString("ord_by");
                    activity.englishItems.add(d);
                }
                activity.saveItemList("englishic", activity.englishItems);
                // This is a copy of the list, so the removals below leave englishItems whole.
                activity.englishSectionItems = new ArrayList<>(activity.englishItems);
                // Removes later items whose key matches an earlier one, keeping the first of each
                // key. Stepping subCounter back after a removal makes the loop test the item that
                // shifted into that slot. For keys A, B, A, A, C: at main 0 the A at index 2 is
                // removed, the next A slides into index 2, the step back re-tests it and removes
                // it too, leaving A, B, C.
                for (int mainCounter = 0; mainCounter < activity.englishSectionItems.size(); mainCounter++) {
                    for (int subCounter = mainCounter + 1; subCounter < activity.englishSectionItems.size(); subCounter++) {
                        if (activity.englishSectionItems.get(mainCounter).key.equals(activity.englishSectionItems.get(subCounter).key)) {
                            activity.englishSectionItems.remove(subCounter);
                            subCounter = subCounter - 1;
                        }
                    }
                }
                JsonArrayWrapper TamilArray = DashboardHelper.getJsonArrayFromString("tamil", activity.responseJson);
                activity.tamilItems = new ArrayList<>();
                DetailItem tamil;
                for (int tamilArray = 0; tamilArray < TamilArray.length(); tamilArray++) {
                    tamil = new DetailItem();
                    tamil.hint = TamilArray.getObject(tamilArray).getString("tamil");
                    tamil.value = TamilArray.getObject(tamilArray).getString("type");
                    // Only hint and value come from the Tamil array. Key and label are read from
                    // the English array at the same index, so Tamil rows are matched to English
                    // rows by position, not by any field.
                    tamil.key = EnglishArray.getObject(tamilArray).getString("sub_type");
                    tamil.label = EnglishArray.getObject(tamilArray).getString("ord_by");
                    activity.tamilItems.add(tamil);
                }
                activity.saveItemList("tamilic", activity.tamilItems);
                // This is a copy of the list, so duplicate removal leaves tamilItems whole. The
                // first item per key is kept.
                activity.tamilSectionItems = new ArrayList<>(activity.tamilItems);
                for (int mainCounter = 0; mainCounter < activity.tamilSectionItems.size(); mainCounter++) {
                    for (int subCounter = mainCounter + 1; subCounter < activity.tamilSectionItems.size(); subCounter++) {
                        if (activity.tamilSectionItems.get(mainCounter).key.equals(activity.tamilSectionItems.get(subCounter).key)) {
                            activity.tamilSectionItems.remove(subCounter);
                            subCounter = subCounter - 1;
                        }
                    }
                }
                JsonArrayWrapper MalayalamArray = DashboardHelper.getJsonArrayFromString("malayalam", activity.responseJson);
                activity.malayalamItems = new ArrayList<>();
                DetailItem malayalam;
                for (int malayalamArray = 0; malayalamArray < MalayalamArray.length(); malayalamArray++) {
                    malayalam = new DetailItem();
                    malayalam.hint = MalayalamArray.getObject(malayalamArray).getString("malayalam");
                    malayalam.value = MalayalamArray.getObject(malayalamArray).getString("type");
                    // Malayalam rows use the same positional pairing with the English array,
                    // taking hint from the malayalam field.
                    malayalam.key = EnglishArray.getObject(malayalamArray).getString("sub_type");
                    malayalam.label = EnglishArray.getObject(malayalamArray).getString("ord_by");
                    activity.malayalamItems.add(malayalam);
                }
                activity.saveItemList("malayalamic", activity.malayalamItems);
                // This is a copy of the list, so duplicate removal leaves malayalamItems whole.
                // The first item per key is kept.
                activity.malayalamSectionItems = new ArrayList<>(activity.malayalamItems);
                for (int mainCounter = 0; mainCounter < activity.malayalamSectionItems.size(); mainCounter++) {
                    for (int subCounter = mainCounter + 1; subCounter < activity.malayalamSectionItems.size(); subCounter++) {
                        if (activity.malayalamSectionItems.get(mainCounter).key.equals(activity.malayalamSectionItems.get(subCounter).key)) {
                            activity.malayalamSectionItems.remove(subCounter);
                            subCounter = subCounter - 1;
                        }
                    }
                }
                // showItems runs only after all three item lists and their section lists are
                // built.
                activity.showItems();
            } else if (action.equals("0")) {
                // Action "0" and any unlisted Action behave the same way: the message is stored on
                // the activity and shown.
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessage();
            } else if (action.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                // For Action "5", the message goes to resetAndRestartApp instead of being shown in
                // this activity.
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On network failure only the progress dialog is closed. The activity's lists and
        // responseJson stay unchanged, and no message is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
