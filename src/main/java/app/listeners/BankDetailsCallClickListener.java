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

/**
 * Sends the same customer-care call-back request as CallBackRequestClickListener, but from
 * BankDetailsActivity.
 */
public final class BankDetailsCallClickListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public BankDetailsCallClickListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BankDetailsActivity bd = this.activity;
        // Empty input only shows a toast. The sheet stays open and no request is sent.
        if (StringUtils.textEquals(bd.searchField, "")) {


            Toast.makeText(bd, "Enter  Number", Toast.LENGTH_SHORT).show();
        } else {


            bd.bottomSheet.dismiss();
            // A new loader is made on each click. createSingleEntryMap takes it and starts the map
            // with the "type" entry.
            bd.loader = new ProgressDialog2(bd);
            bd.loader.setTitle("Please wait");
            bd.loader.setMessage("While Processing");


            HashMap map = AppUtils.createSingleEntryMap(bd.loader, "type", "customer_care_CallBack");
            FormFieldPutter.putPrefAndValue(bd.appPrefs, "token", map, "token", "admin_id", "10001");
            FormFieldPutter.putPrefAndValue(bd.appPrefs, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("appversion", "2.8.9");
            FormFieldPutter.putText(bd.searchField, map, "mobile");
            map.put("appversioncode", DashboardHelper.requestCode);
            ParamPutter.putPref(bd.appPrefs, "callbackid", map, "list_id");
            ParamPutter.putPref(bd.appPrefs, "network1", map, "network1");
            ParamPutter.putPref(bd.appPrefs, "network2", map, "network2");
            ParamPutter.putPref(bd.appPrefs, "networktype", map, "networktype");
            ParamPutter.putPref(bd.appPrefs, "latitude", map, "latitude");
            ParamPutter.putPref(bd.appPrefs, "longitude", map, "longitude");


            // Here roleid goes through the create call and longitude through putPref. The other
            // listener does the reverse, and both end with the same keys.
            ApiService apiService = (ApiService) RetrofitClient.putPrefAndCreate(bd.appPrefs, "roleid", map, "roleid", ApiService.class);


            Call<Object> call = apiService.getResponse(map);
            // The reply goes to BankDetailsResponseCallback.
            call.enqueue(new BankDetailsResponseCallback(bd));


        }
    }
}
