/*
 * Loads terms-and-conditions text in three languages for the SloansTnC screen. The response is
 * turned back into JSON with Gson, and its "Action" code decides the path. "1" reads the
 * "english", "tamil" and "malayalam" arrays into DetailItem lists, hands them to SessionStore and
 * calls showTamil. "5" resets and restarts the app with the server message, and any other code
 * stores the message and shows the error. A network failure only closes the wait dialog, and an
 * exception during parsing is printed with no further change to the screen.
 */
package app.loans.ui;

import app.listeners.SessionStore;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansTnC;
import com.ixdenia.model.DetailItem;

import json.JsonArrayWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SloansTnCCallback implements Callback<Object> {
    public final SloansTnC screen;

    public SloansTnCCallback(SloansTnC screen) {
        this.screen = screen;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SloansTnC sloansTnC = this.screen;
        try {
            // The wait dialog is closed first, so it goes away whichever path follows.
            DialogManager.getInstance().dismissInfo();
            sloansTnC.title = "";
            new ArrayList<>();
            sloansTnC.getClass();
            sloansTnC.englishList = new ArrayList<>();
            sloansTnC.title = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", sloansTnC.title);
            if (jsonString.equals("1")) {
                JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("english", sloansTnC.title);
                sloansTnC.englishList = new ArrayList<>();
                sloansTnC.tamilList = new ArrayList<>();
                sloansTnC.malayalamList = new ArrayList<>();
                int i = 0;
                // If an array comes back null, size() throws and the catch below only prints it,
                // so nothing is shown.
                for (int i2 = 0; i2 < jsonArrayFromString.size(); i2++) {
                    DetailItem detailItem = new DetailItem();
                    // hint holds the text, taken from "dese" for English and from the language's
                    // own key for the others, and value holds the entry's "type".
                    detailItem.hint = jsonArrayFromString.getObject(i2).getString("dese");
                    detailItem.value = jsonArrayFromString.getObject(i2).getString("type");
                    sloansTnC.englishList.add(detailItem);
                }
                // The tamil array is collected into malayalamList and the malayalam array into
                // tamilList. The SessionStore assignments below swap them back, so each
                // SessionStore list holds its own language.
                JsonArrayWrapper jsonArrayFromString2 = DashboardHelper.getJsonArrayFromString("tamil", sloansTnC.title);
                sloansTnC.malayalamList = new ArrayList<>();
                for (int i3 = 0; i3 < jsonArrayFromString2.size(); i3++) {
                    DetailItem detailItem2 = new DetailItem();
                    detailItem2.hint = jsonArrayFromString2.getObject(i3).getString("tamil");
                    detailItem2.value = jsonArrayFromString2.getObject(i3).getString("type");
                    sloansTnC.malayalamList.add(detailItem2);
                }
                JsonArrayWrapper jsonArrayFromString3 = DashboardHelper.getJsonArrayFromString("malayalam", sloansTnC.title);
                sloansTnC.tamilList = new ArrayList<>();
                // i was declared as 0 above and is this loop's index.
                while (i < jsonArrayFromString3.size()) {
                    DetailItem detailItem3 = new DetailItem();
                    detailItem3.hint = jsonArrayFromString3.getObject(i).getString("malayalam");
                    detailItem3.value = jsonArrayFromString3.getObject(i).getString("type");
                    sloansTnC.tamilList.add(detailItem3);
                    i++;
                }
                SessionStore.getInstance().englishTerms = sloansTnC.englishList;
                SessionStore.getInstance().malayalamTerms = sloansTnC.tamilList;
                SessionStore.getInstance().tamilTerms = sloansTnC.malayalamList;
                sloansTnC.showTamil();
                return;
            } else if (jsonString.equals("0")) {
                sloansTnC.errorMessage = DashboardHelper.getJsonString("message", sloansTnC.title);
            } else if (jsonString.equals("5")) {
                sloansTnC.errorMessage = DashboardHelper.getJsonString("message", sloansTnC.title);
                // This returns before showError, so only the restart follows.
                DashboardHelper.resetAndRestartApp(sloansTnC.errorMessage);
                return;
            } else {
                sloansTnC.errorMessage = DashboardHelper.getJsonString("message", sloansTnC.title);
            }
            // Every branch except "1" and "5" reaches showError.
            sloansTnC.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
