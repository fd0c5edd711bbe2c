/*
 * Turns the server's reply into a list of MarginRange rows on the owning ServiceMarginAdapter and
 * then opens that adapter's popup. The reply body is serialized to JSON text and stored in the
 * owner's selectedValue. The "Action" and "data" fields are then read from that text. A failed
 * call only dismisses the info dialog.
 */
package app.ui3;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.MarginRange;

import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.ArrayList;

public final class ChargeRequestCallback implements ApiCallback<Object> {

    public final ServiceMarginAdapter owner;

    @Override
    public final void onResponse(ApiResponse2<Object> apiResponse) {
        try {
            ServiceMarginAdapter handler = this.owner;

            DialogManager.getInstance().dismissInfo();
            handler.selectedValue = RestClient.createGson().toJson(apiResponse.body);
            // The list is replaced before "Action" is checked. Any reply whose "Action" is not "1"
            // therefore leaves an empty list and opens no popup.
            handler.serviceItems = new ArrayList<>();
            if (DashboardHelper.getJsonString("Action", handler.selectedValue).equals("1")) {
                json.JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", handler.selectedValue);
                for (int i = 0; i < dataArray.g(); i++) {
                    json.JsonObjectWrapper item = dataArray.d(i);
                    // Each row overwrites the owner's selectedItem, so after the loop it holds the
                    // last parsed range.
                    handler.selectedItem = new MarginRange();
                    item.h("id");
                    handler.selectedItem.minAmount = item.h("min_amt");
                    handler.selectedItem.maxAmount = item.h("max_amt");
                    handler.selectedItem.type = item.h("type");
                    handler.selectedItem.maximum = item.h("maximum");
                    handler.selectedItem.charges = item.h("charges");
                    handler.serviceItems.add(handler.selectedItem);
                }
                handler.showPopup();
            }
        } catch (Exception e) {
            // A parse error stops the loop and skips the popup. Rows already added stay in
            // serviceItems.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    public ChargeRequestCallback(ServiceMarginAdapter handler) {
        this.owner = handler;
    }
}
