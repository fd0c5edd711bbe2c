/*
 * Loads the list of investment types in three languages for InvestmentSeperateActivity. When the
 * reply's "Action" is "1", it reads the "english", "tamil" and "malayalam" arrays into DetailItem
 * lists. Each list is saved to preferences, then entries with a repeated key are removed, and
 * afterwards the what's-new popup is shown. Action "5" passes the message to a reset-and-restart
 * helper, and any other action shows the error sheet with the server message.
 */
package app.investment.handlers;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;
import com.ixdenia.model.DetailItem;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class LanguageListCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public LanguageListCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity c = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            c.responseJson = "";
            ArrayList list = new ArrayList();
            // Set before the action check, so for any action other than "1" generalItems ends up
            // as an empty list.
            c.generalItems = new ArrayList();
            c.responseJson = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", c.responseJson);

            if (jsonString.equals("1")) {
                // The English array stays in use after this loop, because the Tamil and Malayalam
                // loops read their keys and labels from it by index.
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("english", c.responseJson);
                c.generalItems = new ArrayList<>();
                c.englishItems = new ArrayList<>();
                c.extraItems = new ArrayList<>();
                c.otherItems = new ArrayList<>();
                c.tamilItems = new ArrayList<>();
                c.malayalamItems = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    DetailItem detailItem = new DetailItem();
                    detailItem.hint = jsonArray.getObject(i).getString("dese");
                    detailItem.value = jsonArray.getObject(i).getString("type");
                    detailItem.key = jsonArray.getObject(i).getString("sub_type");
                    detailItem.label = jsonArray.getObject(i).getString("ord_by");
                    c.generalItems.add(detailItem);
                }

                // The list is saved before duplicates are removed, so the saved list can still
                // hold repeated keys.
                c.saveListPreference("englishic", c.generalItems);
                // englishItems and generalItems now point to the same list, so the removal below
                // changes both.
                c.englishItems = c.generalItems;

                // Keeps the first entry for each key. When an entry is removed the later items
                // shift left, and i3-- checks the same index again. With keys [A, B, A, A], the
                // first A removes the A at index 2, then the A that moved into index 2, leaving
                // [A, B].
                for (int i2 = 0; i2 < c.englishItems.size(); i2++) {
                    for (int i3 = i2 + 1; i3 < c.englishItems.size(); i3++) {
                        if (c.englishItems.get(i2).key.equals(c.englishItems.get(i3).key)) {
                            c.englishItems.remove(i3);
                            i3--;
                        }
                    }
                }

                // Tamil Parsing
                JsonArrayWrapper jsonArray2 = DashboardHelper.getJsonArrayFromString("tamil", c.responseJson);
                c.otherItems = new ArrayList<>();
                for (int i4 = 0; i4 < jsonArray2.length(); i4++) {
                    DetailItem detailItem2 = new DetailItem();
                    detailItem2.hint = jsonArray2.getObject(i4).getString("tamil");
                    detailItem2.value = jsonArray2.getObject(i4).getString("type");
                    // sub_type and ord_by are read from the English array
                    detailItem2.key = jsonArray.getObject(i4).getString("sub_type");
                    detailItem2.label = jsonArray.getObject(i4).getString("ord_by");
                    c.otherItems.add(detailItem2);
                }

                c.saveListPreference("tamilic", c.otherItems);
                // tamilItems and otherItems share one list, so removing duplicates here also
                // changes otherItems after it was saved.
                c.tamilItems = c.otherItems;

                // This removal uses the same first-wins rule as the English list, but the keys
                // come from the English entries.
                for (int i5 = 0; i5 < c.tamilItems.size(); i5++) {
                    for (int i6 = i5 + 1; i6 < c.tamilItems.size(); i6++) {
                        if (c.tamilItems.get(i5).key.equals(c.tamilItems.get(i6).key)) {
                            c.tamilItems.remove(i6);
                            i6--;
                        }
                    }
                }

                // Malayalam Parsing
                JsonArrayWrapper jsonArray3 = DashboardHelper.getJsonArrayFromString("malayalam", c.responseJson);
                c.extraItems = new ArrayList<>();
                for (int i7 = 0; i7 < jsonArray3.length(); i7++) {
                    DetailItem detailItem3 = new DetailItem();
                    detailItem3.hint = jsonArray3.getObject(i7).getString("malayalam");
                    detailItem3.value = jsonArray3.getObject(i7).getString("type");
                    // As with Tamil, the key and label come from the English entry at the same
                    // index.
                    detailItem3.key = jsonArray.getObject(i7).getString("sub_type");
                    detailItem3.label = jsonArray.getObject(i7).getString("ord_by");
                    c.extraItems.add(detailItem3);
                }

                c.saveListPreference("malayalamic", c.extraItems);
                c.malayalamItems = c.extraItems;
                // Duplicate keys are removed here, keeping the first entry, just as in the English
                // loop.
                for (int i8 = 0; i8 < c.malayalamItems.size(); i8++) {
                    for (int i9 = i8 + 1; i9 < c.malayalamItems.size(); i9++) {
                        if (c.malayalamItems.get(i8).key.equals(c.malayalamItems.get(i9).key)) {
                            c.malayalamItems.remove(i9);
                            i9--;
                        }
                    }
                }
                // The popup is reached only if all three arrays parsed without an exception; a
                // failure goes to the catch and shows nothing.
                c.showWhatsNewPopup();

            } else {
                if (jsonString.equals("0")) {
                    c.message = DashboardHelper.getJsonString("message", c.responseJson);
                } else if (jsonString.equals("5")) {
                    c.message = DashboardHelper.getJsonString("message", c.responseJson);
                    // The method returns here, so no error sheet is shown on top of the restart.
                    DashboardHelper.resetAndRestartApp(c.message);
                    return;
                } else {
                    c.message = DashboardHelper.getJsonString("message", c.responseJson);
                }
                c.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the info dialog; no sheet or message appears.
        DialogManager.getInstance().dismissInfo();
    }
}
