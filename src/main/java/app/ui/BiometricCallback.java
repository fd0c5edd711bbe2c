/*
 * Reacts to a biometric prompt started from PinFragment. On success it toggles the stored
 * fingersecurity value between 1 and 2 and sets the fragment's switch to match. Error and failure
 * leave the stored value unchanged and reset the switch to it, so a switch the user flipped
 * springs back. Every path clears otpCheck on the fragment; on failure this happens one second
 * later, after the prompt is cancelled.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import app.prefs.PrefsStore;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

    public final PinFragment host;

    public BiometricCallback(PinFragment pinFragment) {
        host = pinFragment;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.d("biometric4", "ss");
        if (PrefsStore.getString("fingersecurity").equals("1")) {
            host.enablePinSwitch.setChecked(true);
        } else {
            host.enablePinSwitch.setChecked(false);
        }
        host.otpCheck = "";
    }

    @Override
    public final void onAuthenticationFailed() {
        Log.d("biometric6", "ss");
        boolean t = PrefsStore.getString("fingersecurity").equals("1");
        host.enablePinSwitch.setChecked(t);
        // The switch is reset at once, but cancelling the prompt and clearing otpCheck are posted
        // to the main looper with a 1000 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                host.biometricPrompt.cancelAuthentication();
                host.otpCheck = "";
            }
        }, 1000L);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Log.d("biometric5", "ss");
        // Stored 1 becomes 2; anything else, including an empty value, becomes 1. The check below
        // re-reads through PrefsStore.getString, so the switch follows the new value only if that
        // read sees what sessionPrefs just wrote.
        if (PrefsStore.getString("fingersecurity").equals("1")) {
            host.sessionPrefs.putString("fingersecurity", "2");
        } else {
            PrefsStore prefs3 = host.sessionPrefs;
            prefs3.putString("fingersecurity", "1");
        }
        if (PrefsStore.getString("fingersecurity").equals("1")) {
            host.enablePinSwitch.setChecked(true);
        } else {
            host.enablePinSwitch.setChecked(false);
        }
        host.otpCheck = "";
    }

}
