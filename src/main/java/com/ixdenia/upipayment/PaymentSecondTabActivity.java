/*
 * Prepares a hosted checkout payment and hands it to MakePaymentTabActivity. onCreate loads the
 * merchant key, salt, callback URLs and customer details from preferences. init then fills params
 * with the gateway form fields and a SHA-512 hash, and the map is passed in the "params" extra
 * before this activity finishes. The preference fields must be loaded before init runs, because
 * the hash and the form are built from them. cancelPayment sends a "PGPaymentCancel" report to the
 * backend on back press and when a RESULT_CANCELED result arrives.
 */
package com.ixdenia.upipayment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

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

public class PaymentSecondTabActivity extends AppCompatActivity {

    /**
     * The form posted by MakePaymentTabActivity. The map object itself is final, so each init call
     * overwrites the same keys.
     */
    public final HashMap<String, String> params = new HashMap<>();
    public String merchantKey = "";
    public String salt = "";
    public String firstName;
    public String txnId;
    public String userId;
    public PrefsStore prefsStore;
    public static String successUrl = "";
    public static String failureUrl = "";
    public String phone;
    public ProgressDialog2 progressDialog;
    public static String[] dateParts;
    public static String[] timeParts;
    public static String hourPart;
    public static String secondsPart;
    public static String referenceId;
    public String hash;
    public String responseJson;

