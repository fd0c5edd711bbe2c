/*
 * Loads the date slot list for InvestmentActivity. It closes the wait dialog, stores the reply as
 * JSON, and converts every object of the "data" array into an order-keeping map in slotsList. The
 * list is then saved under "slotsarray". No status field is checked. A transport failure shows its
 * message through DashboardHelper.showError.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class SlotsLoadCallback implements Callback<Object> {
    public final InvestmentActivity activity;

    public SlotsLoadCallback(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        // The wait dialog closes before parsing, so it is gone even if parsing throws.
        DialogManager.getInstance().dismissInfo();
        String json = RestClient.createGson().toJson(sender.body());
        InvestmentActivity activity = this.activity;
        activity.responseJson = json;
        // slotsList is replaced on each reply, so slots from an earlier reply never carry over.
        activity.slotsList = new ArrayList<>();
        JsonArrayWrapper slots = DashboardHelper.getJsonArrayFromString("data", activity.responseJson);
        // A missing or empty "data" array skips the loop, leaving slotsList empty.
        if (slots != null && slots.length() > 0) {
            new LinkedHashMap<>();
            for (int i = 0; i < slots.length(); ++i) {
                JsonObjectWrapper slot = DashboardHelper.getJsonObjectAt(slots, i);
                // Each slot is reparsed as a LinkedHashMap so its fields keep their JSON order.
                LinkedHashMap slotMap = (LinkedHashMap) RestClient.createGson().fromJson(slot.toString(), new SlotsMapTypeToken().getType());
                activity.slotsList.add(slotMap);
            }
        }
        // The list is saved even when it is empty, so a reply without slots overwrites the stored
        // slots with an empty list.
        activity.storeSlotsList("slotsarray", activity.slotsList);
    }

    @Override
    public final void onFailure(Call<Object> response, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
        InvestmentActivity activity = this.activity;
        // A transport failure carries no body, and responseJson may hold an earlier reply, so the
        // message is taken from the failure itself.
        activity.message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
        DashboardHelper.showError(activity.message);
    }
}
