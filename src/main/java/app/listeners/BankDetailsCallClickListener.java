/*
 * Sends a customer-care callback request from the bank-details screen once a number is entered. It
 * builds one form map from fixed values, saved preferences and the search field, sends it through
 * ApiService, and hands the reply to BankDetailsResponseCallback, which gets the same activity.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import text.StringUtils;
import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.recyclerview.widget.ParamPutter;
import androidx.recyclerview.widget.RetrofitClient;
import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import com.ixdenia.BankDetailsActivity;

import java.util.HashMap;

import retrofit2.Call;

public final class BankDetailsCallClickListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public BankDetailsCallClickListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BankDetailsActivity bd = this.activity;
        // An empty search field stops here with a toast; no request is made and the bottom sheet
        // stays open.
        if (StringUtils.textEquals(bd.search_user, "")) {


            Toast.makeText(bd, "Enter  Number", Toast.LENGTH_SHORT).show();
        } else {


            bd.bottomSheet.dismiss();
            bd.pDialog = new ProgressDialog2(bd);
            bd.pDialog.setTitle("Please wait");
            bd.pDialog.setMessage("While Processing");


            // Every helper call below receives this same map, so the request carries all the
            // fields they add.
            HashMap map = AppUtils.createSingleEntryMap(bd.pDialog, "type", "customer_care_CallBack");
            FormFieldPutter.putPrefAndValue(bd.pref, "token", map, "token", "admin_id", "10001");
            FormFieldPutter.putPrefAndValue(bd.pref, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("appversion", "2.8.9");
            FormFieldPutter.putText(bd.search_user, map, "mobile");
            map.put("appversioncode", DashboardHelper.requestCode);
            ParamPutter.putPref(bd.pref, "callbackid", map, "list_id");
            ParamPutter.putPref(bd.pref, "network1", map, "network1");
            ParamPutter.putPref(bd.pref, "network2", map, "network2");
            ParamPutter.putPref(bd.pref, "networktype", map, "networktype");
            ParamPutter.putPref(bd.pref, "latitude", map, "latitude");
            ParamPutter.putPref(bd.pref, "longitude", map, "longitude");


            // The last preference field, roleid here, is added by the same helper call that
            // creates the service, so the map is only complete after this line.
            ApiService apiService = RetrofitClient.putPrefAndCreate(bd.pref, "roleid", map, "roleid", ApiService.class);


            Call<Object> call = apiService.getResponse(map);
            // enqueue runs the request off the calling thread; the reply goes to
            // BankDetailsResponseCallback.
            call.enqueue(new BankDetailsResponseCallback(bd));


        }
    }
}
