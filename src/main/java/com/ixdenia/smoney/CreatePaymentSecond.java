/*
 * Prepares payment form fields from values saved in PrefsStore, signs them with a SHA-512 hash and
 * hands them to CreateAccountGateway. onCreate derives a time-based transactionId and loads the
 * merchant key, salt, URLs and customer fields, then calls init to fill paymentParams. The map is
 * passed as the "params" extra, and this activity finishes right away. init must run after those
 * fields are loaded, because both the hash and the params read them. onBackPressed posts a
 * cancellation request built from SessionStore and prefs.
 */
package com.ixdenia.smoney;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.beneficiary.CreatePaymentCallback;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CreatePaymentSecond extends AppCompatActivity {
    /**
     * Filled by init and sent whole as the "params" intent extra; HashMap is Serializable, so it
     * can travel in the intent.
     */
    public final HashMap<String, String> paymentParams = new HashMap<>();
    public String merchantKey = "", salt = "";
    /**
     * Static, so these values persist across instances and are overwritten on each onCreate.
     */
    public static String successUrl = "", failureUrl = "", transactionId;
    public String hash, pendingResponse, txnId, mobile, customerName, pgId;
    public ProgressDialog2 progressDialog;
    public PrefsStore prefs;
    public static String[] dateParts, timeParts;
    public static String seconds, hour;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixdenia.R.layout.content_main);
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            String formattedDate = df.format(c.getTime());
            Calendar time = Calendar.getInstance();
            // HH gives a 24-hour hour, so "14:05:09" splits into "14", "05" and "09".
            SimpleDateFormat date = new SimpleDateFormat("HH:mm:ss");
            String formattedTime = date.format(time.getTime());
            Date currentTime = new Date();
            System.out.println("Current Date: " + currentTime);
            System.out.println("Current time: " + formattedDate);

            dateParts = formattedDate.split("/");

            prefs = new PrefsStore(CreatePaymentSecond.this);

            String session = DateFormat.getTimeInstance().format(currentTime);
            System.out.println(session);
            timeParts = formattedTime.split(":");
            // Pad the hour to two digits
            if (timeParts[0].length() < 2) {
                hour = "0" + timeParts[0];
            } else {
                hour = timeParts[0];
            }
            System.out.println(timeParts[0]);
            System.out.println(timeParts[1]);
            System.out.println(timeParts[2]);
            seconds = timeParts[2];

            merchantKey = this.prefs.getText("MERCHANT_KEYpay");
            salt = this.prefs.getText("SALTpay");
            failureUrl = this.prefs.getText("failer_urlpay");
            successUrl = this.prefs.getText("succecc_urlpay");

            // Month "03", day "07" and time 14:05:09 give "MG0307140509". paymentParams takes its
            // txnid from the txn_idpay pref instead.
            transactionId = "MG" + dateParts[1] + dateParts[2] + hour + timeParts[1] + seconds;
            System.out.println("date and motnh comapre" + transactionId);
            double value = Math.random();

            customerName = this.prefs.getText("namepay");
            mobile = this.prefs.getText("mobilepay");
            pgId = this.prefs.getText("pg_idpay");
            // Must come after merchantKey, salt, the URLs, customerName, mobile and pgId are set,
            // since init reads all of them.
            init();
            Intent intent = new Intent(CreatePaymentSecond.this, CreateAccountGateway.class);
            intent.putExtra("environment", 0);
            intent.putExtra("params", paymentParams);
            startActivityForResult(intent, 100);
            // Finishing right after the launch leaves the gateway screen in this activity's place.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to start payment", Toast.LENGTH_LONG).show();
            finish();
        }


    }


    /**
     * The signed string joins key, txnid, amount, productinfo, firstname and email with pipes,
     * then pgId in the udf1 slot, empty fields and the salt last. The same prefs keys feed the
     * posted fields, so the hash and the form carry the same values.
     */
    public final synchronized void init() {
        String txnid = Integer.toString(new SecureRandom().nextInt());
        long timeStamp = System.currentTimeMillis() / 1000;

        String txn_idpay = prefs.getText("txn_idpay");
        this.txnId = txn_idpay;
        String key = merchantKey;

        String amountpay = prefs.getText("amountpay");
        String optionalpay = prefs.getText("optionalpay");
        String namepay = customerName;
        String emailpay = prefs.getText("emailpay");
        String finalString = key + "|" + txnId + "|" + amountpay + "|" + optionalpay + "|" + namepay + "|" + emailpay + "|" + pgId + "||||||||||" + salt;
        hash = sha512Hex(finalString);

        this.paymentParams.put("key", merchantKey);
        this.paymentParams.put("txnid", txnId);

        String amountpay1 = this.prefs.getText("amountpay");
        this.paymentParams.put("amount", amountpay1);
        String optionalpay1 = this.prefs.getText("optionalpay");
        this.paymentParams.put("productinfo", optionalpay1);
        String namepay1 = this.prefs.getText("namepay");
        this.paymentParams.put("firstname", namepay1);
        String emailpay1 = this.prefs.getText("emailpay");
        this.paymentParams.put("email", emailpay1);
        this.paymentParams.put("phone", mobile);
        String result = DashboardHelper.pendingMessage;

        // A null pendingMessage is sent as an empty lastname.
        this.paymentParams.put("lastname", result != null ? result : "");
        this.paymentParams.put("surl", successUrl);
        this.paymentParams.put("furl", failureUrl);
        this.paymentParams.put("udf1", pgId);
        this.paymentParams.put("udf2", "");
        this.paymentParams.put("udf3", "");
        this.paymentParams.put("udf4", "");
        this.paymentParams.put("udf5", "");
        this.paymentParams.put("hash", hash);
        this.paymentParams.put("service_provider", "payu_paisa");

    }

    /**
     * This method generates hash from the given input.
     *
     */
    public final String sha512Hex(String input) {
        // Uses the platform default charset, so non-ASCII input hashes according to that charset.
        final byte[] bytes = input.getBytes();

        final StringBuffer hexString = new StringBuffer();
        try {
            final MessageDigest mdigest = MessageDigest.getInstance("SHA-512");
            mdigest.reset();
            mdigest.update(bytes);
            final byte[] digest = mdigest.digest();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff turns a signed byte into 0–255; byte -1 becomes "ff", and byte
                // 10 becomes "a", which is padded to "0a". Each of the 64 digest bytes thus yields
                // two characters, 128 in all.
                final String hex = Integer.toHexString(0xff & digest[i]);
                if (hex.length() == 1) {
                    hexString.append("0");
                }

                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException nsae) {
        }

        return hexString.toString();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed starts finishing the activity first; the dialog and the cancel
        // request still run after it.
        super.onBackPressed();
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();

        String failer_url = prefs.getText("failer_url");
        HashMap<String, String> params = new HashMap<>();
        // txnid, pg_id and amount come from the SessionStore singleton, not from the *pay prefs
        // that init used.
        String txnid = SessionStore.getInstance().txnId;
        params.put("txnid", txnid);

        String userid = prefs.getText("userid");
        params.put("userid", userid);
        params.put("admin_id", "10001");
        String deviceid = DashboardHelper.pendingMessage;
        params.put("deviceid", deviceid == null ? "" : deviceid);
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("type", "PGPaymentCancel");
        params.put("status", "CANCEL");
        String roleid = prefs.getText("roleid");
        params.put("roleid", roleid);
        params.put("error_msg", "Cancelled By Customer");
        String pg_id = SessionStore.getInstance().pgId;
        params.put("pg_id", pg_id);
        String amount = SessionStore.getInstance().amount;
        params.put("amount", amount);
        String token = prefs.getText("token");
        params.put("token", token);
        String network1 = prefs.getText("network1");
        params.put("network1", network1);
        String network2 = prefs.getText("network2");
        params.put("network2", network2);
        String networktype = prefs.getText("networktype");
        params.put("networktype", networktype);
        // The service instance comes from RequestSteps.putPrefAndCreate using prefs, this params
        // map and the "roleid" key.
        ApiService apiService =
                RequestSteps.putPrefAndCreate(prefs, "roleid", params, "roleid", ApiService.class);

        apiService
                .getResponse(params)
                .enqueue(new CreatePaymentCallback(CreatePaymentSecond.this));


    }


}
