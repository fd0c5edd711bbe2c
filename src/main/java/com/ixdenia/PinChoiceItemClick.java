/*
 * Handles a pick in the PIN choice dialog and sets up the rest of the PIN sheet to match. "Yes"
 * stores pinsecurity "1", shows both PIN layouts and shows the fingerprint switch only when the
 * device passes three checks. Any other item stores "2" and hides the layouts and the switch. The
 * OK button in showPinSetup reads pinsecurity later to decide whether the PIN fields must be
 * filled.
 */
package com.ixdenia;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;

import fingerprint.FingerprintCompat;

public final class PinChoiceItemClick implements DialogInterface.OnClickListener {
    public final PinChoiceClick click;
    public final ArrayAdapter adapter;

    public PinChoiceItemClick(PinChoiceClick pinChoiceClick, ArrayAdapter arrayAdapter) {
        this.click = pinChoiceClick;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.click.activity.pinChoiceField.setText((CharSequence) this.adapter.getItem(i));
        if (((String) this.adapter.getItem(i)).equals("Yes")) {
            this.click.activity.prefs.putText("pinsecurity","1");
            this.click.pinLayout.setVisibility(View.VISIBLE);
            this.click.confirmPinLayout.setVisibility(View.VISIBLE);
            Context context = this.click.activity;
            int sdkInt = Build.VERSION.SDK_INT;
            FingerprintManager manager;
            // Short-circuit order matters: below API 23 the FingerprintManager is never fetched or
            // called, and a null manager also gives false.
            boolean hasFingerprints = sdkInt >= 23
                    && (manager = FingerprintCompat.FingerprintManagerHelper.getManager(context)) != null
                    && FingerprintCompat.FingerprintManagerHelper.hasEnrolledFingerprints(manager);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            // A missing KeyguardManager counts as secure, so in that case only the fingerprint
            // checks can hide the switch.
            boolean keyguardSecure = keyguardManager != null ? keyguardManager.isKeyguardSecure() : true;
            boolean hardwareDetected = sdkInt >= 23
                    && (manager = FingerprintCompat.FingerprintManagerHelper.getManager(context)) != null
                    && FingerprintCompat.FingerprintManagerHelper.isHardwareDetected(manager);
            // The fingerprint toggle is offered only when fingerprints, a secure lock screen and the sensor are all present
            if (hasFingerprints && keyguardSecure && hardwareDetected) {
                this.click.activity.fingerprintSwitch.setVisibility(View.VISIBLE);
            } else {
                this.click.activity.fingerprintSwitch.setVisibility(View.GONE);
            }
        } else {
            // Choosing "No" after "Yes" undoes the earlier reveal, so the switch and PIN fields
            // cannot stay visible from a previous pick.
            this.click.activity.prefs.putText("pinsecurity","2");
            this.click.pinLayout.setVisibility(View.GONE);
            this.click.confirmPinLayout.setVisibility(View.GONE);
            this.click.activity.fingerprintSwitch.setVisibility(View.GONE);
        }
    }
}
