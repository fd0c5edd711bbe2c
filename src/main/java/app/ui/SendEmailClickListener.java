/*
 * Handles the send button of the email receipt dialog. When the address check matches an empty
 * string it only shows a toast. Otherwise it shows the fragment's loading dialog and posts an
 * email-receipt request built from session preferences, the fragment's trimmed encoded key and
 * transaction id, and the typed address. The reply goes to ActionResponseCallback3 with the
 * fragment.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.util.StringUtils;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SendEmailClickListener implements View.OnClickListener {
   public final ShowEmailDialogListener listener;

   public SendEmailClickListener(ShowEmailDialogListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onClick(View v) {
      // When this check against an empty string matches, only the toast is shown; no loading
      // dialog starts and no request is sent.
      if (StringUtils.isTextEqual(listener.fragment.emailEdit, "")) {
         Toast.makeText(listener.fragment.getActivity(), "Please Enter The Email Id", Toast.LENGTH_SHORT).show();
      } else {
         listener.fragment.showLoading();
         final HashMap<String, String> params = new HashMap<>();
         params.put("admin_id", "10001");
         params.put("userid", listener.fragment.preferenceStore.getText("userid"));
         params.put("token", listener.fragment.preferenceStore.getText("token"));
         params.put("eDevice", "ANDROID");
         params.put("type", "emailreceipt");
         params.put("", listener.fragment.encodedKey.trim());
         params.put("", listener.fragment.encodedTxnId.trim());
         // The address is trimmed, so leading and trailing spaces are not sent.
         params.put("email", listener.fragment.emailEdit.getText().toString().trim());
         params.put("appversion", "2.8.9");
         params.put("appversioncode", DashboardHelper.appVersionCode);
         params.put("roleid", listener.fragment.preferenceStore.getText("roleid"));
         RestClient.ApiInterface apiInterface = RestClient.api;
         HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
         okhttp3.t.a_2 clientBuilder = new okhttp3.t.a_2();
         TimeUnit unit = TimeUnit.MINUTES;
         clientBuilder.a(4L, unit);
         clientBuilder.b(4L, unit);
         clientBuilder.c.add(interceptor);
         com.google.gson.i gsonBuilder = new com.google.gson.i();
         gsonBuilder.l = true;
         Gson gson = gsonBuilder.a();
         // the shared retrofit instance is built on first use
         if (RestClient.retrofit == null) {
            // The client and Gson settings built above reach the shared instance only in this
            // branch; once RestClient.retrofit is set, later sends reuse it unchanged.
            retrofit2.x_2.b_2 retrofitBuilder = new retrofit2.x_2.b_2();
            retrofitBuilder.a(RestClient.BASE_URL);
            retrofitBuilder.b = new okhttp3.t(clientBuilder);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.d.add(converterFactory);
            RestClient.retrofit = retrofitBuilder.b();
         }
         // enqueue returns at once and the response is handled by ActionResponseCallback3 on the
         // fragment; this method does not dismiss the loading dialog itself.
         RestClient.retrofit.b(ApiService.class).getResponse(params).enqueue(new ActionResponseCallback3(listener.fragment));
      }
   }
}
