package setup;

import android.content.Context;

/**
 * Start-up set-up that check_login runs before it asks Firebase messaging for a token (the
 * place of FirebaseApp.initializeApp). Firebase here is a stand-in that needs no set-up, so
 * there is nothing to do.
 */
public final class AppSetup {

    private AppSetup() {
    }

    public static void init(Context context) {
    }
}
