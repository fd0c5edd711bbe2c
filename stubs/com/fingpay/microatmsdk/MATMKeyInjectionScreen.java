package com.fingpay.microatmsdk;

import android.app.Activity;

/**
 * Stand-in for the FingPay micro-ATM SDK's key-injection screen, which loads the card reader's
 * keys and is not available. No reader is here to load: once the reader's message (garteto's
 * PinMessageDialog) is confirmed, the screen closes. Only the member the dialog calls.
 */
public class MATMKeyInjectionScreen extends Activity {

    public void onMessageConfirmed(String message) {
        finish();
    }
}
