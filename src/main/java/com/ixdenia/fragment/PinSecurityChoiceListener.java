/*
 * Handles a pick from the PIN-security list dialog that PinSecurityDialogOpener builds. The label
 * goes into the fragment's selectorField and sets a "pinsecurity" flag. "Yes" shows both PIN
 * layouts, then checks fingerprint hardware, a secure lock screen and enrolled fingerprints to
 * decide whether the fragment's pinToggle is shown. Any other label hides the PIN layouts and the
 * toggle.
 */
package com.ixdenia.fragment;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;

public final class PinSecurityChoiceListener implements DialogInterface.OnClickListener {
    public final PinSecurityDialogOpener dialogOpener;
    public final ArrayAdapter choiceAdapter;

    public PinSecurityChoiceListener(PinSecurityDialogOpener dialog, ArrayAdapter adapter) {
        this.dialogOpener = dialog;
        this.choiceAdapter = adapter;
    }

    /**
     * Stores the chosen PIN security option and shows or hides the related fields.
     * @param dialog the dialog
     * @param which index of the chosen item
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogOpener.signInFragment.selectorField.setText((CharSequence) choiceAdapter.getItem(which));
        // Exact, case-sensitive match: both branches of this block return, so the code after it
        // runs only for a label other than "Yes".
        if (((String) choiceAdapter.getItem(which)).equals("Yes")) {
            dialogOpener.signInFragment.prefs.putString("pinsecurity","1");
            dialogOpener.pinLayout.setVisibility(View.VISIBLE);
            dialogOpener.pinConfirmLayout.setVisibility(View.VISIBLE);
            Context context = dialogOpener.signInFragment;
            int sdk = Build.VERSION.SDK_INT;
            // Fingerprint hardware present
            FingerprintManager hardwareManager;
            // Below SDK 23 the short-circuit skips FINGERPRINT_SERVICE and reports false, since
            // FingerprintManager starts at that level.
            boolean hardwareDetected = sdk >= 23
                    && (hardwareManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE)) != null
                    && hardwareManager.isHardwareDetected();
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            // A missing KeyguardManager counts as a secure lock, so the result then rests on the
            // two fingerprint checks alone.
            boolean keyguardSecure = keyguardManager != null ? keyguardManager.isKeyguardSecure() : true;
            // At least one fingerprint enrolled
            FingerprintManager enrolledManager;
            boolean fingerprintsEnrolled = sdk >= 23
                    && (enrolledManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE)) != null
                    && enrolledManager.hasEnrolledFingerprints();
            boolean touchavailable = false;
            // All three must hold. For example, hardware present and a secure lock but no enrolled
            // fingerprint keeps pinToggle hidden.
            if (hardwareDetected && keyguardSecure && fingerprintsEnrolled) {
                touchavailable = true;
            }
            if (touchavailable) {
                dialogOpener.signInFragment.pinToggle.setVisibility(View.VISIBLE);
                return;
            } else {
                dialogOpener.signInFragment.pinToggle.setVisibility(View.GONE);
                return;
            }
        }
        // The "No" path stores "2" and also hides pinToggle, which a previous "Yes" may have
        // shown.
        dialogOpener.signInFragment.prefs.putString("pinsecurity","2");
        dialogOpener.pinLayout.setVisibility(View.GONE);
        dialogOpener.pinConfirmLayout.setVisibility(View.GONE);
        dialogOpener.signInFragment.pinToggle.setVisibility(View.GONE);
        return;
    }
}
