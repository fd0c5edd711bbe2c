/*
 * Handles a reply that loads text lists in three languages for the group availability screen. The
 * body is serialised back to JSON text. If Action is "1", the english, tamil and malayalam arrays
 * each become a list of DetailItem, with the hint taken from a text key and the value from type.
 * These lists are stored on the activity and in the session before showTermsPopup runs. Any other
 * Action shows the reply's message in the error dialog. A failure only closes the progress dialog.
 */
package app.chit.ui;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitGroupAvailibalitySeperate;
import com.ixdenia.model.DetailItem;

import java.util.ArrayList;

import json.JsonArrayWrapper;

public final class GroupAvailabilityCallback2 implements retrofit2.Callback<Object> {
    public final ChitGroupAvailibalitySeperate activity;

    public GroupAvailabilityCallback2(ChitGroupAvailibalitySeperate activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) { DialogManager.getInstance().dismissInfo(); }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
            ChitGroupAvailibalitySeperate chitGroupAvailibalitySeperate = activity;
            try {
                // The dialog is dismissed first, so it closes on every reply, including one that
                // throws while parsing.
                DialogManager.getInstance().dismissInfo();
                chitGroupAvailibalitySeperate.statusMessage = "";
                new ArrayList();
                chitGroupAvailibalitySeperate.groupItems = new ArrayList<>();
                // Gson turns the parsed body back into a string because DashboardHelper reads keys
                // from text.
                chitGroupAvailibalitySeperate.statusMessage = RestClient.createGson().toJson(response.body());
                // Only the exact string "1" takes the success path.
                if (DashboardHelper.getJsonString("Action", chitGroupAvailibalitySeperate.statusMessage).equals("1")) {
                    JsonArrayWrapper jSONArray = DashboardHelper.getJsonArrayFromString("english", chitGroupAvailibalitySeperate.statusMessage);
                    chitGroupAvailibalitySeperate.groupItems = new ArrayList<>();
                    chitGroupAvailibalitySeperate.detailItems = new ArrayList();
                    chitGroupAvailibalitySeperate.chitItems = new ArrayList<>();
                    // English entries map dese to hint and type to value, in array order, and go
                    // into groupItems.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        DetailItem detailItem = new DetailItem();
                        detailItem.hint = jSONArray.getObject(i).getString("dese");
                        detailItem.value = jSONArray.getObject(i).getString("type");
                        chitGroupAvailibalitySeperate.groupItems.add(detailItem);
                    }
                    // Tamil entries take their hint from the tamil key and go into chitItems.
                    JsonArrayWrapper jSONArray2 = DashboardHelper.getJsonArrayFromString("tamil", chitGroupAvailibalitySeperate.statusMessage);
                    chitGroupAvailibalitySeperate.chitItems = new ArrayList<>();
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        DetailItem detailItem2 = new DetailItem();
                        detailItem2.hint = jSONArray2.getObject(i2).getString("tamil");
                        detailItem2.value = jSONArray2.getObject(i2).getString("type");
                        chitGroupAvailibalitySeperate.chitItems.add(detailItem2);
                    }
                    // Malayalam entries take their hint from the malayalam key and go into
                    // detailItems.
                    JsonArrayWrapper jSONArray3 = DashboardHelper.getJsonArrayFromString("malayalam", chitGroupAvailibalitySeperate.statusMessage);
                    chitGroupAvailibalitySeperate.detailItems = new ArrayList();
                    for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                        DetailItem detailItem3 = new DetailItem();
                        detailItem3.hint = jSONArray3.getObject(i3).getString("malayalam");
                        detailItem3.value = jSONArray3.getObject(i3).getString("type");
                        chitGroupAvailibalitySeperate.detailItems.add(detailItem3);
                    }
                    // The session's detailItems field receives the english list. The malayalam and
                    // tamil lists go to their matching fields on SessionStore.
                    listeners.SessionStore.getInstance().detailItems = chitGroupAvailibalitySeperate.groupItems;
                    SessionStore.getInstance().malayalamTerms = chitGroupAvailibalitySeperate.detailItems;
                    SessionStore.getInstance().tamilTerms = chitGroupAvailibalitySeperate.chitItems;
                    // The popup opens only after all three lists are stored. The return then skips
                    // the error path below.
                    chitGroupAvailibalitySeperate.showTermsPopup();
                    return;
                }
                // errorMessage is set from the reply's message field just before showErrorDialog
                // is called.
                chitGroupAvailibalitySeperate.errorMessage = DashboardHelper.getJsonString("message", chitGroupAvailibalitySeperate.statusMessage);
                chitGroupAvailibalitySeperate.showErrorDialog();
            } catch (Exception e) {
                // A parse error is only printed, so lists assigned before the throw stay on the
                // activity.
                e.printStackTrace();
            }

    }
}
