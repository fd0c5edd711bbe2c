package token;

import com.google.android.gms.common.logging.Logger;

/**
 * Stand-in for an R8-merged Firebase Auth internal (firebase-auth is not served): the token
 * refresher, of which app.swipe2.FirmwareTask uses the type and the log.
 */
public final class TokenRefresher {
    public static final Logger logger = new Logger("TokenRefresher", "FirebaseAuth:");
}
