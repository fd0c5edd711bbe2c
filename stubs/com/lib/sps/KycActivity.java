package com.lib.sps;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the e-KYC screen of the "com.lib.sps" SDK (not available as a library). The remit
 * screen starts it for result with the session token; this stand-in ends at once with
 * RESULT_CANCELED, so the caller sees the KYC as not done.
 */
public class KycActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
