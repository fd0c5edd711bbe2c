package com.fingpay.microatmsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the FingPay micro-ATM SDK's card screen (MicroAtmLoginScreen), which drives a
 * Bluetooth card reader and is not available. It keeps the transaction id it is started with
 * ("TXN_ID") and closes at once with RESULT_CANCELED, as when the user backs out of the reader.
 */
public class MicroAtmLoginScreen extends Activity {

    public String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txnId = getIntent().getStringExtra("TXN_ID");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
