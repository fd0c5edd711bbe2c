package fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Fingerprint checks for devices below API 29, where BiometricManager.canAuthenticate() is
 * missing: through the old FingerprintManager service.
 */
public class FingerprintChecker {

    public final Context context;

    public FingerprintChecker(Context context) {
        this.context = context;
    }

    private android.hardware.fingerprint.FingerprintManager manager() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return null;
        }
        return ContextCompat.getSystemService(context, android.hardware.fingerprint.FingerprintManager.class);
    }

    public boolean isHardwareDetected() {
        android.hardware.fingerprint.FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        android.hardware.fingerprint.FingerprintManager manager = manager();
        return manager != null && manager.hasEnrolledFingerprints();
    }
}
