/*
 * Submits a retailer stock transfer. It closes the bottom sheet, shows a waiting dialog, then
 * builds the parameter map from session prefs, the mobile, stock and remarks inputs and fixed
 * fields. The call is enqueued with StockTransferCallback handling the reply.
 */
package app.retailer.forms;

import android.view.View;

import androidx.recyclerview.widget.RequestSteps;

import com.ixdenia.searchapp.RetStockTransferActivity;

import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import java.util.HashMap;

import app.api.ApiService;
import retrofit2.Call;

public final class StockTransferSubmitListener implements View.OnClickListener {

    public final RetStockTransferActivity activity;

    public StockTransferSubmitListener(RetStockTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        RetStockTransferActivity act = this.activity;

        // The sheet closes before the waiting dialog opens; StockTransferCallback later closes the
        // waiting dialog.
        act.mBottomSheetDialog.dismiss();

        DialogManager.getInstance().showInfo(
                act,
                "Please Wait",
                "While Processing"
        );

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Retailer_Stock_Transfer");
        hashMap.put("userid", act.prefs.getText("userid"));
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        hashMap.put("roleid", act.prefs.getText("roleid"));
        hashMap.put("token", act.prefs.getText("token"));
        // The recipient's mobile goes under userid_mobile; mobile, stock and remarks are sent as
        // typed, with no trimming or checks here.
        hashMap.put("userid_mobile",act.mobileinput.getText().toString());
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("stock", act.stockinput.getText().toString());
        hashMap.put("remarks", act.remarksinput.getText().toString());
        hashMap.put("network1", act.prefs.getText("network1"));
        hashMap.put("network2", act.prefs.getText("network2"));
        hashMap.put("networktype", act.prefs.getText("networktype"));
        hashMap.put("latitude", act.prefs.getText("latitude"));
        // Adds "longitude" and creates the API service
        ApiService apiService =
                RequestSteps.putPrefAndCreate(act.prefs, "longitude", hashMap, "longitude", ApiService.class);

        Call<Object> call =
                apiService.getResponse(hashMap);

        // Retrofit runs the request in the background and delivers the reply to
        // StockTransferCallback on the main thread.
        call.enqueue(new StockTransferCallback(act));
    }
}
