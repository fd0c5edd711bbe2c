/*
 * Click handler for the KYC screen's verify button. It requires both the PAN and Aadhaar fields to
 * be filled, then saves them to the fragment's prefs, disables the update button and shows a
 * progress dialog. Next it builds a request map from fixed values and stored prefs and sends it
 * through ApiService.getResponse, with PanLinkCallback handling the reply. The shared
 * RestClient.retrofit is built here only if it is still null.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import converter.JsonBodyConverterFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.PrefsHelper;
import app.util.StringUtils;
import com.google.gson.Gson;

public final class EkycVerifyClickListener implements View.OnClickListener {
    public final KycFragment fragment;
    public final Edittext_ipay panField;
    public final Edittext_ipay aadhaarField;

    public EkycVerifyClickListener(KycFragment fragment, Edittext_ipay panField, Edittext_ipay aadhaarField) {
        this.fragment = fragment;
        this.panField = panField;
        this.aadhaarField = aadhaarField;
    }

    @Override
    public final void onClick(View view) {
        KycFragment fragment = this.fragment;
        // PAN is checked first, so with both fields empty only the PAN toast appears.
        if (StringUtils.textEquals(this.panField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter PAN Number", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.textEquals(this.aadhaarField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter Aadhaar Number", Toast.LENGTH_SHORT).show();
        } else {
            // Disabled before the request goes out so further taps cannot send it again; nothing
            // in this class enables it again.
            fragment.ekycUpdateButton.setEnabled(false);
            // Both numbers are saved before the map is built because the putPref calls below name
            // these same prefs keys.
            PrefsHelper.saveText(this.aadhaarField, fragment.prefs, "aadhaarcardvalue");
            fragment.prefs.putString("pancardvalue", this.panField.getText().toString());
            DialogManager.getInstance().showProgress(fragment.getActivity(), "Please Wait", PrefsStore.getString("ekyc_otp_message"));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "EKYC_Verificaion");
            hashMap.put("admin_id", "10001");
            // Each putPref call names a prefs key and the request key it belongs under; for
            // example, prefs "addressprofile" maps to request key "gpslocation".
            FormSteps.putPref(fragment.prefs, "userid", hashMap, "userid");
            FormSteps.putPref(fragment.prefs, "token", hashMap, "token");
            FormSteps.putPref(fragment.prefs, "roleid", hashMap, "roleid");
            String str = DashboardHelper.pendingMessage;
            // A null pendingMessage is sent as an empty deviceid instead of leaving the key out.
            if (str == null) {
                str = "";
            }
            hashMap.put("deviceid", str);
            FormSteps.putPref(fragment.prefs, "aadhaarcardvalue", hashMap, "aadhaar_number");
            FormSteps.putPref(fragment.prefs, "pancardvalue", hashMap, "pan_number");
            FormSteps.putPref(fragment.prefs, "addressprofile", hashMap, "gpslocation");
            FormSteps.putPref(fragment.prefs, "latitude", hashMap, "latitude");
            FormSteps.putPref(fragment.prefs, "longitude", hashMap, "longitude");
            RestClient.ApiInterface apiInterface = RestClient.api;
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            okhttp3.t.a_2 clientBuilder = new okhttp3.t.a_2();
            TimeUnit timeUnit = TimeUnit.MINUTES;
            clientBuilder.a(10, timeUnit);
            clientBuilder.b(10, timeUnit);
            com.google.gson.i gsonBuilder = new com.google.gson.i();
            gsonBuilder.l = true;
            Gson gson = gsonBuilder.a();
            // Builds the shared Retrofit instance on first use
            if (RestClient.retrofit == null) {
                retrofit2.x_2.b_2 retrofitBuilder = new retrofit2.x_2.b_2();
                retrofitBuilder.a(RestClient.BASE_URL);
                retrofitBuilder.b = new okhttp3.t(clientBuilder);
                JsonBodyConverterFactory converterFactory = new JsonBodyConverterFactory(gson);
                retrofitBuilder.d.add(converterFactory);
                RestClient.retrofit = retrofitBuilder.b();
            }
            // The service is created from the shared instance, so if other code built
            // RestClient.retrofit first, that instance's client and converter are used instead of
            // the ones configured above.
            RestClient.retrofit.b(ApiService.class).getResponse(hashMap).enqueue(new PanLinkCallback(fragment));
        }
    }
}
