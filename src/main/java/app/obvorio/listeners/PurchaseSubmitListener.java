/*
 * Submits a credit purchase. After checking that an amount was entered, it closes the OTP sheet,
 * shows a wait dialog and builds a request map from fixed values, the amount field and stored
 * preferences, then sends it asynchronously. StockNormsCallback handles the reply and closes the
 * wait dialog.
 */
package app.obvorio.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.prefs.DialogManager;
import app.util.StringUtils;

import com.ixdenia.obvorio.StockNorms;

import java.util.HashMap;

public final class PurchaseSubmitListener implements View.OnClickListener
{
    public final StockNorms norms;

    public PurchaseSubmitListener( final StockNorms norms)
    {
        super();
        this.norms = norms;
    }

    @Override
    public void onClick(final View v)
    {
        // An empty amount only shows a toast; nothing is dismissed or sent.
        if (StringUtils.textEquals(this.norms.amountField, ""))
        {
            Toast.makeText(this.norms, "Enter Purchase Amount", Toast.LENGTH_SHORT).show();
        }
        else
        {
            this.norms.otpSheet.dismiss();
            final String message = "Please Wait";
            // This dialog stays open until StockNormsCallback calls dismissInfo in onResponse or
            // onFailure.
            DialogManager.getInstance().showInfo(PurchaseSubmitListener.this.norms, message, "While Processing");
            final String jsonCreditPurchase = "credit_purchase";

            final HashMap body = new HashMap<>();
            body.put("type", jsonCreditPurchase);
            // The helper gets the stored preferences, the "userid" key and the body, along with an
            // "eDevice" name and an "ANDROID" value.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(PurchaseSubmitListener.this.norms.prefs, "userid", body, "userid", "eDevice", "ANDROID");

            final String adminId = "10001";

            body.put("admin_id", adminId);

            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(PurchaseSubmitListener.this.norms.amountField, body, "amount");
            // Each remaining value is passed as a preference key together with the same name for
            // its body entry.
            androidx.recyclerview.widget.FormSteps.putPref(PurchaseSubmitListener.this.norms.prefs, "roleid", body, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(PurchaseSubmitListener.this.norms.prefs, "token", body, "token");
            androidx.recyclerview.widget.FormSteps.putPref(PurchaseSubmitListener.this.norms.prefs, "network1", body, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(PurchaseSubmitListener.this.norms.prefs, "network2", body, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(PurchaseSubmitListener.this.norms.prefs, "networktype", body, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(PurchaseSubmitListener.this.norms.prefs, "latitude", body, "latitude");

            // The last helper takes the longitude key and the ApiService class. getResponse(body)
            // on its result is queued with Retrofit's enqueue, so onClick returns before any reply
            // arrives.
            androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(PurchaseSubmitListener.this.norms.prefs, "longitude", body, "longitude", ApiService.class)
                    .getResponse(body).enqueue(new StockNormsCallback(norms));
        }
    }
}
