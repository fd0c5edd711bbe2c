/*
 * Sends an approval for a stock request when the approve button is clicked. It first sets the
 * distributor's filterText to "Accepted", which is later sent as the status. An empty amount field
 * stops with a toast and leaves the popup open. Otherwise the popup and keyboard are closed,
 * progress is shown, a request map is built from stored preferences and screen values, and the map
 * is posted, with StockDistributorCallback handling the reply.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import utils.StringUtils;
import app.api.ApiService;
import com.ixdenia.StockRequestDistributor;

import java.util.HashMap;

/**
 * Approves the stock request with the entered amount.
 */
public final class ApproveStockClickListener implements View.OnClickListener {
    public final StockRequestDistributor distributor;

    public ApproveStockClickListener(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }
    @Override
    public final void onClick(View view) {
        StockRequestDistributor stockRequestDistributor = distributor;
        // This is set before the amount check, so even a click stopped by the empty-amount toast
        // leaves filterText as "Accepted".
        stockRequestDistributor.filterText = "Accepted";



        if (StringUtils.isEmpty(stockRequestDistributor.stockAmountEdit , ""))
        {
            Toast.makeText(stockRequestDistributor.getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
        }
        else
        {
            stockRequestDistributor.popupWindow.dismiss();
            stockRequestDistributor.hideKeyboard();
            stockRequestDistributor.showProgress();

            // The map is filled step by step and sent only when getResponse is called. Any entry
            // must therefore be added before that call to reach the server.
            HashMap<String, String> updateStockRequest = new HashMap<>();
            updateStockRequest.put("type", "ApproveStock_request");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(stockRequestDistributor.preferences, "userid", updateStockRequest, "userid", "eDevice", "ANDROID");
            updateStockRequest.put("admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(stockRequestDistributor.preferences, "roleid", updateStockRequest, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(stockRequestDistributor.preferences, "token", updateStockRequest, "token");
            // pr_id takes requestUserId, and mem_userid below takes requesterName; both are read
            // from fields of the distributor screen.
            updateStockRequest.put("pr_id", stockRequestDistributor.requestUserId);
            updateStockRequest.put("status", stockRequestDistributor.filterText);
            androidx.recyclerview.widget.FormSteps.putPref(stockRequestDistributor.preferences, "network1", updateStockRequest, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(stockRequestDistributor.preferences, "network2", updateStockRequest, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(stockRequestDistributor.preferences, "networktype", updateStockRequest, "networktype");
            // The amount comes straight from the text of stockAmountEdit, which was checked above
            // to be non-empty.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(stockRequestDistributor.stockAmountEdit, updateStockRequest, "amount");
            updateStockRequest.put("mem_userid", stockRequestDistributor.requesterName);
            androidx.recyclerview.widget.FormSteps.putPref(stockRequestDistributor.preferences, "latitude", updateStockRequest, "latitude");

            // Besides taking the map, this last helper returns the ApiService that sends the map.
            // The longitude entry is therefore the final one added.
            ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(stockRequestDistributor.preferences, "longitude", updateStockRequest, "longitude", ApiService.class);
            apiService.getResponse(updateStockRequest)
                .enqueue(new StockDistributorCallback(stockRequestDistributor));
        }
    }
}
