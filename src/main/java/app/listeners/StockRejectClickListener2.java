/*
 * Dialog button handler that rejects a stock request. It sets the distributor screen's filterText
 * to "Rejected", hides the keyboard, shows progress and sends an "ApproveStock_request" request
 * whose "status" is that text. The request id, amount and requester come from fields on the
 * distributor screen, and the rest comes from its stored preferences. StockDistributorCallback2
 * handles the reply.
 */
package app.listeners;

import android.content.DialogInterface;

import app.api.ApiService;
import com.ixdenia.StockRequestDistributor;

import java.util.HashMap;

public final class StockRejectClickListener2 implements DialogInterface.OnClickListener {

    public final StockRequestDistributor distributor;

    public StockRejectClickListener2(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // filterText is changed on the screen itself before it is used as "status", so it still
        // reads "Rejected" after the click.
        distributor.filterText = "Rejected";
        distributor.hideKeyboard();
        distributor.showProgress();
        HashMap<String, String> params = new HashMap();
        params.put("type", "ApproveStock_request");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(distributor.preferences, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(distributor.preferences, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(distributor.preferences, "token", params, "token");
        params.put("pr_id", distributor.requestUserId);
        params.put("status", distributor.filterText);
        androidx.recyclerview.widget.FormSteps.putPref(distributor.preferences, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(distributor.preferences, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(distributor.preferences, "networktype", params, "networktype");
        params.put("amount", distributor.requestAmount);
        // The "mem_userid" entry takes the value of the requesterName field.
        params.put("mem_userid", distributor.requesterName);
        androidx.recyclerview.widget.FormSteps.putPref(distributor.preferences, "latitude", params, "latitude");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(distributor.preferences, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new StockDistributorCallback2(distributor));
    }
}
