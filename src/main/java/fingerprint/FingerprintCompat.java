package fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Fingerprint checks through the old FingerprintManager service (API 23 and up).
 */
public final class FingerprintCompat extends FingerprintChecker {

    /** Instance checks (isHardwareDetected, hasEnrolledFingerprints) for the given context. */
    public FingerprintCompat(Context context) {
        super(context);
    }

    public static final class FingerprintManagerHelper {

        private FingerprintManagerHelper() {
        }

        /** The fingerprint service, or null when the device has no fingerprint feature. */
        public static FingerprintManager getManager(Context context) {
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                return null;
            }
            return context.getSystemService(FingerprintManager.class);
        }

        public static boolean hasEnrolledFingerprints(FingerprintManager manager) {
            return manager.hasEnrolledFingerprints();
        }

        public static boolean isHardwareDetected(FingerprintManager manager) {
            return manager.isHardwareDetected();
        }
    }
}
