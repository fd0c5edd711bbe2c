/*
 * Starts a payment: onCreate reads the merchant key, salt, return URLs and user details from
 * PrefsStore, and init turns them into a form map signed with a SHA-512 hash. The map is handed to
 * MakePaymentActivity, and this activity then closes. sendCancelRequest reports a cancelled
 * payment to the server when the user presses back or a cancelled result arrives. Both the payment
 * form and the cancel request take the transaction id and amount from SessionStore, so they
 * describe the same transaction.
 */
package com.ixdenia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import helpers.PrefsHelper;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.listeners.SessionStore;

import com.ixdenia.Common.RestClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentSecond extends AppCompatActivity {

    /**
     * Static and set on every onCreate; while empty, init leaves surl or furl out of the form.
     */
    public static String successUrl = "";
    public static String failureUrl = "";


    public String txnId;
    public String hash;
    public PrefsStore preferences;
    public ProgressDialog2 progressDialog;

    public String responseMessage;
    public static String[] timeParts;
    public static String[] dateParts;

    public String userName;
    public String phone;
    public String userId;

    /**
     * Filled only by init and sent whole as the "params" extra, so init must run before the intent
     * is built.
     */
    public final HashMap<String, String> paymentParams = new HashMap();

    /**
     * Both stay empty until onCreate loads them, and both go into the signed string, so init run
     * earlier would sign with empty values.
     */
    public String merchantKey = "";
    public String salt = "";

    /**
     * Shows a progress dialog, builds a cancel form from SessionStore and preference values, and
     * sends it asynchronously; the dialog is closed only inside the callback.
     */
    public final void sendCancelRequest() {

        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();

        preferences.getClass();
        PrefsStore.getText("failer_url");

        HashMap params = new HashMap<>();
        params.put("txnid", SessionStore.getInstance().txnId);

        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences, "userid", params, "userid", "admin_id", "10001");

        // Falls back to an empty string so the deviceid key is always present.
        if (DashboardHelper.pendingMessage != null) {
            params.put("deviceid", DashboardHelper.pendingMessage);
        } else {
            params.put("deviceid", "");
        }
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("type", "PGPaymentCancel");
        params.put("status", "CANCEL");
        params.put("error_msg", "Cancelled By Customer");

        // pg_id is read from the object fetchRole returns; fetchRole is also given the map and the
        // "roleid" key.
        params.put("pg_id", PrefsHelper.fetchRole(preferences, "roleid", params, "roleid").pgId);
        params.put("amount", SessionStore.getInstance().amount);

        androidx.recyclerview.widget.FormSteps.putPref(preferences, "token", params, "token");

        androidx.recyclerview.widget.FormSteps.putPref(preferences, "network1", params, "network1");

        androidx.recyclerview.widget.FormSteps.putPref(preferences, "network2", params, "network2");

        androidx.recyclerview.widget.FormSteps.putPref(preferences, "networktype", params, "networktype");

        // The helper gives the service that getResponse is called on with the finished map.
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(preferences, "roleid", params, "roleid", ApiService.class);
        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // On any HTTP response the dialog is closed and the activity finished before the
                // body is turned into JSON and its Action and Message fields are read.
                progressDialog.dismiss();
                finish();
                responseMessage = RestClient.createGson().toJson(response.body());
                DashboardHelper.getJsonString("Action", responseMessage);
                DashboardHelper.getJsonString("Message", responseMessage);


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure only the dialog closes; the activity stays open and the request is
                // not retried.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * super runs first, and the cancel request is still sent after it.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        sendCancelRequest();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks reduce to resultCode == RESULT_CANCELED; RESULT_OK and other codes do
        // nothing, and requestCode is not checked.
        if (resultCode != RESULT_OK && resultCode == RESULT_CANCELED) {
            sendCancelRequest();

        }
    }

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);

        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            String formattedDate = df.format(Calendar.getInstance().getTime());
            SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss");
            String formattedDate2 = df1.format(Calendar.getInstance().getTime());

            Date date = new Date();
            String formattedTime = DateFormat.getTimeInstance().format(date);
            System.out.println(formattedTime);

            dateParts = formattedDate.split("/");
            // The PrefsStore instance is built here, before any of the getText reads below.
            preferences = new PrefsStore(this);

            timeParts = formattedDate2.split(":");
            String hour = timeParts[0];
            if (Integer.parseInt(hour) < 10) {
                hour = "0" + timeParts[0];
            } else
                hour = timeParts[0];
            String second = timeParts[2];

            preferences.getClass();
            merchantKey = PrefsStore.getText("MERCHANT_KEY");

            preferences.getClass();
            salt = PrefsStore.getText("SALT");

            preferences.getClass();
            successUrl = PrefsStore.getText("succecc_url");

            preferences.getClass();
            failureUrl = PrefsStore.getText("failer_url");


            String month = dateParts[1];

            String day = dateParts[2];

            String min = timeParts[1];

            double random = Math.random();

            preferences.getClass();
            userName = PrefsStore.getText("name");

            preferences.getClass();
            String amount = PrefsStore.getText("balance");

            preferences.getClass();
            phone = PrefsStore.getText("mobile");

            preferences.getClass();
            userId = PrefsStore.getText("userid");

            // Must follow the preference reads, since init copies merchantKey, salt, both URLs,
            // userName, phone and userId into the hash and the form.
            init();

            Intent intent = new Intent(this, MakePaymentActivity.class);
            intent.putExtra("environment", 0);
            intent.putExtra("params", paymentParams);
            // Request code 100 is not compared anywhere; onActivityResult reacts only to the
            // result code.
            startActivityForResult(intent, 100);


            // The activity finishes right after starting the payment screen.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to start payment", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    public final synchronized void init() {


        Integer.toString(new SecureRandom().nextInt());
        long ss = System.currentTimeMillis() / 1000L;
        // Taken from SessionStore so that the cancel request sends the same txnid.
        txnId = SessionStore.getInstance().txnId;


        // key|txnid|amount|productinfo|firstname|email|udf1..udf5|||||| followed by the salt
        String StringToReverseHash = merchantKey + "|" + txnId + "|" + SessionStore.getInstance().amount +
                "|" + "STOCK" + "|" + userName + "|" + SessionStore.getInstance().email + "|" + userId +
                "|" + "" + "|" + "" + "|" + "" + "|" + "" + "|" + "" + "|" + "" + "|" + "" + "|" + "" + "|" + "" + "|" +
                salt;
        // The order and values here must match the form: amount, productinfo "STOCK", firstname,
        // email and udf1 appear in both, and the nine empty fields match the blank udf2 to udf5
        // and the rest. Changing a form value without changing this string makes the hash describe
        // different data.
        hash = sha512Hex(StringToReverseHash);


        paymentParams.put("key", merchantKey);
        paymentParams.put("txnid", txnId);
        paymentParams.put("amount", SessionStore.getInstance().amount);
        paymentParams.put("productinfo", "STOCK");
        paymentParams.put("firstname", userName);
        paymentParams.put("email", SessionStore.getInstance().email);
        paymentParams.put("phone", phone);
        // Same fallback as the cancel request: lastname is empty when pendingMessage is null.
        if (DashboardHelper.pendingMessage != null) {
            paymentParams.put("lastname", DashboardHelper.pendingMessage);
        } else {
            paymentParams.put("lastname", "");
        }

        // An empty URL leaves the key out of the map rather than sending an empty value.
        if (!successUrl.equals(""))
            paymentParams.put("surl", successUrl);

        if (!failureUrl.equals(""))
            paymentParams.put("furl", failureUrl);

        paymentParams.put("udf1", userId);
        paymentParams.put("udf2", "");
        paymentParams.put("udf3", "");
        paymentParams.put("udf4", "");
        paymentParams.put("udf5", "");
        paymentParams.put("hash", hash);
        paymentParams.put("service_provider", "payu_paisa");

    }


    /**
     * Returns the digest as lowercase hex, two characters per byte, so a normal result is 128
     * characters long.
     */
    public final String sha512Hex(String hashString) {
        StringBuffer hash = new StringBuffer();
        // getBytes uses the platform default charset, so any non-ASCII name or email is hashed in
        // that encoding.
        byte[] hashSequence = hashString.getBytes();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashSequence);
            byte messageDigest[] = algorithm.digest();
            for (int i = 0; i < messageDigest.length; i++) {
                // The mask turns the signed byte into 0 to 255: byte -1 gives 255, "ff"; byte 10
                // gives "a", padded to "0a" below.
                String hex = Integer.toHexString(0xFF & messageDigest[i]);
                if (hex.length() == 1)
                    hash.append("0");
                hash.append(hex);
            }
        } catch (NoSuchAlgorithmException nsae) {
        }
        // If SHA-512 is unavailable the exception is swallowed and an empty string is returned,
        // which init then puts in the form as the hash.
        return hash.toString();
    }
}
