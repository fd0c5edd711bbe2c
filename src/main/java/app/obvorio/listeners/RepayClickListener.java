/*
 * Submits a credit repayment from the stock norms screen. An empty amount only raises a toast.
 * Otherwise the OTP sheet is closed and a wait dialog is shown. A parameter map is filled from
 * fixed values, the entered amount and values in activity.prefs, and the request is sent
 * asynchronously, with StockNormsRefreshCallback handling the reply.
 */
package app.obvorio.listeners;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.obvorio.StockNorms;

import java.util.HashMap;

import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.recyclerview.widget.ApiFactory;
import androidx.recyclerview.widget.ParamPutter;
import app.api.ApiService;
import app.prefs.DialogManager;
import app.util.StringUtils;

public final class RepayClickListener implements View.OnClickListener {
    private final StockNorms stockNorms;

    public RepayClickListener(StockNorms stockNorms) {
        this.stockNorms = stockNorms;
    }

    @Override
    public final void onClick(View view) {
        StockNorms activity = this.stockNorms;
        if (StringUtils.isEqual(activity.amountField, "")) {
            Toast.makeText(activity, "Enter Repay Amount", Toast.LENGTH_SHORT).show();
        } else {
            activity.otpSheet.dismiss();
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "credit_repayment");
            // Each helper call below takes activity.prefs or the amount field, the map and the key
            // names it should fill; the userid call also carries the "eDevice" and "ANDROID" pair.
            FormFieldPutter.putPrefField(activity.prefs, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            FormFieldPutter.putField(activity.amountField, params, "amount");
            ParamPutter.putParam(activity.prefs, "roleid", params, "roleid");
            ParamPutter.putParam(activity.prefs, "token", params, "token");
            ParamPutter.putParam(activity.prefs, "network1", params, "network1");
            ParamPutter.putParam(activity.prefs, "network2", params, "network2");
            ParamPutter.putParam(activity.prefs, "networktype", params, "networktype");
            ParamPutter.putParam(activity.prefs, "latitude", params, "latitude");
            // enqueue returns at once without waiting for the server; the reply goes to a
            // StockNormsRefreshCallback built for this activity.
            ApiFactory.createService(activity.prefs, "longitude", params, "longitude", ApiService.class)
                    .getResponse(params)
                    .enqueue(new StockNormsRefreshCallback(activity));
        }
    }
}
