package app.ui3;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.MarginRange;

import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.ArrayList;

/**
 * Fills the owner's charge ranges from the response. The info dialog is dismissed whether the call
 * succeeds or fails.
 */
public final class ChargeRequestCallback implements ApiCallback<Object> {

    public final MainHandler owner;

    @Override
    public final void onResponse(ApiResponse2<Object> apiResponse) {
        try {
            MainHandler handler = this.owner;

            DialogManager.getInstance().dismissInfo();
            handler.response = RestClient.createGson().i(apiResponse.body);
            // ranges is replaced before Action is checked. A response whose Action is not "1"
            // leaves an empty list and does not call onRangesLoaded.
            handler.ranges = new ArrayList<>();
            if (DashboardHelper.getJsonString("Action", handler.response).equals("1")) {
                cn.a_2 dataArray = DashboardHelper.getJsonArrayFromString("data", handler.response);
                for (int i = 0; i < dataArray.g(); i++) {
                    cn.b_2 item = dataArray.d(i);
                    // A new MarginRange is made for each entry, and range ends up pointing at the
                    // last one.
                    handler.range = new MarginRange();
                    item.h("id");
                    handler.range.minAmount = item.h("min_amt");
                    handler.range.maxAmount = item.h("max_amt");
                    handler.range.type = item.h("type");
                    handler.range.maximum = item.h("maximum");
                    handler.range.charges = item.h("charges");
                    handler.ranges.add(handler.range);
                }
                handler.onRangesLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A failure only dismisses the dialog. ranges and response keep their earlier values.
        DialogManager.getInstance().dismissInfo();
    }

    public ChargeRequestCallback(MainHandler handler) {
        this.owner = handler;
    }
}
