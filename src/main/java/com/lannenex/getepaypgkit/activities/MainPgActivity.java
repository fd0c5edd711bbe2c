/*
 * Runs one payment through a WebView and returns the outcome to the activity that launched it.
 * onCreate reads the merchant, amount, user-defined fields and the iv/KEY pair from intent extras.
 * It serialises an invoice request to JSON, encrypts it with AesEncryptionv2 and posts it through
 * pgGenerateInvoice. A SUCCESS reply is decrypted for a paymentId and a payment URL; the id is
 * reported through sendpidtostarec and the URL is loaded under AppWebViewClient. When a page whose
 * URL contains "pgPaymentResponse" finishes, getInvoiceStatus sends the stored paymentId, decrypts
 * the status, sets it as the "response" extra with RESULT_OK and finishes.
 */
package com.lannenex.getepaypgkit.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannenex.getepaypgkit.ApiInterface.API_Interface;
import com.lannenex.getepaypgkit.R;
import com.lannenex.getepaypgkit.pojo.InvoiceStatus.InvoiceStatusResponse;
import com.lannenex.getepaypgkit.pojo.InvoiceStatus.InvoiceStatusResponseEnc;
import com.lannenex.getepaypgkit.pojo.PgGenerateInvoice.PgGenerateInvoiceRequest;
import com.lannenex.getepaypgkit.pojo.PgGenerateInvoice.PgGenerateInvoiceRequestDec;
import com.lannenex.getepaypgkit.pojo.PgGenerateInvoice.PgGenerateInvoiceResponseEnc;
import com.lannenex.getepaypgkit.utils.AesEncryptionv2;
import com.lannenex.getepaypgkit.utils.AllApiCall;
import com.lannenex.getepaypgkit.utils.Common;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPgActivity extends AppCompatActivity {

    private WebView webView;
    /**
     * Set to true only when a SUCCESS status reply decrypts to a non-null bean; after that, later
     * "pgPaymentResponse" page finishes skip the status query.
     */
    private boolean isUpdate = false;
    private ProgressDialog progressDialog;
    /**
     * All of these come from intent extras in onCreate; an extra that is absent leaves its field
     * null. mobile and pgid are read from the extras "udf1" and "udf4".
     */
    private String token,mobile,pgid,udf2,udf5,udf3,adminid,roleid,deviceid,edevice,appversion,appversioncode,latitude,longitude,userid;
    /**
     * paymentId and url are set from the decrypted invoice reply. AppWebViewClient later reads
     * paymentId for the status query, so it has to be set before that client is installed.
     */
    private String name,terminalId,mid,amount,txnId,iv,KEY,callbackurl,finalURL,url,paymentId,finalUrl2,dateString1,txnStatus;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pgmain);

        webView = findViewById(R.id.webview);
        progressDialog = new ProgressDialog(MainPgActivity.this);

        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss it; only the network callbacks and the
        // WebView client hide it.
        progressDialog.setCancelable(false);

        long now = System.currentTimeMillis();
        // The pattern yields a four-digit year, month and day joined by slashes, formatted in the
        // device's default time zone; it is sent as transactionDate.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");
        dateString1 = formatter1.format(now);

        terminalId = getIntent().getStringExtra("terminalId");
        mid = getIntent().getStringExtra("mid");
        amount = getIntent().getStringExtra("amount");
        name = getIntent().getStringExtra("name");
        txnId = getIntent().getStringExtra("merchantTxnID");
        iv = getIntent().getStringExtra("iv");
        KEY = getIntent().getStringExtra("KEY");
        callbackurl = getIntent().getStringExtra("callbackUrl");
        mobile = getIntent().getStringExtra("udf1");
        pgid = getIntent().getStringExtra("udf4");
        udf2 = getIntent().getStringExtra("udf2");
        udf5 = getIntent().getStringExtra("udf5");
        udf3 = getIntent().getStringExtra("udf3");

        adminid = getIntent().getStringExtra("admin_id");
        deviceid = getIntent().getStringExtra("deviceid");
        edevice = getIntent().getStringExtra("eDevice");
        appversion = getIntent().getStringExtra("appversion");
        appversioncode = getIntent().getStringExtra("appversioncode");

        roleid = getIntent().getStringExtra("roleid");
        token = getIntent().getStringExtra("token");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        userid = getIntent().getStringExtra("userid");


        // Both crypto values are needed to encrypt the request. If either is missing, no request
        // is made, no result is set and the activity shows an empty WebView.
        if ((iv != null) && (KEY != null)) {

            PgGenerateInvoiceRequestDec pgGenerateInvoiceRequestDec = new PgGenerateInvoiceRequestDec();

            pgGenerateInvoiceRequestDec.setAmount(amount);
            pgGenerateInvoiceRequestDec.setMid(mid);
            pgGenerateInvoiceRequestDec.setMerchantTransactionId(txnId);
            // paymentMode, productType, txnType and currency are fixed for every request; only the
            // fields taken from extras vary per call.
            pgGenerateInvoiceRequestDec.setPaymentMode("ALL");
            pgGenerateInvoiceRequestDec.setProductType("IPG");
            pgGenerateInvoiceRequestDec.setTerminalId(terminalId);
            pgGenerateInvoiceRequestDec.setTxnType("single");
            pgGenerateInvoiceRequestDec.setTxnNote(udf5);
            pgGenerateInvoiceRequestDec.setTransactionDate(dateString1);
            pgGenerateInvoiceRequestDec.setCurrency("INR");
            pgGenerateInvoiceRequestDec.setUdf1(mobile);
            pgGenerateInvoiceRequestDec.setUdf2(udf2);
            pgGenerateInvoiceRequestDec.setUdf3(udf3);
            pgGenerateInvoiceRequestDec.setUdf4(pgid);
            pgGenerateInvoiceRequestDec.setUdf5(udf5);
            pgGenerateInvoiceRequestDec.setCallbackUrl(callbackurl);
            pgGenerateInvoiceRequestDec.setRu(Common.RU);


            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            Gson gson = gsonBuilder.create();
            String json = gson.toJson(pgGenerateInvoiceRequestDec);

            Log.e("TAG", "onCreateView: PG Generate Invoice Request : " + json);

            // Only mid, terminalId and the encrypted JSON are placed in the request body that
            // pgGenerateInvoice sends.
            pgGenerateInvoice(name, name, terminalId, mid, terminalId, AesEncryptionv2.encrypt2(iv, KEY, json));

        }
    }

    /**
     * Splits each entry on '=' and trims only the key. "a=1" maps a to "1", and "c=x=y" maps c to
     * "x" because later pieces are dropped. "b" and "d=" both map to "0", since split discards the
     * trailing empty piece. A repeated key keeps its last value.
     */
    private static HashMap<String, String> convertArrayListToHashMap(String[] arrayList) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        for (String str : arrayList) {
            String[] keyValuePairs = str.split("=");
            if (keyValuePairs.length > 1) {
                hashMap.put(keyValuePairs[0].trim(), keyValuePairs[1]);
            } else {
                hashMap.put(keyValuePairs[0].trim(), "0");
            }
        }
        return hashMap;
    }

    /**
     * Posts the encrypted status query for paymentId. Every path sets RESULT_OK, so the caller
     * tells the outcomes apart by the "response" extra: a decrypted InvoiceStatusResponse, or the
     * literal string "null" on a missing body, missing payload, parse error or network failure.
     */
    public void getInvoiceStatus(String mid, String terminalId, String req) {

        PgGenerateInvoiceRequest pgGenerateInvoiceRequest = new PgGenerateInvoiceRequest();
        pgGenerateInvoiceRequest.setMid(mid);
        pgGenerateInvoiceRequest.setTerminalId(terminalId);
        pgGenerateInvoiceRequest.setReq(req);

        API_Interface apiService = AllApiCall.getRetrofitInstance(MainPgActivity.this).create(API_Interface.class);
        Call<InvoiceStatusResponseEnc> call = apiService.getInvoiceStatus(pgGenerateInvoiceRequest);
        call.enqueue(new Callback<InvoiceStatusResponseEnc>() {
            @Override
            public void onResponse(Call<InvoiceStatusResponseEnc> call, Response<InvoiceStatusResponseEnc> response) {

                InvoiceStatusResponseEnc invoiceStatusResponseEnc = response.body();
                if (invoiceStatusResponseEnc != null) {

                    // The dialog, which has stayed up since the payment page started, is hidden
                    // here once any body arrives.
                    progressDialog.dismiss();
                    String message = null;
                    if (invoiceStatusResponseEnc.getResponse() != null) {
                        message = invoiceStatusResponseEnc.getResponse();
                        // Here the status is compared ignoring case, whereas pgGenerateInvoice
                        // uses an exact equals.
                        if (invoiceStatusResponseEnc.getStatus().equalsIgnoreCase("SUCCESS")) {

                            try {
                                // Uses the same iv and KEY that encrypted the request, so the
                                // reply must have been encrypted with that pair.
                                message = AesEncryptionv2.decrypt2(iv, KEY, message);

                                Gson gson = new Gson();

                                InvoiceStatusResponse bean = gson.fromJson(message, InvoiceStatusResponse.class);

                                if (bean != null) {
                                    // Only this branch sets the flag; the null-bean branch below
                                    // returns the same result without it.
                                    isUpdate = true;

                                    Intent intent = new Intent();
                                    intent.putExtra("response", bean);
                                    setResult(RESULT_OK, intent);

                                } else {

                                    Intent intent = new Intent();
                                    intent.putExtra("response", bean);
                                    setResult(RESULT_OK, intent);

                                }
                                // The result set above reaches the caller when the activity
                                // finishes.
                                finish();

                                Log.e("TAG", "onCreateView: PG Generate Invoice Response : " + message);
                            }
                            catch (Throwable e) {
                                Log.e("JSON Object", "Could not parse malformed JSON: \"" + message + "\"");
                                Intent intent = new Intent();
                                intent.putExtra("response", "null");
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {

                            Log.e("TAG", "onCreateView: PG Generate Invoice Response : " + message);

                            // For a non-SUCCESS status the payload is still decrypted and parsed,
                            // and a non-null bean is returned like a success.
                            String decrypt = AesEncryptionv2.decrypt2(iv, KEY, message);

                            Gson gson = new Gson();

                            InvoiceStatusResponse bean = gson.fromJson(decrypt, InvoiceStatusResponse.class);

                            // When the bean is null, no result is set and the activity stays open
                            // on the current page.
                            if (bean != null) {

                                Intent intent = new Intent();
                                intent.putExtra("response", bean);
                                setResult(RESULT_OK, intent);

                                finish();

                            }
                        }
                    } else {

                        Intent intent = new Intent();
                        intent.putExtra("response", "null");
                        setResult(RESULT_OK, intent);

                        finish();
                    }

                } else {

                    progressDialog.dismiss();

                    Intent intent = new Intent();
                    intent.putExtra("response", "null");
                    setResult(RESULT_OK, intent);

                    finish();

                    // The toast still appears after finish(), because it is tied to the
                    // application window rather than to this activity's lifetime.
                    Toast.makeText(MainPgActivity.this, getString(R.string.invoice_not_created), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InvoiceStatusResponseEnc> call, Throwable t) {
                // A transport failure gives the caller the same "null" response as an empty body.
                progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("response", "null");
                setResult(RESULT_OK, intent);

                finish();
                System.out.println("result negetive=>" + t.getMessage());
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, so it leaves the activity only from the first
        // page loaded.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Installed only after a successful invoice reply, so its callbacks can rely on paymentId, iv
     * and KEY already being set.
     */
    public class AppWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A substring match: any URL containing this text counts as the gateway's return page.
            // The dialog is left showing while the status query runs and is hidden in that query's
            // callback.
            if (url.contains("pgPaymentResponse")) {
                if (!isUpdate) {
                    try {

                        PgGenerateInvoiceRequestDec pgGenerateInvoiceRequestDec = new PgGenerateInvoiceRequestDec();
                        pgGenerateInvoiceRequestDec.setMid(mid);
                        pgGenerateInvoiceRequestDec.setTerminalId(terminalId);
                        pgGenerateInvoiceRequestDec.setPaymentId(paymentId);
                        // The status query sends only mid, terminalId and paymentId; referenceNo
                        // and status go as empty strings.
                        pgGenerateInvoiceRequestDec.setReferenceNo("");
                        pgGenerateInvoiceRequestDec.setStatus("");

                        String json = "";

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.disableHtmlEscaping();
                        Gson gson = gsonBuilder.create();
                        json = gson.toJson(pgGenerateInvoiceRequestDec);

                        Log.e("TAG", "onCreateView: PG Generate Invoice Request : " + json);

                        getInvoiceStatus(mid, terminalId, AesEncryptionv2.encrypt2(iv, KEY, json));
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        Toast.makeText(MainPgActivity.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }

            } else {
                progressDialog.dismiss();
            }
            // Clears the WebView cache after every page finish, including files on disk, because
            // the argument is true.
            webView.clearCache(true);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown on every page start, including redirects; it is hidden on finish or when a
            // navigation is taken over.
            progressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // URLs without a host (e.g. tel:, mailto:) are left to the WebView
            if (uri.getHost() == null || uri.getHost().length() == 0) {
                return false;
            }
            try {

                // A substring match for UPI payment links, which are handed to whatever app
                // handles ACTION_VIEW for that URI.
                if (url.contains("upi://pay?pa")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                view.stopLoading();
                Toast.makeText(view.getContext(), "UPI supported applications not found", Toast.LENGTH_SHORT).show();
                String js = "javascript:(function() { document.getElementsByClassName(\"intent-off\")[0].click();})()";
                view.loadUrl(js);
                return true;
            }
            // Every other URL with a host is loaded in this same WebView; returning true tells the
            // WebView the app has handled the navigation.
            progressDialog.dismiss();
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Posts the encrypted invoice request and, on success, starts the payment page. Failures only
     * show a toast or log and leave the activity open with no result set.
     */
    public void pgGenerateInvoice(String userId, String userName, String mobile, String mid, String terminalId, String req) {

        progressDialog.show();

        PgGenerateInvoiceRequest pgGenerateInvoiceRequest = new PgGenerateInvoiceRequest();
        pgGenerateInvoiceRequest.setMid(mid);
        pgGenerateInvoiceRequest.setTerminalId(terminalId);
        pgGenerateInvoiceRequest.setReq(req);

        API_Interface apiService = AllApiCall.getRetrofitInstance(MainPgActivity.this).create(API_Interface.class);
        Call<PgGenerateInvoiceResponseEnc> call = apiService.pgGenerateInvoice(pgGenerateInvoiceRequest);
        call.enqueue(new Callback<PgGenerateInvoiceResponseEnc>() {
            @Override
            public void onResponse(Call<PgGenerateInvoiceResponseEnc> call, Response<PgGenerateInvoiceResponseEnc> response) {

                PgGenerateInvoiceResponseEnc pgGenerateInvoiceResponseEnc = response.body();
                if (pgGenerateInvoiceResponseEnc != null) {

                    String message = null;
                    String status = pgGenerateInvoiceResponseEnc.getStatus();
                    message = pgGenerateInvoiceResponseEnc.getMessage();

                    // An exact, case-sensitive match; any other status is treated as a failure and
                    // its message is shown.
                    if (status.equals("SUCCESS")) {

                        progressDialog.dismiss();

                        Toast.makeText(MainPgActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        String response1 = pgGenerateInvoiceResponseEnc.getResponse();

                        try {

                            response1 = AesEncryptionv2.decrypt2(iv, KEY, response1);

                            Gson gson = new Gson();

                            // The decrypted JSON is parsed into the same envelope class, which
                            // also carries the paymentId and paymentUrl fields.
                            PgGenerateInvoiceResponseEnc bean = gson.fromJson(response1, PgGenerateInvoiceResponseEnc.class);

                            if (bean != null) {

                                paymentId = bean.getPaymentId();
                                url = bean.getPaymentUrl();

                                // The payment id is reported with an empty third argument before
                                // the payment page is loaded; that call runs on its own and its
                                // outcome is not awaited.
                                sendpidtostarec(paymentId, txnId, "");
                                finalUrl2 = "function asd() {\n" +
                                        "            var box1 = window.document.getElementById(\"box1\").getElementsByTagName(\"p\");\n" +
                                        "            var arr = [];\n" +
                                        "            for(i = 0; i<=box1.length -1; i++ ) {\n" +
                                        "             arr.push(box1[i].innerText);\n" +
                                        "            };\n" +
                                        "            return arr;\n" +
                                        "          };\n" +
                                        "    asd();";

                                WebSettings settings = webView.getSettings();
                                // JavaScript is needed both by the gateway page and by the
                                // "intent-off" fallback script in shouldOverrideUrlLoading.
                                settings.setJavaScriptEnabled(true);
                                settings.setDomStorageEnabled(true);
                                settings.setLoadWithOverviewMode(true);
                                settings.setUseWideViewPort(true);
                                settings.setBuiltInZoomControls(true);
                                settings.setDisplayZoomControls(false);
                                settings.setSupportZoom(true);
                                settings.setDefaultTextEncodingName("utf-8");

                                // The client is set before loadUrl, so the first page's start and
                                // finish events already reach AppWebViewClient.
                                webView.setWebViewClient(new AppWebViewClient());
                                Log.e("ContentValues", "onResponse URL : " + url);

                                webView.loadUrl(url);
                            }
                            Log.e("TAG", "onCreateView: PG Generate Invoice Response : " + response1);
                        }
                        catch (Throwable e) {
                            Log.e("JSON Object", "Could not parse malformed JSON: \"" + response1 + "\"");
                        }

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(MainPgActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    progressDialog.dismiss();

                    Toast.makeText(MainPgActivity.this, getString(R.string.invoice_not_created), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PgGenerateInvoiceResponseEnc> call, Throwable t) {
                System.out.println("result negetive=>" + t.getMessage());
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    /**
     * Sends the payment and transaction ids, together with the session values from the intent, as
     * a field map. It uses a separate Retrofit instance from the invoice calls, and its reply is
     * only logged.
     */
    public void sendpidtostarec(String pgid,String txnid,String latlong) {
        HashMap<String, String> mapData = new HashMap();
        mapData.put("admin_id", adminid);
        mapData.put("userid", userid);
        mapData.put("roleid", roleid);
        mapData.put("token", token);
        // Only deviceid is replaced with "" when null; the other values go into the map as they
        // are, including null.
        mapData.put("deviceid", deviceid == null ? "" : deviceid);
        mapData.put("gateway", "SamplePay");
        mapData.put("type", "PG_ini_Update");
        mapData.put("pgid", pgid);
        mapData.put("txnid", txnid);
        mapData.put("appversion", appversion);
        mapData.put("appversioncode", appversioncode);
        mapData.put("latitude", latitude);
        mapData.put("longitude", longitude);
        // roleid was already put above with the same value, so the map still holds a single roleid
        // entry.
        mapData.put("roleid", roleid);

        // getRetrofitInstanceforstar is a different client from the getRetrofitInstance used for
        // the invoice and status calls.
        API_Interface apiService = AllApiCall.getRetrofitInstanceforstar(MainPgActivity.this).create(API_Interface.class);
        Call<Object> call = apiService.getResponse(mapData);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Log.d("updated", "");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.d("updated11", "");
            }
        });

    }

}
