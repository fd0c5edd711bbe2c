/*
 * Passes a tap on a pending stock request to the adapter's listener. Along with the position, it
 * sends a comma-joined string of the requested amount, the request id and the requesting user id.
 */
package app.listeners;

import android.view.View;

import app.api.RechargeCallback;
import app.common.PrefsHelper;
import com.ixdenia.model.StockRequestObject;

public final class StockRequestClickListener implements View.OnClickListener {
    public final StockRequestAdapter holder;
    public final StockRequestObject item;
    public final int position;
    public StockRequestClickListener(int position, StockRequestAdapter holder, StockRequestObject item) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StockRequestObject item=this.item;
        // Any status other than "Pending", compared without regard to case, is ignored.
        if(item.getStatus().equalsIgnoreCase("Pending")) {
            StockRequestAdapter adapter=holder;
            // only the parent of the request may act on it
            if (PrefsHelper.getText("userid").equals(item.getParent())) {
                RechargeCallback rechargeCallback = adapter.listener;
                if (rechargeCallback == null) {
                    return;
                }
                // For example, an amount of 500, id 7 and user id 12 produce "500,7,12".
                rechargeCallback.onRechargeResult(position, item.getReqamount() + "," + item.getId() + "," + item.getUserid());

            }
        }
    }
}
