package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the FingPay micro-ATM SDK's card screen (MicroAtmLoginScreen), which drives a
 * Bluetooth card reader and is not available. It answers as the reader does with a card inserted
 * and its PIN entered: the transaction of the TYPE it is started with (2 cash withdrawal, 4 balance
 * enquiry) for its AMOUNT goes through on the card's account (balance CARD_BALANCE less the amount),
 * with a bank RRN. A card that cannot pay the amount is declined (TRANS_STATUS false, no RRN).
 */
public class MicroAtmLoginScreen extends Activity {

    /** The inserted card's account balance. */
    public static double CARD_BALANCE = 15000.0;

    public String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txnId = getIntent().getStringExtra("TXN_ID");
        int type = getIntent().getIntExtra("TYPE", 4);
        double amount = type == 2 ? parse(getIntent().getStringExtra("AMOUNT")) : 0.0;
        boolean paid = amount <= CARD_BALANCE;
        if (paid) {
            CARD_BALANCE -= amount;
        }
        Intent result = new Intent()
                .putExtra("TRANS_STATUS", paid)
                .putExtra("MESSAGE", paid ? "Transaction successful" : "Insufficient funds")
                .putExtra("TRANS_AMOUNT", paid ? amount : 0.0)
                .putExtra("BALANCE_AMOUNT", CARD_BALANCE)
                .putExtra("TRANS_TYPE", type == 2 ? "WDLS" : "BAL")
                .putExtra("TYPE", type)
                .putExtra("CARD_NAME", "XXXXXXXXXXXX4321")
                .putExtra("BANK_NAME", "State Bank of India")
                .putExtra("CARD_TYPE", "RUPAY")
                .putExtra("TERMINAL_ID", "FP" + getIntent().getIntExtra("MICROATM_MANUFACTURER", 0))
                .putExtra("FP_TRANS_ID", "FP" + txnId)
                .putExtra("TRANS_ID", txnId);
        if (paid) {
            result.putExtra("RRN", String.valueOf(100000000000L + Math.abs(String.valueOf(txnId).hashCode())));
        }
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private static double parse(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (RuntimeException e) {
            return 0.0;
        }
    }
}