    /**
     * Follows the same request flow as the cancel method in MakePaymentTabActivity, but also sends
     * network fields and takes pg_id directly from SessionStore. Any response closes the screen.
     */
    public final void cancelPayment() {
        progressDialog = new ProgressDialog2(PaymentSecondTabActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        progressDialog.show();
        PrefsStore.getText("failer_url");

        final HashMap<String, String> map = new HashMap<>();


        map.put("txnid", SessionStore.getInstance().txnId);

        RequestParamSteps.putPrefAndValue(prefsStore, "userid", map, "userid", "admin_id", "10001");
        String string = DashboardHelper.pendingMessage;
        if (string == null)
            string = "";

        map.put("deviceid", string);

        map.put("eDevice", "ANDROID");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        map.put("type", "PGPaymentCancel");
        map.put("status", "CANCEL");

        map.put("error_msg", "Cancelled By Customer");



        map.put("pg_id", SessionStore.getInstance().pgId);


        map.put("amount", SessionStore.getInstance().amount);

        // Each call hands FormSteps a preference key and the map key with the same name.
        FormSteps.putPref(prefsStore, "token", map, "token");
        FormSteps.putPref(prefsStore, "network1", map, "network1");
        FormSteps.putPref(prefsStore, "network2", map, "network2");
        FormSteps.putPref(prefsStore, "networktype", map, "networktype");

        // RequestSteps handles the "roleid" entry and returns the ApiService that carries the
        // call.
        ApiService api = RequestSteps.putPrefAndCreate(prefsStore, "roleid", map, "roleid", ApiService.class);
        Call<Object> responseFeedback = api.getResponse(map);


        responseFeedback.enqueue(new Callback<Object>() {
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressDialog.dismiss();
                // finish runs before the body is read, so the screen closes whatever "Action" the
                // reply holds.
                finish();

                responseJson = RestClient.createGson().toJson(response.body());

                DashboardHelper.getJsonString("Action",responseJson);
                  DashboardHelper.getJsonString("Message",responseJson);
            }

            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();

            }
        });




    }

    @Override
    public final void  onActivityResult(int reqCode, int resultCode , Intent data) {
        super. onActivityResult(reqCode, resultCode, data);
        // The switch is on the result code, not the request code, so any child that returns
        // RESULT_CANCELED triggers the cancel report.
        switch (resultCode) {

            case RESULT_OK:
                break;
            case RESULT_CANCELED:
                cancelPayment();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        cancelPayment();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        try {


            String currentDateTimeString =new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime());
            // The "HH" pattern always gives two-digit hours from "00" to "23", so hourPart ends up
            // equal to timeParts[0].
            String seconds =new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

            Date date = new Date();
            System.out.println("Current Date: " + date);
            System.out.println("Current time: " + currentDateTimeString);


            dateParts = currentDateTimeString.split("/");
            prefsStore = new PrefsStore(PaymentSecondTabActivity.this);


            String daTime = DateFormat.getTimeInstance().format(date);
            System.out.println(daTime);
            timeParts = seconds.split(":");
            int Hours = Integer.parseInt(timeParts[0]);
            String hoursToMinutes = timeParts[0];
            if(Hours < 10){
                String Hours1 = "0";
                hoursToMinutes = timeParts[0];

            }
            hourPart = hoursToMinutes;
            System.out.println(timeParts[0]);
            System.out.println(timeParts[1]);
            System.out.println(timeParts[2]);
            secondsPart = timeParts[2];


            prefsStore.getClass();
            merchantKey = PrefsStore.getText("MERCHANT_KEY");
            prefsStore.getClass();
            salt = PrefsStore.getText("SALT");


            prefsStore.getClass();
            successUrl = PrefsStore.getText("succecc_url");


            prefsStore.getClass();

            String failerUrl = PrefsStore.getText("failer_url");



            failureUrl = failerUrl;


            // For example, month "03", day "14" and time "09:05:07" give "MG0314090507".
            referenceId = "MG" + dateParts[1] + dateParts[2] + hourPart + timeParts[1] + secondsPart;
            System.out.println("date and motnh comapre" + referenceId);
            Math.random();

            prefsStore.getClass();

            firstName = PrefsStore.getText("name");

            prefsStore.getClass();

            PrefsStore.getText("balance");

            prefsStore.getClass();

            phone = PrefsStore.getText("mobile");

            prefsStore.getClass();

            userId = PrefsStore.getText("userid");











            // init reads merchantKey, salt, the URLs, firstName, phone and userId, so it has to
            // run after they are loaded above.
            init();
            final Intent intent = new Intent(this, (Class) MakePaymentTabActivity.class);
            intent.putExtra("environment", 0);
            intent.putExtra("params", params);


            // The activity closes right after the launch, and the payment screen takes over.
            startActivityForResult(intent, 100);

            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Unable to start payment", Toast.LENGTH_LONG).show();
            finish();
        }

    }






    /**
     * Reads txnId, amount and email from SessionStore and combines them with the fields loaded in
     * onCreate. The method is synchronized, so two init calls never interleave their writes to
     * params.
     */
    public final synchronized void init() {

        // Checksum
        Integer rand = new SecureRandom().nextInt();
        long unixTime = (System.currentTimeMillis() / 1000L);


        // The hash joins these values with '|' in a fixed order: key, txnid, amount, "STOCK",
        // firstname, email, udf1, then nine empty fields and finally the salt. params below
        // carries the same values, so a change to one has to be mirrored in the other.
        txnId = SessionStore.getInstance().txnId;

        // checksum calculations
        hash = sha512(merchantKey + "|" + txnId + "|"
                + SessionStore.getInstance().amount + "|STOCK|" + firstName + "|" + SessionStore.getInstance().email + "|" +
                userId + "||||||||||" + salt);

        params.put("key", merchantKey);      //Merchant Key

        params.put("txnid", txnId);    // Transaction Id
        params.put("amount", SessionStore.getInstance().amount);      //Transaction Amount
        params.put("productinfo", "STOCK");
        params.put("firstname", firstName);         //Buyer First Name
        params.put("email", SessionStore.getInstance().email);   //Buyer Email ID
        params.put("phone", phone);     //Buyer Phone Number

        // The same DashboardHelper value that the cancel report sends as "deviceid" goes here, and
        // null becomes "".
        String string = DashboardHelper.pendingMessage;
        if (string != null) {
            params.put("lastname", string);
        } else {
            params.put("lastname", "");
        }

        params.put("surl", successUrl);     //Success URL
        params.put("furl", failureUrl);     //Failure URL

        params.put("udf1", userId);
        params.put("udf2", "");
        params.put("udf3", "");
        params.put("udf4", "");
        params.put("udf5", "");

        // The gateway receives the hash alongside the fields it was computed from.
        params.put("hash", hash);
        params.put("service_provider", "payu_paisa");



    }


    /**
     * Hashes the text's default-charset bytes with SHA-512 and returns lowercase hex, two
     * characters per byte and 128 characters in total. If the algorithm is unavailable it returns
     * an empty string.
     */
    public final String sha512(String param) {

        byte[] bytes = param.getBytes();

        MessageDigest md = null;
        StringBuffer sb = new StringBuffer();
        try {
            md = MessageDigest.getInstance("SHA-512");

            md.reset();
            md.update(bytes);

            byte byteData[] = md.digest();

            //convert the byte to hex format method
            sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                String hex = Integer.toHexString(0xff & byteData[i]);
                // Single-digit hex values are padded with a leading zero; for example, byte 0x0A
                // gives "a", which is written as "0a".
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {

        }
        return sb.toString();
    }
}
