/*
 * Rejects a distributor stock request on click. It sets the activity's filterText to "Rejected"
 * and requires a non-empty amount. It then closes the popup, hides the keyboard, shows progress
 * and enqueues an ApproveStock_request call whose status entry is that text, with
 * StockDistributorCallback handling the reply.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.common.StringUtils;

import com.ixdenia.StockRequestDistributor;

import java.util.HashMap;

public final class StockRejectClickListener
implements View.OnClickListener {
    public final StockRequestDistributor distributor;

    @Override
    public final void onClick(View view) {
        // filterText is set before the amount check, so it stays "Rejected" even when the click
        // stops at the "Enter Amount" toast.
        this.distributor.filterText = "Rejected";
        if (StringUtils.isEmpty(this.distributor.stockAmountEdit, "")) {
            Toast.makeText(this.distributor.getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // The popup, keyboard and progress are handled only after validation, so an empty amount
        // leaves the popup open for correction.
        this.distributor.popupWindow.dismiss();
        this.distributor.hideKeyboard();
        this.distributor.showProgress();
        HashMap<String, String> map = new HashMap<>();
        // The type stays ApproveStock_request; only the status entry below carries the rejection.
        map.put("type", "ApproveStock_request");
        RequestParamSteps.putPrefAndValue(this.distributor.preferences, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        FormSteps.putPref(this.distributor.preferences, "roleid", map, "roleid");
        FormSteps.putPref(this.distributor.preferences, "token", map, "token");
        // pr_id and mem_userid are taken from the activity's requestUserId and requesterName as
        // they stand at the moment of the click.
        map.put("pr_id", this.distributor.requestUserId);
        map.put("status", this.distributor.filterText);
        FormSteps.putPref(this.distributor.preferences, "network1", map, "network1");
        FormSteps.putPref(this.distributor.preferences, "network2", map, "network2");
        FormSteps.putPref(this.distributor.preferences, "networktype", map, "networktype");
        RequestParamSteps.putFieldText(this.distributor.stockAmountEdit, map, "amount");
        map.put("mem_userid", this.distributor.requesterName);
        FormSteps.putPref(this.distributor.preferences, "latitude", map, "latitude");
        RequestSteps.putPrefAndCreate(this.distributor.preferences, "longitude", map, "longitude", ApiService.class)
                .getResponse(map).enqueue(new StockDistributorCallback(this.distributor));
    }

    public StockRejectClickListener(StockRequestDistributor stockRequestDistributor) {
        this.distributor = stockRequestDistributor;
    }
}
