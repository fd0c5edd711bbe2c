package com.ralvario.finosdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.helpers.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import json.JsonObjectWrapper;

/**
 * Stand-in for the Fino SDK's card-reader transaction screen, which drives a Bluetooth micro-ATM
 * device and is not available. It answers as the reader does with a card inserted and its PIN
 * entered: it decrypts the HeaderData with the SDK's header key, gets the session's request key
 * from the partner host (api.ApiClient2) by the header's AuthKey, and reads the RequestData. A
 * balance enquiry (SERVICEID ATMBE) or a withdrawal of an Amount the card's account (CARD_BALANCE)
 * can pay goes through with a bank RRN, answered as the encrypted ClientResponse; a card that
 * cannot pay is declined with ErrorDtls "51|Insufficient funds".
 */
public class MainTransactionActivity extends AppCompatActivity {

    /** The inserted card's account balance. */
    public static double CARD_BALANCE = 15000.0;

    /** The last card transaction's terminal fields, which the SDK's reversal task sends again. */
    public com.ralvario.finosdk.beans.TerminalInfo cardTransactionData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AES_BC aes = AES_BC.getInstance();
        Intent result = new Intent();
        try {
            JsonObjectWrapper header = new JsonObjectWrapper(aes.decryptDecode(getIntent().getStringExtra("HeaderData"), api.ApiClient2.HEADER_KEY));
            String key = api.ApiClient2.requestKey(header.getString("AuthKey"));
            JsonObjectWrapper request = new JsonObjectWrapper(aes.decryptDecode(getIntent().getStringExtra("RequestData"), key));
            boolean withdrawal = !request.getString("SERVICEID").equals("ATMBE");
            double amount = withdrawal ? Double.parseDouble(request.getString("Amount")) : 0.0;
            if (amount > CARD_BALANCE) {
                result.putExtra("ErrorDtls", "51|Insufficient funds");
            } else {
                CARD_BALANCE -= amount;
                String ref = request.getString("ClientRefID");
                Date now = new Date();
                JsonObjectWrapper response = new JsonObjectWrapper();
                response.put("false", "RupayFailed");
                response.put(new SimpleDateFormat("HHmmss", Locale.US).format(now), "TransactionTime");
                response.put(new SimpleDateFormat("ddMMyyyy", Locale.US).format(now), "TransactionDate");
                response.put(String.valueOf(100000 + Math.abs(ref.hashCode()) % 900000), "AuthCode");
                response.put("00", "returnCode");
                response.put("", "ChipData");
                response.put("FN" + request.getString("MerchantId"), "TerminalID");
                response.put(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now), "TransactionDatetime");
                response.put(String.format(Locale.US, "%.2f", CARD_BALANCE), "AvailableBalance");
                response.put("608326XXXXXX4321", "CardNumber");
                response.put(String.valueOf(100000000000L + Math.abs(ref.hashCode())), "RRN");
                response.put("SUCCESS", withdrawal ? "TxnStatus" : "BalanceEnquiryStatus");
                response.put(request.getString("Amount"), "TxnAmt");
                response.put("XXXXXXXX4321", "AccountNo");
                response.put(ref, "X_CORRELATION_ID");
                result.putExtra("ClientResponse", Utils.replaceNewLine(aes.encryptEncode(response.toString(), key)));
            }
        } catch (Exception e) {
            result.putExtra("ErrorDtls", "91|" + e.getMessage());
        }
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
