package com.ralvario.finosdk.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the Fino SDK's card-reader transaction screen, which drives a Bluetooth micro-ATM
 * device and is not available. It has no reader to talk to, so it closes at once with
 * RESULT_CANCELED and no data, which Hostnew reports as an aborted transaction.
 */
public class MainTransactionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
